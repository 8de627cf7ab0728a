package com.daldevia.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.daldevia.AppRun;
import com.daldevia.R;
import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.NormalLogin;
import com.daldevia.ui.login.LoginModel;
import com.daldevia.ui.mapping.MappingActivity;
import com.daldevia.util.GsonTools;
import com.daldevia.util.SharedPreferencesUtils;

import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The user's steps shared by the wallet tests: logging in, opening a "mine" page link, confirming a delete. */
final class Mine {
    private Mine() {
    }

    /** Logs in against the stand-in through the login screen's model, saving what LoginActivity saves. */
    static void login(String mobile, String password) {
        AppRun.grantPermissions();
        AppRun.server();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        final String[] answer = new String[1];
        new LoginModel().NormalLofin(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {
            }

            @Override
            public void onLoadSucessed(String result) {
                answer[0] = result;
            }

            @Override
            public void onLoadFailed(String errMsg) {
                answer[0] = errMsg;
            }
        }, params);
        AppRun.settle();
        NormalLogin login = GsonTools.changeGsonToBean(answer[0], NormalLogin.class);
        assertEquals(answer[0], 0, login.code);
        SharedPreferencesUtils.getInstance().saveString("token", login.data.token);
        SharedPreferencesUtils.getInstance().saveString("user_id", login.data.userid);
        SharedPreferencesUtils.getInstance().saveString("head_img_url", login.data.headimgurl);
        SharedPreferencesUtils.getInstance().saveString("nick_name", login.data.nickname);
    }

    /** Opens a page key link ("user/coupons.html") the way the mine tab's shortcuts do; returns the screen it leads to. */
    static Activity open(String key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MappingActivity.class);
        intent.putExtra("url_data", "../view/" + key);
        Activity mapping = AppRun.launch(MappingActivity.class, intent);
        Activity screen = AppRun.follow(mapping);
        assertNotNull(key, screen);
        return screen;
    }

    /** Taps "delete" in the delete confirmation that is showing. */
    static void confirmDelete() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("delete dialog", dialog);
        dialog.findViewById(R.id.tv_exist_confirm).performClick();
        AppRun.settle();
    }

    /** The stored record of a collection whose key has the given value. */
    static JsonObject stored(String collection, String key, String value) {
        return AppRun.server().store.find(collection, key, value);
    }

    static String screen(Activity activity) {
        return AppRun.screen(activity);
    }
}
