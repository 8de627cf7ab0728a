/*
 * Binds the order screen's three views, three colors and six strings. bind takes the Context from
 * the source, then its Resources and Theme, and passes them to InnerUnbinder, whose constructor
 * makes every assignment. The unbinder keeps the target so that unbind can clear the view fields
 * once.
 */
package com.daldevia.ui.order.pendingsettlement;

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

public class PendingSettlementActivity$$ViewBinder<T extends PendingSettlementActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  protected static class InnerUnbinder<T extends PendingSettlementActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
      this.target = target;

      // findRequiredViewAsType fails at bind time if the id is missing from the layout or the view
      // has another type. The quoted field name is used in that error message.
      target.tbPendingSettlementTitle = finder.findRequiredViewAsType(source, R.id.tb_pending_settlement_title, "field 'tbPendingSettlementTitle'", TitleBar.class);
      target.rvPendingSettlementContent = finder.findRequiredViewAsType(source, R.id.rv_pending_settlement_content, "field 'rvPendingSettlementContent'", RecyclerView.class);
      target.xrvRefreshSettlementData = finder.findRequiredViewAsType(source, R.id.xrv_refresh_settlement_data, "field 'xrvRefreshSettlementData'", XRefreshView.class);
      // Utils.getColor takes the theme so that colors can resolve against it. The resulting int is
      // stored as it is.
      target.common_black = Utils.getColor(res, theme, R.color.common_black);
      target.common_red = Utils.getColor(res, theme, R.color.common_red);
      target.common_dark_gray = Utils.getColor(res, theme, R.color.common_dark_gray);
      target.nuan_you_best_to_pay = res.getString(R.string.nuan_you_best_to_pay);
      target.fragment_mine_pending_settlement = res.getString(R.string.fragment_mine_pending_settlement);
      target.fragment_mine_pending_use = res.getString(R.string.fragment_mine_pending_use);
      target.fragment_mine_pending_evaluate = res.getString(R.string.fragment_mine_pending_evaluate);
      target.all_order = res.getString(R.string.all_order);
      // The field delete_order receives the delete_succeed string, the same pairing as the
      // @BindString on the activity.
      target.delete_order = res.getString(R.string.delete_succeed);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Only the views are cleared. Color ints and strings stay on the activity after unbind.
      target.tbPendingSettlementTitle = null;
      target.rvPendingSettlementContent = null;
      target.xrvRefreshSettlementData = null;

      this.target = null;
    }
  }
}
