/*
 * Exercises the login screen in three ways: a password login reached from the mine tab, a WeChat
 * sign-in that goes through the entry activity and the server's code exchange, and the two intent
 * extras that decide how the screen closes. The tests rely on two accounts already on the server,
 * 13800000001 and 13800000002, with ids 1 and 2. Each test reads the saved login back through
 * Steps.pref and the server's store.
 */
package com.daldevia.account;

import android.app.Activity;
import android.content.Intent;

import com.daldevia.AppRun;
import com.daldevia.R;
import com.daldevia.ui.login.LoginActivity;
import com.daldevia.ui.main.MainActivity;
import com.daldevia.ui.mine.MineFragment;
import com.daldevia.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.daldevia.account.Steps.pref;
import static com.daldevia.account.Steps.tap;
import static com.daldevia.account.Steps.toast;
import static com.daldevia.account.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E1: the login screen, with its password form and WeChat sign-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @After
    public void closeApp() {
        // Runs after each test, so a MainActivity left open by one test does not carry into the
        // next.
        Steps.closeMain();
    }

    @Test
    public void mineTabAsksForLoginAndAPasswordLoginOpensIt() {
        AppRun.grantPermissions();
        // Nobody has logged in yet, so tapping the mine tab opens the login screen instead of the
        // tab.
        MainActivity main = Steps.launchMain();
        tap(main, R.id.rl_main_mine);
        LoginActivity login = Steps.open(main, LoginActivity.class);
        assertTrue(AppRun.screen(login).contains("登录"));

        // A wrong password is refused with the server's message and nothing is saved.
        type(login, R.id.cet_login_account, "13800000001");
        type(login, R.id.et_login_user_password, "daldevia2");
        tap(login, R.id.tv_login_login);
        // The toast shows the server's message for a wrong password.
        assertEquals("手机号或密码错误", toast());
        assertEquals("", pref("token"));
        assertFalse(login.isFinishing());

        type(login, R.id.et_login_user_password, "daldevia1");
        tap(login, R.id.tv_login_login);
        assertEquals("登录成功", toast());
        // The saved token must match a session on the server, and that session must belong to user
        // 1.
        JsonObject session = AppRun.server().store.find("sessions", "token", pref("token"));
        assertEquals("1", session.get("user_id").getAsString());
        assertEquals("1", pref("user_id"));
        assertEquals("小旅行家", pref("nick_name"));

        // Back in MainActivity the result opens the mine tab for this user.
        Steps.back(main, login);
        assertTrue(AppRun.screen(main).contains("小旅行家"));
        assertTrue(MineFragment.getInstance().isVisible());
    }

    @Test
    public void weChatSignInGoesThroughTheEntryActivityAndLogsIn() {
        AppRun.grantPermissions();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup();
        AppRun.settle();
        LoginActivity login = controller.get();

        tap(login, R.id.ll_login_wx_login);
        // WeChat answers to the app's entry activity, which keeps the one-time code and closes.
        WXEntryActivity entry = Steps.open(login, WXEntryActivity.class);
        // The entry activity is already finishing by the time it is reached.
        assertTrue(entry.isFinishing());
        String code = pref("wx_login_code");
        // The code is saved locally and must be 32 characters long.
        assertEquals(32, code.length());

        // Resuming the login screen is what makes it pick up the saved code and exchange it at the
        // server.
        controller.pause().resume();
        AppRun.settle();
        // The server's wx_codes table records the exchanged code together with the openid it was
        // granted for.
        JsonObject grant = AppRun.server().store.find("wx_codes", "code", code);
        assertNotNull("the code was exchanged at WeChat", grant);
        JsonObject user = Steps.serverUser("openid", grant.get("openid").getAsString());
        assertEquals(user.get("id").getAsString(), pref("user_id"));
        assertEquals(grant.get("openid").getAsString(), pref("openid"));
        assertEquals(user.get("nickname").getAsString(), pref("nick_name"));
        // The login screen closes with result code 98 and position 3, both checked as raw values.
        assertEquals(98, shadowOf(login).getResultCode());
        assertEquals("3", shadowOf(login).getResultIntent().getStringExtra("position"));

        // Coming back to the screen with the same code does not log in again.
        int sessions = AppRun.server().store.list("sessions").size();
        controller.pause().resume();
        AppRun.settle();
        assertEquals(sessions, AppRun.server().store.list("sessions").size());
    }

    @Test
    public void callersChooseHowTheScreenCloses() {
        AppRun.grantPermissions();
        // With needReturn the screen must close with result code 2 after logging in.
        Intent withReturn = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("needReturn", true);
        LoginActivity login = AppRun.launch(LoginActivity.class, withReturn);
        type(login, R.id.cet_login_account, "13800000002");
        type(login, R.id.et_login_user_password, "travel2024");
        tap(login, R.id.tv_login_login);
        assertEquals("2", pref("user_id"));
        // The raw result code 2 is what a caller passing needReturn receives.
        assertEquals(2, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());

        Intent finishOnly = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("isfinish", true);
        login = AppRun.launch(LoginActivity.class, finishOnly);
        // An unknown number is refused too; the login button stays grey until both fields are filled.
        type(login, R.id.cet_login_account, "13800000009");
        // With only the account filled, the login button is not yet clickable.
        assertFalse(login.findViewById(R.id.tv_login_login).isClickable());
        type(login, R.id.et_login_user_password, "travel2024");
        tap(login, R.id.tv_login_login);
        assertEquals("用户不存在", toast());
        // Only the number is retyped; the password field still holds travel2024.
        type(login, R.id.cet_login_account, "13800000002");
        tap(login, R.id.tv_login_login);
        assertTrue(login.isFinishing());
        // With isfinish the screen closes after logging in but returns RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
    }
}
