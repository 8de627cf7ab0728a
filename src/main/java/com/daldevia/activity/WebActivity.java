/*
 * Main screen hosting a WebView that loads the site's home page and exposes a JavaScript bridge
 * under the name "nyapi". WebActivity_ injects the bridge, share helper, web view client and stats
 * helper, finds the WebView, and then calls initWebView. initWebView also starts the Umeng update
 * and push services and registers a receiver for this package's payment-success broadcast.
 * Lifecycle callbacks pause and resume both the WebView timers and Umeng analytics, and the back
 * key walks page history. The options menu and the context menu share one set of update, reload
 * and exit items.
 */
package com.daldevia.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.daldevia.R;
import com.daldevia.helper.ShareHelper;
import com.daldevia.helper.StatsHelper;
import com.daldevia.js.JavascriptObject;
import com.daldevia.web.DaldeviaWebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.umeng.update.UmengUpdateAgent;

public class WebActivity extends Activity {

    public JavascriptObject javascriptBridge;
    public ShareHelper shareHelper;
    public DaldeviaWebViewClient webViewClient;
    public StatsHelper statsHelper;

    /**
     * Shared agent; its "HomePage" parameter chooses the start URL in initWebView.
     */
    private OnlineConfigAgent onlineConfig = OnlineConfigAgent.getInstance();

    /**
     * Registered in initWebView for the payment-success action; what it does on receipt is defined
     * in UpdateReceiver.
     */
    private BroadcastReceiver updateReceiver = new UpdateReceiver(this);

    /**
     * Set by WebActivity_ from the layout just before it calls initWebView.
     */
    public WebView webView;

    public void initWebView() {
        UmengUpdateAgent.update(this);
        PushAgent.getInstance(this).enable();
        PushAgent.getInstance(this).onAppStart();
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new DaldeviaWebChromeClient(this));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // Appends the client's suffix to the platform default agent string rather than replacing
        // it; each call appends the suffix again.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + webViewClient.getUserAgentSuffix());
        // An empty or missing "HomePage" parameter falls back to the fixed URL below.
        String url = onlineConfig.getConfigParams(WebActivity.this, "HomePage");
        if (TextUtils.isEmpty(url)) {
            webView.loadUrl("http://m.repast.example/index.php?g=Wap&m=Repast&a=index&token=YOUR_TOKEN");
        } else {
            webView.loadUrl(url);
        }
        // A long press on the page opens the same update, reload and exit items as the options
        // menu, through onCreateContextMenu.
        WebActivity.this.registerForContextMenu(webView);
        // Page scripts reach the bridge as window.nyapi. On API 17 and later, only methods
        // annotated with @JavascriptInterface, such as share, can be called.
        webView.addJavascriptInterface(javascriptBridge, "nyapi");
        // The action is the package name plus ".payment.success", e.g.
        // "com.daldevia.payment.success" for a package named com.daldevia.
        IntentFilter intentFilter = new IntentFilter(getPackageName() + ".payment.success");
        registerReceiver(updateReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // pauseTimers acts process-wide, on all WebViews and not only this one; onResume undoes it
        // with resumeTimers.
        webView.pauseTimers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        Log.e("XXXX", UmengRegistrar.getRegistrationId(this));
        webView.resumeTimers();
    }

    public void checkForUpdate() {
        // A manual check turns off Umeng's automatic dialog, so the result goes to UpdateListener
        // instead.
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new UpdateListener(this));
        UmengUpdateAgent.update(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through page history; only when there is none left does the key get
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        addMenuItems(menu);
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        addMenuItems(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return handleMenuItem(item);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        return handleMenuItem(item);
    }

    // Item ids: 2 = update, 3 = reload, 4 = exit.
    private void addMenuItems(Menu menu) {
        menu.add(0, 2, 1, R.string.menu_Update).setIcon(android.R.drawable.ic_menu_upload);
        menu.add(0, 3, 2, R.string.menu_Reload).setIcon(android.R.drawable.ic_menu_rotate);
        menu.add(0, 4, 3, R.string.menu_Exit).setIcon(android.R.drawable.ic_menu_close_clear_cancel);
    }

    /**
     * Unknown ids fall through and do nothing. false is returned for every item, handled or not.
     */
    private boolean handleMenuItem(MenuItem item) {
        switch (item.getItemId()) {
            case 2:
                checkForUpdate();
                break;
            case 3:
                webView.reload();
                break;
            case 4:
                finish();
                break;
        }
        return false;
    }
}
