/*
 * Tests the collections screen for the user with user_id 1. The row count must match the store's
 * entries for that user. Rows are then narrowed by the area and channel drop-downs, a row opens
 * its merchant, and edit mode deletes a ticked row from the store. Each drop-down is a parent
 * ListView lv_item_all_area with a child list lv_item_sun_all_area in the same group. The helpers
 * lay lists out at a fixed size so their rows exist as views, and click lays out the child list
 * again after each pick.
 */
package com.daldevia.wallet;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.daldevia.AppRun;
import com.daldevia.R;
import com.daldevia.ui.merchantinformation.MerchantInfromationActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G4: the collections with the area and channel drop-downs, edit mode and delete. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    @Test
    public void filterOpenAndDelete() {
        Mine.login("13800000001", "daldevia1");
        Activity collect = Mine.open("user/collect.html");
        RecyclerView list = (RecyclerView) collect.findViewById(R.id.rv_collect_content);
        // The expected count comes from the store, so the test does not depend on how many
        // collections are seeded.
        int all = mine().size();
        assertEquals(all, items(list));

        // area drop-down: the app's "all" entry first, then the collected merchants' cities; a city
        // waits for one of its districts
        ListView areas = findList(collect, 0);
        assertEquals("全部地区", AppRun.texts(areas.getChildAt(0)).get(0));
        // Row 1 is the first city. Its districts fill the child list, and the filter applies only
        // after district row 0 is picked.
        click(areas, 1);
        click(subList(areas), 0);
        assertEquals(3, items(list));   // the merchants 1, 3 and 9 are in city 1, district 11

        // channel drop-down on top of it: food, then Korean
        ListView channels = findList(collect, 1);
        assertEquals("全部频道", AppRun.texts(channels.getChildAt(0)).get(0));
        // Rows are found by text, because the channel order is not fixed here.
        click(channels, rowOf(channels, "美食"));
        click(subList(channels), rowOf(subList(channels), "韩餐"));
        assertEquals(1, items(list));
        assertTrue(Mine.screen(collect), AppRun.texts(list).contains("老字号参鸡汤"));

        // a row opens its merchant
        AppRun.tap(list.getChildAt(0));
        Intent merchant = shadowOf(collect).getNextStartedActivity();
        assertEquals(MerchantInfromationActivity.class.getName(), merchant.getComponent().getClassName());

        // edit mode: delete with nothing ticked does nothing; tick the first row and delete it
        AppRun.tap(collect.findViewById(R.id.fl_message_delete));
        AppRun.tap(collect.findViewById(R.id.btn_collect_delete));
        assertNull(ShadowDialog.getLatestDialog());
        String mchid = merchant.getStringExtra("mchid");
        assertEquals("1", mchid);
        // Ticks the only row shown, the merchant whose mchid "1" was read from the intent.
        AppRun.tap(list.getChildAt(0).findViewById(R.id.ll_item_collect_delete));
        AppRun.tap(collect.findViewById(R.id.btn_collect_delete));
        Mine.confirmDelete();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The store loses one entry for user 1, none of the remaining entries has that mchid, and
        // the filtered list is empty.
        assertEquals(all - 1, mine().size());
        for (JsonObject c : mine()) {
            assertTrue(!mchid.equals(c.get("mchid").getAsString()));
        }
        assertEquals(0, items(list));
    }

    private static java.util.List<JsonObject> mine() {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        // Keeps the store's collections whose user_id is "1".
        for (JsonObject c : AppRun.server().store.list("collections")) {
            if ("1".equals(c.get("user_id").getAsString())) {
                out.add(c);
            }
        }
        return out;
    }

    private static ListView subList(ListView parentList) {
        // The child list is looked up in the parent list's own view group, so each drop-down finds
        // its own child list.
        return (ListView) ((android.view.ViewGroup) parentList.getParent()).findViewById(R.id.lv_item_sun_all_area);
    }

    private static int rowOf(ListView list, String text) {
        // Only rows created by layout are searched. It fails with the list's texts if the row is
        // missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.texts(list.getChildAt(i)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError(text + " not in " + AppRun.texts(list));
    }

    private static int items(RecyclerView list) {
        // Counts the adapter's data rows through CollectAdapter.getAdapterItemCount.
        return ((com.daldevia.adapter.CollectAdapter) list.getAdapter()).getAdapterItemCount();
    }

    /** The parent list of the n-th drop-down (0 area, 1 channel), laid out as the menu shows it. */
    private static ListView findList(Activity collect, int n) {
        // The parent lists are gathered in view-tree order, then the chosen one is laid out so
        // that getChildAt returns rows.
        com.daldevia.widget.DropDownMenu menu = (com.daldevia.widget.DropDownMenu) collect.findViewById(R.id.ddm_collect_screen);
        java.util.List<ListView> lists = new java.util.ArrayList<>();
        collectLists(menu, lists);
        ListView list = lists.get(n);
        layout(list);
        return list;
    }

    private static void collectLists(android.view.View v, java.util.List<ListView> out) {
        // A depth-first, pre-order walk that keeps only lists with the parent id, so child lists
        // are left out.
        if (v instanceof ListView && ((ListView) v).getId() == R.id.lv_item_all_area) {
            out.add((ListView) v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collectLists(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static void click(ListView list, int position) {
        // The click passes the row view, its position and its adapter id. After settling, the
        // child list it filled is laid out so its rows exist.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        AppRun.settle();
        android.view.ViewGroup parent = (android.view.ViewGroup) list.getParent();
        layout((ListView) parent.findViewById(R.id.lv_item_sun_all_area));
    }

    private static void layout(ListView list) {
        // A ListView creates its row views only during layout. An exact measure of 540×1200
        // followed by layout makes getChildAt return rows.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(540, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1200, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 540, 1200);
    }
}
