/*
 * Checks the merchant list and the map it hands its merchants to, against the test server's store.
 * names() reads the merchant names of the rows currently laid out, and open() launches the list in
 * Seoul with a given intent. Drop-downs are opened by their tab label and picked by row index
 * through Shop, and each pick reloads the list. The paging tests add twenty copies of a stored
 * merchant and remove them in finally, so the store is left as it was for the other tests.
 */
package com.daldevia.merchants;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daldevia.AppRun;
import com.daldevia.R;
import com.daldevia.ui.map.MapActivity;
import com.daldevia.ui.merchantinformation.MerchantInfromationActivity;
import com.daldevia.ui.merchants.MerchantsActivity;
import com.daldevia.widget.flowlayout.TagFlowLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * C1 the merchant list with its four drop-downs, paging and keyword, and C2 the map it hands its
 * merchants to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h1600dp")
public class MerchantListTest {

    /**
     * Only laid-out children are read, and rows without a name view are skipped, so the result is
     * what is on screen and not the adapter's full count.
     */
    private static List<String> names(Activity a) {
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_merchants);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = (TextView) rv.getChildAt(i).findViewById(R.id.tv_item_merchants_name);
            if (name != null) {
                out.add(name.getText().toString());
            }
        }
        return out;
    }

    private static MerchantsActivity open(Intent intent) {
        Shop.inSeoul();
        return AppRun.launch(MerchantsActivity.class, intent);
    }

    /** C1 as the home page's "more" opens it: the city's merchants by popularity, each drop-down narrowing the list. */
    @Test
    public void dropDownsNarrowAndSortTheList() {
        MerchantsActivity a = open(new Intent(RuntimeEnvironment.getApplication(), MerchantsActivity.class));
        // The default order is by popularity.
        assertEquals("河边烤肉屋, 老字号参鸡汤, 街角美妆店, 星光KTV", Shop.join(names(a)));

        // sort: nearest first
        AppRun.tap(Shop.tab(a.getWindow().getDecorView(), "智能排序"));
        ListView sort = (ListView) a.findViewById(R.id.lv_merchants_screen_sort);
        assertEquals("智能排序 | 离我最近 | 评价最高 | 人均最低 | 人均最高", Shop.rows(sort));
        // Row 1 is 离我最近; the list reorders by distance.
        Shop.pick(sort, 1);
        assertEquals("老字号参鸡汤, 街角美妆店, 河边烤肉屋, 星光KTV", Shop.join(names(a)));
        assertTrue(AppRun.screen(a).contains("离我最近"));

        // channel: food, then barbecue
        AppRun.tap(Shop.tab(a.getWindow().getDecorView(), "频道"));
        ListView cats = (ListView) a.findViewById(R.id.lv_merchants_screen_channel_super);
        ListView subs = (ListView) a.findViewById(R.id.lv_merchants_screen_channel_sub);
        assertEquals("美食 | 购物 | 娱乐", Shop.rows(cats));
        Shop.pick(cats, 0);
        assertEquals("全部 | 韩餐 | 烤肉 | 海鲜 | 日料", Shop.rows(subs));
        // Row 2 of the sub-channels is 烤肉 (全部 is 0, 韩餐 is 1).
        Shop.pick(subs, 2);
        assertEquals("河边烤肉屋", Shop.join(names(a)));

        // back to the whole food channel, then nearby: district Jung-gu, landmark Myeongdong
        AppRun.tap(Shop.tab(a.getWindow().getDecorView(), "烤肉"));
        // Row 0, 全部, widens back to every food merchant.
        Shop.pick(subs, 0);
        assertEquals("老字号参鸡汤, 河边烤肉屋", Shop.join(names(a)));
        AppRun.tap(Shop.tab(a.getWindow().getDecorView(), "附近"));
        ListView districts = (ListView) a.findViewById(R.id.lv_around_district_super);
        Shop.pick(districts, 1);
        ListView landmarks = (ListView) a.findViewById(R.id.lv_around_district_sub);
        assertEquals("全部 | 明洞站 | 南大门", Shop.rows(landmarks));
        // Row 0 of the landmarks is 全部, meaning the whole district picked above.
        Shop.pick(landmarks, 0);
        assertEquals("老字号参鸡汤", Shop.join(names(a)));
    }

    /** The filter drop-down: a condition tag, confirm, then reset and confirm again. */
    @Test
    public void filterConditionsAreSentOnConfirm() {
        MerchantsActivity a = open(new Intent(RuntimeEnvironment.getApplication(), MerchantsActivity.class));
        AppRun.tap(Shop.tab(a.getWindow().getDecorView(), "筛选"));
        ListView filter = (ListView) a.findViewById(R.id.lv_merchants_screen_filter);
        // The drop-down list is measured and laid out by hand at 320 by at most 600 pixels, so its
        // first row exists for getChildAt.
        filter.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        filter.layout(0, 0, 320, filter.getMeasuredHeight());
        View row = filter.getChildAt(0);
        assertTrue(Shop.texts(row), Shop.texts(row).startsWith("服务 | 中文服务 | 深夜营业 | 免税 | 支持团购"));
        // "深夜营业" (late hours): the barbecue house and the KTV
        TagFlowLayout tags = (TagFlowLayout) row.findViewById(R.id.tfl_merchant_filter_tag);
        // Tapping a tag only marks it; the list changes after confirm.
        tags.getChildAt(1).performClick();
        AppRun.settle();
        a.findViewById(R.id.tv_merchant_filter_confirm).performClick();
        AppRun.settle();
        assertEquals("河边烤肉屋, 星光KTV", Shop.join(names(a)));

        AppRun.tap(Shop.tab(a.getWindow().getDecorView(), "筛选"));
        // Reset clears the marked tag, and confirming sends no condition, so all four merchants
        // come back.
        a.findViewById(R.id.tv_merchant_filter_reset).performClick();
        a.findViewById(R.id.tv_merchant_filter_confirm).performClick();
        AppRun.settle();
        assertEquals(4, names(a).size());
    }

    /** A keyword from the search screen; one that matches nothing shows the no-data view with suggestions. */
    @Test
    public void keywordSearchAndNoMatch() {
        MerchantsActivity a = open(new Intent(RuntimeEnvironment.getApplication(), MerchantsActivity.class).putExtra("keyword", "烤肉"));
        // The keyword from the intent is shown in the search field and filters the list.
        assertEquals("烤肉", Shop.text(a, R.id.tv_merchants_search));
        assertEquals("河边烤肉屋", Shop.join(names(a)));

        a = open(new Intent(RuntimeEnvironment.getApplication(), MerchantsActivity.class).putExtra("keyword", "水族馆"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_merchant_no_data).getVisibility());
        String screen = AppRun.screen(a);
        assertTrue(screen, screen.contains("猜你喜欢") && screen.contains("河边烤肉屋"));
        // with nothing loaded the map button stays put
        a.findViewById(R.id.fl_search_function).performClick();
        AppRun.settle();
        // With nothing loaded, the map button starts no screen.
        assertEquals(null, Shop.next(a));
    }

    /** Paging: 15 a page; scrolling to the end asks for the next page by cursor, an empty page ends it. */
    @Test
    public void pagesByCursor() {
        List<JsonObject> merchants = AppRun.server().store.list("merchants");
        List<JsonObject> added = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            // Copies of the first stored merchant moved to city 77, with new ids and falling
            // popularity, so they sort as 分店1 to 分店20.
            JsonObject m = merchants.get(0).deepCopy();
            long id = AppRun.server().store.nextId("merchants");
            m.addProperty("id", id);
            m.addProperty("mchid", id);
            m.addProperty("cityid", 77);
            m.addProperty("name", "分店" + (i + 1));
            m.addProperty("hot", 100 - i);
            merchants.add(m);
            added.add(m);
        }
        try {
            Shop.inSeoul();
            // Set after inSeoul, so the list loads city 77, which holds only the twenty copies.
            com.daldevia.util.ACache.get(RuntimeEnvironment.getApplication()).put("city", "77");
            MerchantsActivity a = AppRun.launch(MerchantsActivity.class);
            RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_merchants);
            // Fifteen rows after the first load (the adapter adds one row). The first scroll to
            // the end adds the last five, and the second scroll gets an empty page, so the count
            // stays at 20.
            assertEquals(15, rv.getAdapter().getItemCount() - 1);
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            AppRun.settle();
            assertEquals(20, rv.getAdapter().getItemCount() - 1);
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            AppRun.settle();
            assertEquals(20, rv.getAdapter().getItemCount() - 1);
        } finally {
            merchants.removeAll(added);
        }
    }

    /** A landmark picked after a load-more starts its list at the top, not at the old cursor. */
    @Test
    public void landmarkAfterPagingStartsAtTheFirstPage() {
        List<JsonObject> merchants = AppRun.server().store.list("merchants");
        List<JsonObject> added = new ArrayList<>();
        for (int i = 0; i < 20; i++) {   // more branches at 明洞站 (landmark 111) in Seoul
            JsonObject m = merchants.get(0).deepCopy();
            long id = AppRun.server().store.nextId("merchants");
            m.addProperty("id", id);
            m.addProperty("mchid", id);
            // These copies keep the first merchant's city and landmark; only the id, name and
            // popularity change.
            m.addProperty("name", "分店" + (i + 1));
            m.addProperty("hot", 100 - i);
            merchants.add(m);
            added.add(m);
        }
        try {
            MerchantsActivity a = open(new Intent(RuntimeEnvironment.getApplication(), MerchantsActivity.class));
            RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_merchants);
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            AppRun.settle();
            // The four Seoul merchants plus twenty copies make 24, all loaded after one load-more.
            assertEquals(24, rv.getAdapter().getItemCount() - 1);
            AppRun.tap(Shop.tab(a.getWindow().getDecorView(), "附近"));
            AppRun.tap(a.findViewById(R.id.ll_around_landmark));
            Shop.pick((ListView) a.findViewById(R.id.lv_around_landmark_super), 0);   // 明洞站: 21 merchants, 15 a page
            // Fifteen, not the rows past the old cursor, so the landmark's list began at its first
            // page.
            assertEquals(15, rv.getAdapter().getItemCount() - 1);
        } finally {
            merchants.removeAll(added);
        }
    }

    /** C2: the list's map button hands the loaded merchants to the map; markers and cards; a card opens the merchant. */
    @Test
    public void mapShowsTheListAsMarkersAndCards() {
        // A catid and name in the intent open the list already on the food channel, labelled 全部美食.
        MerchantsActivity list = open(new Intent(RuntimeEnvironment.getApplication(), MerchantsActivity.class).putExtra("catid", "1").putExtra("selectName", "美食"));
        assertTrue(AppRun.screen(list).contains("全部美食"));
        assertEquals("河边烤肉屋, 老字号参鸡汤", Shop.join(names(list)));
        list.findViewById(R.id.fl_search_function).performClick();
        AppRun.settle();
        MapActivity map = (MapActivity) AppRun.follow(list);
        MapView mapView = (MapView) map.findViewById(R.id.map_merchants);
        // Counts the items of every marker overlay on the map; two means one marker for each
        // listed merchant.
        int markers = 0;
        for (Overlay o : mapView.getOverlays()) {
            if (o instanceof ItemizedIconOverlay) {
                markers += ((ItemizedIconOverlay<?>) o).size();
            }
        }
        assertEquals(2, markers);
        RecyclerView cards = (RecyclerView) map.findViewById(R.id.rv_map_merchants);
        String shown = Shop.texts(cards);
        assertTrue(shown, shown.startsWith("河边烤肉屋") && shown.contains("老字号参鸡汤"));
        // The second card is 老字号参鸡汤, whose mchid is "1".
        AppRun.tap(cards.getChildAt(1));
        Intent next = Shop.next(map);
        assertEquals(MerchantInfromationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("mchid"));
    }

    /** C2 from the main screen's map button: the city's merchants around the saved fix. */
    @Test
    public void mapFromMainLoadsTheCity() {
        Shop.inSeoul();
        MapActivity map = AppRun.launch(MapActivity.class);
        String shown = Shop.texts(map.findViewById(R.id.rv_map_merchants));
        // The city's four merchants, in the same popularity order as the list, each with the
        // distance from the saved fix.
        assertEquals("河边烤肉屋 | 강변 고기집 | 人均 ₩25000 | 5.6km | 美食 | 老字号参鸡汤 | 옛날 삼계탕 | 人均 ₩15000 | 0m | 美食 | "
                + "街角美妆店 | 코너 뷰티 | 人均 ₩30000 | 378m | 购物 | 星光KTV | 별빛 노래방 | 人均 ₩20000 | 8.3km | 娱乐", shown);
    }
}
