/*
 * Binds the recommendation fragment's title bar, list and refresh container by id from the
 * inflated views, and clears those fields again on unbind.
 */
package com.daldevia.ui.recommend;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.daldevia.R;
import com.daldevia.widget.TitleBar;
import com.daldevia.widget.refreshview.XRefreshView;

public class RecommendFragment$$ViewBinder<T extends RecommendFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RecommendFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a layout lacking one of these ids makes binding fail right
      // here rather than at first use.
      target.recommendTitlebar = finder.findRequiredViewAsType(source, R.id.recommend_titlebar, "field 'recommendTitlebar'", TitleBar.class);
      target.rcvRecommendContent = finder.findRequiredViewAsType(source, R.id.rcv_recommend_content, "field 'rcvRecommendContent'", RecyclerView.class);
      target.xrvRecommendRefresh = finder.findRequiredViewAsType(source, R.id.xrv_recommend_refresh, "field 'xrvRecommendRefresh'", XRefreshView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call is rejected, because the first one already dropped the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recommendTitlebar = null;
      target.rcvRecommendContent = null;
      target.xrvRecommendRefresh = null;

      // Dropping the target both releases the fragment and marks this binder as used, which the
      // check above relies on.
      this.target = null;
    }
  }
}
