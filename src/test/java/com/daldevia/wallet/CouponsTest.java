package com.daldevia.wallet;

import android.app.Activity;
import android.content.Intent;

import com.daldevia.AppRun;
import com.daldevia.R;
import com.daldevia.ui.coupons.CouponsActivity;
import com.daldevia.ui.mapping.MappingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    @Test
    public void couponListsFromTheMineLink() {
        Mine.login("13800000001", "daldevia1");
        Activity coupons = Mine.open("user/coupons.html");
        System.out.println("coupons: " + AppRun.screen(coupons));
        AppRun.tap(coupons.findViewById(R.id.ll_coupons_designated_shop_volume));
        System.out.println("designated: " + AppRun.screen(coupons));
        AppRun.tap(coupons.findViewById(R.id.ll_coupons_overdue));
        System.out.println("overdue: " + AppRun.screen(coupons));
    }
}
