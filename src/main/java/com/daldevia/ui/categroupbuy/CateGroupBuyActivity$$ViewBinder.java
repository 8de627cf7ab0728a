/*
 * Binds the four view fields of CateGroupBuyActivity to their layout views and clears them again.
 * bind creates an InnerUnbinder. Its constructor finds each id in source with
 * findRequiredViewAsType, which throws if a required view is missing, and assigns the view to the
 * target field. unbind sets those fields and the stored target to null.
 */
package com.daldevia.ui.categroupbuy;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.daldevia.R;
import com.daldevia.widget.refreshview.XRefreshView;
import com.daldevia.widget.rollviewpager.RollPagerView;

public class CateGroupBuyActivity$$ViewBinder<T extends com.daldevia.ui.categroupbuy.CateGroupBuyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.daldevia.ui.categroupbuy.CateGroupBuyActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.flCateGroupExit = finder.findRequiredViewAsType(source, R.id.fl_cate_group_exit, "field 'flCateGroupExit'", FrameLayout.class);
      target.rvGroupBuy = finder.findRequiredViewAsType(source, R.id.rv_group_buy, "field 'rvGroupBuy'", RecyclerView.class);
      target.refreshGroupBuy = finder.findRequiredViewAsType(source, R.id.refresh_group_buy, "field 'refreshGroupBuy'", XRefreshView.class);
      target.rollViewBanner = finder.findRequiredViewAsType(source, R.id.rollView_banner, "field 'rollViewBanner'", RollPagerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each Unbinder can be used only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.flCateGroupExit = null;
      target.rvGroupBuy = null;
      target.refreshGroupBuy = null;
      target.rollViewBanner = null;

      this.target = null;
    }
  }
}
