/*
 * Drives the dish-ordering screen with real taps and checks the cart in three places: the bottom
 * bar totals, the category badges, and the merchant's rows in the local database. The helpers find
 * a dish row's plus or minus button by its visible name, read the database cart back as text, and
 * read fields of the bar. press waits after each click so the screen has caught up before the next
 * check.
 */
package com.daldevia.merchants;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldevia.AppRun;
import com.daldevia.R;
import com.daldevia.data.db.DbUserManager;
import com.daldevia.data.db.dbbean.ShoppingCarGoods;
import com.daldevia.data.bean.OrderDishesItem;
import com.daldevia.ui.orderdishes.OrderDishesActivity;
import com.daldevia.ui.pay.PayActivity;
import com.daldevia.widget.bottomsheet.BottomSheetLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** C8 ordering dishes: the menu by category, the cart in the bottom sheet and in the database per merchant. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h2400dp")
public class OrderDishesTest {

    private static OrderDishesActivity open(String mchid) {
        return AppRun.launch(OrderDishesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDishesActivity.class).putExtra("mchid", mchid));
    }

    /** The dish row's plus or minus button for the dish with this name. */
    private static View button(View root, String dish, int id) {
        // Searches depth-first for the innermost group that holds the named dish and the wanted
        // button. A group matches only when it holds exactly one dish-name view and is not the
        // whole list, because findViewById on a parent spanning several rows returns the first
        // row's views, which may belong to another dish.
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            TextView name = (TextView) g.findViewById(R.id.tv_dish_name);
            if (name != null && g.findViewById(id) != null && dish.equals(name.getText().toString())
                    && g.getId() != R.id.slv_dish_desc && countNames(g) == 1) {
                return g.findViewById(id);
            }
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = button(g.getChildAt(i), dish, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Counts the dish-name views in the subtree, the view itself included, so button() can tell a
     * single row from a group of rows.
     */
    private static int countNames(View v) {
        int n = v.getId() == R.id.tv_dish_name ? 1 : 0;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                n += countNames(((ViewGroup) v).getChildAt(i));
            }
        }
        return n;
    }

    private static String cart(long mchid) {
        StringBuilder b = new StringBuilder();
        // Reads the database directly, so the assertions prove the cart was stored. Two soups and
        // a pancake give "参鸡汤 x2, 泡菜煎饼 x1", and no rows give the empty string.
        List<ShoppingCarGoods> goods = DbUserManager.initDatabase(RuntimeEnvironment.getApplication()).queryShoppingCarGoodsByMchid(mchid);
        for (ShoppingCarGoods g : goods) {
            b.append(b.length() == 0 ? "" : ", ").append(g.getGoodsName()).append(" x").append(g.getGoodsNum());
        }
        return b.toString();
    }

    /** The cart bar's count (the category rows use the same id for theirs). */
    private static String badge(OrderDishesActivity a) {
        // Looked up under the bar, since an activity-wide lookup could find a category row's count
        // first.
        return ((TextView) a.findViewById(R.id.bottom).findViewById(R.id.tv_dish_type_count)).getText().toString();
    }

    private static String bar(OrderDishesActivity a, int id) {
        return ((TextView) a.findViewById(R.id.bottom).findViewById(id)).getText().toString();
    }

    private static void press(View v) {
        // A second passes after each click so that work the click posts with a delay has run.
        v.performClick();
        AppRun.pass(Duration.ofSeconds(1));
    }

    @Test
    public void cartIsKeptPerMerchantAndGoesToPay() {
        Shop.inSeoul();
        Shop.login("13800000001", "daldevia1");
        OrderDishesActivity a = open("1");
        View root = a.findViewById(R.id.slv_dish_desc);
        String menu = Shop.texts(root);
        assertTrue(menu, menu.contains("参鸡汤 | ¥78.95 | ₩15000") && menu.contains("韩式拌饭 | ¥52.63 | ₩10000"));
        assertEquals("汤类 | 小菜", Shop.texts(a.findViewById(R.id.rv_order_dishes_type)));

        // nothing chosen: the code's own message
        press(a.findViewById(R.id.tv_submit));
        assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());

        press(button(root, "参鸡汤", R.id.tv_dish_desc_add));
        press(button(root, "参鸡汤", R.id.tv_dish_desc_add));
        press(button(root, "泡菜煎饼", R.id.tv_dish_desc_add));
        // Three adds give 3, so the badge counts portions, not distinct dishes.
        assertEquals("3", badge(a));
        // Two soups at ¥78.95 make ¥157.90 and the total is ¥205.27, so the pancake costs ¥47.37.
        // In won, 2 × 15000 + 9000 = 39000.
        assertEquals("¥205.27", bar(a, R.id.tv_dish_price));
        assertEquals("₩39000", bar(a, R.id.tv_dish_local_price));
        assertEquals("参鸡汤 x2, 泡菜煎饼 x1", cart(1));
        // the category badges
        assertEquals("汤类 | 2 | 小菜 | 1", Shop.texts(a.findViewById(R.id.rv_order_dishes_type)));

        // the bottom sheet shows the cart; minus there drops the pancake
        press(a.findViewById(R.id.bottom));
        BottomSheetLayout sheet = (BottomSheetLayout) a.findViewById(R.id.bottomSheetLayout);
        assertTrue(sheet.isSheetShowing());
        View cartList = a.findViewById(R.id.rv_shopping_cart);
        assertTrue(Shop.texts(cartList), Shop.texts(cartList).contains("泡菜煎饼"));
        // button() also works inside the cart list, whose rows carry the dish name and a minus
        // button. One minus on a single pancake deletes its database row.
        press(button(cartList, "泡菜煎饼", R.id.tv_dish_desc_minus));
        assertEquals("参鸡汤 x2", cart(1));
        assertEquals("2", badge(a));

        // leaving and coming back keeps the cart; another merchant has its own
        a.finish();
        // Merchant 2 has no stored rows, and its bar hides the count instead of showing 0.
        OrderDishesActivity other = open("2");
        assertEquals("", cart(2));
        assertEquals(View.GONE, other.findViewById(R.id.bottom).findViewById(R.id.tv_dish_type_count).getVisibility());
        // Reopening rebuilds the bar and badges from the database. Only soup remains, so the
        // side-dish category loses its count, and 2 × ¥78.95 prints as ¥157.9.
        a = open("1");
        assertEquals("2", badge(a));
        assertEquals("汤类 | 2 | 小菜", Shop.texts(a.findViewById(R.id.rv_order_dishes_type)));
        assertEquals("¥157.9", bar(a, R.id.tv_dish_price));

        press(a.findViewById(R.id.tv_submit));
        Intent pay = Shop.next(a);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("Type", 0));
        assertEquals("1", pay.getStringExtra("mchid"));
        assertEquals("老字号参鸡汤", pay.getStringExtra("name"));
        assertEquals("₩", pay.getStringExtra("localsymbol"));
        // The chosen dishes travel as a SparseArray with one entry per dish, here the soup with
        // count 2.
        android.util.SparseArray<OrderDishesItem> chosen = pay.getExtras().getSparseParcelableArray("extra");
        assertEquals(1, chosen.size());
        assertEquals(2, chosen.valueAt(0).getCount());

        // clear cart empties the database for this merchant
        press(a.findViewById(R.id.bottom));
        press(a.findViewById(R.id.tv_shopping_cart_clear));
        assertEquals("", cart(1));
        assertEquals(View.GONE, a.findViewById(R.id.bottom).findViewById(R.id.tv_dish_type_count).getVisibility());
    }
}
