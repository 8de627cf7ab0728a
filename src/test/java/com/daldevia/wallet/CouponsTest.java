/*
 * Checks the coupon screen behind the mine tab's link for a user the test server knows. The screen
 * has two switches: available or overdue, and universal or designated shop. The first test walks
 * all four combinations by tapping the switch views and reading the list's texts after each tap,
 * using a merchant coupon and deleting an expired one on the way. The second test saves a token
 * the server rejects and expects the page to lead to login.
 */
package com.daldevia.wallet;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.daldevia.AppRun;
import com.daldevia.R;
import com.daldevia.adapter.PreferentialCardAdapter;
import com.daldevia.ui.login.LoginActivity;
import com.daldevia.ui.merchantinformation.MerchantInfromationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G1: the coupon screen from the mine tab's link. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    @Test
    public void fourListsUseAndDelete() {
        Mine.login("13800000001", "daldevia1");
        // Goes through MappingActivity with "../view/user/coupons.html" and fails the test unless
        // that screen starts another one.
        Activity coupons = Mine.open("user/coupons.html");
        RecyclerView list = (RecyclerView) coupons.findViewById(R.id.rv_coupons_content);

        // available + universal: only the coupon without merchants
        String shown = AppRun.texts(list).toString();
        assertTrue(shown, shown.contains("新人立减 10 元") && shown.contains("¥10") && shown.contains("有效期至 2030-12-31"));
        assertFalse(shown, shown.contains("参鸡汤专享"));

        // available + designated shop: the merchant's coupon, with a use button that opens the merchant
        AppRun.tap(coupons.findViewById(R.id.ll_coupons_designated_shop_volume));
        shown = AppRun.texts(list).toString();
        assertTrue(shown, shown.contains("参鸡汤专享 20 元") && shown.contains("¥20") && shown.contains("去使用"));
        // Only the merchant's coupon is listed now, so the first child row is the one whose use
        // button is tapped.
        AppRun.tap(list.getChildAt(0).findViewById(R.id.btn_item_preferential_card_use));
        Intent merchant = shadowOf(coupons).getNextStartedActivity();
        assertEquals(MerchantInfromationActivity.class.getName(), merchant.getComponent().getClassName());
        assertEquals("1", merchant.getStringExtra("mchid"));

        // overdue + universal: the expired coupon, which can only be deleted
        AppRun.tap(coupons.findViewById(R.id.ll_coupons_overdue));
        shown = AppRun.texts(list).toString();
        assertTrue(shown, shown.contains("已过期 5 元") && shown.contains("已过期") && !shown.contains("新人立减"));
        AppRun.tap(list.getChildAt(0).findViewById(R.id.iv_item_preferential_card_delete));
        Mine.confirmDelete();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Coupon 3 is kept in the store with a flag rather than removed, and the flag is compared
        // as the string "true".
        assertEquals("true", Mine.stored("coupons", "couponid", "3").get("deleted").getAsString());
        // The adapter drops the row at once, which leaves no coupon in the overdue universal list.
        assertEquals(0, ((PreferentialCardAdapter) list.getAdapter()).getAdapterItemCount());

        // overdue + designated: nothing of that kind
        AppRun.tap(coupons.findViewById(R.id.ll_coupons_designated_shop_volume));
        assertFalse(AppRun.texts(list).toString().contains("元"));
    }

    @Test
    public void aStaleSessionIsSentToLogin() {
        Mine.login("13800000001", "daldevia1");
        com.daldevia.util.SharedPreferencesUtils.getInstance().saveString("token", "ended-session");
        Activity coupons = Mine.open("user/coupons.html");
        Intent next = shadowOf(coupons).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // getString is given the same default it is compared with, so this passes whether the
        // token was removed or saved empty.
        assertEquals("", com.daldevia.util.SharedPreferencesUtils.getInstance().getString("token", ""));
    }
}
