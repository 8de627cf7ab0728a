/*
 * Checks the recommend and discovery tabs of the main screen, along with the screens they open.
 * main() starts the main screen, optionally in a cached city, and clears the activities that the
 * launch itself started. rowOf() and titles() read lists the way a user sees them. The tests fail
 * the server on purpose, page through the discovery feed, switch city through the city picker's
 * result, and switch category pages on the strip.
 */
package com.daldevia.browse;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;

import com.daldevia.AppRun;
import com.daldevia.R;
import com.daldevia.ui.city.CityActivity;
import com.daldevia.ui.main.MainActivity;
import com.daldevia.ui.mapping.MappingActivity;
import com.daldevia.ui.recommendcontent.RecommendContentActivity;
import com.daldevia.util.ACache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * B9 recommend tab and its content screen, B10 discovery tab (feature list, or the tab strip over
 * the four category pages).
 */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    /**
     * Grants permissions and launches the main screen. It returns the screen only after draining
     * its started activities, so the first intent a test reads comes from its own taps.
     */
    private static MainActivity main(String city) {
        AppRun.grantPermissions();
        if (city != null) {
            // Written to the cache before the launch, so it is already in place when the main
            // screen starts. A null city leaves the cache as it is.
            ACache.get(RuntimeEnvironment.getApplication()).put("city", city);
        }
        MainActivity main = AppRun.launch(MainActivity.class);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the start itself opened
        }
        return main;
    }

    /**
     * Climbs from a view to the ancestor that is a direct child of the list, which is the row
     * holding it. inner must lie inside list; otherwise the climb runs past the top of the
     * hierarchy and getParent or the cast fails.
     */
    private static View rowOf(View inner, View list) {
        while (inner.getParent() != list) {
            inner = (View) inner.getParent();
        }
        return inner;
    }

    @Test
    public void recommendTabListsTheCitysRecommendationsAndOneOpensAllItsEntries() {
        MainActivity main = main(null);
        AppRun.tap(main.findViewById(R.id.ll_main_recommend));
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rcv_recommend_content);
        List<String> shown = Screens.texts(list);
        assertTrue(shown.toString(), shown.containsAll(List.of("第一次来首尔", "三天两夜怎么安排", "老字号参鸡汤", "宫殿夜游")));

        // the server is down: a failed pull says so and can be pulled again
        int[] asked = {0};
        // Every later GET of the recommendations now throws, so each pull from here on is a failed
        // request.
        AppRun.server().route("GET", "/activity/recommends", req -> {
            asked[0]++;
            throw new IllegalStateException("down");
        });
        com.daldevia.widget.refreshview.XRefreshView pull = main.findViewById(R.id.xrv_recommend_refresh);
        pull.startRefresh();
        AppRun.settle();
        assertEquals("网络请求失败", ShadowToast.getTextOfLatestToast());
        pull.startRefresh();
        AppRun.settle();
        // Two pulls made two requests: a failed pull leaves the view ready to be pulled again.
        assertEquals(2, asked[0]);

        // an entry of the grid opens its link
        GridView entries = (GridView) rowOf(Screens.text(list, "第一次来首尔"), list).findViewById(R.id.gv_item_recommend_content);
        Screens.tapIn(entries, Screens.text(entries, "河边烤肉屋"));
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(MappingActivity.class.getName(), link.getComponent().getClassName());
        // The entry's relative link is handed to MappingActivity exactly as stored, with no base
        // added.
        assertEquals("../view/shop/detail.html?mchid=2", link.getStringExtra("url_data"));

        // the heading opens all of the recommendation's entries
        AppRun.tap(rowOf(Screens.text(list, "第一次来首尔"), list).findViewById(R.id.ll_item_recommend));
        RecommendContentActivity content = (RecommendContentActivity) AppRun.follow(main);
        assertEquals(1, content.getIntent().getIntExtra("RECOMMEND_ID", 0));
        List<String> all = Screens.texts(content.getWindow().getDecorView());
        // The content screen lists entries that the tab row does not show, such as 地下商街 and 南山步道.
        assertTrue(all.toString(), all.containsAll(List.of("第一次来首尔", "三天两夜怎么安排", "老字号参鸡汤", "宫殿夜游", "河边烤肉屋", "地下商街", "南山步道")));
        GridView grid = (GridView) content.findViewById(R.id.gv_recommend_content);
        Screens.tapIn(grid, Screens.text(grid, "南山步道"));
        link = shadowOf(content).getNextStartedActivity();
        assertTrue(link.getStringExtra("url_data").endsWith("/pages/recommends/namsan.html"));
        assertEquals("南山步道", link.getStringExtra("url_title"));

        // a recommendation that is gone: the server's message
        Intent gone = new Intent(RuntimeEnvironment.getApplication(), RecommendContentActivity.class).putExtra("RECOMMEND_ID", 99).putExtra("TITLE", "旧推荐");
        RecommendContentActivity missing = AppRun.launch(RecommendContentActivity.class, gone);
        AppRun.settle();
        assertEquals("推荐不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.texts(missing.findViewById(R.id.gv_recommend_content)).isEmpty());
    }

    @Test
    public void discoveryTabPagesTheCitysFeatures() {
        MainActivity main = main(null);
        AppRun.tap(main.findViewById(R.id.ll_main_discovery));
        // With no city cached, the tab shows the single feature list; the category strip is
        // hidden. Compare the test that caches city "2".
        assertEquals(View.GONE, main.findViewById(R.id.ll_discovery_content).getVisibility());
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rv_discovery_content);
        // This adapter object is held across the city switch further down, so the final count
        // shows whether the same list was reset rather than replaced.
        com.daldevia.adapter.DiscoveryAdapter adapter = (com.daldevia.adapter.DiscoveryAdapter) list.getAdapter();
        assertEquals(10, adapter.getAdapterItemCount());
        assertTrue(Screens.texts(list).toString(), Screens.texts(list).containsAll(List.of("老街里的十家面馆", "烤肉店点单指南")));

        // reaching the end loads the next page: Seoul has eleven
        list.scrollToPosition(9);
        AppRun.settle();
        list.scrollBy(0, 2000);
        AppRun.settle();
        assertEquals(11, adapter.getAdapterItemCount());
        // Brings the new item into view before its text is read.
        list.scrollToPosition(10);
        AppRun.settle();
        assertTrue(Screens.texts(list).toString(), Screens.texts(list).contains("退税怎么办最快"));

        Screens.tapIn(list, Screens.text(list, "退税怎么办最快"));
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(MappingActivity.class.getName(), link.getComponent().getClassName());
        assertTrue(link.getStringExtra("url_data").endsWith("/pages/features/tax-refund.html"));

        // another city picked on the home tab: its list starts again at page 1 (Tokyo has one)
        AppRun.tap(main.findViewById(R.id.rl_main_home));
        AppRun.tap(main.findViewById(R.id.fl_switchover_city));
        CityActivity city = (CityActivity) AppRun.follow(main);
        ExpandableListView cities = (ExpandableListView) city.findViewById(R.id.elv_city_content);
        Screens.tapIn(cities, Screens.text(cities, "东京"));
        // Robolectric does not deliver activity results on its own. This hands the city screen's
        // result intent to the main screen under the request it made, with the RESULT_CITY code.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, CityActivity.RESULT_CITY, shadowOf(city).getResultIntent());
        AppRun.settle();
        AppRun.tap(main.findViewById(R.id.ll_main_discovery));
        // One item, not eleven plus one, so the new city's list restarted at page 1 in the same
        // adapter instead of appending to it.
        assertEquals(1, adapter.getAdapterItemCount());
        assertTrue(Screens.texts(list).toString(), Screens.texts(list).contains("站前拉面横丁"));
    }

    @Test
    public void discoveryTabStripShowsEachCategorysFeatures() {
        // A cached city switches the tab to the category strip over the pager and hides the
        // refresh list.
        MainActivity main = main("2");
        AppRun.tap(main.findViewById(R.id.ll_main_discovery));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_discovery_content).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.xrv_discovery_refresh).getVisibility());
        View strip = main.findViewById(R.id.psts_discovery_title);
        assertEquals(List.of("全部", "美食", "购物", "娱乐"), Screens.texts(strip));

        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) main.findViewById(R.id.vp_discovery_viewpager);
        // The first page, 全部, holds every category's features; each later tap narrows the list to
        // one category.
        assertEquals(List.of("海鲜市场怎么吃", "港口旁的药妆街", "海边温泉一日游", "猪肉汤饭老店"), titles(pager));
        AppRun.tap(Screens.text(strip, "购物"));
        assertEquals(List.of("港口旁的药妆街"), titles(pager));
        AppRun.tap(Screens.text(strip, "娱乐"));
        assertEquals(List.of("海边温泉一日游"), titles(pager));
        AppRun.tap(Screens.text(strip, "美食"));
        assertEquals(List.of("海鲜市场怎么吃", "猪肉汤饭老店"), titles(pager));
    }

    /** The card titles of the pager's current page. */
    private static List<String> titles(android.support.v4.view.ViewPager pager) {
        android.support.v4.app.FragmentPagerAdapter adapter = (android.support.v4.app.FragmentPagerAdapter) pager.getAdapter();
        View page = adapter.getItem(pager.getCurrentItem()).getView();
        RecyclerView cards = (RecyclerView) page.findViewById(R.id.rv_discovery_type_content);
        List<String> out = new java.util.ArrayList<>();
        // the user scrolls through the page: each card in turn comes into sight
        for (int p = 0; p < cards.getAdapter().getItemCount(); p++) {
            cards.scrollToPosition(p);
            // Runs main-looper work due within 20 ms, so the scroll's layout happens before the
            // children are read.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            for (int i = 0; i < cards.getChildCount(); i++) {
                android.widget.TextView name = (android.widget.TextView) cards.getChildAt(i).findViewById(R.id.tv_item_discovery_frag_name);
                // Children without a name view are skipped. The contains check keeps a card
                // visible across several steps from being counted twice.
                if (name != null && !out.contains(name.getText().toString())) {
                    out.add(name.getText().toString());
                }
            }
        }
        // Returns the list to its top, so the next call on this page starts from the same place.
        cards.scrollToPosition(0);
        return out;
    }
}
