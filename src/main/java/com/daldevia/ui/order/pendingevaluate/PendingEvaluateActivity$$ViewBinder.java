/*
 * Butter Knife binder that fills PendingEvaluateActivity's annotated fields. bind gets the
 * context, resources and theme from the source, and the nested unbinder's constructor does every
 * view lookup and resource read at once. unbind later releases only the three view references.
 */
package com.daldevia.ui.order.pendingevaluate;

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

public class PendingEvaluateActivity$$ViewBinder<T extends PendingEvaluateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // The theme is passed along so the colors resolve against the activity's theme and not only
    // the raw resources.
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  /**
   * Holds the bound target until unbind, which uses a null target to mark that the bindings were
   * already cleared.
   */
  protected static class InnerUnbinder<T extends PendingEvaluateActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source, Resources res,
        Resources.Theme theme) {
      this.target = target;

      // Each required lookup throws, naming the field from the quoted description, if the id is
      // missing from the layout, so the layout must contain all three views.
      target.tbPendingEvaluateTitle = finder.findRequiredViewAsType(source, R.id.tb_pending_evaluate_title, "field 'tbPendingEvaluateTitle'", TitleBar.class);
      target.rvPendingEvaluateContent = finder.findRequiredViewAsType(source, R.id.rv_pending_evaluate_content, "field 'rvPendingEvaluateContent'", RecyclerView.class);
      target.xrvRefreshEvaluateData = finder.findRequiredViewAsType(source, R.id.xrv_refresh_evaluate_data, "field 'xrvRefreshEvaluateData'", XRefreshView.class);
      // Colors and strings are read once here as plain values; unbind leaves them in place.
      target.common_black = Utils.getColor(res, theme, R.color.common_black);
      target.common_red = Utils.getColor(res, theme, R.color.common_red);
      target.common_dark_gray = Utils.getColor(res, theme, R.color.common_dark_gray);
      target.nuan_you_best_to_pay = res.getString(R.string.nuan_you_best_to_pay);
      target.fragment_mine_pending_settlement = res.getString(R.string.fragment_mine_pending_settlement);
      target.fragment_mine_pending_use = res.getString(R.string.fragment_mine_pending_use);
      target.fragment_mine_pending_evaluate = res.getString(R.string.fragment_mine_pending_evaluate);
      target.all_order = res.getString(R.string.all_order);
      target.delete_order = res.getString(R.string.delete_succeed);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, because the first one sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tbPendingEvaluateTitle = null;
      target.rvPendingEvaluateContent = null;
      target.xrvRefreshEvaluateData = null;

      this.target = null;
    }
  }
}
