/*
 * Binds the order screen's views, colours and strings to an OrderActivity and returns an Unbinder
 * that undoes the view part. bind gets the Context from the source so the constructor can read
 * resources and theme. The constructor then looks up six required views and wires two of them to
 * forward debounced clicks to target.onClick. It also fills three colour fields and six string
 * fields. unbind works once only: it nulls the view fields, detaches both click listeners and
 * clears its target, so a second call throws.
 */
package com.daldevia.ui.order;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.daldevia.R;
import com.daldevia.widget.refreshview.XRefreshView;

public class OrderActivity$$ViewBinder<T extends OrderActivity> implements ViewBinder<T> {
  /**
   * Resources and theme are taken once from the source's Context so that Utils.getColor can
   * resolve theme-aware colours inside the constructor.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  protected static class InnerUnbinder<T extends OrderActivity> implements Unbinder {
    protected T target;

    /**
     * The raw views that received click listeners are kept here, apart from the target's typed
     * fields, so that unbind can still detach those listeners after it has nulled the target
     * fields.
     */
    private View rlOrderBackView;

    private View llTitleOrderView;

    protected InnerUnbinder(final T target, Finder finder, Object source, Resources res,
        Resources.Theme theme) {
      this.target = target;

      View view;
      // findRequiredView fails with an error naming this description when the id is absent from
      // the layout. A layout that drops the view therefore fails at bind time, not later as a null
      // reference.
      view = finder.findRequiredView(source, R.id.rl_order_back, "field 'rlOrderBack' and method 'onClick'");
      target.rlOrderBack = finder.<FrameLayout>castView(view, R.id.rl_order_back, "field 'rlOrderBack'");
      rlOrderBackView = view;
      // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
      // released, so a quick double tap forwards a single onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.tvTitleOrder = finder.findRequiredViewAsType(source, R.id.tv_title_order, "field 'tvTitleOrder'", TextView.class);
      target.ivTitleOrderDown = finder.findRequiredViewAsType(source, R.id.iv_title_order_down, "field 'ivTitleOrderDown'", ImageView.class);
      view = finder.findRequiredView(source, R.id.ll_title_order, "field 'llTitleOrder' and method 'onClick'");
      target.llTitleOrder = finder.<LinearLayout>castView(view, R.id.ll_title_order, "field 'llTitleOrder'");
      llTitleOrderView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.rvOrderContent = finder.findRequiredViewAsType(source, R.id.rv_order_content, "field 'rvOrderContent'", RecyclerView.class);
      target.xrvRefreshOrderData = finder.findRequiredViewAsType(source, R.id.xrv_refresh_order_data, "field 'xrvRefreshOrderData'", XRefreshView.class);
      // Colours and strings are read once at bind time, and unbind leaves these fields set.
      target.background_white = Utils.getColor(res, theme, R.color.background_white);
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
      // target is nulled at the end of unbind, so a second call fails here instead of reaching the
      // already-nulled listener views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rlOrderBack = null;
      target.tvTitleOrder = null;
      target.ivTitleOrderDown = null;
      target.llTitleOrder = null;
      target.rvOrderContent = null;
      target.xrvRefreshOrderData = null;

      rlOrderBackView.setOnClickListener(null);
      rlOrderBackView = null;

      llTitleOrderView.setOnClickListener(null);
      llTitleOrderView = null;

      this.target = null;
    }
  }
}
