/*
 * Keeps login state as token and user_id strings in SharedPreferencesUtils. CheckLogin reports
 * logged in only when both are non-empty. Each launcher first clears both through clearStatus and
 * then starts LoginActivity. The launchers differ only in the extras they set, whether they
 * request a result and whether the caller finishes.
 */
package com.daldevia.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.daldevia.ui.login.LoginActivity;

/**
 * 判断登录状态与是否加载带返回界面
 */

public class CheckLoginStatus {

    public static boolean CheckLogin() {
        String token = SharedPreferencesUtils.getInstance().getString("token", "");
        String userid = SharedPreferencesUtils.getInstance().getString("user_id", "");
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(userid)) {
            return false;
        } else
            return true;
    }

    /**
     * 正常方式启动，不销毁之前界面,并且启动带有return效果的登录界面
     */
    public static void NormalLoginWithReturn(Activity OldActivity) {
        clearStatus();
        Intent intent = new Intent(OldActivity, LoginActivity.class);
        intent.putExtra("needReturn", true);
        // Request code 1: the login result comes back to OldActivity's onActivityResult with that
        // code.
        OldActivity.startActivityForResult(intent, 1);
    }

    /**
     * 正常方式启动，不销毁之前界面,并且启动没有return效果的登录界面
     */
    public static void NormalLogin(Activity OldActivity) {
        clearStatus();
        Intent intent = new Intent(OldActivity, LoginActivity.class);
        OldActivity.startActivity(intent);
    }

    /**
     * 销毁刚刚的界面，启动登陆界面
     */
    public static void FinshSelfNormalLogin(Activity OldActivity) {
        clearStatus();
        Intent intent = new Intent(OldActivity, LoginActivity.class);
        OldActivity.startActivity(intent);
        OldActivity.finish();
    }

    public static void FinshSelfFinshLogin(Activity OldActivity) {
        clearStatus();
        Intent intent = new Intent(OldActivity, LoginActivity.class);
        // The caller finishes after starting login, so it leaves the back stack.
        intent.putExtra("isfinish", true);
        OldActivity.startActivity(intent);
        OldActivity.finish();
    }

    public static void FinshLogin(Context OldActivity) {
        clearStatus();
        Intent intent = new Intent(OldActivity, LoginActivity.class);
        intent.putExtra("isfinish", true);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context.
        if (!(OldActivity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        OldActivity.startActivity(intent);
    }

    /**
     * Writes empty strings rather than removing the keys; CheckLogin treats empty as logged out.
     */
    public static void clearStatus() {
        SharedPreferencesUtils.getInstance().saveString("token", "");
        SharedPreferencesUtils.getInstance().saveString("user_id", "");
    }
}
