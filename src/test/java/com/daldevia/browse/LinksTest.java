/*
 * Checks how MappingActivity routes a link: page keys go to native screens, other web addresses go
 * to the web view, and other schemes go to an outside app. It also checks the screens those keys
 * reach. route launches MappingActivity with a link and returns the intent it asked Android to
 * start without starting it. open also starts that activity through AppRun.follow and returns it,
 * so the target screen can be examined. Where a list depends on the city, tests write the city id
 * into ACache under "city" before the screen loads.
 */
package com.daldevia.browse;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.daldevia.AppRun;
import com.daldevia.R;
import com.daldevia.ui.apprecommend.AppRecommendActivity;
import com.daldevia.ui.categroupbuy.CateGroupBuyActivity;
import com.daldevia.ui.featurechannelcontent.FeatureChannelContentActivity;
import com.daldevia.ui.home.HomeFragment;
import com.daldevia.ui.login.LoginActivity;
import com.daldevia.ui.main.MainActivity;
import com.daldevia.ui.mapping.MappingActivity;
import com.daldevia.ui.merchantgroupsetdetail.MerchatnGroupSetDetailActivity;
import com.daldevia.ui.merchantinformation.MerchantInfromationActivity;
import com.daldevia.ui.publicWebView.PublicWebViewActivity;
import com.daldevia.ui.searchsuggest.SearchSuggestActivity;
import com.daldevia.ui.tool.ToolActivity;
import com.daldevia.util.ACache;
import com.daldevia.widget.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * B5 MappingActivity and the screens its page keys reach (B7 group buys, B8 feature channel,
 * B11 tools, B12 app recommend, B13 search suggest), and B6 the web page.
 */
@RunWith(RobolectricTestRunner.class)
public class LinksTest {

    /** What MappingActivity opens for `url` (banners, shortcuts and lists hand it their links so). */
    private static Intent route(String url, String title) {
        // The link travels in "url_data", the same extra the banners, shortcuts and lists use.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), MappingActivity.class).putExtra("url_data", url);
        if (title != null) {
            // The title goes in both extras because native screens read selectName and the web
            // view reads url_title.
            link.putExtra("selectName", title).putExtra("url_title", title);
        }
        MappingActivity mapping = AppRun.launch(MappingActivity.class, link);
        // MappingActivity asks for its target while it starts, so the intent is already queued by
        // the time launch returns.
        return shadowOf(mapping).getNextStartedActivity();
    }

    private static Activity open(String url) {
        Intent link = new Intent(RuntimeEnvironment.getApplication(), MappingActivity.class).putExtra("url_data", url);
        // follow starts whatever the relay asked for, so the result is the target screen and not
        // MappingActivity.
        return AppRun.follow(AppRun.launch(MappingActivity.class, link));
    }

    @Test
    public void linksOpenTheirNativeScreenTheWebViewOrTheOutside() {
        // The link's query parameters come through as extras of the same name, so
        // mchid=3&from=banner gives mchid "3" and from "banner".
        Intent detail = route("../view/shop/detail.html?mchid=3&from=banner", "街角美妆店");
        assertEquals(MerchantInfromationActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("mchid"));
        assertEquals("banner", detail.getStringExtra("from"));
        assertEquals("街角美妆店", detail.getStringExtra("selectName"));

        // A full address on the mapping domain under /view/ maps the same way as a relative page
        // key.
        Intent tools = route("https://h5.service.example/view/tool/list.html?from=push", null);
        assertEquals(ToolActivity.class.getName(), tools.getComponent().getClassName());
        assertEquals("push", tools.getStringExtra("from"));

        // a page key without a native screen, and any other web address, open the web view
        Intent unknown = route("../view/shop/coupon-rules.html", null);
        assertEquals(PublicWebViewActivity.class.getName(), unknown.getComponent().getClassName());
        // The web view receives the link exactly as given, with nothing resolved or rewritten.
        assertEquals("../view/shop/coupon-rules.html", unknown.getStringExtra("url_data"));
        // a page path with no ".html", a page of the mapping domain outside "/view/" (a card's note),
        // and an address with no scheme open the web view too
        for (String url : new String[]{"../view/shop/detail", "https://h5.service.example/notice/gift.html", "www.example.org/spring.html"}) {
            // route(url, null).getComponent() throws if a link of this loop opened nothing, so
            // each of the three must start something.
            assertEquals(PublicWebViewActivity.class.getName(), route(url, null).getComponent().getClassName());
        }
        Intent web = route("https://example.org/spring.html", "春季美食节");
        assertEquals(PublicWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("春季美食节", web.getStringExtra("url_title"));

        // A scheme other than a web address becomes ACTION_VIEW with the link as its data, so
        // Android picks the outside app.
        Intent outside = route("tel:0212345678", null);
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("tel:0212345678", outside.getDataString());

        // no link: the relay closes and opens nothing
        MappingActivity empty = AppRun.launch(MappingActivity.class, new Intent(RuntimeEnvironment.getApplication(), MappingActivity.class));
        // With no url_data at all, the relay finishes without asking for any screen.
        assertTrue(empty.isFinishing());
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    @Test
    public void webPageLoadsTheLinkUnderItsTitle() {
        // The address is on the test server, so it is a web page whose load the shadow can record.
        String url = AppRun.server().baseUrl() + "/pages/city-walk.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublicWebViewActivity.class)
                .putExtra("url_data", url).putExtra("url_title", "城市漫步指南");
        PublicWebViewActivity page = AppRun.launch(PublicWebViewActivity.class, intent);
        // The shadow WebView records the last URL passed to loadUrl, which shows the page loaded
        // the link unchanged.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.wv_public_web_view)).getLastLoadedUrl());
        // The title bar shows url_title in its centre text.
        assertEquals("城市漫步指南", ((TitleBar) page.findViewById(R.id.tb_public_web_view_title)).getmCenterText().getText().toString());
    }

    @Test
    public void groupBuyShortcutListsTheCitysFoodItemsAndEmptyCityShowsEmptyView() {
        // Same preparation as HomeTest's open(): grant permissions, launch, keep the
        // HomeFragment's view, and empty the queue of intents main started by itself.
        AppRun.grantPermissions();
        MainActivity main = AppRun.launch(MainActivity.class);
        View home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                home = f.getView();
            }
        }
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the start itself opened
        }
        // The shortcut pager's first child is the GridView of the first page, where the 团购
        // shortcut sits.
        android.widget.GridView shortcuts = (android.widget.GridView)
                ((com.daldevia.widget.rollviewpager.RollPagerView) home.findViewById(R.id.home_home_type)).getViewPager().getChildAt(0);
        Screens.tapIn(shortcuts, Screens.text(shortcuts, "团购"));
        Activity mapping = AppRun.follow(main);
        // The shortcut goes to MappingActivity, which forwards to the group buy list, so follow is
        // called twice.
        CateGroupBuyActivity tuan = (CateGroupBuyActivity) AppRun.follow(mapping);
        RecyclerView items = (RecyclerView) tuan.findViewById(R.id.rv_group_buy);
        // Seoul's four food group buys, best sellers first (no position known)
        assertEquals(4, ((com.daldevia.adapter.CateGroupBuyAdapter) items.getAdapter()).getAdapterItemCount());
        List<String> shown = Screens.texts(items);
        assertEquals(shown.toString(), "五花肉双人套餐", shown.get(0));
        assertTrue(shown.containsAll(List.of("团购价 ¥205.26", "去抢购", "炸鸡啤酒套餐")));
        items.scrollToPosition(3);
        AppRun.settle();
        assertTrue(Screens.texts(items).toString(), Screens.texts(items).contains("参鸡汤单人套餐"));
        // Scrolls back so the first row is laid out again before the button inside it is looked up
        // below.
        items.scrollToPosition(0);
        AppRun.settle();
        // the tuanFood banners of Seoul
        assertEquals(2, ((com.daldevia.widget.rollviewpager.adapter.LoopPagerAdapter) ((com.daldevia.widget.rollviewpager.RollPagerView)
                tuan.findViewById(R.id.rollView_banner)).getViewPager().getAdapter()).getRealCount());

        View row = Screens.text(items, "五花肉双人套餐");
        // Climbs from the name's TextView up to the row that is a direct child of the list, so
        // findViewById searches only that row's button.
        while (row.getParent() != items) {
            row = (View) row.getParent();
        }
        AppRun.tap(row.findViewById(R.id.btn_merchant_group));
        Intent set = shadowOf(tuan).getNextStartedActivity();
        assertEquals(MerchatnGroupSetDetailActivity.class.getName(), set.getComponent().getClassName());
        // The buy button carries the item id, the merchant id and the name as string extras.
        assertEquals("3", set.getStringExtra("itemid"));
        assertEquals("2", set.getStringExtra("mchid"));
        assertEquals("五花肉双人套餐", set.getStringExtra("name"));

        // a city without food group buys shows the empty view
        ACache.get(tuan).put("city", "6");
        CateGroupBuyActivity none = (CateGroupBuyActivity) open("../view/tuan/category.html");
        assertEquals(View.VISIBLE, ((com.daldevia.widget.refreshview.XRefreshView) none.findViewById(R.id.refresh_group_buy)).getEmptyView().getVisibility());
    }

    @Test
    public void featureChannelShowsAGroupsRecommendationsOrTheCitysFeatures() {
        // Seeds city 1 in the application-wide cache before any screen reads it.
        ACache.get(RuntimeEnvironment.getApplication()).put("city", "1");
        Intent group = new Intent(RuntimeEnvironment.getApplication(), FeatureChannelContentActivity.class).putExtra("groupid", "1");
        FeatureChannelContentActivity byGroup = AppRun.launch(FeatureChannelContentActivity.class, group);
        RecyclerView grid = (RecyclerView) byGroup.findViewById(R.id.rv_feature_channel_content);
        assertTrue(Screens.texts(grid).containsAll(List.of("豆芽汤饭", "紫菜包饭", "鸡蛋吐司")));
        Screens.tapIn(grid, Screens.text(grid, "紫菜包饭"));
        Intent page = shadowOf(byGroup).getNextStartedActivity();
        assertEquals(PublicWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url_data").endsWith("/pages/recommendations/gimbap.html"));

        // without a group: the city's food features (type 1)
        FeatureChannelContentActivity features = (FeatureChannelContentActivity) open("../view/activity/group.html");
        List<String> shown = Screens.texts(features.findViewById(R.id.rv_feature_channel_content));
        assertTrue(shown.toString(), shown.containsAll(List.of("老街里的十家面馆", "烤肉店点单指南", "市场里的小吃摊", "一个人也能吃的烤肉")));
        assertFalse(shown.contains("免税店购物清单"));

        // a group that does not exist leaves the grid empty
        group.putExtra("groupid", "99");
        FeatureChannelContentActivity missing = AppRun.launch(FeatureChannelContentActivity.class, group);
        assertTrue(Screens.texts(missing.findViewById(R.id.rv_feature_channel_content)).isEmpty());
    }

    @Test
    public void toolsAppRecommendAndSearchSuggestOpenFromTheirPageKeys() {
        ToolActivity tools = (ToolActivity) open("../view/tool/list.html");
        RecyclerView grid = (RecyclerView) tools.findViewById(R.id.rv_tool_content);
        // Compares the whole list, so both the order and the absence of any extra tool are
        // checked.
        assertEquals(List.of("汇率换算", "常用翻译", "退税指南", "地铁线路", "紧急电话"), Screens.texts(grid));
        View tool = Screens.text(grid, "常用翻译");
        // Climbs to the row that is a direct child of the grid, so the image tapped is the one in
        // the 常用翻译 row.
        while (tool.getParent() != grid) {
            tool = (View) tool.getParent();
        }
        AppRun.tap(tool.findViewById(R.id.iv_item_tool_image));
        // The toast carries the tapped row's position, which is 1 for the second tool.
        assertEquals("点击了1", ShadowToast.getTextOfLatestToast());

        AppRecommendActivity apps = (AppRecommendActivity) open("../view/app/recommend.html");
        assertTrue(Screens.texts(apps.getWindow().getDecorView()).contains("应用推荐"));
        // The details link asks for LoginActivity, which is read from the queue without being
        // started.
        AppRun.tap(apps.findViewById(R.id.tv_app_recommend_know_particulars));
        assertEquals(LoginActivity.class.getName(), shadowOf(apps).getNextStartedActivity().getComponent().getClassName());

        SearchSuggestActivity suggest = (SearchSuggestActivity) open("../view/search/suggest.html");
        // For this screen, the test only checks that the page key reaches it and that its title is
        // shown.
        assertTrue(Screens.texts(suggest.getWindow().getDecorView()).contains("搜索建议"));
    }
}
