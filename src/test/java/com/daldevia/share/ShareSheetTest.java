/*
 * Opens the share sheet from the merchant page, the group-buy page, a discovery card and a bare
 * intent, and checks what each target sends and what the server records. Opening the sheet for a
 * merchant or goods adds a record to the server's shares collection, and the shared link is built
 * from that record's id. The WeChat, Weibo and QQ sends are read back from the latest log line
 * under the WeChat or ShareAction tag. Every tap on a target closes the sheet, so each send uses a
 * freshly launched sheet.
 */
package com.daldevia.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldevia.AppRun;
import com.daldevia.R;
import com.daldevia.WBShareActivity;
import com.daldevia.ui.QuickStartActivity;
import com.daldevia.ui.login.LoginActivity;
import com.daldevia.ui.merchantgroupsetdetail.MerchatnGroupSetDetailActivity;
import com.daldevia.ui.merchantinformation.MerchantInfromationActivity;
import com.daldevia.ui.share.ShareActivity;
import com.daldevia.util.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * H1: the share sheet (ui.share.ShareActivity) as the merchant page (mchid), the group-buy page
 * (goodsId) and a discovery card (share_* extras) open it, against the stand-in server; WeChat
 * through the WeChat stand-in, QQ and Weibo through the Umeng stand-in, Weibo answering through
 * WBShareActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareSheetTest {

    @Test
    public void goodsAndMerchantAreSharedWithTheServersPage() throws Exception {
        // The phone's own id, which the launcher saves as device_id.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("860000000000017");
        // Permissions are granted before launch so QuickStartActivity can read the device id and
        // save it as device_id.
        AppRun.grantPermissions();
        AppRun.launch(QuickStartActivity.class);
        String deviceId = SharedPreferencesUtils.getInstance().getString("device_id", "");
        assertEquals("860000000000017", deviceId);
        // Record counts are taken first, so the records this test adds can be found at index
        // before and before + 1.
        int before = shares().size();

        // The group-buy page's share action: the goods' sheet.
        Intent goods = new Intent(RuntimeEnvironment.getApplication(), MerchatnGroupSetDetailActivity.class);
        goods.putExtra("itemid", "3");
        goods.putExtra("mchid", "2");
        goods.putExtra("name", "河边烤肉屋");
        Activity page = AppRun.launch(MerchatnGroupSetDetailActivity.class, goods);
        // The share icon is taken to be the last ImageView in the title bar, found by position
        // instead of by id.
        AppRun.tap(lastImage(page.findViewById(R.id.title_group_set_detail)));
        ShareActivity sheet = (ShareActivity) AppRun.follow(page);
        assertEquals("分享到 | 微信好友 | 朋友圈 | QQ | 微博 | 取消", AppRun.screen(sheet));
        // Opening the sheet for goods added one share record: type 2, relatedid set to the item
        // id, and a null userid because no one is logged in.
        JsonObject record = shares().get(before);
        assertEquals("2", record.get("type").getAsString());
        assertEquals("3", record.get("relatedid").getAsString());
        assertEquals(deviceId, record.get("devid").getAsString());
        assertTrue(record.get("userid").isJsonNull());

        AppRun.tap(sheet.findViewById(R.id.wx_iv_pop_share_activity));
        assertTrue(sheet.isFinishing());
        // The link is the server's share page for this record's id.
        String link = AppRun.server().baseUrl() + "/share/page/" + record.get("id").getAsString();
        // sent once the picture has loaded, with it as the thumbnail
        String sent = last("WeChat");
        // The thumbnail's byte count varies, so only the text before and after it is compared, and
        // a zero count is rejected.
        assertTrue(sent, sent.startsWith("share to chat: 五花肉双人套餐 / 河边烤肉屋 · 团购价 205.26 / " + link + " / thumb "));
        assertTrue(sent, sent.endsWith(" bytes / " + record.get("id").getAsString()) && !sent.contains("thumb 0 bytes"));
        // A real HTTP fetch shows the server serves the goods' title at that link.
        assertTrue(get(link).contains("<h1>五花肉双人套餐</h1>"));

        // The merchant page's share action, to Weibo: Weibo answers through WBShareActivity.
        Intent merchant = new Intent(RuntimeEnvironment.getApplication(), MerchantInfromationActivity.class);
        merchant.putExtra("mchid", "2");
        page = AppRun.launch(MerchantInfromationActivity.class, merchant);
        AppRun.tap(lastImage(page.findViewById(R.id.merchant_information_titlebar)));
        sheet = (ShareActivity) AppRun.follow(page);
        record = shares().get(before + 1);
        // A merchant record has type 1 and uses the mchid as its relatedid.
        assertEquals("1", record.get("type").getAsString());
        assertEquals("2", record.get("relatedid").getAsString());
        AppRun.tap(sheet.findViewById(R.id.wb_iv_pop_share_activity));
        assertTrue(sheet.isFinishing());
        assertEquals("ShareActivity shares to SINA: 河边烤肉屋 / 강변 고기집 · 首尔麻浦区江边路 88 号 / "
                + AppRun.server().baseUrl() + "/share/page/" + record.get("id").getAsString() + " / "
                + AppRun.server().baseUrl() + "/img/m2-index.png", last("ShareAction"));
        // No toast appears yet: the success message only arrives through WBShareActivity.
        assertNull(ShadowToast.getTextOfLatestToast());
        // The Weibo answer starts WBShareActivity, which shows the toast and finishes.
        Activity callback = AppRun.follow(sheet);
        assertTrue(callback instanceof WBShareActivity);
        assertTrue(callback.isFinishing());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedInUserSharesToMomentsAndQq() {
        // Logs in through the login screen's own fields and button, so the share record carries
        // user id 1.
        logIn("13800000001", "daldevia1");
        int before = shares().size();
        ShareActivity sheet = openSheet("mchid", "1");
        JsonObject record = shares().get(before);
        assertEquals("1", record.get("userid").getAsString());
        AppRun.tap(sheet.findViewById(R.id.wxcircle_iv_pop_share_activity));
        assertTrue(last("WeChat").startsWith("share to moments: 老字号参鸡汤 / 옛날 삼계탕 · 首尔中区明洞路 12 号 / "));

        // The previous sheet closed after its tap, so QQ gets a new sheet.
        sheet = openSheet("mchid", "1");
        AppRun.tap(sheet.findViewById(R.id.qq_iv_pop_share_activity));
        assertTrue(last("ShareAction").startsWith("ShareActivity shares to QQ: 老字号参鸡汤 / "));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isFinishing());
    }

    /** A discovery card brings its own link and picture: no share data is asked for, every target sends the card. */
    @Test
    public void cardWithItsOwnLinkIsSharedFromTheIntent() {
        int before = shares().size();
        Intent card = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class);
        card.putExtra("share_title", "明洞美食节");
        card.putExtra("share_content", "本周末明洞街头小吃");
        card.putExtra("share_url", AppRun.server().baseUrl() + "/pages/festival");
        card.putExtra("share_imgurl", AppRun.server().baseUrl() + "/img/m1-index.png");
        ShareActivity sheet = AppRun.launch(ShareActivity.class, card);
        // A card brings its own link, so opening the sheet adds no share record.
        assertEquals(before, shares().size());

        AppRun.tap(sheet.findViewById(R.id.wx_iv_pop_share_activity));
        assertTrue(sheet.isFinishing());
        String sent = last("WeChat");
        assertTrue(sent, sent.startsWith("share to chat: 明洞美食节 / 本周末明洞街头小吃 / " + AppRun.server().baseUrl()
                + "/pages/festival / thumb ") && !sent.contains("thumb 0 bytes"));

        // without a picture QQ gets the app's icon
        sheet = AppRun.launch(ShareActivity.class, card.putExtra("share_imgurl", ""));
        AppRun.tap(sheet.findViewById(R.id.qq_iv_pop_share_activity));
        // With no picture, QQ is sent the launcher icon resource, written as hex.
        assertEquals("ShareActivity shares to QQ: 明洞美食节 / 本周末明洞街头小吃 / " + AppRun.server().baseUrl()
                + "/pages/festival / res:" + Integer.toHexString(R.mipmap.ic_launcher), last("ShareAction"));
    }

    /** Goods the server does not know: the sheet gets no share data, WeChat, QQ and Weibo send nothing. */
    @Test
    public void unknownGoodsSendsNothingAndATouchOutsideCloses() {
        int before = shares().size();
        // Goods id 99 is unknown to the server, so no record is made and no share data arrives.
        ShareActivity sheet = openSheet("goodsId", 99);
        assertEquals(before, shares().size());
        AppRun.tap(sheet.findViewById(R.id.wx_iv_pop_share_activity));
        assertTrue(sheet.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("WeChat").isEmpty());
        // Each target closes the sheet, so each one is tried on its own new sheet.
        for (int target : new int[]{R.id.qq_iv_pop_share_activity, R.id.wb_iv_pop_share_activity}) {
            sheet = openSheet("goodsId", 99);
            AppRun.tap(sheet.findViewById(target));
            assertTrue(sheet.isFinishing());
        }
        assertTrue(ShadowLog.getLogsForTag("ShareAction").isEmpty());

        sheet = openSheet("goodsId", 1);
        // A touch at (10, 10), dispatched through the window, closes the sheet and sends nothing.
        touch(sheet, 10, 10);
        assertTrue(sheet.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("WeChat").isEmpty());

        sheet = openSheet("goodsId", 1);
        touch(sheet, sheet.findViewById(R.id.button_Close));
        assertTrue(sheet.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("ShareAction").isEmpty());
    }

    /** The intent the merchant page (mchid) or the group-buy page (goodsId) starts the sheet with. */
    private static ShareActivity openSheet(String key, Object value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class);
        // The value's boxed type picks the putExtra overload, so goodsId is stored as an int and
        // mchid as a string, matching what each page passes.
        if (value instanceof Integer) {
            intent.putExtra(key, (Integer) value);
        } else {
            intent.putExtra(key, (String) value);
        }
        return AppRun.launch(ShareActivity.class, intent);
    }

    /** The title bar's last image action: the share icon. */
    private static View lastImage(View v) {
        // The search is depth first and each later match replaces the earlier one, so the last
        // ImageView in tree order wins; it returns null if none is found.
        View found = v instanceof ImageView ? v : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = lastImage(((ViewGroup) v).getChildAt(i));
                if (f != null) {
                    found = f;
                }
            }
        }
        return found;
    }

    private static List<JsonObject> shares() {
        // A copy, so indexes taken now are not shifted by records added later.
        return new ArrayList<>(AppRun.server().store.list("shares"));
    }

    private static String last(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // Fails with the tag's name if nothing was logged, instead of throwing an index error.
        assertFalse("nothing logged under " + tag, logs.isEmpty());
        return logs.get(logs.size() - 1).msg;
    }

    private static String get(String url) throws Exception {
        // A plain HTTP GET against the server, read as UTF-8.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void logIn(String mobile, String password) {
        LoginActivity login = AppRun.launch(LoginActivity.class);
        ((TextView) login.findViewById(R.id.cet_login_account)).setText(mobile);
        ((TextView) login.findViewById(R.id.et_login_user_password)).setText(password);
        AppRun.tap(login.findViewById(R.id.tv_login_login));
        // A non-empty saved token shows the login went through.
        assertFalse(SharedPreferencesUtils.getInstance().getString("token", "").isEmpty());
    }

    /** A finger on the screen where the view is: the touch enters through the activity's window. */
    private static void touch(Activity activity, View view) {
        int[] at = new int[2];
        // Window coordinates, since the event is sent through the activity, not the view.
        view.getLocationInWindow(at);
        touch(activity, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    private static void touch(Activity activity, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        // Dispatching through the activity lets its touch handling decide between inside and
        // outside the sheet.
        activity.dispatchTouchEvent(down);
        activity.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        // Lets any close or send triggered by the touch finish before the asserts.
        AppRun.settle();
    }
}
