/*
 * Exercises a logged-in user's card roll: a ViewPager of discount, cash and gift tabs, each a
 * fragment holding rv_card_content. The tests check each tab's row texts, the detail screen a row
 * opens, deletion and use as recorded in the server store through Mine.stored, and the cash card's
 * link to the merchant page. Login comes before opening, and each tab is selected and settled
 * before list looks for its fragment.
 */
package com.daldevia.wallet;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.widget.TextView;

import com.daldevia.AppRun;
import com.daldevia.R;
import com.daldevia.ui.minecardroll.card.cashfragment.CardCashFragment;
import com.daldevia.ui.minecardroll.card.discountfragment.CardDiscountFragment;
import com.daldevia.ui.minecardroll.card.giftfragment.CardGiftFragment;
import com.daldevia.ui.publicWebView.PublicWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G2: the card roll's three tabs and the card screens they open. */
@RunWith(RobolectricTestRunner.class)
public class CardRollTest {

    /**
     * Searches the support fragment manager's fragments by class. It fails with the tab's class
     * name if none is attached yet.
     */
    private static RecyclerView list(Activity roll, Class<?> tab) {
        for (Fragment fragment : ((FragmentActivity) roll).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return (RecyclerView) fragment.getView().findViewById(R.id.rv_card_content);
            }
        }
        throw new AssertionError(tab.getSimpleName());
    }

    @Test
    public void tabsDetailsAndUsingAGift() {
        Mine.login("13800000001", "daldevia1");
        Activity roll = Mine.open("user/cards.html");
        ViewPager pager = (ViewPager) roll.findViewById(R.id.vp_card_roll_viewpager);

        // discount tab: whole-number discount, the expired card can only be deleted
        RecyclerView discounts = list(roll, CardDiscountFragment.class);
        // The second, expired card shows delete instead of use.
        assertEquals("[9 折优惠卡, 老字号参鸡汤, 9, 折, 立即使用, 可使用, 烤肉 85 折卡, 河边烤肉屋, 8, 折, 已过期, 删除]",
                AppRun.texts(discounts).toString());
        AppRun.tap(discounts.getChildAt(0).findViewById(R.id.rl_item_discount_use));
        Activity discount = AppRun.follow(roll);
        String shown = Mine.screen(discount);
        assertTrue(shown, shown.contains("9 折优惠卡") && shown.contains("有效期至 2030-12-31") && shown.contains("全单 9 折"));
        // Deleting the expired row and confirming marks its store entry usercardid 5 as deleted.
        AppRun.tap(discounts.getChildAt(1).findViewById(R.id.fl_item_discount_delete));
        Mine.confirmDelete();
        assertEquals("true", Mine.stored("user_cards", "usercardid", "5").get("deleted").getAsString());

        // cash tab: the card's price and face value; "use" links to the merchant's youfu page
        pager.setCurrentItem(1, false);
        // settle after switching lets the cash fragment load its rows before list reads them.
        AppRun.settle();
        RecyclerView cash = list(roll, CardCashFragment.class);
        assertEquals("[储值卡 500 元 ( 数量1张 ), 老字号参鸡汤, ¥500, ¥550, 立即使用, 可使用]", AppRun.texts(cash).toString());
        AppRun.tap(cash.getChildAt(0).findViewById(R.id.rl_item_card_bg));
        Activity cashCard = AppRun.follow(roll);
        shown = Mine.screen(cashCard);
        // The detail screen shows the amounts with one decimal, along with the sale-and-face-value
        // text.
        assertTrue(shown, shown.contains("¥550.0") && shown.contains("¥500.0") && shown.contains("面值 550，售价 500。"));
        AppRun.tap(cashCard.findViewById(R.id.btn_card_cash_immediate_use));
        Intent youfu = shadowOf(cashCard).getNextStartedActivity();
        assertEquals(PublicWebViewActivity.class.getName(), youfu.getComponent().getClassName());
        // The use button opens PublicWebViewActivity with a url_data extra pointing at the
        // merchant page for mchid 1.
        assertTrue(youfu.getStringExtra("url_data"), youfu.getStringExtra("url_data").contains("view/order/youfu.html?mchid=1&name="));

        // gift tab: the markdown rules with their link; the clerk confirms, the card turns used
        pager.setCurrentItem(2, false);
        AppRun.settle();
        RecyclerView gifts = list(roll, CardGiftFragment.class);
        assertEquals("[到店礼：小菜一份, 老字号参鸡汤, 有效期至 2030-12-31, 立即使用, 可使用, 到店礼：溏心蛋, 横丁拉面, 有效期至 2030-12-31, 已使用, 删除]",
                AppRun.texts(gifts).toString());
        AppRun.tap(gifts.getChildAt(0).findViewById(R.id.rl_item_gift_use));
        Activity gift = AppRun.follow(roll);
        TextView rules = (TextView) gift.findViewById(R.id.tv_card_gift_activity_rules);
        assertTrue(rules.getText().toString(), rules.getText().toString().startsWith("礼品卡"));
        // The rules must carry exactly one ClickableSpan, which is the link.
        assertEquals(1, ((Spanned) rules.getText()).getSpans(0, rules.length(), android.text.style.ClickableSpan.class).length);
        // The clerk's confirmation shows a success toast, sets used to "true" for usercardid 1 in
        // the store, and updates the row to 已使用.
        AppRun.tap(gift.findViewById(R.id.ll_card_gift_clerk_confirm));
        assertEquals("使用成功", ShadowToast.getTextOfLatestToast());
        assertEquals("true", Mine.stored("user_cards", "usercardid", "1").get("used").getAsString());
        assertTrue(AppRun.texts(gifts.getChildAt(0)).contains("已使用"));

        // confirming a second time: the server refuses and the screen shows its message
        AppRun.tap(gift.findViewById(R.id.ll_card_gift_clerk_confirm));
        // The second confirmation is refused, and the toast shows the server's own message.
        assertEquals("该礼品券已使用", ShadowToast.getTextOfLatestToast());
    }
}
