/*
 * Wires OrderShowActivity to its layout: bind pulls the Context, Resources and Theme from the
 * source through the Finder and hands them to InnerUnbinder. The InnerUnbinder constructor fills
 * every view field on the activity, attaches click listeners to the two buttons and resolves four
 * color ints. The same InnerUnbinder is returned as the Unbinder, and its unbind clears the view
 * fields and detaches the listeners. Binding must happen before any code touches those fields, and
 * unbind may run only once.
 */
package com.daldevia.ui.ordershow;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.daldevia.R;
import com.daldevia.widget.FullListView;
import com.daldevia.widget.TitleBar;
import com.daldevia.widget.rollviewpager.RollPagerView;

/**
 * Typed on T extends OrderShowActivity so a subclass of the activity can reuse these bindings; the
 * fields it writes must stay non-private in the activity.
 */
public class OrderShowActivity$$ViewBinder<T extends OrderShowActivity> implements ViewBinder<T> {
  /**
   * Resources and Theme are fetched once here so the constructor can resolve all color fields
   * against the context theme.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  /**
   * Acts both as the binder and as the object unbind is later called on, so it keeps the target
   * and the two button views for the lifetime of the binding.
   */
  protected static class InnerUnbinder<T extends OrderShowActivity> implements Unbinder {
    /**
     * Set to null at the end of unbind; a null value marks the binding as already cleared.
     */
    protected T target;

    /**
     * Kept apart from target.btn_order_show_around because unbind clears the target field before
     * it removes this view's listener.
     */
    private View btnOrderShowAroundView;

    private View btnOrderShowUndecidedView;

    /**
     * Each findRequired call throws if the id is absent from the layout, or if the view has
     * another type for the AsType and castView calls. The error quotes the description string,
     * such as "field 'orderShowTitlebar'", so a layout that drops one of these ids fails here
     * rather than with a later NullPointerException.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
      this.target = target;

      View view;
      target.orderShowTitlebar = finder.findRequiredViewAsType(source, R.id.order_show_titlebar, "field 'orderShowTitlebar'", TitleBar.class);
      target.tvOrderShowTime = finder.findRequiredViewAsType(source, R.id.tv_order_show_time, "field 'tvOrderShowTime'", TextView.class);
      target.orderShowRoll = finder.findRequiredViewAsType(source, R.id.order_show_roll, "field 'orderShowRoll'", RollPagerView.class);
      target.rl_order_show_coupon = finder.findRequiredViewAsType(source, R.id.rl_order_show_coupon, "field 'rl_order_show_coupon'", RelativeLayout.class);
      target.tv_order_show_coupon_price = finder.findRequiredViewAsType(source, R.id.tv_order_show_coupon_price, "field 'tv_order_show_coupon_price'", TextView.class);
      // The button is looked up as a plain View first because the same view serves both as the
      // field and as the listener host; castView then checks that it is a Button.
      view = finder.findRequiredView(source, R.id.btn_order_show_around, "field 'btn_order_show_around' and method 'onClick'");
      target.btn_order_show_around = (Button) finder.castView(view, R.id.btn_order_show_around, "field 'btn_order_show_around'");
      btnOrderShowAroundView = view;
      // DebouncingOnClickListener drops clicks that arrive before the previous one has been
      // handled, so a double tap starts MerchantsActivity or CommentActivity only once. Both
      // buttons forward to the same target.onClick, which tells them apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_order_show_undecided, "field 'btn_order_show_undecided' and method 'onClick'");
      target.btn_order_show_undecided = (Button) finder.castView(view, R.id.btn_order_show_undecided, "field 'btn_order_show_undecided'");
      btnOrderShowUndecidedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.llOrderShowCouponPrice = finder.findRequiredViewAsType(source, R.id.ll_order_show_coupon_price, "field 'llOrderShowCouponPrice'", LinearLayout.class);
      target.tvOrderShowOrderCode = finder.findRequiredViewAsType(source, R.id.tv_order_show_order_code, "field 'tvOrderShowOrderCode'", TextView.class);
      target.tvOrderShowOrderMerchantName = finder.findRequiredViewAsType(source, R.id.tv_order_show_order_merchant_name, "field 'tvOrderShowOrderMerchantName'", TextView.class);
      target.tvOrderShowOrderPrice = finder.findRequiredViewAsType(source, R.id.tv_order_show_order_price, "field 'tvOrderShowOrderPrice'", TextView.class);
      target.tvOrderShowStatus = finder.findRequiredViewAsType(source, R.id.tv_order_show_status, "field 'tvOrderShowStatus'", TextView.class);
      target.tvNycodelocalnameTitleOrdershow = finder.findRequiredViewAsType(source, R.id.tv_nycodelocalname_title_ordershow, "field 'tvNycodelocalnameTitleOrdershow'", TextView.class);
      target.tvMchlocalnameTitleOrdershow = finder.findRequiredViewAsType(source, R.id.tv_mchlocalname_title_ordershow, "field 'tvMchlocalnameTitleOrdershow'", TextView.class);
      target.tvMchlocalreduceTitleOrderShow = finder.findRequiredViewAsType(source, R.id.tv_mchlocalreduce_title_order_show, "field 'tvMchlocalreduceTitleOrderShow'", TextView.class);
      target.tvMchlocalreduceOrderShow = finder.findRequiredViewAsType(source, R.id.tv_mchlocalreduce_order_show, "field 'tvMchlocalreduceOrderShow'", TextView.class);
      target.tvLocalpriceTitleOrdershow = finder.findRequiredViewAsType(source, R.id.tv_localprice_title_ordershow, "field 'tvLocalpriceTitleOrdershow'", TextView.class);
      target.flMchlocalreduceOrderShow = finder.findRequiredViewAsType(source, R.id.fl_mchlocalreduce_order_show, "field 'flMchlocalreduceOrderShow'", FrameLayout.class);
      target.tvVouchcardTitleOrderShow = finder.findRequiredViewAsType(source, R.id.tv_vouchcard_title_order_show, "field 'tvVouchcardTitleOrderShow'", TextView.class);
      target.lvVouchcardOrderShow = finder.findRequiredViewAsType(source, R.id.lv_vouchcard_order_show, "field 'lvVouchcardOrderShow'", FullListView.class);
      target.flVouchcardOrderShow = finder.findRequiredViewAsType(source, R.id.fl_vouchcard_order_show, "field 'flVouchcardOrderShow'", FrameLayout.class);
      target.tvItemlocalnameOrdershow = finder.findRequiredViewAsType(source, R.id.tv_itemlocalname_ordershow, "field 'tvItemlocalnameOrdershow'", TextView.class);
      target.tvTotallocalnameOrdershow = finder.findRequiredViewAsType(source, R.id.tv_totallocalname_ordershow, "field 'tvTotallocalnameOrdershow'", TextView.class);
      target.tvTotalpriceOrdershow = finder.findRequiredViewAsType(source, R.id.tv_totalprice_ordershow, "field 'tvTotalpriceOrdershow'", TextView.class);
      target.lvGoodsOrdershow = finder.findRequiredViewAsType(source, R.id.lv_goods_ordershow, "field 'lvGoodsOrdershow'", FullListView.class);
      target.llOrderGoods = finder.findRequiredViewAsType(source, R.id.ll_order_goods, "field 'llOrderGoods'", LinearLayout.class);
      target.llLocalpriceOrdershow = finder.findRequiredViewAsType(source, R.id.ll_localprice_ordershow, "field 'llLocalpriceOrdershow'", LinearLayout.class);
      // Bound without a type check because the activity field is declared as a plain View.
      target.vLineLocalpriceOrdershow = finder.findRequiredView(source, R.id.v_line_localprice_ordershow, "field 'vLineLocalpriceOrdershow'");

      // Colors are resolved against the theme and stored as ints; unbind leaves them as they are,
      // since they hold no view reference.
      target.common_black = Utils.getColor(res, theme, R.color.common_black);
      target.common_white = Utils.getColor(res, theme, R.color.common_white);
      target.common_dark_gray = Utils.getColor(res, theme, R.color.common_dark_gray);
      target.red_light = Utils.getColor(res, theme, R.color.red_light);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call to unbind throws here, because the first call nulls this.target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.orderShowTitlebar = null;
      target.tvOrderShowTime = null;
      target.orderShowRoll = null;
      target.rl_order_show_coupon = null;
      target.tv_order_show_coupon_price = null;
      target.btn_order_show_around = null;
      target.btn_order_show_undecided = null;
      target.llOrderShowCouponPrice = null;
      target.tvOrderShowOrderCode = null;
      target.tvOrderShowOrderMerchantName = null;
      target.tvOrderShowOrderPrice = null;
      target.tvOrderShowStatus = null;
      target.tvNycodelocalnameTitleOrdershow = null;
      target.tvMchlocalnameTitleOrdershow = null;
      target.tvMchlocalreduceTitleOrderShow = null;
      target.tvMchlocalreduceOrderShow = null;
      target.tvLocalpriceTitleOrdershow = null;
      target.flMchlocalreduceOrderShow = null;
      target.tvVouchcardTitleOrderShow = null;
      target.lvVouchcardOrderShow = null;
      target.flVouchcardOrderShow = null;
      target.tvItemlocalnameOrdershow = null;
      target.tvTotallocalnameOrdershow = null;
      target.tvTotalpriceOrdershow = null;
      target.lvGoodsOrdershow = null;
      target.llOrderGoods = null;
      target.llLocalpriceOrdershow = null;
      target.vLineLocalpriceOrdershow = null;

      // Listeners are detached through the saved views so the anonymous listeners no longer hold
      // target from inside the view tree.
      btnOrderShowAroundView.setOnClickListener(null);
      btnOrderShowAroundView = null;
      btnOrderShowUndecidedView.setOnClickListener(null);
      btnOrderShowUndecidedView = null;

      this.target = null;
    }
  }
}
