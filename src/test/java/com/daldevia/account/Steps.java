package com.daldevia.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldevia.AppRun;
import com.daldevia.R;
import com.daldevia.ui.login.LoginActivity;
import com.daldevia.ui.main.MainActivity;
import com.daldevia.util.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user's and the host's steps shared by the account tests. */
final class Steps {
    private static final AtomicInteger NEXT_MOBILE = new AtomicInteger((int) (System.nanoTime() % 9000));

    private Steps() {
    }

    /** A mobile number no other test uses. */
    static String freshMobile() {
        return "1391" + String.format("%07d", NEXT_MOBILE.incrementAndGet());
    }

    /** An account that exists on the server before the test, as a seed user does. */
    static String newUser(String password, String nickname) {
        String mobile = freshMobile();
        JsonObject user = new JsonObject();
        user.addProperty("id", AppRun.server().store.nextId("users"));
        user.addProperty("mobile", mobile);
        user.addProperty("password", password);
        user.addProperty("nickname", nickname);
        user.addProperty("headimgurl", "");
        AppRun.server().store.list("users").add(user);
        return mobile;
    }

    static JsonObject serverUser(String key, String value) {
        return AppRun.server().store.find("users", key, value);
    }

    /** The code the SMS gateway delivered to the phone. */
    static String smsCode(String mobile) {
        JsonObject sent = AppRun.server().store.find("smscodes", "mobile", mobile);
        return sent == null ? null : sent.get("code").getAsString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void tap(Activity activity, int id) {
        AppRun.tap(activity.findViewById(id));
    }

    /** Taps the shown text, as a finger on the label. */
    static void tapText(Activity activity, String text) {
        TextView found = find(activity.getWindow().getDecorView(), text);
        assertTrue("no text " + text, found != null);
        AppRun.tap(found);
    }

    private static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static String toast() {
        AppRun.settle();
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    static String pref(String key) {
        return SharedPreferencesUtils.getInstance().getString(key, "");
    }

    /** Starts the activity `from` asked for. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from, Class<T> expected) {
        Activity next = AppRun.follow(from);
        assertTrue("expected " + expected.getSimpleName() + ", got " + next, expected.isInstance(next));
        return (T) next;
    }

    /** Android hands the finished activity's result to the one that started it for a result. */
    static void back(Activity from, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppRun.settle();
    }

    private static final List<ActivityController<?>> LAUNCHED = new ArrayList<>();

    /**
     * Starts MainActivity and keeps hold of it so that {@link #closeMain()} can end it as Android ends
     * the app: MineFragment is one instance for the whole process and can join a new MainActivity
     * only once the old one is gone.
     */
    static MainActivity launchMain() {
        AppRun.server();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        LAUNCHED.add(controller);
        AppRun.settle();
        return controller.get();
    }

    static void closeMain() {
        for (ActivityController<?> controller : LAUNCHED) {
            controller.pause().stop().destroy();
        }
        LAUNCHED.clear();
    }

    /** Logs in through the login screen with its password form. */
    static LoginActivity logIn(String mobile, String password) {
        LoginActivity login = AppRun.launch(LoginActivity.class);
        type(login, R.id.cet_login_account, mobile);
        type(login, R.id.et_login_user_password, password);
        tap(login, R.id.tv_login_login);
        assertFalse("logged in as " + mobile, pref("token").isEmpty());
        return login;
    }
}
