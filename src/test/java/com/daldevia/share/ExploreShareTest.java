package com.daldevia.share;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daldevia.AppRun;
import com.daldevia.R;
import com.daldevia.activity.PaymentActivity_;
import com.daldevia.activity.WebActivity_;
import com.daldevia.js.JavascriptObject;
import com.daldevia.ui.merchantinformation.MerchantInfromationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExploreShareTest {
    @Test
    public void merchant() throws Exception {
        AppRun.grantPermissions();
        Activity m = AppRun.launch(com.daldevia.ui.QuickStartActivity.class);
        Intent i = new Intent(m, com.daldevia.ui.share.ShareActivity.class);
        i.putExtra("goodsId", 3);
        Activity s = AppRun.launch(com.daldevia.ui.share.ShareActivity.class, i);
        System.out.println("SHEET " + s + " : " + AppRun.screen(s));
        AppRun.tap(s.findViewById(R.id.wx_iv_pop_share_activity));
        System.out.println("finishing " + s.isFinishing());
        Activity s2 = AppRun.follow(m);
        System.out.println("again? " + s2);
        s2 = AppRun.launch(com.daldevia.ui.share.ShareActivity.class, i);
        AppRun.tap(s2.findViewById(R.id.wb_iv_pop_share_activity));
        System.out.println("finishing " + s2.isFinishing());
        Activity wb = AppRun.follow(s2);
        System.out.println("WB " + wb + " toast " + ShadowToast.getTextOfLatestToast());
        Activity s3 = AppRun.launch(com.daldevia.ui.share.ShareActivity.class, i);
        AppRun.tap(s3.findViewById(R.id.qq_iv_pop_share_activity));
        System.out.println("QQ toast " + ShadowToast.getTextOfLatestToast()+ " next " + shadowOf(s3).getNextStartedActivity());
        System.out.println("SHARES " + AppRun.server().store.list("shares"));
        for (ShadowLog.LogItem l : ShadowLog.getLogs()) if (l.tag.equals("WeChat") || l.tag.equals("ShareAction")) System.out.println("LOG " + l.msg);
    }

    @Test
    public void web() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WebActivity_.class);
        WebActivity_ w = AppRun.launch(WebActivity_.class, i);
        System.out.println("URL " + shadowOf(w.webView).getLastLoadedUrl() + " UA " + w.webView.getSettings().getUserAgentString());
        JavascriptObject js = (JavascriptObject) shadowOf(w.webView).getJavascriptInterface("nyapi");
        js.share("T1", "B1", AppRun.server().baseUrl() + "/pages/x", AppRun.server().baseUrl() + "/img/t1.png");
        Activity s = AppRun.follow(w);
        System.out.println("SHEET " + s + " : " + AppRun.screen(s));
        AppRun.tap(s.findViewById(R.id.share_button_Wechat));
        AppRun.settle();
        AppRun.settle();
        for (ShadowLog.LogItem l : ShadowLog.getLogs()) if (l.tag.equals("WeChat") || l.tag.equals("ShareAction")) System.out.println("LOG " + l.msg);
        System.out.println("ids " + R.id.button_Close + " " + R.id.pay_button_ShareHelper + " " + R.id.pay_button_PaymentHelper);
    }

    private static View last(View v) {
        View found = null;
        if (v instanceof ImageView) found = v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int k = 0; k < g.getChildCount(); k++) {
                View f = last(g.getChildAt(k));
                if (f != null) found = f;
            }
        }
        return found;
    }
}
