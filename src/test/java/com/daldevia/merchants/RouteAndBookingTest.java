/*
 * Checks the merchant route screen and the booking form under Robolectric. route opens the
 * merchant page and follows its navigation row to the map screen. hasLine and sheet read what a
 * route result produced: a polyline on the map, plus the distance, time and step rows of the
 * bottom sheet. The booking test fills the form one field at a time, expecting a toast for each
 * missing value, then checks the booking the server stored on the order.
 */
package com.daldevia.merchants;

import android.app.Activity;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TimePicker;

import com.daldevia.AppRun;
import com.daldevia.R;
import com.daldevia.ui.booking.BookingActivity;
import com.daldevia.ui.booking.bookingsucceed.BookingSucceedActivity;
import com.daldevia.ui.booking.datepicker.DatePickActivity;
import com.daldevia.ui.mapnavigation.MapNavigationActivity;
import com.daldevia.ui.merchantinformation.MerchantInfromationActivity;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.widget.bottomsheet.BottomSheetLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C6 routes to a merchant, C7 booking a visit for an order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h2400dp")
public class RouteAndBookingTest {

    /** The route screen as the merchant page's navigation row opens it. */
    private static MapNavigationActivity route(String mchid) {
        // The merchant page gets its id as a string extra. settle runs the click's work before
        // follow takes the activity that the click started.
        MerchantInfromationActivity page = AppRun.launch(MerchantInfromationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MerchantInfromationActivity.class).putExtra("mchid", mchid));
        page.findViewById(R.id.ll_merchant_navigation).performClick();
        AppRun.settle();
        return (MapNavigationActivity) AppRun.follow(page);
    }

    private static boolean hasLine(Activity a) {
        // Any Polyline overlay counts, since a route result is what draws the line.
        for (Overlay o : ((MapView) a.findViewById(R.id.mapView)).getOverlays()) {
            if (o instanceof Polyline) {
                return true;
            }
        }
        return false;
    }

    /** The route sheet (inflated once, then refilled by every result). */
    private static String sheet(android.view.View sheet) {
        // Builds one string for the whole sheet: distance and time joined by " | ", then " || ",
        // then the step rows joined by " | ".
        return Shop.texts(sheet.findViewById(R.id.tv_map_navigation_distance)) + " | " + Shop.texts(sheet.findViewById(R.id.tv_map_navigation_time))
                + " || " + Shop.rows((ListView) sheet.findViewById(R.id.lv_navigation_detail));
    }

    /** C6: country 1 walks and drives by Bing and rides transit by Google; country 3 asks Google for all. */
    @Test
    public void routesFollowTheCountryCode() {
        Shop.inSeoul();
        // Overrides the position inSeoul saved, so the route starts from this point rather than
        // next to merchant 1.
        SharedPreferencesUtils.getInstance().saveString("latitude", "37.5665");
        SharedPreferencesUtils.getInstance().saveString("longitude", "126.9780");
        SharedPreferencesUtils.getInstance().saveInt("country_code", 1);
        MapNavigationActivity a = route("1");
        // Takes the list's parent as the sheet once. It stays valid across mode switches because
        // the same sheet is refilled.
        android.view.View sh = (android.view.View) a.findViewById(R.id.lv_navigation_detail).getParent();
        // Walking comes back in kilometres and seconds (0.575 km in 414 s) with plain step text.
        assertEquals("0.575Kilometer | 414.0Second || 出发，向东南步行575 米，到达目的地 | 到达目的地", sheet(sh));
        assertTrue(hasLine(a));
        assertTrue(((BottomSheetLayout) a.findViewById(R.id.map_bottom)).isSheetShowing());
        a.findViewById(R.id.ll_map_transit).performClick();
        AppRun.settle();
        // Transit comes back in another shape: metres and minutes, with the bold tags left inside
        // the step text.
        assertEquals("575 米 | 7 分钟 || 出发，向<b>东南</b>乘车<b>575 米</b>，到达目的地", sheet(sh));
        a.findViewById(R.id.ll_map_drive).performClick();
        AppRun.settle();
        // Driving uses the walking format again: the same 575 m in 52 s.
        assertEquals("0.575Kilometer | 52.0Second || 出发，向东南驾车575 米，到达目的地 | 到达目的地", sheet(sh));

        SharedPreferencesUtils.getInstance().saveInt("country_code", 3);
        a = route("2");
        sh = (android.view.View) a.findViewById(R.id.lv_navigation_detail).getParent();
        // Only the start of the sheet is checked, because the step list for merchant 2 runs on.
        assertTrue(sheet(sh), sheet(sh).startsWith("5.2 公里 | 1 小时 3 分钟 || 出发，向<b>西</b>步行<b>868 米</b>"));
    }

    /** Without a saved country no service is asked: no line, no sheet. */
    @Test
    public void noCountryNoRoute() {
        Shop.inSeoul();
        // Relies on no country_code having been saved within this test.
        MapNavigationActivity a = route("1");
        assertTrue(!hasLine(a));
        assertTrue(!((BottomSheetLayout) a.findViewById(R.id.map_bottom)).isSheetShowing());
    }

    /** C7 as the order detail's "book" button opens it: hours, checks, the picked date, then the server keeps the booking. */
    @Test
    public void bookingAnOrder() {
        Shop.inSeoul();
        Shop.login("13800000001", "daldevia1");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BookingActivity.class)
                .putExtra("mchid", "2").putExtra("orderid", "1002").putExtra("mchname", "河边烤肉屋");
        BookingActivity a = AppRun.launch(BookingActivity.class, open);
        // Opening hours that run past midnight show as one range.
        assertEquals("16:00 -- 02:00", Shop.text(a, R.id.tv_start_time));
        assertTrue(AppRun.screen(a).contains("河边烤肉屋"));

        a.findViewById(R.id.btn_bespeak_promptly).performClick();
        AppRun.settle();
        // Each press reports one missing field, in the order person count, time, phone.
        assertEquals("预约人数不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_bespeak_person_number)).setText("4");
        a.findViewById(R.id.btn_bespeak_promptly).performClick();
        AppRun.settle();
        assertEquals("预约时间不能为空", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.ll_bespeak_time).performClick();
        AppRun.settle();
        // The time row starts the picker, and follow returns it so its widgets can be set.
        DatePickActivity pick = (DatePickActivity) AppRun.follow(a);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        ((DatePicker) pick.findViewById(R.id.dp_date_pick_date)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        ((TimePicker) pick.findViewById(R.id.tp_date_pick_time)).setCurrentHour(18);
        ((TimePicker) pick.findViewById(R.id.tp_date_pick_time)).setCurrentMinute(30);
        pick.findViewById(R.id.btn_date_pick_confirm).performClick();
        assertTrue(pick.isFinishing());
        // Android hands the picker's result back to the booking screen (request 1)
        shadowOf(a).receiveResult(new Intent(a, DatePickActivity.class), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // %tF prints the picked day as year-month-day, so the expected text is that day plus the
        // fixed 18:30.
        String when = String.format("%tF 18:30", day);
        assertEquals(when, Shop.text(a, R.id.tv_bespeak_time));

        ((EditText) a.findViewById(R.id.et_bespeak_person_name)).setText("王");
        // Choosing madam is what makes the server store sex "2" below.
        a.findViewById(R.id.ll_bespeak_user_madam).performClick();
        AppRun.settle();
        a.findViewById(R.id.btn_bespeak_promptly).performClick();
        AppRun.settle();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_bespeak_mobile_phone)).setText("13800000001");
        a.findViewById(R.id.btn_bespeak_promptly).performClick();
        AppRun.settle();
        Activity done = AppRun.follow(a);
        assertEquals(BookingSucceedActivity.class, done.getClass());
        assertTrue(AppRun.screen(done).contains("河边烤肉屋"));
        // The server keeps the booking under the order's bespeak object, with every field stored
        // as a string.
        JsonObject bespeak = AppRun.server().store.find("orders", "orderid", "1002").getAsJsonObject("bespeak");
        assertEquals("4", bespeak.get("num").getAsString());
        assertEquals(when, bespeak.get("time").getAsString());
        assertEquals("王", bespeak.get("nickname").getAsString());
        assertEquals("2", bespeak.get("sex").getAsString());
        assertEquals("13800000001", bespeak.get("tel").getAsString());
    }
}
