/*
 * Walks through registering and resetting a password from the login screen, where each step is
 * confirmed by an SMS code that the server records and Steps.smsCode reads back. Each test checks
 * both the toast shown and the server's user record, and the happy paths end with a real login
 * using the new credentials. A wrong code is always built to differ from the one sent, so the
 * server's check is what refuses it.
 */
package com.daldevia.account;

import com.daldevia.AppRun;
import com.daldevia.R;
import com.daldevia.ui.findpassword.FindPasswordActivity;
import com.daldevia.ui.login.LoginActivity;
import com.daldevia.ui.register.RegisterActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.daldevia.account.Steps.pref;
import static com.daldevia.account.Steps.smsCode;
import static com.daldevia.account.Steps.tap;
import static com.daldevia.account.Steps.toast;
import static com.daldevia.account.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** E2 register and E3 find password, both reached from the login screen; the server checks the code it sent. */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndFindPasswordTest {

    @Test
    public void aNewUserRegistersWithTheSmsCodeAndLogsIn() {
        AppRun.grantPermissions();
        LoginActivity login = AppRun.launch(LoginActivity.class);
        Steps.tapText(login, "注册");
        RegisterActivity register = Steps.open(login, RegisterActivity.class);

        // A number with no account yet, so the server will send a code to it.
        String mobile = Steps.freshMobile();
        type(register, R.id.cetregister_mobile_phone, mobile);
        tap(register, R.id.svb_register_get_captcha);
        assertEquals("验证码已发送", toast());
        String code = smsCode(mobile);
        assertNotNull(code);
        // Right after the code is sent, the button shows its countdown text.
        assertTrue("the button counts down", AppRun.screen(register).contains("5秒后重发"));

        type(register, R.id.et_register_captcha, code);
        type(register, R.id.et_register_user_password, "walk2025");
        tap(register, R.id.tv_register_speediness_register);
        assertEquals("注册成功", toast());
        JsonObject user = Steps.serverUser("mobile", mobile);
        // The server stores the password as it was typed.
        assertEquals("walk2025", user.get("password").getAsString());

        Steps.logIn(mobile, "walk2025");
        assertEquals(user.get("id").getAsString(), pref("user_id"));
        // The default nickname ends with mobile.substring(7). For an 11-digit number that is the
        // last four digits, so a number ending 5678 gives 用户5678.
        assertEquals("用户" + mobile.substring(7), pref("nick_name"));
    }

    @Test
    public void registerRefusesWhatTheCodeAndServerCheck() {
        AppRun.grantPermissions();
        RegisterActivity register = AppRun.launch(RegisterActivity.class);
        tap(register, R.id.svb_register_get_captcha);
        // With the number field empty, the request is refused with the phone_cannot_empty text
        // before any code is asked for.
        assertEquals(register.getString(R.string.phone_cannot_empty), toast());

        // A registered number gets no code.
        type(register, R.id.cetregister_mobile_phone, "13800000001");
        tap(register, R.id.svb_register_get_captcha);
        assertEquals("该手机号已注册", toast());
        // The server recorded no code for the registered number.
        assertNull(smsCode("13800000001"));

        String mobile = Steps.freshMobile();
        type(register, R.id.cetregister_mobile_phone, mobile);
        tap(register, R.id.svb_register_get_captcha);
        String code = smsCode(mobile);
        type(register, R.id.et_register_captcha, code);
        // The five-character password is refused with the app's own pwd_not_expect text.
        type(register, R.id.et_register_user_password, "walk2");
        tap(register, R.id.tv_register_speediness_register);
        assertEquals(register.getString(R.string.pwd_not_expect), toast());

        // Built to differ from the code sent: 111111 if that code was 000000, and 000000
        // otherwise.
        String wrong = code.equals("000000") ? "111111" : "000000";
        type(register, R.id.et_register_captcha, wrong);
        type(register, R.id.et_register_user_password, "walk2025");
        tap(register, R.id.tv_register_speediness_register);
        assertEquals("验证码错误", toast());
        // After the refused code the server has no user under this number.
        assertNull(Steps.serverUser("mobile", mobile));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() {
        AppRun.grantPermissions();
        // The account is created on the server before the login screen opens, with oldpass1 as its
        // password.
        String mobile = Steps.newUser("oldpass1", "远足者");
        LoginActivity login = AppRun.launch(LoginActivity.class);
        Steps.tapText(login, "忘记密码？");
        FindPasswordActivity find = Steps.open(login, FindPasswordActivity.class);

        // An unregistered number gets no code.
        String stranger = Steps.freshMobile();
        type(find, R.id.cet_find_password_mobile_phone, stranger);
        tap(find, R.id.svb_find_password_get_captcha);
        assertEquals("该手机号未注册", toast());
        // The server recorded no code for the unknown number.
        assertNull(smsCode(stranger));

        type(find, R.id.cet_find_password_mobile_phone, mobile);
        tap(find, R.id.svb_find_password_get_captcha);
        assertEquals("验证码已发送", toast());
        String code = smsCode(mobile);
        String wrong = code.equals("000000") ? "111111" : "000000";
        type(find, R.id.cet_find_password_captcha, wrong);
        type(find, R.id.cet_find_password_user_password, "newpass2");
        tap(find, R.id.tv_find_password_speediness_register);
        assertEquals("验证码错误", toast());
        assertFalse(find.isFinishing());
        // The refused code leaves the server's password unchanged.
        assertEquals("oldpass1", Steps.serverUser("mobile", mobile).get("password").getAsString());

        // Only the code is retyped; the new password field still holds newpass2.
        type(find, R.id.cet_find_password_captcha, code);
        tap(find, R.id.tv_find_password_speediness_register);
        assertEquals(find.getString(R.string.find_password_sucess), toast());
        assertTrue(find.isFinishing());

        Steps.logIn(mobile, "newpass2");
        // Logging in with the new password keeps the nickname the account was created with.
        assertEquals("远足者", pref("nick_name"));
    }
}
