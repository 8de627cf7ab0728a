/*
 * Checks the merchant page, its full comment list and a group-buy item against the test server's
 * data, and records each screen each tap starts. merchant() launches the page for an mchid, and
 * started() reads the next started intent and checks its class. collect() and findShare() pick the
 * title bar's actions by their place among its clickable images. collected() reads the server's
 * store directly, so toggling is checked where it is saved. The tests only read rows that are laid
 * out (getChildAt), so what they see depends on the large screen set in the configuration.
 */
package com.daldevia.merchants;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daldevia.AppRun;
import com.daldevia.R;
import com.daldevia.ui.MerchantComment.MerchantCommentActivity;
import com.daldevia.ui.login.LoginActivity;
import com.daldevia.ui.mapnavigation.MapNavigationActivity;
import com.daldevia.ui.merchantgroupsetdetail.MerchatnGroupSetDetailActivity;
import com.daldevia.ui.merchantinformation.MerchantInfromationActivity;
import com.daldevia.ui.orderdishes.OrderDishesActivity;
import com.daldevia.ui.pay.PayActivity;
import com.daldevia.ui.share.ShareActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import me.iwf.photopicker.PhotoPreviewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** C3 the merchant page, C4 all its comments, C5 a group-buy item. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h2400dp")
public class MerchantDetailTest {

    /**
     * The mchid is passed as a string extra, the same form the other screens hand it on in.
     */
    private static MerchantInfromationActivity merchant(String mchid) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MerchantInfromationActivity.class).putExtra("mchid", mchid);
        return AppRun.launch(MerchantInfromationActivity.class, i);
    }

    /**
     * Reads the next activity the screen started and asserts its class, returning the intent so
     * its extras can be checked. A missing start fails at getComponent.
     */
    private static Intent started(Activity a, Class<?> expected) {
        Intent next = Shop.next(a);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The first of the title bar's two actions (collect, share). */
    private static View collect(View bar) {
        java.util.List<View> found = new java.util.ArrayList<>();
        findImages(bar, found);
        return found.get(found.size() - 2);
    }

    /**
     * A depth-first walk in child order that collects every clickable ImageView under v, including
     * v itself.
     */
    private static void findImages(View v, java.util.List<View> out) {
        if (v instanceof android.widget.ImageView && v.isClickable()) {
            out.add(v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                findImages(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Scans the server's stored collections for a row with this user and merchant. getAsString
     * turns a stored number 1 into "1", so ids stored as numbers still match these strings.
     */
    private static boolean collected(String userid, String mchid) {
        for (JsonObject c : AppRun.server().store.list("collections")) {
            if (userid.equals(c.get("user_id").getAsString()) && mchid.equals(c.get("mchid").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** C3 as a list row opens it: every section from the server, and the links the page opens. */
    @Test
    public void merchantPageShowsItsSectionsAndLinks() {
        Shop.inSeoul();
        MerchantInfromationActivity a = merchant("1");
        // The whole screen as text; each expected part below is a run of neighbouring texts joined
        // by " | ".
        String s = AppRun.screen(a);
        for (String part : new String[]{"老字号参鸡汤 | 옛날 삼계탕 | 人均 ₩15000 | 团 | 惠",
                "到店礼：小菜一份", "9 折优惠卡", "更多卡券", "首尔中区明洞路 12 号", "商家电话：02-0000-1001",
                "营业时间：10:00 - 22:00", "参鸡汤 | ¥ | 78.95", "参鸡汤单人套餐 | ¥68.42", "参鸡汤双人套餐",
                "阿明 | 2024-06-01 13:10:00 | 套餐分量足。", "街角美妆店", "满₩1900享9.5折，最高减₩3800，剩余3份"}) {
            assertTrue(part + " in " + s, s.contains(part));
        }
        // Sights are not on the tab shown first; they appear only after the sights tab is tapped.
        assertTrue(s, !s.contains("南山观景塔"));
        // the sights tab
        AppRun.tap(a.findViewById(R.id.ll_merchant_information_nearby_discount_package));
        assertTrue(Shop.texts(a.findViewById(R.id.rv_merchant_information_nearby)).startsWith("南山观景塔"));

        a.findViewById(R.id.rl_merchant_information_road).performClick();
        AppRun.settle();
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        // The card shows the local address and name with the phrase. Line breaks are turned into
        // spaces so the multi-line text compares as one line.
        assertEquals("서울 중구 명동길 12 | 옛날 삼계탕 | 请带我去这里", Shop.texts(card.getWindow().getDecorView()).replace("\n", " "));
        card.dismiss();

        a.findViewById(R.id.rl_merchant_information_album).performClick();
        AppRun.settle();
        assertEquals(3, started(a, PhotoPreviewActivity.class).getStringArrayListExtra("photos").size());
        a.findViewById(R.id.ll_merchant_navigation).performClick();
        AppRun.settle();
        Intent nav = started(a, MapNavigationActivity.class);
        assertEquals("37.5636", nav.getStringExtra("latitude"));
        assertEquals("126.9834", nav.getStringExtra("longitude"));
        a.findViewById(R.id.tv_merchant_more_comments).performClick();
        AppRun.settle();
        assertEquals("1", started(a, MerchantCommentActivity.class).getStringExtra("mchid"));
        RecyclerView groups = (RecyclerView) a.findViewById(R.id.rv_merchant_group_set);
        // The second laid-out group row, whose item id is "2". The name extra is the merchant's
        // name, not the item's.
        AppRun.tap(groups.getChildAt(1));
        Intent group = started(a, MerchatnGroupSetDetailActivity.class);
        assertEquals("2", group.getStringExtra("itemid"));
        assertEquals("老字号参鸡汤", group.getStringExtra("name"));
        findShare(a).performClick();
        assertEquals("1", started(a, ShareActivity.class).getStringExtra("mchid"));
        // "more cards" shows the third card
        a.findViewById(R.id.ll_merchant_card_more).performClick();
        AppRun.settle();
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.rv_merchant_card)).getAdapter().getItemCount());
    }

    /**
     * The last clickable image in the title bar, which is share; see collect() for the order this
     * relies on.
     */
    private static View findShare(Activity a) {
        java.util.List<View> found = new java.util.ArrayList<>();
        findImages(a.findViewById(R.id.merchant_information_titlebar), found);
        return found.get(found.size() - 1);
    }

    /** Collect asks a logged-out user to log in; logged in, it collects and uncollects on the server. */
    @Test
    public void collectNeedsLoginThenTogglesOnTheServer() {
        Shop.inSeoul();
        MerchantInfromationActivity a = merchant("1");
        collect(a.findViewById(R.id.merchant_information_titlebar)).performClick();
        AppRun.settle();
        Intent login = started(a, LoginActivity.class);
        // Logged out, collect opens the login screen instead of calling the server.
        assertTrue(login.getBooleanExtra("isfinish", false));
        // ordering dishes asks for it too
        AppRun.tap(((RecyclerView) a.findViewById(R.id.rv_merchant_online_order)).getChildAt(0));
        started(a, LoginActivity.class);

        Shop.login("13800000001", "daldevia1");
        // A fresh page after login, so it is built with the logged-in user.
        a = merchant("2");
        collect(a.findViewById(R.id.merchant_information_titlebar)).performClick();
        AppRun.settle();
        assertTrue(collected("1", "2"));
        collect(a.findViewById(R.id.merchant_information_titlebar)).performClick();
        AppRun.settle();
        // The second click removes the same collection row, so collect toggles.
        assertTrue(!collected("1", "2"));
        a = merchant("1");
        AppRun.tap(((RecyclerView) a.findViewById(R.id.rv_merchant_online_order)).getChildAt(0));
        assertEquals("1", started(a, OrderDishesActivity.class).getStringExtra("mchid"));
        // buying the discount card hands on the merchant, as the stored-value card does
        AppRun.tap(((RecyclerView) a.findViewById(R.id.rv_merchant_card)).getChildAt(1));
        // The second card row goes to the card payment screen with the merchant's id.
        assertEquals("1", started(a, com.daldevia.ui.cashcardpay.CashCardPayActivity.class).getStringExtra("mchid"));
    }

    /** A merchant whose mask has no subsidy bit and no online order: those sections stay hidden. */
    @Test
    public void sectionsFollowTheSupportMask() {
        Shop.inSeoul();
        // Merchant 4's page still loads and shows its name, while the four sections below stay
        // hidden.
        MerchantInfromationActivity a = merchant("4");
        assertEquals(View.GONE, a.findViewById(R.id.rl_merchant_information_yf).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_merchant_online).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_merchant_group).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_merchant_comment).getVisibility());
        assertEquals("星光KTV", Shop.text(a, R.id.tv_merchant_name));
    }

    /** C4: all comments newest first; a merchant without comments shows the empty view. */
    @Test
    public void allCommentsPaged() {
        Shop.inSeoul();
        MerchantCommentActivity a = AppRun.launch(MerchantCommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MerchantCommentActivity.class).putExtra("mchid", "1"));
        String s = Shop.texts(a.findViewById(R.id.rv_merchant_comment));
        // Newest first, so the 2024-06-01 comment begins the list.
        assertTrue(s, s.startsWith("阿明 | 2024-06-01 13:10:00") && s.contains("小鹿") && s.contains("汤很浓"));
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_merchant_comment);
        // The adapter counts one row more than the comments, so subtracting one gives the three
        // comments.
        assertEquals(3, rv.getAdapter().getItemCount() - 1);

        MerchantCommentActivity none = AppRun.launch(MerchantCommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MerchantCommentActivity.class).putExtra("mchid", "3"));
        // A merchant with no comments hides the list itself.
        assertEquals(View.GONE, none.findViewById(R.id.rv_merchant_comment).getVisibility());

        // the server is down: a failed refresh can be pulled again
        java.util.List<Integer> asked = new java.util.ArrayList<>();
        AppRun.server().route("GET", "/merchant/{mchid}/comments", req -> {
            asked.add(req.intParam("page", 0));
            throw new IllegalStateException("down");
        });
        com.daldevia.widget.refreshview.XRefreshView pull = a.findViewById(R.id.refresh_merchant_comment);
        pull.startRefresh();
        AppRun.settle();
        pull.startRefresh();
        AppRun.settle();
        // Both refreshes asked for page 1, so a failed refresh does not move the page forward.
        assertEquals(java.util.List.of(1, 1), asked);
        // The comments already shown survive the failed refreshes.
        assertEquals(3, rv.getAdapter().getItemCount() - 1);
    }

    /** C5: the item with its markdown notes and other items; buy asks for login, then opens the pay centre. */
    @Test
    public void groupBuyItemAndBuy() {
        Shop.inSeoul();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MerchatnGroupSetDetailActivity.class)
                .putExtra("itemid", "1").putExtra("name", "老字号参鸡汤").putExtra("mchid", "1");
        MerchatnGroupSetDetailActivity a = AppRun.launch(MerchatnGroupSetDetailActivity.class, i);
        String s = AppRun.screen(a);
        assertTrue(s, s.contains("参鸡汤单人套餐") && s.contains("¥68.42") && s.contains("¥84.21") && s.contains("随时退"));
        String notes = Shop.text(a, R.id.tv_purchase_notes);
        // The notes are rendered from markdown: the heading marks are gone and only the text
        // remains.
        assertTrue(notes, notes.startsWith("使用须知") && notes.contains("有效期：购买后 90 天内") && !notes.contains("##"));
        String others = Shop.texts(a.findViewById(R.id.rv_merchant_other_group));
        // The other items leave out the item being shown.
        assertTrue(others, others.contains("参鸡汤双人套餐") && !others.contains("单人"));
        AppRun.tap(((RecyclerView) a.findViewById(R.id.rv_merchant_other_group)).getChildAt(0));
        assertEquals("2", started(a, MerchatnGroupSetDetailActivity.class).getStringExtra("itemid"));

        // Each buy attempt uses a newly launched item screen, since started screens are only
        // recorded and never shown.
        a = AppRun.launch(MerchatnGroupSetDetailActivity.class, i);
        a.findViewById(R.id.tv_group_set_submit).performClick();
        AppRun.settle();
        started(a, LoginActivity.class);
        Shop.login("13800000001", "daldevia1");
        a = AppRun.launch(MerchatnGroupSetDetailActivity.class, i);
        a.findViewById(R.id.tv_group_set_submit).performClick();
        AppRun.settle();
        Intent pay = started(a, PayActivity.class);
        assertEquals(4, pay.getIntExtra("Type", 0));
        assertEquals("1", pay.getStringExtra("itemid"));
        assertEquals("参鸡汤单人套餐", pay.getStringExtra("tuanname"));
        // The price goes on as a plain number, without the ¥ shown on screen.
        assertEquals("68.42", pay.getStringExtra("price"));
        assertEquals("1", pay.getStringExtra("mchid"));
        assertEquals("₩", pay.getStringExtra("localsymbol"));
    }
}
