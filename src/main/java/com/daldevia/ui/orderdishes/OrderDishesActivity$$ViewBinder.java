/*
 * Binds the order-dishes screen's view fields, three colors and one string onto an
 * OrderDishesActivity from a ButterKnife Finder source, and clears the view fields again on
 * unbind. bind resolves the Context, Resources and Theme from the source and hands them to
 * InnerUnbinder, whose constructor does every lookup. The returned Unbinder holds the target until
 * unbind is called once.
 */
package com.daldevia.ui.orderdishes;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.daldevia.R;
import com.daldevia.widget.TitleBar;
import com.daldevia.widget.bottomsheet.BottomSheetLayout;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class OrderDishesActivity$$ViewBinder<T extends OrderDishesActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Colors are resolved through this context's theme, so themed color values match the screen
    // the views come from.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // All binding happens inside the constructor; the caller keeps the returned Unbinder to
    // release the views later.
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  protected static class InnerUnbinder<T extends OrderDishesActivity> implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source, Resources res,
        Resources.Theme theme) {
      this.target = target;

      // Each lookup is required: findRequiredViewAsType throws if the id is missing or the view is
      // not of the given class, and the quoted field name appears in that error message.
      target.rvOrderDishesType = finder.findRequiredViewAsType(source, R.id.rv_order_dishes_type, "field 'rvOrderDishesType'", RecyclerView.class);
      target.slvDishDesc = finder.findRequiredViewAsType(source, R.id.slv_dish_desc, "field 'slvDishDesc'", StickyListHeadersListView.class);
      target.bottomSheetLayout = finder.findRequiredViewAsType(source, R.id.bottomSheetLayout, "field 'bottomSheetLayout'", BottomSheetLayout.class);
      target.ivCart = finder.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
      target.tvDishTypeCount = finder.findRequiredViewAsType(source, R.id.tv_dish_type_count, "field 'tvDishTypeCount'", TextView.class);
      target.tvDishPrice = finder.findRequiredViewAsType(source, R.id.tv_dish_price, "field 'tvDishPrice'", TextView.class);
      target.tvSubmit = finder.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
      target.bottom = finder.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
      target.containerLayout = finder.findRequiredViewAsType(source, R.id.containerLayout, "field 'containerLayout'", ViewGroup.class);
      target.tvDishLocalPrice = finder.findRequiredViewAsType(source, R.id.tv_dish_local_price, "field 'tvDishLocalPrice'", TextView.class);
      target.tvOrderDishesCheap = finder.findRequiredViewAsType(source, R.id.tv_order_dishes_cheap, "field 'tvOrderDishesCheap'", TextView.class);
      target.flLoading = finder.findRequiredViewAsType(source, R.id.fl_loading, "field 'flLoading'", FrameLayout.class);
      target.iv_loading_airport = finder.findRequiredViewAsType(source, R.id.iv_loading_airport, "field 'iv_loading_airport'", ImageView.class);
      target.merchantInformationTitlebar = finder.findRequiredViewAsType(source, R.id.merchant_information_titlebar, "field 'merchantInformationTitlebar'", TitleBar.class);
      // Colors and the string are plain values read once, so unbind has no references to release
      // for them and leaves them as they are.
      target.common_black = Utils.getColor(res, theme, R.color.common_black);
      target.line = Utils.getColor(res, theme, R.color.line);
      target.common_white = Utils.getColor(res, theme, R.color.common_white);
      target.rmb_tag = res.getString(R.string.rmb_tag);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails loudly here instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rvOrderDishesType = null;
      target.slvDishDesc = null;
      target.bottomSheetLayout = null;
      target.ivCart = null;
      target.tvDishTypeCount = null;
      target.tvDishPrice = null;
      target.tvSubmit = null;
      target.bottom = null;
      target.containerLayout = null;
      target.tvDishLocalPrice = null;
      target.tvOrderDishesCheap = null;
      target.flLoading = null;
      target.iv_loading_airport = null;
      target.merchantInformationTitlebar = null;

      // Dropping the reference releases the activity and makes any later unbind throw.
      this.target = null;
    }
  }
}
