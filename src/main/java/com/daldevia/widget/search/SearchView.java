/*
 * A composite search bar inflated from a layout, holding an input box, a delete button, exit and
 * function buttons, and a tips panel with a list. Typing non-empty text shows the panel, switches
 * the list to the auto-complete adapter if one is set, and asks the listener for fresh
 * suggestions; clearing the text hides the panel. The keyboard's search action hides the tips,
 * reports the query, hides the keyboard and clears the input. Tapping an auto-complete row opens
 * the merchant details screen with that merchant's id. Which extra button shows and what exit does
 * depend on the name of the running activity.
 */
package com.daldevia.widget.search;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevia.R;
import com.daldevia.data.bean.SearchSuggest;
import com.daldevia.ui.merchantinformation.MerchantInfromationActivity;
import com.daldevia.ui.merchants.MerchantsActivity;
import com.daldevia.ui.search.SearchActivity;
import com.daldevia.util.AppUtil;

public class SearchView extends LinearLayout implements View.OnClickListener {

    private ImageView ivDelete;
    private FrameLayout fl_search_exit;
    private FrameLayout fl_search_function;
    private EditText etInput;
    private ListView lvTips;
    /**
     * Toggled only by showEmptyTips and hideEmptyTips, independently of the rl_search_tips panel.
     */
    private View v_tips_search;     //在焦点在编辑框的时候显示隐藏的部分below

    private  RelativeLayout rl_search_tips;
    private  TextView tv_search_empty_content;

    /**
     * Put on the list only if the list has no adapter when it is set; once the auto-complete
     * adapter replaces it, nothing in this class puts it back.
     */
    private ArrayAdapter<String> mHintAdapter;      //热搜版提示框
    /**
     * Installed on the list at every non-empty text change, so it has no effect until the user
     * types.
     */
    private BaseAdapter mAutoCompleteAdapter;          //自动补全提示框

    private Context mContext;

    /**
     * May stay null; every call through it is guarded.
     */
    private SearchViewListener mListener;

    private ImageView iv_search_function;

    //搜索监听
    public void setSearchViewListener(SearchViewListener listener) {
        mListener = listener;
    }

    /**
     * The layout is inflated into this view before initViews, because initViews looks up the
     * inflated children by id.
     */
    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.search_layout, this);

        initViews();
    }

    private void initViews() {
        etInput = (EditText) findViewById(R.id.search_et_input);
        ivDelete = (ImageView) findViewById(R.id.search_iv_delete);
        fl_search_exit = (FrameLayout) findViewById(R.id.fl_search_exit);
        lvTips = (ListView) findViewById(R.id.search_lv_tips);
        fl_search_function = (FrameLayout) findViewById(R.id.fl_search_function);
        rl_search_tips = (RelativeLayout) findViewById(R.id.rl_search_tips);
        v_tips_search = findViewById(R.id.v_tips_search);
        iv_search_function = (ImageView) findViewById(R.id.iv_search_function);
        // The map icon and function button are revealed only on the merchants screen; elsewhere
        // the button keeps the visibility the layout gives it.
        if (!AppUtil.getRunningActivityName(mContext).equals ("com.daldevia.ui.search.SearchActivity")){
            if (AppUtil.getRunningActivityName(mContext).equals("com.daldevia.ui.merchants.MerchantsActivity")){
                iv_search_function.setBackgroundResource(R.drawable.icon_map);

                fl_search_function.setVisibility(View.VISIBLE);
            }
        }


        lvTips.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              // Only SearchSuggestDesc items, the kind the auto-complete rows carry, open a merchant.
              Object item = lvTips.getAdapter().getItem(position);
              // Rows from the String hint adapter fail this check, so tapping a hot-search row
              // does nothing.
              if (!(item instanceof SearchSuggest.SearchSuggestDesc)) {
                  return;
              }
              SearchSuggest.SearchSuggestDesc desc = (  SearchSuggest.SearchSuggestDesc)item;
                Intent I = new Intent(view.getContext(), MerchantInfromationActivity.class);
                String mchid = desc.getMchid().toPlainString();
                I.putExtra("mchid", mchid);
                mContext.startActivity(I);

                //这里是EditText中内容更改，也可以设置其他动作
                etInput.setText("");
                rl_search_tips.setVisibility(GONE);

            }
        });

        ivDelete.setOnClickListener(this);
        fl_search_exit.setOnClickListener(this);
        fl_search_function.setOnClickListener(this);
        etInput.addTextChangedListener(new EditChangedListener());
        etInput.setOnClickListener(this);
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action is consumed by returning true, but only the search action
                // runs a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    rl_search_tips.setVisibility(GONE);
                    // The query must be sent before the input is cleared, because
                    // notifyStartSearching reads the text from etInput itself; clearing first
                    // would report an empty query.
                    notifyStartSearching(etInput.getText().toString());
                    etInput.setText("");


                }
                return true;
            }
        });
    }

    /**
     * Only onTextChanged acts; it runs on every edit, including the programmatic setText("") calls
     * in this class.
     */
    private class EditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only an exactly empty string counts as empty, so a single space still shows the
            // delete button and the tips.
            if (!"".equals(s.toString())) {
                ivDelete.setVisibility(VISIBLE);
                rl_search_tips.setVisibility(VISIBLE);

                // When no auto-complete adapter is set, the list keeps whatever adapter it already
                // had, such as the hint adapter.
                if (mAutoCompleteAdapter != null) {
                    lvTips.setAdapter(mAutoCompleteAdapter);
                }
                // 更新autoComplete数据
                if (mListener != null) {
                    // The whole current text is sent each time, not just the changed characters.
                    mListener.onRefreshAutoComplete(s + "");
                }
            } else {
                ivDelete.setVisibility(GONE);
                Log.e("xxx", "getRunningActivityName:" + AppUtil.getRunningActivityName(mContext));

                if (AppUtil.getRunningActivityName(mContext).equals ("com.daldevia.ui.search.SearchActivity")){

                }else if (AppUtil.getRunningActivityName(mContext).equals("com.daldevia.ui.merchants.MerchantsActivity")){


                }
                    // The panel is hidden for any running activity once the text becomes empty.
                    rl_search_tips.setVisibility(GONE);

            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Reports the current input to the listener, then asks the input method manager to toggle the
     * soft keyboard, which hides it when it is showing.
     */
    private void notifyStartSearching(String text) {
        if (mListener != null) {
            mListener.onSearch(etInput.getText().toString());
        }
        InputMethodManager imm = (InputMethodManager)
                mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 设置热搜版或者推荐版adapter
     *
     * @param adapter
     */
    public void setTipsHintAdapter(ArrayAdapter<String> adapter) {
        mHintAdapter = adapter;
        if (lvTips.getAdapter() == null) {
            lvTips.setAdapter(mHintAdapter);
        }
    }

    /**
     * 设置自动补全adapter
     *
     * @param adapter
     */
    public void setAutoCompleteAdapter(BaseAdapter adapter) {
        // Takes effect at the next non-empty text change, when EditChangedListener sets it on the
        // list.
        mAutoCompleteAdapter = adapter;
    }

    /**
     * 显示提示
     */
    public void showTips() {
        // Shows the whole tips panel; typing or clearing the text may change its visibility again
        // afterwards.
        rl_search_tips.setVisibility(VISIBLE);

    }

    /**
     * 隐藏提示
     */
    public void hideTips() {
        rl_search_tips.setVisibility(GONE);
    }

    /**
     * Controls only v_tips_search, not the tips panel around it.
     */
    public void showEmptyTips(){
        v_tips_search.setVisibility(VISIBLE);
    }
    public void hideEmptyTips(){
        v_tips_search.setVisibility(GONE);
    }


    @Override
    public void onClick(View v) {
        // Views are told apart by their ids, since this single listener serves the delete button,
        // both frame buttons and the input box.
        switch (v.getId()) {
            case R.id.search_iv_delete:
                // Setting empty text makes the watcher hide the tips panel as well.
                etInput.setText("");
               ivDelete.setVisibility(View.GONE);


            if (AppUtil.getRunningActivityName(mContext).equals ("com.daldevia.ui.search.SearchActivity")){

            }else if (AppUtil.getRunningActivityName(mContext).equals("com.daldevia.ui.merchants.MerchantsActivity")){


            }

                break;
            case R.id.fl_search_exit:
                // Exit closes the host only when it is the search or merchants screen, casting the
                // stored context to that activity; on any other screen the tap does nothing.
                if (AppUtil.getRunningActivityName(mContext).equals ("com.daldevia.ui.search.SearchActivity")){
                    SearchActivity mContext = (SearchActivity) this.mContext;
                    mContext.finish();
                }else if (AppUtil.getRunningActivityName(mContext).equals("com.daldevia.ui.merchants.MerchantsActivity")){
                    MerchantsActivity mContext = (MerchantsActivity) this.mContext;
                    mContext.finish();

                }
                break;
            case R.id.fl_search_function:
                MerchantsActivity mContext = (MerchantsActivity) this.mContext;


                break;



            // Tapping the input reopens the tips panel even when the text is empty; control then
            // falls through to default.
            case R.id.search_et_input:

                rl_search_tips.setVisibility(VISIBLE);


            default:
                break;
        }

    }

    /**
     * onRefreshAutoComplete gets the full current text at each non-empty change; onSearch gets the
     * query when the keyboard's search action fires.
     */
    public interface SearchViewListener {
        /**
         * 更新自动补全内容
         *
         * @param text
         */
        void onRefreshAutoComplete(String text);

        /**
         * 开始搜索
         */
        void onSearch(String text);
    }

}
