/*
 * Drives the search screen the way a user reaches it, through the home tab's search bar, and
 * checks what each tap or search on it starts. open() gives every test a fresh search screen,
 * type() fills the input and lets time pass, and next() pops the intents the screen has started.
 * The first test follows hot words, activity tags, typed suggestions, a keyboard search and the
 * history across later launches. The second covers a word with no match and a word that is too
 * long.
 */
package com.daldevia.browse;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.daldevia.AppRun;
import com.daldevia.R;
import com.daldevia.ui.home.HomeFragment;
import com.daldevia.ui.main.MainActivity;
import com.daldevia.ui.merchantinformation.MerchantInfromationActivity;
import com.daldevia.ui.merchants.MerchantsActivity;
import com.daldevia.ui.publicWebView.PublicWebViewActivity;
import com.daldevia.ui.search.SearchActivity;
import com.daldevia.widget.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * B3 search: opened from the home tab's search bar.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Reassigned by open() before every test, so each test begins on a newly opened search screen.
     */
    private SearchActivity search;

    /**
     * Reaches the search screen from the main screen rather than launching it directly. It then
     * returns the activity that the tap on the search bar started, cast to SearchActivity, so the
     * cast fails if the tap opened anything else.
     */
    @Before
    public void open() {
        AppRun.grantPermissions();
        MainActivity main = AppRun.launch(MainActivity.class);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                // Empties the queue of activities the main screen started at launch, so the
                // activity followed below is the one the tap started.
                while (shadowOf(main).getNextStartedActivity() != null) {
                    // what the start itself opened
                }
                AppRun.tap(f.getView().findViewById(R.id.fl_home_search));
            }
        }
        search = (SearchActivity) AppRun.follow(main);
    }

    /**
     * setText replaces the whole input, so each call searches for exactly this text and never adds
     * to the previous one. The 600 ms pass lets suggestions that only follow a pause in typing
     * appear before the caller checks them.
     */
    private void type(String text) {
        ((EditText) search.findViewById(R.id.search_et_input)).setText(text);
        AppRun.pass(Duration.ofMillis(600));
    }

    /**
     * Robolectric removes the intent it returns, so each call yields the next unread start and
     * null once none is left, which the refusal check at the end relies on.
     */
    private Intent next() {
        return shadowOf(search).getNextStartedActivity();
    }

    @Test
    public void searchShowsHotWordsSuggestsWhileTypingAndKeepsHistory() {
        List<String> shown = Screens.texts(search.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("热门搜索", "烤肉", "炸鸡", "面膜", "KTV", "热门活动", "周末市集", "免税购物")));
        assertFalse(shown.contains("海鲜"));   // a Busan keyword
        // No history heading yet, because nothing has been searched in this test.
        assertFalse(shown.contains("搜索历史"));

        TagFlowLayout hot = (TagFlowLayout) search.findViewById(R.id.tfl_search_hot_search);
        Screens.tapIn(hot, Screens.text(hot, "面膜"));
        Intent list = next();
        assertEquals(MerchantsActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("面膜", list.getStringExtra("keyword"));
        // An activity tag with a page opens that page in the web view, while 免税购物 is handed on by
        // its name as a keyword.
        TagFlowLayout activities = (TagFlowLayout) search.findViewById(R.id.tfl_search_hot_activity);
        Screens.tapIn(activities, Screens.text(activities, "周末市集"));
        Intent page = next();
        assertEquals(PublicWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url_data").endsWith("/pages/weekend-market.html"));
        Screens.tapIn(activities, Screens.text(activities, "免税购物"));
        assertEquals("免税购物", next().getStringExtra("keyword"));

        // typing: after a pause the matching merchants of Seoul are suggested
        type("烤");
        ListView suggest = (ListView) search.findViewById(R.id.lv_search_suggest);
        assertEquals(View.VISIBLE, search.findViewById(R.id.rl_search_suggest).getVisibility());
        List<String> suggested = Screens.texts(suggest);
        assertTrue(suggested.toString(), suggested.contains("河边烤肉屋"));
        // Only merchants matching the typed text are listed: 老字号参鸡汤 has no 烤 in it.
        assertFalse(suggested.contains("老字号参鸡汤"));
        Screens.tapIn(suggest, Screens.text(suggest, "河边烤肉屋"));
        Intent merchant = next();
        assertEquals(MerchantInfromationActivity.class.getName(), merchant.getComponent().getClassName());
        assertEquals("2", merchant.getStringExtra("mchid"));
        // Picking a suggestion also closes the suggestion panel.
        assertEquals(View.GONE, search.findViewById(R.id.rl_search_suggest).getVisibility());

        // a search from the keyboard opens the merchant list
        type("炸鸡");
        // Simulates the keyboard's search key. settle() then lets the posted work run before the
        // started intent is read.
        search.<EditText>findViewById(R.id.search_et_input).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.settle();
        list = next();
        assertEquals(MerchantsActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("炸鸡", list.getStringExtra("keyword"));

        // the history is kept for the next visit; a keyword reopens the list, a merchant its page
        SearchActivity again = AppRun.launch(SearchActivity.class);
        ListView history = (ListView) again.findViewById(R.id.lv_search_history);
        // The whole list is compared, which proves that the hot-word and activity-tag taps earlier
        // added nothing. Only the picked suggestion and the keyboard search are kept, in the order
        // they were made.
        assertEquals(List.of("河边烤肉屋", "炸鸡"), Screens.texts(history));
        Screens.tapIn(history, Screens.text(history, "河边烤肉屋"));
        assertEquals("2", shadowOf(again).getNextStartedActivity().getStringExtra("mchid"));
        Screens.tapIn(history, Screens.text(history, "炸鸡"));
        assertEquals("炸鸡", shadowOf(again).getNextStartedActivity().getStringExtra("keyword"));

        // clearing it empties it, now and on the next visit
        AppRun.tap(again.findViewById(R.id.btn_clear_history_search));
        // Clearing first asks for confirmation; the list empties only after the dialog's confirm
        // is tapped.
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_exist_confirm));
        assertTrue(Screens.texts(history).isEmpty());
        assertEquals(View.GONE, again.findViewById(R.id.btn_clear_history_search).getVisibility());
        // A third launch with the whole history section hidden shows that clearing also emptied
        // the stored history.
        SearchActivity third = AppRun.launch(SearchActivity.class);
        assertEquals(View.GONE, third.findViewById(R.id.rl_search_histories).getVisibility());
    }

    @Test
    public void noMatchShowsTheEmptyViewAndTooLongAWordIsRefused() {
        // No merchant matches, so the empty view shows instead of an empty suggestion list.
        type("潜水");
        assertEquals(View.VISIBLE, search.findViewById(R.id.rl_search_suggest_empty).getVisibility());
        assertTrue(Screens.texts(search.findViewById(R.id.lv_search_suggest)).isEmpty());

        // Twenty-one characters, one over the limit that the toast names.
        type("一二三四五六七八九十一二三四五六七八九十一");
        search.<EditText>findViewById(R.id.search_et_input).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.settle();
        assertEquals("最多可输入20个字符", ShadowToast.getTextOfLatestToast());
        // No screen was started, so the over-long word was refused before any search.
        assertNull(next());
    }
}
