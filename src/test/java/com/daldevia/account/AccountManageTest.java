/*
 * Drives the account management screen end to end in Robolectric, checking both what the screens
 * show and what the server AppRun runs has stored. Each test first registers a fresh user through
 * Steps, then tapHead runs the launcher, logs in, starts MainActivity and taps the head on the
 * mine tab. tapHead leaves that MainActivity in the shared field main, which later steps use as
 * the screen results return to. closeApp closes it after every test. The album and camera tests
 * feed the account screen a generated two-colour photo and follow it through ClipActivity to the
 * server's stored head image.
 */
package com.daldevia.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.daldevia.AppRun;
import com.daldevia.R;
import com.daldevia.ui.QuickStartActivity;
import com.daldevia.ui.accountmanage.AccountManageActivity;
import com.daldevia.ui.accountmanage.ChangeUsername.ChangeUsernameActivity;
import com.daldevia.ui.accountmanage.bindingmobile.BindingMobileActivity;
import com.daldevia.ui.accountmanage.changepassword.ChangePasswordActivity;
import com.daldevia.ui.main.MainActivity;
import com.daldevia.ui.otheraccountbinding.OtherAccountBindingActivity;
import com.daldevia.widget.uploadhead.ClipActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static com.daldevia.account.Steps.pref;
import static com.daldevia.account.Steps.serverUser;
import static com.daldevia.account.Steps.tap;
import static com.daldevia.account.Steps.toast;
import static com.daldevia.account.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E4 account management with E5-E8 reached from it; the user logged in earlier and opens the app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountManageTest {

    /**
     * Null until tapHead runs, so any test that reads it must call tapHead or openAccount first.
     */
    private MainActivity main;

    /** Opens the app (the launcher saves the User-Agent, naming no user yet), logs in and goes to the account screen. */
    private AccountManageActivity openAccount(String mobile, String password) {
        tapHead(mobile, password);
        // The head tap started the account screen from main, so main is the activity whose started
        // intent is opened here.
        return Steps.open(main, AccountManageActivity.class);
    }

    /** Opens the app, logs in and taps the head on the mine tab, which asks for the account screen. */
    private void tapHead(String mobile, String password) {
        // Permissions go first so that every screen launched below starts with them already
        // granted.
        AppRun.grantPermissions();
        AppRun.launch(QuickStartActivity.class);
        Steps.logIn(mobile, password);
        // MainActivity is started only after the login, so the mine tab it builds belongs to the
        // logged-in user.
        main = Steps.launchMain();
        // The mine tab has to be selected before its head view is tapped.
        tap(main, R.id.rl_main_mine);
        tap(main, R.id.civ_main_mine_user_head);
    }

    /** A photo file as the album holds it: left half red, right half blue. */
    private static File photo(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLUE);
        // Blue fills the whole bitmap, then the clip limits the red fill to x below width / 2. For
        // photo(600, 300), columns 0 to 299 are red and columns 300 to 599 are blue.
        canvas.clipRect(0, 0, width / 2, height);
        canvas.drawColor(Color.RED);
        // The name carries the width, so the 600 and 160 pictures go to different files. A second
        // call with the same width overwrites the first.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album-" + width + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect and the colours are
            // kept exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps "use" in the clip screen and waits for its worker to hand back the clipped file. */
    private static void clip(ClipActivity clip) throws InterruptedException {
        Steps.tapText(clip, "使用");
        // Polls every 20 ms, 100 times at most, which is about two seconds. The loop stops early
        // once the clip screen is finishing. If it never finishes, the test goes on and the later
        // checks fail.
        for (int i = 0; i < 100 && !clip.isFinishing(); i++) {
            Thread.sleep(20);
        }
        // Runs the main-thread work queued while the worker ran, such as handing the result to the
        // account screen.
        AppRun.settle();
    }

    @After
    public void closeApp() {
        // Runs after each test, so a MainActivity left open by one test does not carry into the
        // next.
        Steps.closeMain();
    }

    @Test
    public void accountShowsTheUserTakesAHeadFromTheAlbumAndLogsOut() throws Exception {
        String mobile = Steps.newUser("pass1234", "山行者");
        AccountManageActivity account = openAccount(mobile, "pass1234");
        String screen = AppRun.screen(account);
        // The screen text is the failure message, so a failed check prints everything that was on
        // the screen.
        assertTrue(screen, screen.contains("账户管理") && screen.contains("山行者") && screen.contains(mobile));

        tap(account, R.id.ll_account_manage_head);
        // The head row opens a dialog with the picture sources, and the newest dialog is that one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(dialog.getWindow().getDecorView()).contains("从相册选择"));
        AppRun.tap(dialog.findViewById(R.id.pw_upload_head_local));
        // Choosing a source has to close the dialog before the album is asked for the picture.
        assertFalse(dialog.isShowing());
        // receiveResult below must get this same intent, so it is taken from the started queue
        // before anything else is started.
        Intent pick = shadowOf(account).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The album hands back a picture twice as wide as high.
        shadowOf(account).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(600, 300))));
        // Handing back the picture makes the account screen start the clip screen, and that start
        // is queued until the looper runs here.
        AppRun.settle();
        ClipActivity clipScreen = Steps.open(account, ClipActivity.class);
        clip(clipScreen);
        // Returns the clip screen's result to the account screen, which then uploads the clipped
        // file.
        Steps.back(account, clipScreen);
        assertEquals("上传成功", toast());

        // The server keeps a square cut from the middle of the picture: red left, blue right.
        String url = serverUser("mobile", mobile).get("headimgurl").getAsString();
        Bitmap uploaded;
        try (InputStream in = new URL(url).openStream()) {
            uploaded = BitmapFactory.decodeStream(in);
        }
        // A centred square of the 600 by 300 picture covers columns 150 to 449. The red and blue
        // boundary at 300 therefore falls at its middle, so the left edge is red and the right
        // edge is blue.
        assertEquals(uploaded.getWidth(), uploaded.getHeight());
        int h = uploaded.getHeight() / 2;
        // The pixels read sit a few columns in from each edge, and the thresholds of 200 and 60
        // leave room for the colours shifting when the image is scaled.
        assertTrue(Color.red(uploaded.getPixel(2, h)) > 200 && Color.blue(uploaded.getPixel(2, h)) < 60);
        assertTrue(Color.blue(uploaded.getPixel(uploaded.getWidth() - 3, h)) > 200);
        // Both screens show a bitmap as wide as the upload, which shows that both reloaded the new
        // head.
        Bitmap shown = ((BitmapDrawable) ((ImageView) account.findViewById(R.id.civ_account_manage_head)).getDrawable()).getBitmap();
        assertEquals(uploaded.getWidth(), shown.getWidth());
        Bitmap mine = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.civ_main_mine_user_head)).getDrawable()).getBitmap();
        assertEquals(uploaded.getWidth(), mine.getWidth());

        // Logout clears the login and sends MainActivity to the home tab.
        tap(account, R.id.btn_account_manage_logout);
        assertEquals("", pref("token"));
        // The account screen's result code is checked as the raw value 98, which MainActivity
        // reads once the screen closes.
        assertEquals(98, shadowOf(account).getResultCode());
        Steps.back(main, account);
        // The home fragment is looked up by its class name, the tag MainActivity adds it under.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("com.daldevia.ui.home.HomeFragment").isVisible());
    }

    /** Back at once, before the user information arrives: the late reply finds no screen and is dropped. */
    @Test
    public void leavingBeforeTheUserInformationArrivesIsQuiet() {
        // Only tapHead runs here, so the account screen's intent is still waiting in main's
        // started queue and no screen is built yet.
        tapHead(Steps.newUser("pass1234", "急性子"), "pass1234");
        // Created and resumed; the reply stays queued until the looper runs again, after the back press.
        ActivityController<AccountManageActivity> account = Robolectric.buildActivity(AccountManageActivity.class,
                shadowOf(main).getNextStartedActivity()).create().start().resume();
        // RxJava hands a callback's exception to the thread's handler, which on a phone ends the app.
        List<Throwable> crashes = new ArrayList<>();
        // The handler is saved and then restored in the finally block, so later tests on this
        // thread keep the original handler.
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            // Pause, stop and destroy stand for the back press. settle then lets the queued reply
            // arrive after the screen is gone.
            account.pause().stop().destroy();
            AppRun.settle();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
        if (!crashes.isEmpty()) {
            // Only the first exception caught is attached as the cause.
            throw new AssertionError("crashed after the back press", crashes.get(0));
        }
    }

    @Test
    public void aCameraPictureIsClippedTooAndACancelledClipUploadsNothing() throws Exception {
        String mobile = Steps.newUser("pass1234", "拍照人");
        AccountManageActivity account = openAccount(mobile, "pass1234");
        tap(account, R.id.ll_account_manage_head);
        // This row is the camera choice, the counterpart of the album row in the test above.
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.pw_upload_head_common));
        Intent capture = shadowOf(account).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // Without an output file the camera answers with a small bitmap under "data".
        Bitmap thumbnail = BitmapFactory.decodeFile(photo(160, 120).getPath());
        shadowOf(account).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        AppRun.settle();
        ClipActivity clipScreen = Steps.open(account, ClipActivity.class);
        // The clip screen gets a file path, so the bitmap from the camera was written to a file
        // before the clip screen opened.
        assertTrue(new File(clipScreen.getIntent().getStringExtra("path")).exists());
        Steps.tapText(clipScreen, "取消");
        Steps.back(account, clipScreen);
        // A new user's head URL is empty, and cancelling the clip leaves it that way.
        assertEquals("", serverUser("mobile", mobile).get("headimgurl").getAsString());
        // After the cancel, the account screen starts no further screen.
        assertEquals(null, shadowOf(account).getNextStartedActivity());
    }

    @Test
    public void aNewNicknameIsSavedAndShownOnBothScreens() {
        String mobile = Steps.newUser("pass1234", "旧昵称");
        AccountManageActivity account = openAccount(mobile, "pass1234");
        tap(account, R.id.ll_account_manage_username);
        ChangeUsernameActivity change = Steps.open(account, ChangeUsernameActivity.class);
        // The confirm button starts disabled while the nickname field is still empty.
        assertFalse(change.findViewById(R.id.btn_change_username_confirm).isEnabled());

        type(change, R.id.cet_change_username, "湖畔旅人");
        tap(change, R.id.btn_change_username_confirm);
        assertEquals(change.getString(R.string.save_success), toast());
        Steps.back(account, change);
        assertTrue(AppRun.screen(account).contains("湖畔旅人"));
        // MainActivity's mine tab shows the new nickname too, without being opened again.
        assertTrue(AppRun.screen(main).contains("湖畔旅人"));
        assertEquals("湖畔旅人", serverUser("mobile", mobile).get("nickname").getAsString());
        // The nickname is also saved locally under nick_name.
        assertEquals("湖畔旅人", pref("nick_name"));
    }

    @Test
    public void aPasswordChangeFollowsTheRulesAndTheServerChecksTheOldOne() {
        String mobile = Steps.newUser("pass1234", "改密者");
        AccountManageActivity account = openAccount(mobile, "pass1234");
        tap(account, R.id.ll_account_manage_password);
        ChangePasswordActivity change = Steps.open(account, ChangePasswordActivity.class);

        type(change, R.id.cet_change_password_original_password, "pass1234");
        // Each row holds the new password, the repeated entry and the toast it must give. A space
        // or a four-character password gives pwd_not_expect, all digits or all letters give
        // pwd_simple_need_revise, and two different entries give pwd_not_match.
        String[][] refused = {
                {"ab 12345", "ab 12345", change.getString(R.string.pwd_not_expect)},
                {"ab12", "ab12", change.getString(R.string.pwd_not_expect)},
                {"12345678", "12345678", change.getString(R.string.pwd_simple_need_revise)},
                {"abcdefgh", "abcdefgh", change.getString(R.string.pwd_simple_need_revise)},
                {"road2026", "road2027", change.getString(R.string.pwd_not_match)}};
        for (String[] r : refused) {
            type(change, R.id.cet_change_password_new_password, r[0]);
            type(change, R.id.cet_change_password_again_import, r[1]);
            tap(change, R.id.btn_change_password_confirm);
            // The new password serves as the failure message, so a failed row names itself.
            assertEquals(r[0], r[2], toast());
        }
        // The loop leaves road2027 in the repeat field, so it is set back to match road2026 before
        // the old-password check.
        type(change, R.id.cet_change_password_again_import, "road2026");
        type(change, R.id.cet_change_password_original_password, "pass9999");
        tap(change, R.id.btn_change_password_confirm);
        assertEquals("原密码错误", toast());
        // A wrong old password is refused by the server and keeps the screen open for another try.
        assertFalse(change.isFinishing());

        type(change, R.id.cet_change_password_original_password, "pass1234");
        tap(change, R.id.btn_change_password_confirm);
        assertEquals(change.getString(R.string.save_success), toast());
        assertTrue(change.isFinishing());
        // The server record now holds the new password.
        assertEquals("road2026", serverUser("mobile", mobile).get("password").getAsString());
    }

    @Test
    public void aNewMobileIsBoundWithItsCodeAndReturned() {
        String mobile = Steps.newUser("pass1234", "换号人");
        // This record is fetched before the bind and read again at the end. The final check passes
        // only if serverUser hands back the stored object that the server then changes in place.
        JsonObject user = serverUser("mobile", mobile);
        AccountManageActivity account = openAccount(mobile, "pass1234");
        tap(account, R.id.ll_account_manage_mobile);
        BindingMobileActivity binding = Steps.open(account, BindingMobileActivity.class);

        // A number that already has an account gets no code.
        type(binding, R.id.cet_binding_mobile_mobile, "13800000002");
        tap(binding, R.id.svb_binding_mobile_get_captcha);
        assertEquals("该手机号已注册", toast());

        String newMobile = Steps.freshMobile();
        type(binding, R.id.cet_binding_mobile_mobile, newMobile);
        tap(binding, R.id.svb_binding_mobile_get_captcha);
        assertEquals("验证码已发送", toast());
        String code = Steps.smsCode(newMobile);
        // Types a six-digit code that surely differs from the one sent: 111111 if the code sent
        // was 000000, and 000000 otherwise.
        type(binding, R.id.et_binding_mobile_captcha, code.equals("000000") ? "111111" : "000000");
        tap(binding, R.id.btn_binding_mobile_confirm);
        assertEquals("验证码错误", toast());
        assertFalse(binding.isFinishing());

        type(binding, R.id.et_binding_mobile_captcha, code);
        tap(binding, R.id.btn_binding_mobile_confirm);
        assertEquals("绑定成功", toast());
        Steps.back(account, binding);
        // Back on the account screen, the new number is shown.
        assertTrue(AppRun.screen(account).contains(newMobile));
        assertEquals(newMobile, user.get("mobile").getAsString());
    }

    @Test
    public void otherAccountBindingListsTheServices() {
        String mobile = Steps.newUser("pass1234", "绑定者");
        AccountManageActivity account = openAccount(mobile, "pass1234");
        tap(account, R.id.ll_account_manage_other_binding);
        OtherAccountBindingActivity other = Steps.open(account, OtherAccountBindingActivity.class);
        String screen = AppRun.screen(other);
        // The screen text is the failure message, and the screen must show the title and all three
        // services.
        assertTrue(screen, screen.contains("第三方账号绑定") && screen.contains("微信") && screen.contains("QQ") && screen.contains("支付宝"));
    }
}
