/*
 * Search screen that shows hot keywords, hot activities, live merchant suggestions and a persisted
 * search history. Hot lists are first drawn from JSON cached in the database, then refreshed by
 * the presenter, which calls back initSearchHotKeyword, initHotActivity and initSearchSuggest.
 * Each text change cancels and reposts a 500 ms delayed request; suggestKey remembers the text a
 * request was sent for so late answers for older text are dropped. History is a JSON list in
 * ACache under "search_history", appended on keyword search (type 1) or merchant suggestion tap
 * (type 2) and routed by that type when tapped. init() must run after ButterKnife.bind because it
 * uses the bound views.
 */
package com.daldevia.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.daldevia.R;
import com.daldevia.adapter.SearchHistoriesAdapter;
import com.daldevia.adapter.SearchSuggestAdapter;
import com.daldevia.base.BaseActivity;
import com.daldevia.data.bean.HotActivity;
import com.daldevia.data.bean.HotKeywords;
import com.daldevia.data.bean.SearchHistories;
import com.daldevia.data.bean.SearchSuggest;
import com.daldevia.data.db.DbJsonCacheManager;
import com.daldevia.data.db.dbbean.NyJsonCache;
import com.daldevia.ui.merchantinformation.MerchantInfromationActivity;
import com.daldevia.ui.merchants.MerchantsActivity;
import com.daldevia.ui.publicWebView.PublicWebViewActivity;
import com.daldevia.util.ACache;
import com.daldevia.util.GsonTools;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.util.ToastUtil;
import com.daldevia.widget.DrawableCenterButton;
import com.daldevia.widget.dialog.DeleteDialog;
import com.daldevia.widget.flowlayout.FlowLayout;
import com.daldevia.widget.flowlayout.TagAdapter;
import com.daldevia.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity acting as the view side of SearchContract; it owns the presenter and receives its
 * results through the three init callbacks.
 */
public class SearchActivity extends BaseActivity<SearchContract.Presenter> implements SearchContract.View {

    @BindView(R.id.tfl_search_hot_search)
    TagFlowLayout tflSearchHotSearch;
    @BindView(R.id.tfl_search_hot_activity)
    TagFlowLayout tflSearchHotActivity;
    @BindView(R.id.lv_search_history)
    ListView lvSearchHistory;
    @BindView(R.id.ly_search_layout_content)
    LinearLayout lySearchLayoutContent;
    @BindView(R.id.btn_clear_history_search)
    DrawableCenterButton btnClearHistorySearch;
    @BindView(R.id.tv_search_name)
    TextView tvSearchName;
    @BindView(R.id.search_et_input)
    EditText searchEtInput;
    @BindView(R.id.rl_search_suggest_empty)
    RelativeLayout rlSearchSuggestEmpty;
    @BindView(R.id.lv_search_suggest)
    ListView lvSearchSuggest;
    @BindView(R.id.rl_search_suggest)
    RelativeLayout rlSearchSuggest;
    @BindView(R.id.tv_hot_search)
    TextView tvHotSearch;
    @BindView(R.id.tv_hot_activity)
    TextView tvHotActivity;
    @BindView(R.id.search_iv_delete)
    ImageView searchIvDelete;
    @BindView(R.id.rl_search_histories)
    RelativeLayout rlSearchHistories;

    /**
     * Created in onCreate after init(), before any delayed search can fire.
     */
    SearchPresenter mPresenter;
    private String cityid;
    private ACache mCache;
    private SearchSuggestAdapter searchSuggestAdapter;
    /**
     * Backing list for the suggestion adapter; it is only cleared and refilled in place, never
     * replaced, before notifyDataSetChanged.
     */
    private List<SearchSuggest.SearchSuggestDesc> searchSuggests;
    /**
     * Latest text in the input, set on every change; null before the first change and empty after
     * clearing.
     */
    private String searchKey;
    /**
     * Text the most recent suggestion request was sent for, compared against searchKey when the
     * answer arrives.
     */
    private String suggestKey;
    private SearchHistoriesAdapter searchHistoriesAdapter;
    /**
     * Starts empty so the duplicate checks work with no cached history; onCreate replaces it with
     * the parsed list when the cache holds some.
     */
    private List<SearchHistories> searchHistories = new ArrayList<>();
    private Handler handler = new Handler();
    private boolean from;
    /**
     * Kept as fields so the tag click listeners can look up the clicked item by position at click
     * time.
     */
    ArrayList<HotKeywords.HotKeywordsDesc> keywordlist;
    ArrayList<HotActivity.HotActivityDesc> bannerlist;
    private String longitude;
    private String latitude;
    private boolean isMerchants;
    /**
     * A single Runnable instance is reused so handler.removeCallbacks can cancel whichever post is
     * still pending.
     */
    private Runnable delayRun = new Runnable() {

        @Override
        public void run() {
            onSearch();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Must precede init(), which sets listeners and adapters on the bound views.
        ButterKnife.bind(this);
        isMerchants = getIntent().getBooleanExtra("isMerchants", false);
        // Location comes from shared preferences with empty defaults and is sent with every
        // suggestion request.
        latitude = SharedPreferencesUtils.getInstance().getString("latitude", "");
        longitude = SharedPreferencesUtils.getInstance().getString("longitude", "");
        init();

        // Cached JSON is keyed by the bean's class name and rendered immediately, so hot lists
        // appear before the network refresh returns.
        NyJsonCache hotKeywordsCache = DbJsonCacheManager.getInstance().queryJsonCacheByKey(HotKeywords.class.getName());
        if (hotKeywordsCache != null) {
            String result = hotKeywordsCache.getValue();
            // An empty cached value skips parsing, leaving the hot sections as the layout defines
            // them until the presenter answers.
            if (!TextUtils.isEmpty(result)) {
                HotKeywords hotKeywords = GsonTools.changeGsonToBean(result, HotKeywords.class);
                initSearchHotKeyword(hotKeywords);
            }
        }
        NyJsonCache hotActivityCache = DbJsonCacheManager.getInstance().queryJsonCacheByKey(HotActivity.class.getName());
        if (hotActivityCache != null) {
            String result = hotActivityCache.getValue();
            if (!TextUtils.isEmpty(result)) {
                HotActivity hotActivity = GsonTools.changeGsonToBean(result, HotActivity.class);
                initHotActivity(hotActivity);
            }
        }
        // mCache is assigned after init(); the listeners set there only read it when the user
        // acts, by which time it is set.
        mCache = ACache.get(this);
        cityid = mCache.getAsString("city");
        mPresenter = new SearchPresenter(this);
        // Presenter refreshes both hot lists; its callbacks overwrite whatever the cached JSON
        // rendered.
        mPresenter.initSearchHotKeyword(cityid, 15);
        mPresenter.initHotActivity(cityid, 15);

        String searchHistory = mCache.getAsString("search_history");
        Log.e("xxx", "searchHistory:" + searchHistory);
        // With a stored history the list, its header and the clear button are shown; otherwise all
        // three are hidden and the adapter stays null until the first entry is added.
        if (!TextUtils.isEmpty(searchHistory)) {
            tvSearchName.setVisibility(View.VISIBLE);
            searchHistories = GsonTools.jsonToArrayList(searchHistory, SearchHistories.class);
            searchHistoriesAdapter = new SearchHistoriesAdapter(searchHistories, this);
            lvSearchHistory.setAdapter(searchHistoriesAdapter);
            rlSearchHistories.setVisibility(View.VISIBLE);
            btnClearHistorySearch.setVisibility(View.VISIBLE);
        } else {
            tvSearchName.setVisibility(View.GONE);
            btnClearHistorySearch.setVisibility(View.GONE);
            rlSearchHistories.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the suggestion list, the text watcher, the keyboard search action and history item
     * taps; nothing here reads the network.
     */
    private void init() {
        searchSuggests = new ArrayList<>();
        searchSuggestAdapter = new SearchSuggestAdapter(searchSuggests, this);
        lvSearchSuggest.setAdapter(searchSuggestAdapter);
        lvSearchSuggest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Guard against a tap arriving while the list is empty.
                if (searchSuggests != null && searchSuggests.size() > 0) {
                    Intent intent = new Intent(view.getContext(), MerchantInfromationActivity.class);
                    intent.putExtra("mchid", searchSuggests.get(i).getMchid().toPlainString());
                    startActivity(intent);
                    // Clearing the input triggers afterTextChanged with empty text, which hides
                    // the suggestion panel and sets searchKey to "".
                    searchEtInput.setText("");
                    // Duplicates are judged by name alone, whatever the type: if "Pizza" was saved
                    // as a typed keyword, tapping a merchant named "Pizza" adds nothing.
                    boolean isContain = false;
                    for (SearchHistories desc: searchHistories) {
                        if (desc.getName().equals(searchSuggests.get(i).getName())){
                            isContain = true;
                        }
                    }
                    if (!isContain){
                        SearchHistories data = new SearchHistories();
                        data.setMchid(searchSuggests.get(i).getMchid().toPlainString());
                        data.setName(searchSuggests.get(i).getName());
                        data.setType(2);
                        searchHistories.add(data);
                        // The whole list is rewritten as JSON on each addition.
                        mCache.put("search_history", new Gson().toJson(searchHistories));
                        // A null adapter means onCreate found no history, so it is created here
                        // and the history section shown.
                        if (searchHistoriesAdapter == null){
                            tvSearchName.setVisibility(View.VISIBLE);
                            searchHistoriesAdapter = new SearchHistoriesAdapter(searchHistories, SearchActivity.this);
                            lvSearchHistory.setAdapter(searchHistoriesAdapter);
                            rlSearchHistories.setVisibility(View.VISIBLE);
                            btnClearHistorySearch.setVisibility(View.VISIBLE);
                        }else{
                            tvSearchName.setVisibility(View.VISIBLE);
                            btnClearHistorySearch.setVisibility(View.VISIBLE);
                            searchHistoriesAdapter.notifyDataSetChanged();
                        }
                    }

                }
            }
        });
        searchEtInput.addTextChangedListener(new EditChangedListener());
        searchEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the search action is handled, yet the method returns true for every action,
                // so the keyboard's default handling never runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // searchKey is null before the first text change and empty after clearing, so
                    // pressing search with no input does nothing.
                    if (!TextUtils.isEmpty(searchKey)) {
                        // The 20-character limit is checked after trimming nothing: a 21-character
                        // entry shows the toast, saves no history and keeps the text.
                        if (searchKey.length() > 20) {
                            ToastUtil.showShort("最多可输入20个字符");
                        } else {
                            Intent intent = new Intent(textView.getContext(), MerchantsActivity.class);
                            intent.putExtra("keyword", searchKey);
                            startActivity(intent);
                            boolean isContain = false;
                            for (SearchHistories desc:searchHistories){
                                // Unlike the suggestion path, this check skips entries with a null
                                // name.
                                if (desc.getName()!=null&&desc.getName().equals(searchKey)){
                                    isContain = true;
                                }
                            }
                            if (!isContain){
                                SearchHistories data = new SearchHistories();
                                data.setMchid("");
                                data.setName(searchKey);
                                data.setType(1);
                                searchHistories.add(data);
                                mCache.put("search_history", new Gson().toJson(searchHistories));
                                if (searchHistoriesAdapter == null){
                                    tvSearchName.setVisibility(View.VISIBLE);
                                    searchHistoriesAdapter = new SearchHistoriesAdapter(searchHistories, SearchActivity.this);
                                    lvSearchHistory.setAdapter(searchHistoriesAdapter);
                                    rlSearchHistories.setVisibility(View.VISIBLE);
                                    btnClearHistorySearch.setVisibility(View.VISIBLE);
                                }else{
                                    tvSearchName.setVisibility(View.VISIBLE);
                                    btnClearHistorySearch.setVisibility(View.VISIBLE);
                                    searchHistoriesAdapter.notifyDataSetChanged();
                                }
                            }
                            // Clearing after navigation also cancels the suggestion panel through
                            // the text watcher.
                            searchEtInput.setText("");
                        }
                    }
                }
                return true;
            }
        });

        lvSearchHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (searchHistories != null && searchHistories.size() > 0) {
                    // Type 1 entries are typed keywords and reopen the merchant list with that
                    // keyword; any other type opens merchant details by the saved mchid.
                    if (searchHistories.get(position).getType() == 1) {
                        Intent intent = new Intent(view.getContext(), MerchantsActivity.class);
                        intent.putExtra("keyword", searchHistories.get(position).getName());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(view.getContext(), MerchantInfromationActivity.class);
                        intent.putExtra("mchid", searchHistories.get(position).getMchid());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Suggestion panels are hidden and any pending delayed search cancelled, so returning to
        // the screen shows no stale suggestions.
        rlSearchSuggest.setVisibility(View.GONE);
        rlSearchSuggestEmpty.setVisibility(View.GONE);
        if (delayRun != null) {
            //移除尚未执行的延迟搜索
            handler.removeCallbacks(delayRun);
        }
    }

    public void onSearch() {
        // Records the text this request belongs to; initSearchSuggest compares it with the current
        // input.
        suggestKey = searchKey;
        mPresenter.initSearchSuggest(cityid, 8, searchKey, longitude, latitude);
    }

    @Override
    public void initSearchSuggest(SearchSuggest data) {
        // Drops answers for text the user has since changed or cleared: with "ab" requested and
        // "abc" now typed, searchKey "abc" differs from suggestKey "ab" and the answer is ignored.
        if (TextUtils.isEmpty(searchKey) || !searchKey.equals(suggestKey)) {
            return;
        }
        // A non-zero code leaves the suggestion panel exactly as it was.
        if (data.code == 0) {
            rlSearchSuggest.setVisibility(View.VISIBLE);
            searchSuggests.clear();
            // On success the list is emptied first, so an empty merchant list shows the
            // empty-result view instead of old rows.
            if (data.data.getMerchantlist() != null && data.data.getMerchantlist().size() > 0) {
                rlSearchSuggestEmpty.setVisibility(View.GONE);
                searchSuggests.addAll(data.data.getMerchantlist());
            } else {
                rlSearchSuggestEmpty.setVisibility(View.VISIBLE);
            }
            searchSuggestAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initSearchHotKeyword(HotKeywords data) {
        // A failed code or an empty keyword list hides both the header and the tag layout.
        if (data.code == 0) {
            if (data.data.getKeywordlist() != null && data.data.getKeywordlist().size() > 0) {
                keywordlist = data.data.getKeywordlist();

                tflSearchHotSearch.setAdapter(new TagAdapter<HotKeywords.HotKeywordsDesc>(keywordlist) {
                    @Override
                    public View getView(FlowLayout parent, int position, HotKeywords.HotKeywordsDesc data) {
                        // Inflated without attaching, since the tag layout adds the returned view
                        // itself.
                        TextView textView = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_hot_search, tflSearchHotSearch, false);
                        textView.setText(data.getName());
                        return textView;
                    }
                });
                tvHotSearch.setVisibility(View.VISIBLE);
                tflSearchHotSearch.setVisibility(View.VISIBLE);

                tflSearchHotSearch.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        Intent intent = new Intent(view.getContext(), MerchantsActivity.class);
                        // Reads the field at click time, so it always matches the list the current
                        // adapter was built from.
                        intent.putExtra("keyword", keywordlist.get(position).getName());
                        startActivity(intent);
                        return false;
                    }
                });
            } else {
                tvHotSearch.setVisibility(View.GONE);
                tflSearchHotSearch.setVisibility(View.GONE);
            }
        } else {
            tvHotSearch.setVisibility(View.GONE);
            tflSearchHotSearch.setVisibility(View.GONE);
        }
    }

    @Override
    public void initHotActivity(HotActivity data) {
        if (data.code == 0) {
            if (data.data.getBannerlist() != null && data.data.getBannerlist().size() > 0) {
                // Same show or hide rules as the hot keyword section.
                bannerlist = data.data.getBannerlist();
                tflSearchHotActivity.setAdapter(new TagAdapter<HotActivity.HotActivityDesc>(bannerlist) {
                    @Override
                    public View getView(FlowLayout parent, int position, HotActivity.HotActivityDesc hotActivityDesc) {
                        TextView textView = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_hot_search, tflSearchHotSearch, false);
                        textView.setText(hotActivityDesc.getTitle());
                        return textView;
                    }
                });
                tvHotActivity.setVisibility(View.VISIBLE);
                tflSearchHotActivity.setVisibility(View.VISIBLE);
                tflSearchHotActivity.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // Items with a link URL open in the web view; items without one are
                        // searched by their title as a keyword.
                        if (bannerlist.get(position).getLinkurl() != null) {
                            Intent intent = new Intent(view.getContext(), PublicWebViewActivity.class);
                            intent.putExtra("url_data", bannerlist.get(position).getLinkurl());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(view.getContext(), MerchantsActivity.class);
                            intent.putExtra("keyword", bannerlist.get(position).getTitle());
                            startActivity(intent);
                        }
                        return false;
                    }
                });
            } else {
                tvHotActivity.setVisibility(View.GONE);
                tflSearchHotActivity.setVisibility(View.GONE);
            }
        } else {
            tvHotActivity.setVisibility(View.GONE);
            tflSearchHotActivity.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this new intent instead of the one that
        // created the activity.
        setIntent(intent);
        isMerchants = intent.getBooleanExtra("isMerchants", false);
    }

    /**
     * Reached through the ViewBinder's debouncing listeners for the exit button, the input's
     * delete icon and the clear-history button.
     */
    @OnClick({R.id.fl_search_exit, R.id.search_iv_delete, R.id.btn_clear_history_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_search_exit:
                finish();
                break;
            case R.id.search_iv_delete:
                // The pending search is cancelled before clearing, and the empty text then hides
                // the delete icon and suggestion panel.
                if (delayRun != null) {
                    //移除尚未执行的延迟搜索
                    handler.removeCallbacks(delayRun);
                }
                searchEtInput.setText("");
                break;
            case R.id.btn_clear_history_search:
                // History is only cleared when the dialog's delete action fires; dismissing it any
                // other way keeps everything.
                final DeleteDialog deleteDialog = new DeleteDialog(this);
                deleteDialog.show();
                deleteDialog.setOnClickListener(new DeleteDialog.initOnClickListener() {
                    @Override
                    public void onDeleteClickListener(View view) {
                        tvSearchName.setVisibility(View.GONE);
                        // Removing the cache key makes the next onCreate treat history as absent
                        // and hide the section.
                        mCache.remove("search_history");
                        // The list is cleared in place so the existing adapter sees the empty list
                        // on notify.
                        searchHistories.clear();
                        searchHistoriesAdapter.notifyDataSetChanged();
                        btnClearHistorySearch.setVisibility(View.GONE);
                        deleteDialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Only afterTextChanged acts; the other two callbacks are empty because the final text is all
     * the debounce needs.
     */
    private class EditChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (delayRun != null) {
                //每次editText有变化的时候，则移除上次发出的延迟线程
                handler.removeCallbacks(delayRun);
            }

            searchKey = s.toString();
            // Empty text hides the delete icon and suggestion panel and posts nothing, so no
            // request goes out for an empty key.
            if (TextUtils.isEmpty(searchKey)) {
                searchIvDelete.setVisibility(View.GONE);
                rlSearchSuggest.setVisibility(View.GONE);
            } else {
                searchIvDelete.setVisibility(View.VISIBLE);
                //延迟500ms，如果不再输入字符，则执行该线程的run方法
                handler.postDelayed(delayRun, 500L);
            }
        }
    }
}
