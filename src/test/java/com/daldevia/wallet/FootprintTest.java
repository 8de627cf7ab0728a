/*
 * Logs in as the second user, opens merchant 2 directly with its id as the "mchid" extra, and taps
 * sign-in. The footprint screen that follows must open with the success notice and list the
 * merchant's sign-in and check-in entries. A second tap on the same merchant screen must lead to a
 * footprint screen saying the user already signed in today.
 */
package com.daldevia.wallet;

import android.app.Activity;
import android.content.Intent;

import com.daldevia.AppRun;
import com.daldevia.R;
import com.daldevia.ui.merchantinformation.MerchantInfromationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** G5: signing in at a merchant opens the footprint screen with the merchant's sign-ins. */
@RunWith(RobolectricTestRunner.class)
public class FootprintTest {

    @Test
    public void signInShowsTheFootprints() {
        Mine.login("13800000002", "travel2024");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantInfromationActivity.class);
        intent.putExtra("mchid", "2");
        Activity merchant = AppRun.launch(MerchantInfromationActivity.class, intent);
        AppRun.tap(merchant.findViewById(R.id.ll_merchant_sign_in));
        Activity footprint = AppRun.follow(merchant);
        String shown = Mine.screen(footprint);
        // startsWith pins the order: the title first, then the sign-in result, then 背包客.
        assertTrue(shown, shown.startsWith("足迹 | 签到成功 | 背包客 | "));
        assertTrue(shown, shown.contains("在河边烤肉屋签到") && shown.contains("在河边烤肉屋打卡"));

        // signing in again the same day: the screen says so
        AppRun.tap(merchant.findViewById(R.id.ll_merchant_sign_in));
        footprint = AppRun.follow(merchant);
        assertTrue(Mine.screen(footprint), Mine.screen(footprint).startsWith("足迹 | 今天已经签到过了"));
    }
}
