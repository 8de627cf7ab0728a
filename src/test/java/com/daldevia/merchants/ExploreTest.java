package com.daldevia.merchants;

import android.app.Activity;
import android.content.Intent;

import com.daldevia.AppRun;
import com.daldevia.R;
import com.daldevia.ui.MerchantComment.MerchantCommentActivity;
import com.daldevia.ui.booking.BookingActivity;
import com.daldevia.ui.login.LoginActivity;
import com.daldevia.ui.map.MapActivity;
import com.daldevia.ui.mapnavigation.MapNavigationActivity;
import com.daldevia.ui.merchantgroupsetdetail.MerchatnGroupSetDetailActivity;
import com.daldevia.ui.merchantinformation.MerchantInfromationActivity;
import com.daldevia.ui.merchants.MerchantsActivity;
import com.daldevia.ui.orderdishes.OrderDishesActivity;
import com.daldevia.util.ACache;
import com.daldevia.util.SharedPreferencesUtils;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    static void show(String n, Class<? extends Activity> c, Intent i) {
        try {
            Activity a = AppRun.launch((Class) c, i);
            System.out.println("SCREEN " + n + ": " + AppRun.screen(a));
        } catch (Throwable t) {
            System.out.println("FAIL " + n + ": " + t);
            t.printStackTrace(System.out);
        }
    }

    @Test
    public void explore() throws Exception {
        AppRun.grantPermissions();
        ACache.get(RuntimeEnvironment.getApplication()).put("city", "1");
        SharedPreferencesUtils.getInstance().saveString("latitude", "37.56");
        SharedPreferencesUtils.getInstance().saveString("longitude", "126.98");
        LoginActivity login = AppRun.launch(LoginActivity.class);
        ((TextView) login.findViewById(R.id.cet_login_account)).setText("13800000001");
        ((TextView) login.findViewById(R.id.et_login_user_password)).setText("daldevia1");
        login.findViewById(R.id.tv_login_login).performClick();
        AppRun.settle();
        System.out.println("token=" + SharedPreferencesUtils.getInstance().getString("token", ""));
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        show("map", MapActivity.class, new Intent(ctx, MapActivity.class));
        show("info", MerchantInfromationActivity.class, new Intent(ctx, MerchantInfromationActivity.class).putExtra("mchid", "1"));
        show("comment", MerchantCommentActivity.class, new Intent(ctx, MerchantCommentActivity.class).putExtra("mchid", "1"));
        show("group", MerchatnGroupSetDetailActivity.class, new Intent(ctx, MerchatnGroupSetDetailActivity.class).putExtra("mchid", "1").putExtra("itemid", "1").putExtra("name", "x"));
        show("nav", MapNavigationActivity.class, new Intent(ctx, MapNavigationActivity.class).putExtra("latitude", "37.5636").putExtra("longitude", "126.9834").putExtra("name", "x").putExtra("distance", "1km"));
        show("dishes", OrderDishesActivity.class, new Intent(ctx, OrderDishesActivity.class).putExtra("mchid", "1"));
    }
}
