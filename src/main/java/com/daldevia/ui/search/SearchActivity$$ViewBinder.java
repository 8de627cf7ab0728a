/*
 * Binds the search screen's view fields from a layout source through ButterKnife's Finder and
 * routes three views' clicks to SearchActivity.onClick. The constructor of the inner unbinder does
 * all lookups and listener wiring, so bind() only returns that object. The unbinder keeps the
 * three clickable views in its own fields, because the exit view has no field on the activity.
 * unbind() nulls every bound field on the activity, detaches the three listeners, and finally
 * drops the target, so the unbinder can be cleared exactly once.
 */
package com.daldevia.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.daldevia.R;
import com.daldevia.widget.DrawableCenterButton;
import com.daldevia.widget.flowlayout.TagFlowLayout;

/**
 * ViewBinder entry point for SearchActivity; the returned Unbinder owns every binding made for
 * this target.
 */
public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens inside the constructor, so the returned object already holds bound views and
    // live listeners.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SearchActivity> implements Unbinder {
    /**
     * Set to null at the end of unbind(); a null value is how a second unbind() call is detected.
     */
    protected T target;

    /**
     * The three clickable views are held here only so unbind() can remove their listeners later.
     */
    private View btnClearHistorySearchView;

    private View searchIvDeleteView;

    private View flSearchExitView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused scratch variable for the views that need both a field and a click listener.
      View view;
      // Each required lookup passes a description string that names the field, so a missing or
      // mistyped view can be reported by name.
      target.tflSearchHotSearch = finder.findRequiredViewAsType(source, R.id.tfl_search_hot_search, "field 'tflSearchHotSearch'", TagFlowLayout.class);
      target.tflSearchHotActivity = finder.findRequiredViewAsType(source, R.id.tfl_search_hot_activity, "field 'tflSearchHotActivity'", TagFlowLayout.class);
      target.lvSearchHistory = finder.findRequiredViewAsType(source, R.id.lv_search_history, "field 'lvSearchHistory'", ListView.class);
      target.lySearchLayoutContent = finder.findRequiredViewAsType(source, R.id.ly_search_layout_content, "field 'lySearchLayoutContent'", LinearLayout.class);
      // This view is both a field and a click target, so it is found once as a plain View, cast
      // for the field, and the same instance gets the listener.
      view = finder.findRequiredView(source, R.id.btn_clear_history_search, "field 'btnClearHistorySearch' and method 'onClick'");
      target.btnClearHistorySearch = (DrawableCenterButton) finder.castView(view, R.id.btn_clear_history_search, "field 'btnClearHistorySearch'");
      btnClearHistorySearchView = view;
      // The debouncing listener filters rapid repeated clicks before forwarding to target.onClick;
      // target is final so the anonymous class can capture it.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.tvSearchName = finder.findRequiredViewAsType(source, R.id.tv_search_name, "field 'tvSearchName'", TextView.class);
      target.searchEtInput = finder.findRequiredViewAsType(source, R.id.search_et_input, "field 'searchEtInput'", EditText.class);
      target.rlSearchSuggestEmpty = finder.findRequiredViewAsType(source, R.id.rl_search_suggest_empty, "field 'rlSearchSuggestEmpty'", RelativeLayout.class);
      target.lvSearchSuggest = finder.findRequiredViewAsType(source, R.id.lv_search_suggest, "field 'lvSearchSuggest'", ListView.class);
      target.rlSearchSuggest = finder.findRequiredViewAsType(source, R.id.rl_search_suggest, "field 'rlSearchSuggest'", RelativeLayout.class);
      target.tvHotSearch = finder.findRequiredViewAsType(source, R.id.tv_hot_search, "field 'tvHotSearch'", TextView.class);
      target.tvHotActivity = finder.findRequiredViewAsType(source, R.id.tv_hot_activity, "field 'tvHotActivity'", TextView.class);
      view = finder.findRequiredView(source, R.id.search_iv_delete, "field 'searchIvDelete' and method 'onClick'");
      target.searchIvDelete = (ImageView) finder.castView(view, R.id.search_iv_delete, "field 'searchIvDelete'");
      searchIvDeleteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.rlSearchHistories = finder.findRequiredViewAsType(source, R.id.rl_search_histories, "field 'rlSearchHistories'", RelativeLayout.class);
      // fl_search_exit is only a click target with no field on the activity, so this local copy is
      // the sole reference unbind() can use.
      view = finder.findRequiredView(source, R.id.fl_search_exit, "method 'onClick'");
      flSearchExitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind(): after the first call target is null and this throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.tflSearchHotSearch = null;
      target.tflSearchHotActivity = null;
      target.lvSearchHistory = null;
      target.lySearchLayoutContent = null;
      target.btnClearHistorySearch = null;
      target.tvSearchName = null;
      target.searchEtInput = null;
      target.rlSearchSuggestEmpty = null;
      target.lvSearchSuggest = null;
      target.rlSearchSuggest = null;
      target.tvHotSearch = null;
      target.tvHotActivity = null;
      target.searchIvDelete = null;
      target.rlSearchHistories = null;

      // Listeners are removed so the views stop referencing listeners that capture the activity.
      btnClearHistorySearchView.setOnClickListener(null);
      btnClearHistorySearchView = null;
      searchIvDeleteView.setOnClickListener(null);
      searchIvDeleteView = null;
      flSearchExitView.setOnClickListener(null);
      flSearchExitView = null;

      // Cleared last, after all fields, so a failure above leaves the unbinder still able to
      // report its target.
      this.target = null;
    }
  }
}
