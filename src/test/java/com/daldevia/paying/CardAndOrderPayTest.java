/*
 * Robolectric tests drive the cash-card purchase screen and the order-pay screen against the
 * in-process server from AppRun, checking rendered screen text, the order records in the server's
 * store and the payments recorded for each order. Each test logs in with Paying.logIn, launches an
 * activity from an Intent, taps views, then reads back the newest order and its payments. The
 * third test replaces the WeChat pay route on the shared server, so the method run after each test
 * registers PayRoutes again to restore the default routes for later tests. Group-buy orders come
 * from unpaidGroupBuy, which clears their first payment so only payments made from the order
 * screen are counted.
 */
package com.daldevia.paying;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.daldevia.AppRun;
import com.daldevia.R;
import com.daldevia.ui.cashcardpay.CashCardPayActivity;
import com.daldevia.ui.orderpay.OrderPayActivity;
import com.daldevia.ui.pay.PayActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import standin.PayRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** D2 buying cash cards, D3 paying an order already made, with D4 the stand-ins' unpaid answers. */
@RunWith(RobolectricTestRunner.class)
public class CardAndOrderPayTest {

    @After
    public void putBackTheStandInsPayRoutes() {
        // Runs after every test, including failed ones, so a route replaced inside a test, like
        // the wxpay handler below, cannot leak into the next test.
        PayRoutes.register(AppRun.server());
    }

    @Test
    public void cashCardsAreCountedPricedSavedAndLeftUnpaidByWeChat() {
        Paying.logIn("13800000001", "daldevia1");
        // what the merchant page's "buy" on a stored-value card hands on
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CashCardPayActivity.class);
        intent.putExtra("mchid", "1");
        intent.putExtra("cardid", 3L);
        intent.putExtra("mchname", "老字号参鸡汤");
        // The rendered screen joins visible texts with " | ", so the assertions below match
        // prefixes and suffixes of that text.
        CashCardPayActivity buy = AppRun.launch(CashCardPayActivity.class, intent);
        String screen = AppRun.screen(buy);
        assertTrue(screen, screen.startsWith("现金卡 | 老字号参鸡汤 | ¥500.0 | ¥550.0 | 数量 | 1 | + | 储值卡"));
        assertTrue(screen, screen.contains("面值 550，售价 500。"));
        // no folded method for cards, so no "more" row
        assertTrue(screen, screen.endsWith("支付方式 | 微信支付 | 京东支付 | 实付 | ¥ | 500 | 确认支付"));

        // Two adds take the count from 1 to 3, so the total becomes 3 × 500 = 1500.
        AppRun.tap(buy.findViewById(R.id.tv_group_add));
        AppRun.tap(buy.findViewById(R.id.tv_group_add));
        assertTrue(AppRun.screen(buy).contains("数量 | − | 3 | + |"));
        assertTrue(AppRun.screen(buy).endsWith("实付 | ¥ | 1500 | 确认支付"));
        // Two minuses bring the count back to 1.
        AppRun.tap(buy.findViewById(R.id.tv_group_minus));
        AppRun.tap(buy.findViewById(R.id.tv_group_minus));
        // back at one, the minus goes away so the count cannot fall under one
        assertEquals(View.GONE, buy.findViewById(R.id.tv_group_minus).getVisibility());
        // One add from 1 gives 2 cards, so the total is 2 × 500 = 1000, the price checked on the
        // saved order.
        AppRun.tap(buy.findViewById(R.id.tv_group_add));
        assertTrue(AppRun.screen(buy).endsWith("实付 | ¥ | 1000 | 确认支付"));

        Paying.fails(buy, "/order/save/voucher");
        Paying.fails(buy, "/payment/wxpay");
        // Paying.newestOrder then picks up the order the pay button just saved.
        AppRun.tap(buy.findViewById(R.id.btn_pay));
        JsonObject order = Paying.newestOrder();
        // The status stays 0 because the server's WeChat route does not mark the order paid.
        assertEquals("8", order.get("ordertype").getAsString());
        assertEquals(0, order.get("status").getAsInt());
        assertEquals("储值卡 500 元", order.get("itemname").getAsString());
        assertEquals(new BigDecimal("1000"), order.get("price").getAsBigDecimal());
        // Payments read as "method:STATE" entries, one per attempt.
        assertEquals("wxpay:UNPAID", Paying.payments(order));
        // the card screen stays open after handing the request to WeChat
        assertFalse(buy.isFinishing());
        // No next activity was started, so the purchase screen did not move on after payment.
        assertNull(shadowOf(buy).getNextStartedActivity());
    }

    @Test
    public void anUnpaidOrderIsPaidAgainFromItsOwnScreen() {
        Paying.logIn("13800000001", "daldevia1");
        JsonObject order = unpaidGroupBuy();
        // what the order detail's PAY button hands on
        OrderPayActivity pay = AppRun.launch(OrderPayActivity.class, payIntent(order));
        String screen = AppRun.screen(pay);
        // Three rows are shown plus the fold; tapping the fold below reveals a third method at row
        // index 2.
        assertTrue(screen, screen.startsWith("老字号参鸡汤 | 老字号参鸡汤 | ¥60.0 | 支付方式 | 微信支付 | 京东支付 | 更多支付方式"));
        assertTrue(screen, screen.endsWith("实付 | ¥60.0 | 已优惠 | ¥ | 1.85 | 确认支付"));

        // 支付宝 (folded) starts no payment, and the screen is not left blocked
        AppRun.tap(pay.findViewById(R.id.rl_pay_paymethod_more));
        Paying.tapRow((ListView) pay.findViewById(R.id.lv_pay_paymethod), 2);
        AppRun.tap(pay.findViewById(R.id.btn_pay));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());
        // Empty because unpaidGroupBuy removed the centre's JD payment, and the folded method
        // recorded none.
        assertEquals("", Paying.payments(order));

        // JD: the stand-in answers unpaid and the screen says so
        Paying.tapRow((ListView) pay.findViewById(R.id.lv_pay_paymethod), 1);
        AppRun.tap(pay.findViewById(R.id.btn_pay));
        // The JD route answers unpaid, and the screen shows a failure toast but stays open for
        // another choice.
        assertEquals("订单提交失败", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());

        // WeChat takes the request; the stand-in leaves it unpaid
        Paying.tapRow((ListView) pay.findViewById(R.id.lv_pay_paymethod), 0);
        AppRun.tap(pay.findViewById(R.id.btn_pay));
        assertTrue(pay.isFinishing());
        // Entries keep attempt order: the failed JD try first, then WeChat, and the order's status
        // is still 0.
        assertEquals("jdpay:UNPAID,wxpay:UNPAID", Paying.payments(order));
        assertEquals(0, order.get("status").getAsInt());
        // After handing off to WeChat the screen saves this order's id under "orderid" in shared
        // preferences.
        assertEquals(order.get("orderid").getAsString(), com.daldevia.util.SharedPreferencesUtils.getInstance().getString("orderid", ""));
    }

    @Test
    public void anotherUsersOrderIsNotPaidAndOnlyATestCanPay() {
        Paying.logIn("13800000001", "daldevia1");
        JsonObject mine = unpaidGroupBuy();
        // the same order opened by user 2: the payment domain finds no order of theirs
        Paying.logIn("13800000002", "travel2024");
        OrderPayActivity other = AppRun.launch(OrderPayActivity.class, payIntent(mine));
        AppRun.tap(other.findViewById(R.id.btn_pay));
        assertEquals("订单提交失败", ShadowToast.getTextOfLatestToast());
        assertEquals("", Paying.payments(mine));

        // only a test pays: WeChat pay here marks the order paid
        Paying.logIn("13800000001", "daldevia1");
        // This handler finds the order by the request's "orderno" parameter, sets its status to 1,
        // and answers with a WeChat pay payload.
        AppRun.server().route("POST", "/payment/wxpay", req -> {
            JsonObject order = AppRun.server().store.find("orders", "orderid", req.param("orderno"));
            order.addProperty("status", 1);
            return "{\"code\":0,\"msg\":\"\",\"data\":{\"appid\":\"wx-test\",\"partnerid\":\"p\",\"prepayid\":\"wx1\","
                    + "\"packagevalue\":\"Sign=WXPay\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}}";
        });
        OrderPayActivity pay = AppRun.launch(OrderPayActivity.class, payIntent(mine));
        AppRun.tap(pay.findViewById(R.id.btn_pay));
        // With the request accepted the screen finishes and the order reads as paid.
        assertTrue(pay.isFinishing());
        assertEquals(1, mine.get("status").getAsInt());
    }

    /** A group buy saved by the pay centre and left unpaid (JD), as the order lists then hold it. */
    private static JsonObject unpaidGroupBuy() {
        // Type 4 with a package name and price makes the pay centre save a group-buy order for
        // merchant 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class);
        intent.putExtra("Type", 4);
        intent.putExtra("name", "老字号参鸡汤");
        intent.putExtra("itemid", "1");
        intent.putExtra("tuanname", "参鸡汤单人套餐");
        intent.putExtra("price", "68.42");
        intent.putExtra("symbol", "¥");
        intent.putExtra("mchid", "1");
        intent.putExtra("localsymbol", "₩");
        Activity centre = AppRun.launch(PayActivity.class, intent);
        // Row 1 is JD, whose route leaves the order unpaid.
        Paying.tapRow((ListView) centre.findViewById(R.id.lv_pay_paymethod), 1);
        AppRun.tap(centre.findViewById(R.id.btn_pay));
        JsonObject order = Paying.newestOrder();
        // Drops every payment for this order so later checks start from an empty payment list.
        AppRun.server().store.list("payments").removeIf(p -> p.get("orderid").getAsString().equals(order.get("orderid").getAsString()));
        return order;
    }

    /**
     * Carries the order's own id and type; the merchant id and name are fixed to the merchant used
     * throughout these tests.
     */
    private static Intent payIntent(JsonObject order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class);
        intent.putExtra("orderid", order.get("orderid").getAsString());
        intent.putExtra("mchid", "1");
        intent.putExtra("name", "老字号参鸡汤");
        intent.putExtra("ordertype", order.get("ordertype").getAsString());
        return intent;
    }
}
