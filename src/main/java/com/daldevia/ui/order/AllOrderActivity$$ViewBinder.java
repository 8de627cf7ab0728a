/*
 * Binds AllOrderActivity's views, colors and strings from its layout and resources, and routes
 * clicks on two views to its onClick. bind takes the resources and theme from the Finder's context
 * and passes them to InnerUnbinder, whose constructor does every lookup. unbind later clears the
 * view fields and detaches both listeners, and it may run only once.
 */
package com.daldevia.ui.order;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.daldevia.R;
import com.daldevia.widget.refreshview.XRefreshView;

public class AllOrderActivity$$ViewBinder<T extends com.daldevia.ui.order.AllOrderActivity> implements ViewBinder<T> {
  /**
   * Does no binding itself. It resolves Resources and Theme once from the source's context so the
   * color lookups below can use the theme.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  /**
   * Keeps the target and the two clickable views so that unbind can detach their listeners after
   * the target's view fields are cleared.
   */
  protected static class InnerUnbinder<T extends com.daldevia.ui.order.AllOrderActivity> implements Unbinder {
    protected T target;

    private View rlOrderBackView;

    private View llAllOrderView;

    protected InnerUnbinder(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
      this.target = target;

      View view;
      // findRequiredView throws if the id is missing from the layout, and the description string
      // names the field and method in that error.
      view = finder.findRequiredView(source, R.id.rl_order_back, "field 'rlOrderBack' and method 'onClick'");
      target.rlOrderBack = (FrameLayout) finder.castView(view, R.id.rl_order_back, "field 'rlOrderBack'");
      rlOrderBackView = view;
      // The debouncing listener filters rapid repeat clicks before it forwards one to
      // target.onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.tvAllOrder = finder.findRequiredViewAsType(source, R.id.tv_all_order, "field 'tvAllOrder'", TextView.class);
      target.ivAllOrderDown = finder.findRequiredViewAsType(source, R.id.iv_all_order_down, "field 'ivAllOrderDown'", ImageView.class);
      target.rvAllOrderContent = finder.findRequiredViewAsType(source, R.id.rv_all_order_content, "field 'rvAllOrderContent'", RecyclerView.class);
      target.xrvRefreshAllOrderData = finder.findRequiredViewAsType(source, R.id.xrv_refresh_all_order_data, "field 'xrvRefreshAllOrderData'", XRefreshView.class);
      // ll_all_order is bound for its click only, so no field is assigned and only this binder
      // keeps the view.
      view = finder.findRequiredView(source, R.id.ll_all_order, "method 'onClick'");
      llAllOrderView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
      // Colors are resolved against the theme, and the strings come straight from resources.
      target.background_white = Utils.getColor(res, theme, R.color.background_white);
      target.common_red = Utils.getColor(res, theme, R.color.common_red);
      target.common_dark_gray = Utils.getColor(res, theme, R.color.common_dark_gray);
      target.nuan_you_best_to_pay = res.getString(R.string.nuan_you_best_to_pay);
      target.fragment_mine_pending_settlement = res.getString(R.string.fragment_mine_pending_settlement);
      target.fragment_mine_pending_use = res.getString(R.string.fragment_mine_pending_use);
      target.fragment_mine_pending_evaluate = res.getString(R.string.fragment_mine_pending_evaluate);
      target.all_order = res.getString(R.string.all_order);
      // The delete_order field receives the delete_succeed text.
      target.delete_order = res.getString(R.string.delete_succeed);
    }

    @Override public void unbind() {
      // A second unbind throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Only the view fields are nulled. Colors and strings keep their values after unbind.
      target.rlOrderBack = null;
      target.tvAllOrder = null;
      target.ivAllOrderDown = null;
      target.rvAllOrderContent = null;
      target.xrvRefreshAllOrderData = null;

      rlOrderBackView.setOnClickListener(null);
      rlOrderBackView = null;
      llAllOrderView.setOnClickListener(null);
      llAllOrderView = null;

      this.target = null;
    }
  }
}
