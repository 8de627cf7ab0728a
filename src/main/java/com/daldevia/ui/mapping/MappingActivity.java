/*
 * Routes a URL handed over in the launching Intent either to a native screen or to an in-app web
 * view. onCreate reads the URL, title and selectName extras, and checkUrl then picks the target. A
 * relative "../" path, or a path on the host of the "mapping_domain" domain, is mapped when the
 * segment from "/view/" through ".html" is a key in the application's Properties. In that case the
 * named Activity class opens with the URL's query values as extras. Other http, https or
 * scheme-less URLs open PublicWebViewActivity, and any other scheme goes to an external
 * ACTION_VIEW. The native and in-app web paths finish this activity, and so does an empty URL.
 */
package com.daldevia.ui.mapping;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.daldevia.R;
import com.daldevia.app.NyApplication;
import com.daldevia.base.BaseActivity;
import com.daldevia.ui.publicWebView.PublicWebViewActivity;
import com.daldevia.util.DomainUtil;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Properties;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 *
 * Description:用来接收H5通过映射标注过的路径跳转界面
 */

public class MappingActivity extends BaseActivity {

    /**
     * Title from the launching Intent; only openInsideWeb passes it on, as "url_title" for the web
     * view.
     */
    private String urlTitle;
    /**
     * Forwarded as the "selectName" extra only when a relative "../" path opens a native screen.
     */
    private String selectName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mapping);

        Intent intent = getIntent();
        String urlData = intent.getStringExtra("url_data");
        urlTitle = intent.getStringExtra("url_title");
        selectName = intent.getStringExtra("selectName");
        // 处理url 判断是否是映射 跳转原生界面/跳转web界面
        checkUrl(urlData);
    }

    // 判断是否是映射 跳转原生界面,不然跳转H5界面
    public void checkUrl(String urlData) {
        String host = null;

        // An empty or null URL launches nothing and just finishes this activity.
        if (!TextUtils.isEmpty(urlData)) {
            Uri uri = Uri.parse(urlData);
            host = uri.getHost();
            Log.e("xxx", "host:" + host);
            // A URL such as "../view/a.html" parses with no scheme and no host, so it takes this
            // relative-path branch.
            if ((null == host) && (null != uri.getPath()) && uri.getPath().contains("../")) {//url-配置数据-相对路径
                String path = uri.getPath();
                if (path.contains("/view/")) {
                    int begin = path.indexOf("/view/");
                    // The ".html" search starts at "/view/", so a ".html" earlier in the path is
                    // not matched; without one, the URL goes to the web view.
                    int end = path.indexOf(".html", begin);
                    if (end < 0) {
                        openInsideWeb(urlData);
                        return;
                    }
                    // Skips the 6 characters of "/view/" and keeps the 5 of ".html": for
                    // "../view/a.html", begin is 2 and end is 9, so substring(8, 14) gives the key
                    // "a.html".
                    String key = path.substring(begin + 6, end + 5);
                    NyApplication app = (NyApplication) this.getApplicationContext();
                    Properties properties = app.getProps();
                    // The property value must be a fully qualified Activity class name; a key with
                    // no entry falls back to the web view.
                    String acname = properties.getProperty(key);
                    if (acname != null) {
                        // 跳转原生界面
                        try {
                            // Each query pair becomes a String extra; params is null when the URL
                            // cannot be parsed as a URI, and then no query extras are added.
                            List<NameValuePair> params = getParams(urlData);
                            Intent tent = new Intent(this, Class.forName(acname));
                            if (params != null) {
                                for (NameValuePair s : params) {
                                    tent.putExtra(s.getName(), s.getValue());
                                }
                            }
                            tent.putExtra("selectName",selectName);
                            startActivity(tent);
                            finish();
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                            openInsideWeb(urlData);
                        }
                    } else {
                        openInsideWeb(urlData);
                    }
                } else {
                    openInsideWeb(urlData);
                }
            } else if (host != null && host.equals(Uri.parse(DomainUtil.getDomain("mapping_domain")).getHost())) {//url-配置数据-项目内域名下的正常格式
                String path = uri.getPath();
                if (path.contains("/view/")) {
                    int begin = path.indexOf("/view/");
                    int end = path.indexOf(".html", begin);
                    if (end < 0) {
                        openInsideWeb(urlData);
                        return;
                    }
                    String key = path.substring(begin + 6, end + 5);
                    NyApplication app = (NyApplication) this.getApplicationContext();
                    Properties properties = app.getProps();
                    String acname = properties.getProperty(key);
                    if (acname != null) {
                        // 跳转原生界面
                        try {
                            List<NameValuePair> params = getParams(urlData);
                            Intent tent = new Intent(this, Class.forName(acname));
                            if (params != null) {
                                for (NameValuePair s : params) {
                                    // Concatenating with "" makes a null query value arrive as the
                                    // text "null" rather than null; this branch adds no selectName
                                    // extra.
                                    tent.putExtra(s.getName(),"" + s.getValue());
                                }
                            }
                            startActivity(tent);
                            finish();
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                            openInsideWeb(urlData);
                        }
                    } else {
                        openInsideWeb(urlData);
                    }
                } else {
                    openInsideWeb(urlData);
                }
            } else {
                String scheme = uri.getScheme();
                // Unmapped http, https or scheme-less URLs stay in the app; any other scheme is
                // handed to the system.
                if (scheme == null || scheme.equals("http") || scheme.equals("https")) {
                    openInsideWeb(urlData);
                } else {
                    openOutsideWeb(urlData);
                }
            }

        } else {
            this.finish();
        }
    }

    /**
     * 跳转内置web
     *
     * @param urlData 传入url
     */
    public void openInsideWeb(String urlData) {
        // Passes the original URL and the stored title on, then finishes, so this routing screen
        // is not left on the back stack.
        Intent mIntent = new Intent(MappingActivity.this, PublicWebViewActivity.class);
        mIntent.putExtra("url_data", urlData);
        mIntent.putExtra("url_title", urlTitle);
        startActivity(mIntent);
        this.finish();
    }

    /**
     * 跳转外置web
     *
     * @param urlData 传入URl
     */
    public void openOutsideWeb(String urlData) {
        Intent mIntent = new Intent();
        // Lets the system pick any app that handles this URI; this method does not call finish.
        mIntent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(urlData);
        mIntent.setData(content_url);
        startActivity(mIntent);
    }

    /**
     * 得到所有参数
     *
     * @param urlData 传入url
     * @return NameValuePair类型的List集合
     */
    public List<NameValuePair> getParams(String urlData) {

        List<NameValuePair> params = null;
        try {
            // Parses the query part of the URI as UTF-8; a URISyntaxException is logged and null
            // is returned, which both callers check for.
            params = URLEncodedUtils.parse(new URI(urlData), "UTF-8");
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        return params;
    }

}
