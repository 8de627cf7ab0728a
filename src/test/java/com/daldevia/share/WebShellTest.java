/*
 * Drives the web shell, its page bridge, the share sheet and the payment screen under Robolectric.
 * Outcomes are read from what each screen logs under the "WeChat" and "ShareAction" tags, and from
 * shadow URLs, reload counts, toasts and dialogs. Each test launches a fresh activity with
 * AppRun.launch and reaches the next screen with AppRun.follow, which returns the activity the
 * given one started. last returns the newest message under a tag and fails if there is none, so an
 * assertion on it relies on an earlier tap having logged. openPayment builds the intent the
 * payment screen reads.
 */
package com.daldevia.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.webkit.WebView;

import com.daldevia.AppRun;
import com.daldevia.R;
import com.daldevia.WBShareActivity;
import com.daldevia.activity.PaymentActivity_;
import com.daldevia.activity.ShareActivity_;
import com.daldevia.activity.WebActivity_;
import com.daldevia.js.JavascriptObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * H2: the web shell (activity.WebActivity_, built as Android builds it from its intent), its page's
 * "nyapi" bridge opening activity.ShareActivity_, and activity.PaymentActivity_ paying through its
 * helpers (WeChat pay, billing: unpaid).
 */
@RunWith(RobolectricTestRunner.class)
public class WebShellTest {

    @Test
    public void pageFromOnlineConfigSharesThroughTheBridge() {
        // The home page lives on AppRun's server. It is committed to the preferences file before
        // launch, so the first load asserted below can come from it.
        String home = AppRun.server().baseUrl() + "/pages/home";
        // The online-config service's part: the parameters it handed the app.
        RuntimeEnvironment.getApplication().getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE)
                .edit().putString("HomePage", home).commit();
        WebActivity_ web = AppRun.launch(WebActivity_.class);
        assertEquals(home, shadowOf(web.webView).getLastLoadedUrl());
        // The user agent must end with the app version 3.0.2, the same version the update checks
        // compare against.
        assertTrue(web.webView.getSettings().getUserAgentString().endsWith(" Daldevia/3.0.2"));
        assertTrue(web.webView.getSettings().getJavaScriptEnabled());
        // JavaScript is enabled for the bridge, while file access stays off.
        assertFalse(web.webView.getSettings().getAllowFileAccess());

        // The page calls nyapi.share(...) for its first dish: the share screen opens.
        JavascriptObject nyapi = (JavascriptObject) shadowOf(web.webView).getJavascriptInterface("nyapi");
        String img = AppRun.server().baseUrl() + "/img/t1.png";
        nyapi.share("参鸡汤单人套餐", "老字号参鸡汤 68.42", home + "#t1", img);
        ShareActivity_ sheet = (ShareActivity_) AppRun.follow(web);
        // AppRun.screen joins the sheet's texts with " | ", so this checks both the labels and
        // their order.
        assertEquals("分享到 | 微信好友 | 朋友圈 | QQ | 微博 | 取消", AppRun.screen(sheet));
        AppRun.tap(sheet.findViewById(R.id.share_button_Wechat));
        assertTrue(sheet.isFinishing());
        // The image URL points at the server. A real download gives a non-empty thumbnail, so
        // "thumb 0 bytes" must not appear.
        String sent = last("WeChat");
        assertTrue(sent, sent.startsWith("share to chat: 参鸡汤单人套餐 / 老字号参鸡汤 68.42 / " + home + "#t1 / thumb "));
        assertFalse(sent, sent.contains("thumb 0 bytes"));

        // A second dish, to Moments and then to Weibo, which answers through WBShareActivity.
        nyapi.share("五花肉双人套餐", "河边烤肉屋 205.26", home + "#t3", "");
        sheet = (ShareActivity_) AppRun.follow(web);
        AppRun.tap(sheet.findViewById(R.id.share_button_Moments));
        // An empty image URL gives a zero-byte thumb. The trailing " / webpage" plus digits is cut
        // off before comparing, so only the title, text, link and thumb size are checked.
        assertEquals("share to moments: 五花肉双人套餐 / 河边烤肉屋 205.26 / " + home + "#t3 / thumb 0 bytes",
                last("WeChat").replaceAll(" / webpage\\d+$", ""));
        // share is called again because the Weibo tap needs its own sheet. With an empty image the
        // ShareAction log shows "null" in place of an image.
        nyapi.share("五花肉双人套餐", "河边烤肉屋 205.26", home + "#t3", "");
        sheet = (ShareActivity_) AppRun.follow(web);
        AppRun.tap(sheet.findViewById(R.id.share_button_Weibo));
        assertEquals("ShareActivity_ shares to SINA: 五花肉双人套餐 / 河边烤肉屋 205.26 / " + home + "#t3 / null",
                last("ShareAction"));
        // The sheet starts WBShareActivity, and that activity shows the success toast.
        Activity callback = AppRun.follow(sheet);
        assertTrue(callback instanceof WBShareActivity);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // Back on the only page leaves the shell.
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The back key is sent as a down event followed by an up event, as a real press arrives,
        // and the finish is checked after the up.
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing());
    }

    /** No home page in the online config: the default page; then the menu's items. */
    @Test
    public void defaultPageAndItsMenu() {
        // No HomePage entry is written in this test, and Robolectric resets preferences between
        // tests, so the shell falls back to its built-in URL.
        WebActivity_ web = AppRun.launch(WebActivity_.class);
        WebView page = web.webView;
        assertEquals("http://m.repast.example/index.php?g=Wap&m=Repast&a=index&token=YOUR_TOKEN",
                shadowOf(page).getLastLoadedUrl());

        // A RoboMenu is filled by the activity's own onCreateOptionsMenu. The three titles are
        // read by position.
        Menu menu = new RoboMenu(web);
        web.onCreateOptionsMenu(menu);
        assertEquals("检查更新 | 刷新 | 退出", menu.getItem(0).getTitle() + " | " + menu.getItem(1).getTitle()
                + " | " + menu.getItem(2).getTitle());

        // clickMenuItem picks an item by its id, not its position. Id 3 is the refresh, shown by
        // the reload count reaching 1.
        shadowOf(web).clickMenuItem(3);
        assertEquals(1, shadowOf(page).getReloadInvocations());
        // The update service knows a newer version than the app's 3.0.2: the menu's check offers it.
        Object shown = ShadowAlertDialog.getLatestAlertDialog();
        // Id 2 runs the update check. settle lets the request finish, after which a new dialog
        // titled with the server's newer version 3.1.0 must replace the earlier one.
        shadowOf(web).clickMenuItem(2);
        AppRun.settle();
        assertNotSame(shown, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("3.1.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // An order paid elsewhere: the payment-success broadcast loads the page again.
        web.sendBroadcast(new Intent(web.getPackageName() + ".payment.success"));
        // The broadcast action is the package name plus ".payment.success". Receiving it reloads
        // the page, taking the count from 1 to 2.
        AppRun.settle();
        assertEquals(2, shadowOf(page).getReloadInvocations());

        assertFalse(web.isFinishing());
        // Id 4 exits and finishes the shell.
        shadowOf(web).clickMenuItem(4);
        assertTrue(web.isFinishing());
    }

    /** An image that cannot be had does not stop the share; closing shares nothing. */
    @Test
    public void brokenImageStillSharesAndCloseSharesNothing() {
        WebActivity_ web = AppRun.launch(WebActivity_.class);
        JavascriptObject nyapi = (JavascriptObject) shadowOf(web.webView).getJavascriptInterface("nyapi");
        // The image path does not exist on the server, so the download fails.
        nyapi.share("街角美妆店", "明洞 8 街", "http://m.repast.example/s/3", AppRun.server().baseUrl() + "/no/such/image.png");
        ShareActivity_ sheet = (ShareActivity_) AppRun.follow(web);
        AppRun.tap(sheet.findViewById(R.id.share_button_Wechat));
        // The failed download still gives a WeChat share, just with a zero-byte thumb.
        assertTrue(last("WeChat").startsWith("share to chat: 街角美妆店 / 明洞 8 街 / http://m.repast.example/s/3 / thumb 0 bytes"));

        nyapi.share("街角美妆店", "明洞 8 街", "http://m.repast.example/s/3", "");
        sheet = (ShareActivity_) AppRun.follow(web);
        // Close logs nothing, so across the test there is exactly one WeChat entry (from the first
        // share) and no ShareAction entry.
        AppRun.tap(sheet.findViewById(R.id.button_Close));
        assertTrue(sheet.isFinishing());
        assertEquals(1, ShadowLog.getLogsForTag("WeChat").size());
        assertTrue(ShadowLog.getLogsForTag("ShareAction").isEmpty());
    }

    /** PaymentActivity_'s buttons: both pay through WeChat (which leaves the order unpaid), close pays nothing. */
    @Test
    public void paymentButtonsPayThroughWeChatUnpaid() {
        PaymentActivity_ pay = openPayment("WS2024120001", "参鸡汤单人套餐", 6842);
        // A hard-coded view id must find the same view as R.id.button_Close.
        assertSame(pay.findViewById(R.id.button_Close), pay.findViewById(2131099648));
        assertEquals("选择支付方式 | 微信支付 | 微信支付（直接） | 取消", AppRun.screen(pay));
        // Both pay buttons log the order number and its "from" URL, end as "not paid", and finish
        // the screen.
        AppRun.tap(pay.findViewById(R.id.pay_button_ShareHelper));
        assertTrue(pay.isFinishing());
        assertEquals("pay WS2024120001 from http://m.repast.example/order/WS2024120001: not paid", last("WeChat"));

        pay = openPayment("WS2024120002", "五花肉双人套餐", 20526);
        AppRun.tap(pay.findViewById(R.id.pay_button_PaymentHelper));
        assertTrue(pay.isFinishing());
        assertEquals("pay WS2024120002 from http://m.repast.example/order/WS2024120002: not paid", last("WeChat"));
        // Paying starts no other activity.
        assertNull(shadowOf(pay).getNextStartedActivity());

        pay = openPayment("WS2024120003", "五花肉双人套餐", 20526);
        AppRun.tap(pay.findViewById(R.id.button_Close));
        assertTrue(pay.isFinishing());
        // Close adds no log, so only the two entries from the earlier taps remain.
        assertEquals(2, ShadowLog.getLogsForTag("WeChat").size());
    }

    /** The intent the web page's order hands to the payment screen. */
    private static PaymentActivity_ openPayment(String ordersn, String orderName, int price) {
        // The "from" extra is built from the order number, which is why the logged payment lines
        // contain the order URL.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity_.class);
        intent.putExtra("ordersn", ordersn);
        intent.putExtra("orderName", orderName);
        intent.putExtra("from", "http://m.repast.example/order/" + ordersn);
        intent.putExtra("price", price);
        return AppRun.launch(PaymentActivity_.class, intent);
    }

    /**
     * The log list is copied and checked for emptiness first, so an unlogged tag fails with its
     * own message instead of an index error.
     */
    private static String last(String tag) {
        List<ShadowLog.LogItem> logs = new ArrayList<>(ShadowLog.getLogsForTag(tag));
        assertFalse("nothing logged under " + tag, logs.isEmpty());
        return logs.get(logs.size() - 1).msg;
    }
}
