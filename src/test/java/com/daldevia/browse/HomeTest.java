/*
 * Drives MainActivity's home tab through Robolectric. It checks what the home fragment shows for a
 * city, taps its lists, banners and links, and reads the intents the screen asked Android to
 * start. It also picks a city and scans QR pictures that the test draws itself. Before each test,
 * open() prepares main and the HomeFragment's root view in home, and it empties the queue of
 * started intents, so a later getNextStartedActivity returns only what the test's own tap started.
 * AppRun.follow starts an activity that was asked for, and receiveResult hands back results the
 * way Android does when a screen returns.
 */
package com.daldevia.browse;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import com.daldevia.AppRun;
import com.daldevia.R;
import com.daldevia.widget.rollviewpager.RollPagerView;
import com.daldevia.widget.rollviewpager.adapter.LoopPagerAdapter;
import com.daldevia.ui.city.CityActivity;
import com.daldevia.ui.featurechannelcontent.FeatureChannelContentActivity;
import com.daldevia.ui.home.HomeFragment;
import com.daldevia.ui.main.MainActivity;
import com.daldevia.ui.mapping.MappingActivity;
import com.daldevia.ui.merchantinformation.MerchantInfromationActivity;
import com.daldevia.ui.merchants.MerchantsActivity;
import com.daldevia.ui.zxing.activity.CaptureActivity;
import com.daldevia.util.ACache;
import com.daldevia.widget.refreshview.XRefreshView;
import com.daldevia.widget.refreshview.XScrollView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * B1 home tab, B2 city picker, B4 scan: MainActivity as the launcher opens it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
    /**
     * Set fresh by open() before every test. If no HomeFragment is found, home stays null and the
     * first findViewById on it throws.
     */
    private MainActivity main;
    private View home;

    @Before
    public void open() {
        // Granted before the launch, so whatever MainActivity checks while it starts already sees
        // the permissions.
        AppRun.grantPermissions();
        main = AppRun.launch(MainActivity.class);
        // Keeps the view of the last HomeFragment in the manager's list.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                home = f.getView();
            }
        }
        // The loop has no body because each call pops one queued intent. Without this, the first
        // check of a test would read an intent that MainActivity's start left behind instead of
        // the one its tap caused.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the start itself opened is not part of these tests
        }
    }

    @Test
    public void homeShowsTheCitysSectionsAndEachOpensItsScreen() throws Exception {
        // Only visible views count, so shortcuts on a hidden pager page or views set to GONE are
        // not in the list.
        List<String> shown = Screens.texts(home);
        // shortcuts of the pager, the one titled 当地购 left out
        assertTrue(shown.containsAll(List.of("美食", "购物", "娱乐", "团购", "直邮购")));
        assertFalse(shown.contains("当地购"));
        // weather of the default city Seoul, features, popular merchants and the "more" link
        assertTrue(shown.containsAll(List.of("首尔", "서울", "18.5℃", "今天", "明天")));
        assertTrue(shown.containsAll(List.of("本地人的早餐", "独立书店", "传统市场")));
        assertTrue(shown.containsAll(List.of("老字号参鸡汤", "河边烤肉屋", "街角美妆店", "星光KTV", "人均 ₩25000", "查看更多")));
        AppRun.screenshot(main, "b1-home");

        RecyclerView merchants = (RecyclerView) home.findViewById(R.id.rv_popular_merchant);
        // Index 0 is the first text under the list, which is the name in the top row, so this
        // checks the server's order.
        assertEquals("河边烤肉屋", Screens.texts(merchants).get(0));   // the most popular first
        // tapIn sends a down and an up event at the row's centre and waits out the press delay, so
        // the list's own item click handler runs.
        Screens.tapIn(merchants, Screens.text(merchants, "河边烤肉屋"));
        // getNextStartedActivity removes the intent from the queue, so the next tap's check cannot
        // see this one.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MerchantInfromationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("mchid"));

        RecyclerView channels = (RecyclerView) home.findViewById(R.id.rv_channel);
        Screens.tapIn(channels, Screens.text(channels, "独立书店"));
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(FeatureChannelContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("groupid"));
        Screens.tapIn(channels, Screens.text(channels, "传统市场"));
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(MappingActivity.class.getName(), next.getComponent().getClassName());
        // A channel whose target is a web page goes through MappingActivity with the full address,
        // instead of to the channel screen.
        assertTrue(next.getStringExtra("url_data").endsWith("/pages/groups/markets.html"));

        // the first banner links to the food list: MappingActivity hands it to the merchant list
        // (the banners play on by themselves, so the user first swipes back to the first one)
        RollPagerView banners = (RollPagerView) home.findViewById(R.id.home_rollView);
        ViewPager pages = banners.getViewPager();
        // The adapter repeats the real banners, so subtracting (current mod real count) lands on
        // the nearest earlier copy of the first banner. For example, with 3 banners and item 7
        // shown: 7 - 7 % 3 = 6, and 6 % 3 = 0. Passing false jumps there with no animation that
        // would still need to settle.
        pages.setCurrentItem(pages.getCurrentItem() - pages.getCurrentItem() % ((LoopPagerAdapter) pages.getAdapter()).getRealCount(), false);
        AppRun.tap(banners);
        // The banner link goes to MappingActivity first, and that screen asks at once for the
        // merchant list, which is read from its queue without starting it.
        Activity mapping = AppRun.follow(main);
        Intent list = shadowOf(mapping).getNextStartedActivity();
        assertEquals(MerchantsActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("1", list.getStringExtra("catid"));

        // Unlike the banner, the more link starts the merchant list directly from main.
        AppRun.tap(home.findViewById(R.id.tv_look_more));
        assertEquals(MerchantsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pullRefreshReloadsForTheCachedCityAndBackToTopScrollsUp() {
        // The refresh reads the city from ACache under "city", so writing "4" here makes it load
        // Tokyo instead of the default.
        ACache.get(main).put("city", "4");
        ((XRefreshView) home.findViewById(R.id.xsv_home_refresh)).startRefresh();
        AppRun.settle();
        List<String> shown = Screens.texts(home);
        // The whole list is the failure message, so a failed run prints what was actually shown.
        assertTrue(shown.toString(), shown.containsAll(List.of("东京", "16℃", "横丁拉面", "站前药妆")));
        assertFalse(shown.contains("老字号参鸡汤"));

        XScrollView page = (XScrollView) home.findViewById(R.id.xsv_content);
        View top = home.findViewById(R.id.fab_return_top);
        assertEquals(View.GONE, top.getVisibility());
        // Scrolls 50 px past the banner's height, far enough for the back-to-top button to appear.
        page.scrollTo(0, home.findViewById(R.id.home_rollView).getHeight() + 50);
        AppRun.settle();
        assertEquals(View.VISIBLE, top.getVisibility());
        // The tap starts a smooth scroll, which only moves as frames are drawn. That is why it is
        // followed by 40 frames of 16 ms (640 ms) before the position is read.
        AppRun.tap(top);
        frames(main, 40);
        assertEquals(0, page.getScrollY());
        assertEquals(View.GONE, top.getVisibility());
    }

    @Test
    public void pickedCityIsReturnedAndEveryTabReloadsForIt() throws Exception {
        AppRun.tap(home.findViewById(R.id.fl_switchover_city));
        // The picker was started for a result, so follow starts it and the result comes back later
        // through receiveResult.
        CityActivity city = (CityActivity) AppRun.follow(main);
        List<String> shown = Screens.texts(city.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("首尔", "釜山", "济州", "东京")));

        ExpandableListView list = (ExpandableListView) city.findViewById(R.id.elv_city_content);
        Screens.tapIn(list, Screens.text(list, "釜山"));
        // Picking a row closes the picker by itself, with RESULT_CITY and the city's id and code
        // as extras.
        assertTrue(city.isFinishing());
        assertEquals(CityActivity.RESULT_CITY, shadowOf(city).getResultCode());
        Intent picked = shadowOf(city).getResultIntent();
        assertEquals("2", picked.getStringExtra("cityID"));
        assertEquals("Busan", picked.getStringExtra("cityCode"));

        // Pops main's pending for-result request and answers it with the picker's intent, as
        // Android does once the picker finishes.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, CityActivity.RESULT_CITY, picked);
        AppRun.settle();
        // main saves the picked id under the same ACache key that the refresh test writes.
        assertEquals("2", ACache.get(main).getAsString("city"));
        assertTrue(Screens.texts(home).toString(), Screens.texts(home).containsAll(List.of("釜山", "부산", "21℃")));
        // the discovery tab shows its tab strip in Busan
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_discovery_content).getVisibility());
    }

    @Test
    public void cityListComesFromTheCacheWhenTheNetworkIsDown() throws Exception {
        AppRun.tap(home.findViewById(R.id.fl_switchover_city));
        // One online visit to the picker, closed at once. The city list seen offline below can
        // then only come from what this visit left behind.
        AppRun.follow(main).finish();
        // offline points RetrofitClient at a loopback port that was just opened and closed, so
        // calls fail. The previous address is restored in a finally block even if the body throws.
        Screens.offline(() -> {
            // A new CityActivity, launched while calls fail; finding 济州 shows the list was read
            // from the cache.
            CityActivity again = AppRun.launch(CityActivity.class);
            assertNotNull(Screens.text(again, "济州"));
        });
    }

    @Test
    public void scannedCodeOpensItsScreenAndAPictureWithoutCodeSaysSo() throws Exception {
        AppRun.tap(home.findViewById(R.id.fl_home_scan));
        CaptureActivity capture = (CaptureActivity) AppRun.follow(main);
        // the host's camera app takes the picture
        Intent camera = shadowOf(capture).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The picture is returned as a Bitmap in the "data" extra, which is where the camera's
        // image capture action puts its small picture.
        shadowOf(capture).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", qr("../view/shop/detail.html?mchid=3")));
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        Intent result = shadowOf(capture).getResultIntent();
        assertEquals("../view/shop/detail.html?mchid=3", result.getStringExtra("result"));

        // The decoded text goes back to main, which hands it to MappingActivity; MappingActivity
        // then asks for the merchant page with the mchid taken from the link.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        Activity mapping = AppRun.follow(main);
        Intent merchant = shadowOf(mapping).getNextStartedActivity();
        assertEquals(MerchantInfromationActivity.class.getName(), merchant.getComponent().getClassName());
        assertEquals("3", merchant.getStringExtra("mchid"));

        // a code holding plain text: the text is shown, nothing is opened
        AppRun.tap(home.findViewById(R.id.fl_home_scan));
        capture = (CaptureActivity) AppRun.follow(main);
        shadowOf(capture).receiveResult(shadowOf(capture).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", qr("COUPON-2024")));
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        AppRun.settle();
        assertEquals("COUPON-2024", ShadowToast.getTextOfLatestToast());
        // Every intent still queued on main must be a camera request, which shows the plain text
        // opened no screen.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, next.getAction());   // the camera alone was started
        }

        // a picture with no code in it: the scanner says so and returns nothing
        AppRun.tap(home.findViewById(R.id.fl_home_scan));
        capture = (CaptureActivity) AppRun.follow(main);
        // A plain white 200×200 picture, so the decoder finds no code in it.
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(0xFFFFFFFF);
        shadowOf(capture).receiveResult(shadowOf(capture).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", blank));
        AppRun.settle();
        assertEquals("未识别到二维码", ShadowToast.getTextOfLatestToast());
        // No code means the scanner finishes with RESULT_CANCELED and sets no result intent, so
        // main gets nothing to route.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(capture).getResultCode());
        assertNull(shadowOf(capture).getResultIntent());
    }

    /** The display drawing `count` frames of the window, 16 ms apart (a smooth scroll moves on each). */
    private static void frames(Activity activity, int count) {
        // The canvas is only a target for draw(); its pixels are never read.
        Bitmap screen = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < count; i++) {
            // Moves the main looper's clock 16 ms so that delayed messages and animations step
            // forward.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            // Drawing calls each view's computeScroll, where a smooth scroll applies its next
            // step.
            activity.getWindow().getDecorView().draw(new android.graphics.Canvas(screen));
        }
        AppRun.settle();
    }

    /** A picture of a QR code holding `text`, as a camera would hand it over. */
    private static Bitmap qr(String text) throws Exception {
        // Asks for a 240×240 matrix, and the bitmap below takes the matrix's actual size.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                // Dark modules become opaque black and all other pixels opaque white, which gives
                // the decoder full contrast.
                b.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        return b;
    }
}
