package com.daldevia.paying;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.daldevia.AppRun;
import com.daldevia.R;
import com.daldevia.ui.login.LoginActivity;
import com.daldevia.ui.merchantgroupsetdetail.MerchatnGroupSetDetailActivity;
import com.daldevia.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    static void logIn(String mobile, String password) {
        AppRun.server();
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        new com.daldevia.ui.login.LoginModel().NormalLofin(new com.daldevia.api.OnLoadListener() {
            public void onLoadCompleted() { }
            public void onLoadSucessed(String json) {
                com.daldevia.data.bean.NormalLogin n = com.daldevia.util.GsonTools.changeGsonToBean(json, com.daldevia.data.bean.NormalLogin.class);
                SharedPreferencesUtils.getInstance().saveString("token", n.data.token);
                SharedPreferencesUtils.getInstance().saveString("user_id", n.data.userid);
            }
            public void onLoadFailed(String e) { throw new AssertionError(e); }
        }, params);
        AppRun.settle();
    }

    @Test
    public void explore() {
        logIn("13800000001", "daldevia1");
        System.out.println("TOKEN " + SharedPreferencesUtils.getInstance().getString("token", null));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MerchatnGroupSetDetailActivity.class);
        i.putExtra("itemid", "1"); i.putExtra("name", "老字号参鸡汤"); i.putExtra("mchid", "1");
        MerchatnGroupSetDetailActivity d = AppRun.launch(MerchatnGroupSetDetailActivity.class, i);
        System.out.println("DETAIL " + AppRun.screen(d));
        AppRun.tap(d.findViewById(R.id.tv_group_set_submit));
        Activity pay = AppRun.follow(d);
        System.out.println("PAY " + AppRun.screen(pay));
        AppRun.tap(pay.findViewById(R.id.btn_pay));
        System.out.println("AFTER " + AppRun.screen(pay) + " finishing=" + pay.isFinishing() + " toast=" + ShadowToast.getTextOfLatestToast());
        System.out.println("ORDERS " + AppRun.server().store.list("orders").get(AppRun.server().store.list("orders").size()-1));
    }
}
