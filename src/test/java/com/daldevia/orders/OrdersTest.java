/*
 * Exercises the mine tab, the order lists, order detail, refunds, comments and the order show
 * screen against the server from AppRun.server(), reading and changing its Store directly. Each
 * test logs in through the login screen and opens screens either by launching them or by following
 * the activity a tap started. It then drives them with taps, popup choices and activity results
 * delivered by hand. The @Before hook clears the mine fragment's static instance and snapshots the
 * orders, comments and signs lists, and @After puts those snapshots back, so one test's status
 * changes and additions do not reach the next. drainStarted empties the shared start record before
 * any step whose started activity is checked.
 */
package com.daldevia.orders;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.daldevia.AppRun;
import com.daldevia.R;
import com.daldevia.ui.MerchantComment.MerchantCommentActivity;
import com.daldevia.ui.comment.CommentActivity;
import com.daldevia.ui.login.LoginActivity;
import com.daldevia.ui.main.MainActivity;
import com.daldevia.ui.mapping.MappingActivity;
import com.daldevia.ui.order.AllOrderActivity;
import com.daldevia.ui.order.OrderActivity;
import com.daldevia.ui.orderdetails.OrderDetailsActivity;
import com.daldevia.ui.ordershow.OrderShowActivity;
import com.daldevia.ui.publicWebView.PublicWebViewActivity;
import com.daldevia.ui.refund.RefundActivity;
import com.daldevia.ui.refund.refundapplysucceed.RefundApplySucceedActivity;
import com.daldevia.ui.refund.refunddetails.RefundDetailsActivity;
import com.daldevia.ui.refund.refundreason.RefundReasonActivity;
import com.daldevia.widget.flowlayout.TagFlowLayout;
import com.daldevia.widget.refreshview.XRefreshView;
import com.daldevia.widget.refreshview.recyclerview.BaseRecyclerAdapter;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** F1-F6: the mine tab, the order lists, order detail, refunds, comments and the order show screen. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * Orders are deep-copied because tests change order objects in place with addProperty.
     * Comments and signs are only appended to here, so keeping the same objects is enough.
     */
    private final List<JsonObject> keptOrders = new ArrayList<>();
    private final List<JsonObject> keptComments = new ArrayList<>();
    private final List<JsonObject> keptSigns = new ArrayList<>();

    /** The stand-in server lives as long as the JVM: each test starts from the seed orders and comments. */
    @Before
    public void keepServerState() throws Exception {
        // A fresh process: the mine tab's fragment is a static singleton that would outlive the last test's app.
        java.lang.reflect.Field single = com.daldevia.ui.mine.MineFragment.class.getDeclaredField("fragment");
        // Reflection reaches the private static field, and setting it to null makes this test's
        // mine tab build a new instance.
        single.setAccessible(true);
        single.set(null, null);
        Store store = AppRun.server().store;
        for (JsonObject o : store.list("orders")) {
            keptOrders.add(o.deepCopy());
        }
        keptComments.addAll(store.list("comments"));
        keptSigns.addAll(store.list("signs"));
    }

    @After
    public void restoreServerState() {
        Store store = AppRun.server().store;
        // clear and addAll refill the Store's own list objects instead of replacing them, so
        // anything holding those lists sees the restored contents.
        store.list("orders").clear();
        store.list("orders").addAll(keptOrders);
        store.list("comments").clear();
        store.list("comments").addAll(keptComments);
        store.list("signs").clear();
        store.list("signs").addAll(keptSigns);
    }

    // ---- F1 ----

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")   // the start's phone, where the footprints start near the bottom
    public void mineTabShowsUserStatsFootprintsAndOpensOrders() {
        login("13800000001", "daldevia1");
        MainActivity main = mineTab();

        assertEquals("小旅行家", text(main, R.id.tv_mine_user_name));
        assertEquals("¥268.5", text(main, R.id.tv_mine_balance_number));
        // seed orders of user 1: one unpaid, two unused, one to comment, one refund in progress
        assertEquals("1", text(main, R.id.tv_mine_pending_settlement_new_information));
        assertEquals("2", text(main, R.id.tv_mine_pending_use_new_information));
        assertEquals("1", text(main, R.id.tv_mine_pending_evaluate_new_information));
        assertEquals("1", text(main, R.id.iv_mine_refund_new_information));
        // footprints: the merchants signed in at, newest first, each once
        RecyclerView footprints = main.findViewById(R.id.rv_mine_footprint_data);
        assertEquals(4, footprints.getAdapter().getItemCount());
        assertEquals(4, footprints.getChildCount());   // every row laid out: the page scrolls, not the list
        assertTrue(AppRun.screen(main).contains("老字号参鸡汤"));
        // the function grid opens its links through MappingActivity: 我的足迹 has no screen of its own, so the web page
        RecyclerView grid = main.findViewById(R.id.rv_mine_function_gather);
        assertTrue(grid.getAdapter().getItemCount() > 0);
        // Drains earlier starts so that follow returns the activity the grid tap starts, not one
        // left over from login or the tab switch.
        drainStarted();
        AppRun.tap(grid.getChildAt(1));
        Activity mapping = AppRun.follow(main);
        assertTrue(mapping instanceof MappingActivity);
        // The mapping screen forwards the link to the web-view screen, passing the relative page
        // path as url_data.
        Intent link = shadowOf(mapping).getNextStartedActivity();
        assertEquals(PublicWebViewActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("../view/user/footprint.html", link.getStringExtra("url_data"));

        AppRun.tap(main.findViewById(R.id.rl_mine_pending_use));
        Intent orders = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        // The pending-use row opens the order list with orderType 2.
        assertEquals(2, orders.getIntExtra("orderType", -1));

        // an order paid elsewhere: pull to refresh shows the new counts
        order(1001).addProperty("status", 1);
        ((com.daldevia.widget.refreshview.XRefreshView) main.findViewById(R.id.xfv_mine_all_refresh_data)).startRefresh();
        // Order 1001 was set to status 1 just above, and a refresh was started. After it settles,
        // the unpaid badge is hidden rather than showing 0, and unused goes from 2 to 3.
        AppRun.settle();
        assertEquals(View.GONE, main.findViewById(R.id.tv_mine_pending_settlement_new_information).getVisibility());
        assertEquals("3", text(main, R.id.tv_mine_pending_use_new_information));
    }

    @Test
    public void footprintsStartAtTheFirstPageWhenTheMineTabIsShownAgain() {
        // three more merchants signed in at: seven footprints, five a page
        int[] mchids = {3, 4, 7};
        for (int i = 0; i < mchids.length; i++) {
            // Each new sign copies the first seeded one with a fresh id, another merchant, and a
            // track time that grows with i, so merchant 7's is the newest. With the four existing
            // footprints this makes seven.
            JsonObject sign = AppRun.server().store.list("signs").get(0).deepCopy();
            sign.addProperty("id", AppRun.server().store.nextId("signs"));
            sign.addProperty("mchid", mchids[i]);
            sign.addProperty("tracktime", "2024-06-2" + i + " 10:00:00");
            AppRun.server().store.list("signs").add(sign);
        }
        login("13800000001", "daldevia1");
        MainActivity main = mineTab();
        RecyclerView footprints = main.findViewById(R.id.rv_mine_footprint_data);
        // The first load shows one page, five of the seven.
        assertEquals(5, footprints.getAdapter().getItemCount());
        ((com.daldevia.widget.refreshview.XRefreshView) main.findViewById(R.id.xfv_mine_all_refresh_data)).notifyLoadMore();
        AppRun.settle();
        assertEquals(7, footprints.getAdapter().getItemCount());

        AppRun.tap(main.findViewById(R.id.rl_main_home));
        AppRun.tap(main.findViewById(R.id.rl_main_mine));
        // Leaving and re-entering the mine tab resets the list to its first page instead of
        // keeping all seven loaded.
        assertEquals(5, footprints.getAdapter().getItemCount());
        assertTrue(AppRun.texts(footprints.getChildAt(0)).contains("站前药妆"));   // the newest sign-in first
    }

    // ---- F2 ----

    @Test
    public void orderListPagesAndSwitchesTypeFromTheTitle() {
        login("13800000002", "travel2024");
        MainActivity main = mineTab();
        AppRun.tap(main.findViewById(R.id.rl_mine_order));
        // follow gives the list screen that the tab's order row started.
        OrderActivity list = (OrderActivity) AppRun.follow(main);

        RecyclerView rows = list.findViewById(R.id.rv_order_content);
        assertEquals("全部订单", text(list, R.id.tv_title_order));
        assertEquals(8, count(rows));            // first page of 8 out of 10
        rows.scrollBy(0, 100000);                // the user scrolls to the end: the next page
        AppRun.settle();
        assertEquals(10, count(rows));

        AppRun.tap(list.findViewById(R.id.ll_title_order));
        // The popup's content view is fetched once and reused for the second choice, so that
        // choice relies on the title reopening the same popup.
        View popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppRun.tap(popup.findViewById(R.id.pw_pending_use));
        assertEquals("待使用", text(list, R.id.tv_title_order));
        assertEquals(1, count(rows));
        assertTrue(AppRun.screen(list).contains("待使用: 2024-06-11 13:00:00"));

        AppRun.tap(list.findViewById(R.id.ll_title_order));
        AppRun.tap(popup.findViewById(R.id.pw_pending_settlement));
        assertEquals(0, count(rows));            // nothing unpaid: the empty view
        assertTrue(AppRun.screen(list).contains("没有相关订单"));
    }

    @Test
    public void pendingScreensFromTheirPageKeysListTheirTypeAndSwitchFromTheTitle() {
        login("13800000001", "daldevia1");
        com.daldevia.ui.order.pendingsettlement.PendingSettlementActivity unpaid =
                (com.daldevia.ui.order.pendingsettlement.PendingSettlementActivity) openLink("../view/user/orders/unpaid.html");
        RecyclerView rows = unpaid.findViewById(R.id.rv_pending_settlement_content);
        assertEquals(1, count(rows));
        drainStarted();
        // The pay tag starts the order-pay screen for a result, carrying the order id as a string
        // extra.
        tapTag(row(rows, 0), R.id.tfl_item_pending_settlement_activity_tag, "去支付");
        Intent pay = shadowOf(unpaid).getNextStartedActivityForResult().intent;
        assertEquals("com.daldevia.ui.orderpay.OrderPayActivity", pay.getComponent().getClassName());
        assertEquals("1001", pay.getStringExtra("orderid"));

        com.daldevia.ui.order.pendinguse.PendingUseActivity unused =
                (com.daldevia.ui.order.pendinguse.PendingUseActivity) openLink("../view/user/orders/unused.html");
        rows = unused.findViewById(R.id.rv_pending_use_content);
        assertEquals(2, count(rows));
        // The title bar's centre text opens the type popup. Choosing evaluate refills this same
        // screen with that type.
        AppRun.tap(((com.daldevia.widget.TitleBar) unused.findViewById(R.id.tb_pending_use_title)).getmCenterText());
        AppRun.tap(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pw_pending_evaluate));
        assertEquals(1, count(rows));
        assertTrue(AppRun.screen(unused).contains("待评价"));

        com.daldevia.ui.order.pendingevaluate.PendingEvaluateActivity uncommented =
                (com.daldevia.ui.order.pendingevaluate.PendingEvaluateActivity) openLink("../view/user/orders/uncomment.html");
        assertEquals(1, count((RecyclerView) uncommented.findViewById(R.id.rv_pending_evaluate_content)));
    }

    @Test
    public void deleteFromTheListAndFromTheDetailAsksFirst() {
        login("13800000001", "daldevia1");
        // a position left by a delete from another screen's list
        com.daldevia.util.SharedPreferencesUtils.getInstance().saveInt("order_positon_delete", 0);
        AllOrderActivity all = (AllOrderActivity) openLink("../view/user/orders.html");
        RecyclerView rows = all.findViewById(R.id.rv_all_order_content);
        assertEquals(5, count(rows));            // refunds are listed under refunds only
        assertEquals("老字号参鸡汤", all.ordersData.get(0).merchant.name);
        // a detail opened and closed without a change removes no row
        AppRun.tap(row(rows, 0).findViewById(R.id.ll_item_orders_details));
        // A cancelled result with nothing changed leaves five rows, even though a delete position
        // was saved before the list opened.
        shadowOf(all).receiveResult(shadowOf(all).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(5, count(rows));

        // cancelling the dialog keeps the order
        tapTag(row(rows, 0), R.id.tfl_item_pending_settlement_activity_tag, "删除订单");
        // Cancel leaves both the row and the order in place.
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_exist_cancle));
        assertEquals(5, count(rows));
        tapTag(row(rows, 0), R.id.tfl_item_pending_settlement_activity_tag, "删除订单");
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_exist_confirm));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Confirming marks order 1001 as deleted on the server rather than removing it, and drops
        // its row from the list.
        assertEquals(4, count(rows));
        assertTrue(order(1001).get("deleted").getAsBoolean());
        // the row that moved up opens its own order
        AppRun.tap(row(rows, 0).findViewById(R.id.ll_item_orders_details));
        // The rows shift up after the removal, so row 0 now opens 1002.
        assertEquals("1002", shadowOf(all).getNextStartedActivityForResult().intent.getStringExtra("orderid"));

        // the done order 1005 (now row 3) is deleted from its detail screen; the list drops that row
        AppRun.tap(row(rows, 3).findViewById(R.id.ll_item_orders_details));
        Intent open = shadowOf(all).getNextStartedActivityForResult().intent;
        assertEquals("1005", open.getStringExtra("orderid"));
        // The detail is launched by hand from the intent the list started for a result.
        OrderDetailsActivity detail = AppRun.launch(OrderDetailsActivity.class, open);
        tapTag(detail.findViewById(R.id.ll_order_details_btn), R.id.tfl_order_details_shop_activity_tag, "删除订单");
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_exist_confirm));
        assertTrue(detail.isFinishing());
        // The list drops the 1005 row on a RESULT_CANCELED result, so the removal follows the
        // delete the detail recorded, not the result code. Three rows remain.
        shadowOf(all).receiveResult(open, Activity.RESULT_CANCELED, null);
        AppRun.settle();
        assertEquals(3, count(rows));
        // names lists the remaining ids, and the message prints the whole data list on failure.
        assertFalse(all.ordersData.toString(), names(all).contains("1005"));
        // the position is used once: coming back from another detail removes nothing more
        shadowOf(all).receiveResult(open, Activity.RESULT_CANCELED, null);
        assertEquals(3, count(rows));
    }

    // ---- F3 ----

    @Test
    public void orderDetailShowsTheBarcodeWhileUnusedAndReloadsEveryFiveSeconds() throws Exception {
        login("13800000001", "daldevia1");
        // Reached through the order list, the way a user gets there.
        OrderDetailsActivity detail = detail("1002");

        assertEquals("待使用", text(detail, R.id.tv_order_details_state));
        assertEquals("河边烤肉屋", text(detail, R.id.iv_order_details_shop_name));
        assertEquals("¥158.0", text(detail, R.id.tv_order_details_total));
        assertEquals("订单号：20240608001002", text(detail, R.id.tv_order_ordersn));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_verify_barcode).getVisibility());
        // The sixteen-digit code is shown in groups of four.
        assertEquals("3816 5209 4173 8265", text(detail, R.id.tv_barcoe));
        String screen = AppRun.screen(detail);
        // An unused order offers use, booking and refund.
        assertTrue(screen, screen.contains("双人烤肉套餐") && screen.contains("立即使用 | 预约 | 申请退款"));

        // the merchant scans the code; the next reload shows the order used, without barcode
        order(1002).addProperty("status", 2);
        // A real wait longer than five seconds lets the timed reload run. The reload sees status
        // 2, switches the screen to the awaiting-comment state, hides the barcode and shows the
        // service panel.
        Thread.sleep(5500);
        AppRun.settle();
        assertEquals("待评价", text(detail, R.id.tv_order_details_state));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_verify_barcode).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_order_details_shop_service).getVisibility());
        assertTrue(AppRun.screen(detail).contains("评价 | 查看凭证 | 删除订单"));
    }

    @Test
    public void useFromTheDetailOpensTheOrderShowAndAUsedOrderIsRefused() {
        login("13800000001", "daldevia1");
        OrderDetailsActivity detail = detail("1003");
        drainStarted();
        tapTag(detail.findViewById(R.id.ll_order_details_btn), R.id.tfl_order_details_shop_activity_tag, "立即使用");
        // Use needs confirming in a dialog before anything is sent.
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_exist_confirm));
        Intent show = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderShowActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("1003", show.getStringExtra("orderid"));
        // After the server call, order 1003 is at status 2, the used state.
        assertEquals(2, order(1003).get("status").getAsInt());

        // the same button again on the stale screen: the server refuses and its message shows
        tapTag(detail.findViewById(R.id.ll_order_details_btn), R.id.tfl_order_details_shop_activity_tag, "立即使用");
        // The screen still shows the old state, so the button is still offered. The server's
        // refusal appears as a toast with its message.
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_exist_confirm));
        assertEquals("订单已使用", ShadowToast.getTextOfLatestToast());
        // An empty list from drainStarted means no screen was opened.
        assertTrue(drainStarted().isEmpty());
    }

    // ---- F4 ----

    @Test
    public void refundNeedsReasonAndRemarkThenShowsInRefunds() {
        login("13800000001", "daldevia1");
        MainActivity main = mineTab();
        AppRun.tap(main.findViewById(R.id.rl_mine_pending_use));
        OrderActivity unused = (OrderActivity) AppRun.follow(main);
        RecyclerView rows = unused.findViewById(R.id.rv_order_content);
        assertEquals(2, count(rows));
        // Row 1 is order 1003, which the order number on the form confirms.
        tapTag(row(rows, 1), R.id.tfl_item_pending_settlement_activity_tag, "申请退款");
        // The refund form is launched by hand from the intent the list started for a result.
        RefundReasonActivity apply = AppRun.launch(RefundReasonActivity.class, shadowOf(unused).getNextStartedActivityForResult().intent);
        assertEquals("20240605001003", text(apply, R.id.tv_refund_apply_order_number));

        AppRun.tap(apply.findViewById(R.id.btn_refund_apply_commit_apply));
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        AppRun.tap(apply.findViewById(R.id.ll_refund_reason));
        // The reasons come from the server's refundreasons list, and the dialog shows one row per
        // entry.
        ListView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.lv_pw_refund_reason);
        String reason = AppRun.server().store.list("refundreasons").get(1).get("reason").getAsString();
        assertEquals(AppRun.server().store.list("refundreasons").size(), reasons.getAdapter().getCount());
        // Picks the second reason and expects its text to appear on the form.
        shadowOf(reasons).performItemClick(1);
        AppRun.settle();
        assertEquals(reason, text(apply, R.id.tv_refund_reason));
        AppRun.tap(apply.findViewById(R.id.btn_refund_apply_commit_apply));
        assertEquals("请输入退款备注", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.ed_refund_apply_remarks)).setText("行程改了");
        drainStarted();
        AppRun.tap(apply.findViewById(R.id.btn_refund_apply_commit_apply));

        // Submitting sets 1003 to status 4 with refund status 201, which the refund list then
        // shows as in progress.
        assertEquals(4, order(1003).get("status").getAsInt());
        assertEquals(201, order(1003).get("refundstatus").getAsInt());
        // The form finishes once the success screen has started.
        RefundApplySucceedActivity done = (RefundApplySucceedActivity) AppRun.follow(apply);
        assertTrue(apply.isFinishing());
        AppRun.tap(done.findViewById(R.id.btn_refund));
        RefundActivity refunds = (RefundActivity) AppRun.follow(done);
        String list = AppRun.screen(refunds);
        assertTrue(list, list.contains("20240605001003 | 退款处理中") && list.contains("20240512001006 | 退款成功"));

        // the unused list reloads when shown again: the refunded order has left it
        android.app.Instrumentation host = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Stop, restart and start play the lifecycle of coming back to the list. Its reload leaves
        // one row because 1003 is no longer unused.
        host.callActivityOnStop(unused);
        host.callActivityOnRestart(unused);
        host.callActivityOnStart(unused);
        AppRun.settle();
        assertEquals(1, count(rows));

        RecyclerView refundRows = refunds.findViewById(R.id.rv_refund_content);
        View row = null;
        // Scans the laid-out rows for one whose texts include the order number. A later match
        // overwrites an earlier one.
        for (int i = 0; i < refundRows.getChildCount(); i++) {
            if (AppRun.texts(refundRows.getChildAt(i)).contains("20240605001003")) {
                row = refundRows.getChildAt(i);
            }
        }
        drainStarted();
        AppRun.tap(row.findViewById(R.id.ll_item_refund_refund_message));
        RefundDetailsActivity details = (RefundDetailsActivity) AppRun.follow(refunds);
        String shown = AppRun.screen(details);
        // The details screen repeats the chosen reason and the remark, and shows the order's price
        // in its refund notice.
        assertTrue(shown, shown.contains(reason) && shown.contains("行程改了") && shown.contains("¥" + order(1003).get("price").getAsString() + " 将在1-3个工作日内原路退回"));

        // a refresh the server refuses (the session has ended) stops, so the next pull shows the refund done
        List<JsonObject> sessions = new ArrayList<>(AppRun.server().store.list("sessions"));
        // Emptying sessions makes the server refuse the first refresh, and the saved copy restores
        // them afterwards.
        AppRun.server().store.list("sessions").clear();
        XRefreshView pull = refunds.findViewById(R.id.xrv_refund);
        pull.startRefresh();
        AppRun.settle();
        AppRun.server().store.list("sessions").addAll(sessions);
        order(1003).addProperty("refundstatus", 203);
        // This second pull works only if the refused one ended its refreshing state. It then shows
        // refund status 203 as succeeded.
        pull.startRefresh();
        AppRun.settle();
        assertTrue(AppRun.screen(refunds), AppRun.screen(refunds).contains("20240605001003 | 退款成功"));
    }

    // ---- F5 ----

    @Test
    public void commentWithAPhotoIsPostedShownAtTheMerchantAndLeavesTheList() throws Exception {
        File photo = photo();
        // Holds the original bytes, compared after posting to show the picked file was not
        // changed.
        byte[] picked = java.nio.file.Files.readAllBytes(photo.toPath());
        login("13800000001", "daldevia1");
        AllOrderActivity all = (AllOrderActivity) openLink("../view/user/orders.html");
        // The title popup filters the all-orders list to orders awaiting comment, which leaves
        // only 1004.
        AppRun.tap(all.findViewById(R.id.ll_all_order));
        AppRun.tap(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pw_pending_evaluate));
        RecyclerView rows = all.findViewById(R.id.rv_all_order_content);
        assertEquals(1, count(rows));
        tapTag(row(rows, 0), R.id.tfl_item_pending_settlement_activity_tag, "评价");
        Intent open = shadowOf(all).getNextStartedActivityForResult().intent;
        CommentActivity comment = AppRun.launch(CommentActivity.class, open);

        AppRun.tap(comment.findViewById(R.id.btn_evaluate_commit));
        // The service rating is checked first.
        assertEquals("请为服务打分", ShadowToast.getTextOfLatestToast());
        ((RatingBar) comment.findViewById(R.id.rb_evaluate_service_attitude)).setRating(4);
        ((EditText) comment.findViewById(R.id.et_evaluate_content)).setText("汤不错");
        AppRun.tap(comment.findViewById(R.id.btn_evaluate_commit));
        // With a rating set, a three-character text still fails the minimum length.
        assertEquals("评价内容不能少于10个字", ShadowToast.getTextOfLatestToast());
        // Failed checks leave the order at status 2.
        assertEquals(2, order(1004).get("status").getAsInt());

        // a photo through the picker
        AppRun.tap(comment.findViewById(R.id.rl_evaluate_submit_img_comment));
        Intent pick = shadowOf(comment).getNextStartedActivityForResult().intent;
        // The picker's class is taken from the intent's component and launched with that same
        // intent, through an unchecked cast.
        Activity picker = AppRun.launch((Class<Activity>) Class.forName(pick.getComponent().getClassName()), pick);
        android.widget.GridView grid = findFirst(picker.getWindow().getDecorView(), android.widget.GridView.class);
        shadowOf(grid).performItemClick(1);      // item 0 is the camera
        AppRun.tap(findText(picker.getWindow().getDecorView(), "完成"));
        // The picker's result is handed back to the comment screen by hand.
        shadowOf(comment).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppRun.settle();
        // A picked image makes the image grid visible.
        assertEquals(View.VISIBLE, comment.findViewById(R.id.gv_evaluate_image).getVisibility());

        ((EditText) comment.findViewById(R.id.et_evaluate_content)).setText("参鸡汤很浓，服务也很周到。");
        AppRun.tap(comment.findViewById(R.id.btn_evaluate_commit));
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertTrue(comment.isFinishing());
        // The comment screen returns code 32, and the order moves to status 3.
        assertEquals(32, shadowOf(comment).getResultCode());
        assertEquals(3, order(1004).get("status").getAsInt());
        assertArrayEquals(picked, java.nio.file.Files.readAllBytes(photo.toPath()));   // the user's photo is left as it was

        // The list treats result 32 as a posted comment and removes that row, leaving none.
        shadowOf(all).receiveResult(open, 32, null);
        AppRun.settle();
        assertEquals(0, count(rows));

        // The merchant id is read from the stored order, so the comments screen is opened for the
        // right shop.
        String mchid = order(1004).getAsJsonObject("merchant").get("mchid").getAsString();
        Intent merchant = new Intent(all, MerchantCommentActivity.class).putExtra("mchid", mchid);
        MerchantCommentActivity comments = AppRun.launch(MerchantCommentActivity.class, merchant);
        String shown = AppRun.screen(comments);
        assertTrue(shown, shown.contains("参鸡汤很浓，服务也很周到。") && shown.contains("小旅行家"));
        // The newest comment is the last one in the store list, with one image and score 4.
        JsonObject posted = AppRun.server().store.list("comments").get(AppRun.server().store.list("comments").size() - 1);
        assertEquals(1, posted.getAsJsonArray("imglist").size());
        assertEquals(4, posted.get("score").getAsInt());
    }

    @Test
    public void aRefusedPhotoUploadClosesTheWaitAndSaysWhy() throws Exception {
        File photo = photo();
        login("13800000001", "daldevia1");
        // Replaces the upload route for this test, so every upload answers code 500 with a
        // message.
        AppRun.server().route("POST", "/common/uploadimg", req -> "{\"code\":500,\"msg\":\"图片上传失败\",\"data\":null}");
        CommentActivity comment = AppRun.launch(CommentActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                CommentActivity.class).putExtra("orderid", "1004").putExtra("merchantName", "老字号参鸡汤"));
        AppRun.tap(comment.findViewById(R.id.rl_evaluate_submit_img_comment));
        Intent pick = shadowOf(comment).getNextStartedActivityForResult().intent;
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo.getPath());
        // Skips the picker UI by delivering its result directly, with the photo path under the
        // library's selected-photos key.
        shadowOf(comment).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(me.iwf.photopicker.PhotoPicker.KEY_SELECTED_PHOTOS, photos));
        ((RatingBar) comment.findViewById(R.id.rb_evaluate_service_attitude)).setRating(4);
        ((EditText) comment.findViewById(R.id.et_evaluate_content)).setText("参鸡汤很浓，服务也很周到。");
        AppRun.tap(comment.findViewById(R.id.btn_evaluate_commit));
        // The server's message reaches the toast unchanged.
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
        // The waiting dialog is closed, while the screen stays open and the order keeps status 2.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(comment.isFinishing());
        assertEquals(2, order(1004).get("status").getAsInt());
    }

    private static File photo() throws java.io.IOException {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs makes sure the public pictures folder exists. Each call writes a 40 × 30 PNG over
        // the same file name.
        pictures.mkdirs();
        File photo = new File(pictures, "soup.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    // ---- F6 ----

    @Test
    public void orderShowHasCodeMerchantCouponTotalAndTheCommentButton() {
        login("13800000001", "daldevia1");
        OrderDetailsActivity detail = detail("1004");
        drainStarted();
        // The view-voucher tag on a used order opens the show screen.
        tapTag(detail.findViewById(R.id.ll_order_details_btn), R.id.tfl_order_details_shop_activity_tag, "查看凭证");
        OrderShowActivity show = (OrderShowActivity) AppRun.follow(detail);

        // The code and the merchant's local name must match the stored order.
        assertEquals(order(1004).get("ordercode").getAsString(), text(show, R.id.tv_order_show_order_code));
        assertEquals(order(1004).getAsJsonObject("merchant").get("localname").getAsString(), text(show, R.id.tv_order_show_order_merchant_name));
        assertEquals("已使用，请向店员出示本页", text(show, R.id.tv_order_show_status));
        assertEquals(View.VISIBLE, show.findViewById(R.id.rl_order_show_coupon).getVisibility());
        assertTrue(text(show, R.id.tv_order_show_coupon_price).endsWith("元"));
        assertEquals("去评价", text(show, R.id.btn_order_show_undecided));

        AppRun.tap(show.findViewById(R.id.btn_order_show_undecided));
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(show).getNextStartedActivityForResult();
        assertEquals(CommentActivity.class.getName(), next.intent.getComponent().getClassName());
        // The comment screen is started for a result with request code 33.
        assertEquals(33, next.requestCode);
        AppRun.tap(show.findViewById(R.id.btn_order_show_around));
        assertEquals("com.daldevia.ui.merchants.MerchantsActivity", shadowOf(show).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers ----

    private static void login(String mobile, String password) {
        // Unlike Shop.login, this checks that the login screen finishes rather than that a token
        // was saved.
        LoginActivity login = AppRun.launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.cet_login_account)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_login_user_password)).setText(password);
        AppRun.tap(login.findViewById(R.id.tv_login_login));
        assertTrue(login.isFinishing());
    }

    private static MainActivity mineTab() {
        MainActivity main = AppRun.launch(MainActivity.class);
        AppRun.tap(main.findViewById(R.id.rl_main_mine));
        // Clears the starts made while launching, so a later follow or drain sees only the test's
        // own steps.
        drainStarted();
        return main;
    }

    private static Activity openLink(String link) {
        // Drains first so that follow returns the screen MappingActivity starts for this link.
        drainStarted();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MappingActivity.class).putExtra("url_data", link);
        return AppRun.follow(AppRun.launch(MappingActivity.class, intent));
    }

    /** The order list reached from the mine tab, then a tap on the row of the given order. */
    private static OrderDetailsActivity detail(String orderid) {
        AllOrderActivity all = (AllOrderActivity) openLink("../view/user/orders.html");
        RecyclerView rows = all.findViewById(R.id.rv_all_order_content);
        // Scans the loaded data and matches the id's plain-string form. The row is scrolled into
        // view and settled so its holder exists before the tap. An order not on the loaded page
        // fails with an AssertionError.
        for (int i = 0; i < all.ordersData.size(); i++) {
            if (orderid.equals(all.ordersData.get(i).getOrderId().toPlainString())) {
                rows.scrollToPosition(i);
                AppRun.settle();
                RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
                AppRun.tap(holder.itemView.findViewById(R.id.ll_item_orders_details));
                return AppRun.launch(OrderDetailsActivity.class, shadowOf(all).getNextStartedActivityForResult().intent);
            }
        }
        throw new AssertionError("order " + orderid + " not listed");
    }

    /** The row at the given adapter position, scrolled into view. */
    private static View row(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        AppRun.settle();
        // A position with no bound holder makes this throw a NullPointerException instead of
        // returning.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Empties the record of started activities (shared by all activities), returning the class names. */
    private static List<String> drainStarted() {
        List<String> started = new ArrayList<>();
        // Loops until the start record returns null, that is, until it is empty.
        for (Intent i; (i = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(i.getComponent().getClassName());
        }
        return started;
    }

    private static JsonObject order(int orderid) {
        // Returns the store's own object, so addProperty on it changes server state directly.
        return AppRun.server().store.find("orders", "orderid", String.valueOf(orderid));
    }

    private static int count(RecyclerView rows) {
        // Uses the data count that BaseRecyclerAdapter reports, not getItemCount.
        return ((BaseRecyclerAdapter) rows.getAdapter()).getAdapterItemCount();
    }

    private static String names(AllOrderActivity all) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < all.ordersData.size(); i++) {
            // Ids are joined with a trailing space and read only through contains checks.
            b.append(all.ordersData.get(i).getOrderId().toPlainString()).append(' ');
        }
        return b.toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the button with the given title in the tag row `tagsId` inside `row`. */
    private static void tapTag(View row, int tagsId, String title) {
        // Taps the first tag whose texts include the title, then returns. A missing title fails
        // and lists the tag row's texts.
        TagFlowLayout tags = row.findViewById(tagsId);
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (AppRun.texts(tags.getChildAt(i)).contains(title)) {
                AppRun.tap(tags.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no button " + title + " in " + AppRun.texts(tags));
    }

    private static <T extends View> T findFirst(View root, Class<T> type) {
        // Searches pre-order and depth-first: the root itself can match, and the first match in
        // child order wins.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = findFirst(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findText(View root, String text) {
        // contentEquals compares against the text as displayed. The first match in depth-first
        // order is returned.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
