/*
 * Fills PendingUseActivity's bound fields from its layout and resources. bind takes the context,
 * resources and theme from the source and hands them to InnerUnbinder, whose constructor does all
 * the assignments at once. unbind later clears only the three view fields, leaving the resolved
 * colors and strings in place.
 */
package com.daldevia.ui.order.pendinguse;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.daldevia.R;
import com.daldevia.widget.TitleBar;
import com.daldevia.widget.refreshview.XRefreshView;

public class PendingUseActivity$$ViewBinder<T extends PendingUseActivity> implements ViewBinder<T> {
  /**
   * Resolves resources against the source's own context so theme-dependent colors match the screen
   * being bound.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  /**
   * Holds the target only until unbind, which uses the null target as its marker that bindings
   * were already cleared.
   */
  protected static class InnerUnbinder<T extends PendingUseActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source, Resources res,
        Resources.Theme theme) {
      this.target = target;

      // Each lookup fails at bind time if the id is missing from the layout or the view is not of
      // the given class, and the quoted field name appears in that error.
      target.tbPendingUseTitle = finder.findRequiredViewAsType(source, R.id.tb_pending_use_title, "field 'tbPendingUseTitle'", TitleBar.class);
      target.rvPendingUseContent = finder.findRequiredViewAsType(source, R.id.rv_pending_use_content, "field 'rvPendingUseContent'", RecyclerView.class);
      target.xrvRefreshUseData = finder.findRequiredViewAsType(source, R.id.xrv_refresh_coupons, "field 'xrvRefreshUseData'", XRefreshView.class);
      // Colors are resolved with the theme so themed color resources give the same value the
      // activity would see.
      target.common_black = Utils.getColor(res, theme, R.color.common_black);
      target.common_red = Utils.getColor(res, theme, R.color.common_red);
      target.common_dark_gray = Utils.getColor(res, theme, R.color.common_dark_gray);
      target.nuan_you_best_to_pay = res.getString(R.string.nuan_you_best_to_pay);
      target.fragment_mine_pending_settlement = res.getString(R.string.fragment_mine_pending_settlement);
      target.fragment_mine_pending_use = res.getString(R.string.fragment_mine_pending_use);
      target.fragment_mine_pending_evaluate = res.getString(R.string.fragment_mine_pending_evaluate);
      target.all_order = res.getString(R.string.all_order);
      // The delete_order field receives the delete_succeed text, which is the toast shown after a
      // successful delete.
      target.delete_order = res.getString(R.string.delete_succeed);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tbPendingUseTitle = null;
      target.rvPendingUseContent = null;
      target.xrvRefreshUseData = null;

      this.target = null;
    }
  }
}
