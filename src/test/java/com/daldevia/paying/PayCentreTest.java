/*
 * Drives the pay screen under Robolectric for a group-buy order, a dishes order, an amount typed
 * at the merchant and a JD cashier answer, and checks both the text AppRun.screen renders and the
 * orders and payments the server stores. Each test logs in first, launches the screen with the
 * extras its caller passes, then taps through coupons, pay methods and the pay button.
 * Paying.fails makes one pay tap meet a failing route and then registers PayRoutes again, so the
 * tap after it makes the order that is checked. Routes a test replaces itself are put back after
 * each test.
 */
package com.daldevia.paying;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.daldevia.AppRun;
import com.daldevia.R;
import com.daldevia.data.bean.OrderDishesItem;
import com.daldevia.ui.merchantgroupsetdetail.MerchatnGroupSetDetailActivity;
import com.daldevia.ui.pay.PayActivity;
import com.daldevia.ui.publicWebView.PublicWebViewActivity;
import com.daldevia.ui.selectcoupons.SelectCouponsActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import standin.PayRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** D1 the pay centre with D4 its WeChat and JD payments (stand-ins answer unpaid). */
@RunWith(RobolectricTestRunner.class)
public class PayCentreTest {

    /**
     * Paying.fails restores its own route, but a route a test installs directly, like the JD
     * cashier handler, would otherwise carry into the next test.
     */
    @After
    public void putBackTheStandInsPayRoutes() {
        PayRoutes.register(AppRun.server());
    }

    @Test
    public void groupBuyWithACouponIsSavedAndLeftUnpaidByWeChat() {
        // The app reads the token and user_id that this login saves, and the saved order's user_id
        // is expected to match.
        Paying.logIn("13800000001", "daldevia1");
        // the group-buy page as the page key shop/tuan.html opens it
        Intent page = new Intent(RuntimeEnvironment.getApplication(), MerchatnGroupSetDetailActivity.class);
        page.putExtra("itemid", "1");
        page.putExtra("name", "老字号参鸡汤");
        page.putExtra("mchid", "1");
        // These are the extras the group-buy page is opened with: item 1 at merchant 1.
        Activity detail = AppRun.launch(MerchatnGroupSetDetailActivity.class, page);
        AppRun.tap(detail.findViewById(R.id.tv_group_set_submit));
        // follow returns the screen the submit tap started, which must be the pay screen.
        PayActivity pay = (PayActivity) AppRun.follow(detail);

        String screen = AppRun.screen(pay);
        // Quantity 1 shows no minus sign; the minus sign appears only after the add tap below.
        assertTrue(screen, screen.contains("参鸡汤单人套餐 | 单价 | ¥68.42 | 数量 | 1 | + | 小计 | ¥68.42"));
        // ₩13000 less 5% from the merchant and ₩950 from the platform, at 190: ¥60
        assertTrue(screen, screen.contains("支付方式 | 微信支付 | 京东支付 | 更多支付方式 | 实付 | ¥ | 60 |"));

        // ₩26000 less 5% (₩1300) and ₩950 is ₩23750; at 190 that is ¥125.
        AppRun.tap(pay.findViewById(R.id.tv_group_add));
        screen = AppRun.screen(pay);
        assertTrue(screen, screen.contains("数量 | − | 2 | + | 小计 | ¥136.84"));
        assertTrue(screen, screen.contains("实付 | ¥ | 125 |"));

        AppRun.tap(pay.findViewById(R.id.ll_pay_select_coupons));
        // A one-slot array serves as an out-parameter, so the test can see the request the pay
        // screen made and hand the answer back later.
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        SelectCouponsActivity coupons = (SelectCouponsActivity) Paying.followForResult(pay, asked);
        assertEquals(91, asked[0].requestCode);
        // At quantity 2 the total is ₩26000, which passes the ₩20000 floor but not the ₩30000
        // floor, so the 参鸡汤 coupon is listed as unavailable.
        assertEquals("选择优惠券 | 可用优惠券 | ¥10 | 新人立减 10 元 | 满 ₩20000 可用 | 全部商户通用 | 截止日期：2030-12-31"
                        + " | 不可用优惠券 | ¥20 | 参鸡汤专享 20 元 | 满 ₩30000 可用 | 仅限老字号参鸡汤 | 2030-12-31"
                        + " | ¥5 | 已过期 5 元 | 无门槛 | 全部商户通用 | 2020-01-01 | 不使用优惠券",
                AppRun.screen(coupons));
        // Row 0 of the available list is the ¥10 coupon; picking it sets a result and closes the
        // list.
        Paying.tapRow((ListView) coupons.findViewById(R.id.lv_select_coupons_available), 0);
        assertTrue(coupons.isFinishing());
        // Delivers the coupon screen's result code and intent to the pay screen, so it recomputes:
        // ¥125 − ¥10 = ¥115.
        Paying.answer(pay, asked[0], coupons);
        screen = AppRun.screen(pay);
        assertTrue(screen, screen.contains("优惠券 | 新人立减 10 元 |"));
        assertTrue(screen, screen.contains("实付 | ¥ | 115 |"));

        // The first pay tap fails to save, shows the failure toast and leaves the screen open; the
        // tap on the next line is the one that saves.
        Paying.fails(pay, "/order/save/tuan");
        AppRun.tap(pay.findViewById(R.id.btn_pay));
        // newestOrder picks the highest orderid, which is the order this tap saved.
        JsonObject order = Paying.newestOrder();
        assertEquals("1", order.get("user_id").getAsString());
        assertEquals("4", order.get("ordertype").getAsString());
        // Status 0 is what the order keeps while no payment has answered paid.
        assertEquals(0, order.get("status").getAsInt());
        assertEquals("1", order.get("couponid").getAsString());
        assertEquals(new BigDecimal("115"), order.get("price").getAsBigDecimal());
        assertEquals(2, order.getAsJsonArray("itemdetails").get(0).getAsJsonObject().get("num").getAsInt());
        // One recorded attempt, on the WeChat channel, still unpaid.
        assertEquals("wxpay:UNPAID", Paying.payments(order));
        // the request went to WeChat and the pay centre closed; the app has no WXPayEntryActivity,
        // so WeChat's "not paid" reaches no screen and the order waits in the orders as unpaid
        assertTrue(pay.isFinishing());
        // Starting nothing else after closing shows that WeChat's answer reaches no screen.
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void dishesPaidByJdAreSavedAndJdsUnpaidAnswerShowsTheFailure() {
        Paying.logIn("13800000001", "daldevia1");
        // dishes() supplies two of the ₩15000 dish and one of the ₩22000 dish: ₩52000, or ¥273.68
        // at 190 and ¥281.08 at 185, a saving of ¥7.4.
        PayActivity pay = AppRun.launch(PayActivity.class, dishes());
        String screen = AppRun.screen(pay);
        assertTrue(screen, screen.contains("参鸡汤 | × | 2 | ₩15000 | 人参鸡汤（大） | × | 1 | ₩22000"
                + " | ₩52000 = ¥273.68 | 平台汇率 | 190.0 | 银行汇率 | 185.0 | 汇率节省 | ¥7.4"));
        // ₩52000 less ₩2600 and ₩950, at 190: ¥255; both coupons fit but none is taken unasked
        assertTrue(screen, screen.contains("优惠券 | 选择优惠券 |"));
        // ₩52000 passes the ₩30000 floor, so both coupons are available here, unlike in the
        // group-buy case.
        assertTrue(screen, screen.contains("实付 | ¥255 |"));

        // "no coupon" is sent as coupon 0
        AppRun.tap(pay.findViewById(R.id.ll_pay_select_coupons));
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        Activity coupons = Paying.followForResult(pay, asked);
        assertTrue(AppRun.screen(coupons).contains("可用优惠券 | ¥10 | 新人立减 10 元 | 满 ₩20000 可用 | 全部商户通用 | 截止日期：2030-12-31"
                + " | ¥20 | 参鸡汤专享 20 元"));
        AppRun.tap(coupons.findViewById(R.id.btn_select_coupons_no_use));
        Paying.answer(pay, asked[0], coupons);
        screen = AppRun.screen(pay);
        assertTrue(screen, screen.contains("优惠券 | 不使用优惠券 |"));
        assertTrue(screen, screen.contains("实付 | ¥255 |"));

        // two methods until "more" shows the folded one; the choice is JD
        ListView methods = (ListView) pay.findViewById(R.id.lv_pay_paymethod);
        // The adapter holds two methods until more is tapped, and then three.
        assertEquals(2, methods.getAdapter().getCount());
        AppRun.tap(pay.findViewById(R.id.rl_pay_paymethod_more));
        assertEquals(3, methods.getAdapter().getCount());
        assertTrue(AppRun.screen(pay).contains("支付方式 | 微信支付 | 京东支付 | 支付宝 | 实付"));
        // 支付宝 starts no payment here: its order is saved unpaid and the screen is not left blocked
        Paying.tapRow(methods, 2);
        AppRun.tap(pay.findViewById(R.id.btn_pay));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        JsonObject alipay = Paying.newestOrder();
        assertEquals("2", alipay.get("paytype").getAsString());
        // An empty result means no pay attempt was recorded for that order.
        assertEquals("", Paying.payments(alipay));
        Paying.tapRow(methods, 1);
        // Choosing JD leaves row 1 selected, and the pay tap below uses it.
        assertEquals(1, pay.getSelectPosition());

        Paying.fails(pay, "/order/save/hui");
        // After the save route is restored, this tap saves an order and then fails at the JD
        // payment step, with the same toast.
        Paying.fails(pay, "/payment/jdpay");
        AppRun.tap(pay.findViewById(R.id.btn_pay));
        JsonObject order = Paying.newestOrder();
        assertEquals("1", order.get("ordertype").getAsString());
        assertEquals("6", order.get("paytype").getAsString());
        assertEquals(0, order.get("status").getAsInt());
        // Choosing 不使用优惠券 leaves couponid empty on the saved order.
        assertEquals("", order.get("couponid").getAsString());
        assertEquals(new BigDecimal("255"), order.get("price").getAsBigDecimal());
        assertEquals("jdpay:UNPAID", Paying.payments(order));
        // JD's unpaid answer shows the failure toast and keeps the pay screen open, unlike the
        // WeChat case.
        assertEquals("订单提交失败", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void anAmountPaidAtTheMerchantGetsItsBenefitsFromTheAmountTyped() {
        Paying.logIn("13800000001", "daldevia1");
        // a user with no number on record, as after a WeChat login
        AppRun.server().store.find("users", "id", "1").remove("mobile");
        // nothing in the app starts the youfu flow (Type 2); it is started here as a host would
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class);
        // Type 2 selects the flow where the customer types the amount instead of passing items.
        intent.putExtra("Type", 2);
        intent.putExtra("name", "老字号参鸡汤");
        intent.putExtra("mchid", "1");
        PayActivity pay = AppRun.launch(PayActivity.class, intent);
        // With nothing typed, the conversion line reads ₩0 = ¥0 and shows no saving.
        assertTrue(AppRun.screen(pay), AppRun.screen(pay).startsWith("老字号参鸡汤 | 消费金额 | ₩ | 请输入消费金额 | ₩0 = ¥0"
                + " | 平台汇率 | 190.0 | 银行汇率 | 185.0 | 汇率节省 | ¥ | 0 |"));
        // with no amount typed, paying is refused and no order is saved
        JsonObject before = Paying.newestOrder();
        AppRun.tap(pay.findViewById(R.id.btn_pay));
        assertEquals("请输入消费金额", ShadowToast.getTextOfLatestToast());
        assertSame(before, Paying.newestOrder());

        EditText amount = (EditText) pay.findViewById(R.id.et_pay_price);
        // a leading dot is dropped, and past two decimals the field is cut back
        amount.setText(".5");
        // The field's input handling removes a leading dot, so ".5" becomes "5", not "0.5".
        assertEquals("5", amount.getText().toString());
        amount.setText("1000.456");
        assertEquals("1000.45", amount.getText().toString());
        // Lets the recalculation triggered by the text change run before the screen is read.
        AppRun.settle();
        // under both benefits' floors: no benefit shown, ₩1000.45 at 190
        assertEquals(View.GONE, pay.findViewById(R.id.rl_pay_benefit_total).getVisibility());
        // ₩1000.45 is ¥5.2655 at 190, shown as ¥5.27, and ¥5.4078 at 185, so the saving is about
        // ¥0.14.
        assertTrue(AppRun.screen(pay), AppRun.screen(pay).contains("₩1000.45=¥5.27 | 平台汇率 | 190.0 | 银行汇率 | 185.0 | 汇率节省 | ¥ | 0.14 |"));
        assertTrue(AppRun.screen(pay), AppRun.screen(pay).contains("实付 | ¥ | 5.27 |"));

        // ₩60000 is ¥315.79 at 190 and ¥324.32 at 185, a saving of ¥8.53; the 5% merchant benefit
        // is ₩3000.
        amount.setText("60000");
        AppRun.settle();
        String screen = AppRun.screen(pay);
        assertTrue(screen, screen.contains("₩60000=¥315.79 | 平台汇率 | 190.0 | 银行汇率 | 185.0 | 汇率节省 | ¥ | 8.53"
                + " | 商户优惠 | 立减₩3000 | 最高减₩3800 | 平台优惠 | 立减₩950 | 最高减₩950 |"));
        // ₩60000 − ₩3000 − ₩950 = ₩56050, which at 190 is ¥295; 已优惠 is ₩3950 ÷ 190 = ¥20.79 plus
        // the ¥8.53 rate saving, giving ¥29.32.
        assertTrue(screen, screen.contains("实付 | ¥ | 295 | 已优惠 | ¥ | 29.32 |"));

        // the phone row is shown and the number typed there is saved with the payment
        View telRow = pay.findViewById(R.id.ll_pay_yf_tel);
        // The phone row shows here because the mobile number was removed from this user's server
        // record.
        assertEquals(View.VISIBLE, telRow.getVisibility());
        ((EditText) telRow.findViewById(R.id.et_pay_tel)).setText("13912345678");
        Paying.fails(pay, "/order/save/youfu");
        AppRun.tap(pay.findViewById(R.id.btn_pay));
        // The typed number is stored on the server's user record under tel.
        assertEquals("13912345678", AppRun.server().store.find("users", "id", "1").get("tel").getAsString());
        JsonObject order = Paying.newestOrder();
        assertEquals("2", order.get("ordertype").getAsString());
        // olocalprice keeps the typed won amount, while price keeps the yuan actually paid.
        assertEquals(new BigDecimal("60000"), order.get("olocalprice").getAsBigDecimal());
        assertEquals(new BigDecimal("295"), order.get("price").getAsBigDecimal());
        assertEquals(0, order.get("status").getAsInt());
        assertEquals("wxpay:UNPAID", Paying.payments(order));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void whenJdAnswersWithItsCashierTheAppOpensIt() {
        // The second user is used, so the order must carry user_id 2.
        Paying.logIn("13800000002", "travel2024");
        // only a test pays: JD here answers with its cashier page and the order is paid
        AppRun.server().route("POST", "/payment/jdpay", req -> {
            JsonObject order = AppRun.server().store.find("orders", "orderid", req.param("orderno"));
            order.addProperty("status", 1);
            return "{\"code\":0,\"msg\":\"\",\"data\":{\"url\":\"https://cashier.jd.example/pay\",\"query\":\"orderno="
                    + req.param("orderno") + "&returl=" + req.param("returl") + "\"}}";
        });
        PayActivity pay = AppRun.launch(PayActivity.class, dishes());
        ListView methods = (ListView) pay.findViewById(R.id.lv_pay_paymethod);
        Paying.tapRow(methods, 1);
        AppRun.tap(pay.findViewById(R.id.btn_pay));

        JsonObject order = Paying.newestOrder();
        assertEquals("2", order.get("user_id").getAsString());
        assertEquals(1, order.get("status").getAsInt());
        // The pay screen must open the cashier page in the web-view screen with a title and an
        // address.
        Intent cashier = shadowOf(pay).getNextStartedActivity();
        assertEquals(PublicWebViewActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("京东支付", cashier.getStringExtra("url_title"));
        // The expected address is url + "?" + query, where returl is the address the app itself
        // sent.
        assertEquals("https://cashier.jd.example/pay?orderno=" + order.get("orderid").getAsString()
                + "&returl=http://h5.m.shop.example/jd/sucess", cashier.getStringExtra("url_data"));
        assertTrue(pay.isFinishing());
    }

    /** What OrderDishesActivity hands on: two of dish 1 and one of dish 2 at merchant 1. */
    private static Intent dishes() {
        // The SparseArray is keyed by dish id, the same form OrderDishesActivity passes it in.
        SparseArray<OrderDishesItem> chosen = new SparseArray<>();
        chosen.put(1, dish(1, "参鸡汤", 15000, 2));
        chosen.put(2, dish(2, "人参鸡汤（大）", 22000, 1));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class);
        Bundle bundle = new Bundle();
        // The pay screen reads the chosen dishes from the bundle under the key "extra".
        bundle.putSparseParcelableArray("extra", chosen);
        intent.putExtras(bundle);
        intent.putExtra("Type", 1);
        intent.putExtra("name", "老字号参鸡汤");
        intent.putExtra("mchid", "1");
        // The won symbol is passed in, and the screen uses it on the item and total lines.
        intent.putExtra("localsymbol", "₩");
        return intent;
    }

    private static OrderDishesItem dish(int id, String name, int localPrice, int count) {
        OrderDishesItem item = new OrderDishesItem();
        // The dish id is stored as a BigDecimal, matching how OrderDishesItem holds it.
        item.setItemid(new BigDecimal(id));
        item.setName(name);
        item.setLocalprice(new BigDecimal(localPrice));
        item.setCount(count);
        return item;
    }
}
