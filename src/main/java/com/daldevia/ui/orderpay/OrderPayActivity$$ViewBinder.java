/*
 * Wires an OrderPayActivity to its layout. bind takes the context behind the source to get
 * resources and a theme, then the InnerUnbinder constructor looks up each view by id, casts it
 * into the matching activity field, attaches click handlers and loads one color and one string.
 * The unbinder keeps the target and the two clickable views so that unbind can later null the
 * fields and detach those listeners. It must follow a bind and may run only once.
 */
package com.daldevia.ui.orderpay;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.daldevia.R;
import com.daldevia.widget.NoScrollListView;
import com.daldevia.widget.TitleBar;

public class OrderPayActivity$$ViewBinder<T extends OrderPayActivity> implements ViewBinder<T> {
  /**
   * The returned unbinder owns every lookup made here, so the caller keeps it to release the views
   * later.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  protected static class InnerUnbinder<T extends OrderPayActivity> implements Unbinder {
    /**
     * Set to null by unbind, which then treats null as the marker that the bindings are already
     * cleared.
     */
    protected T target;

    /**
     * Held only so unbind can remove the click listener from this row; btnPayView below plays the
     * same role for the pay button.
     */
    private View rlPayPaymethodMoreView;

    private View btnPayView;

    protected InnerUnbinder(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
      this.target = target;

      View view;
      // Each required lookup throws, naming the field, when the id is absent or the view has
      // another type, so the layout must contain every id below.
      target.titleYfpayActivity = finder.findRequiredViewAsType(source, R.id.title_yfpay_activity, "field 'titleYfpayActivity'", TitleBar.class);
      target.tvOrderName = finder.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
      target.tvOrderPrice = finder.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
      target.lvPayPaymethod = finder.findRequiredViewAsType(source, R.id.lv_pay_paymethod, "field 'lvPayPaymethod'", NoScrollListView.class);
      target.tvPaymethodMore = finder.findRequiredViewAsType(source, R.id.tv_paymethod_more, "field 'tvPaymethodMore'", TextView.class);
      target.ivPaymethodMore = finder.findRequiredViewAsType(source, R.id.iv_paymethod_more, "field 'ivPaymethodMore'", ImageView.class);
      // This view is both a field and a click target, so it is found once as a plain View, cast
      // for the field, and given a listener on the same instance.
      view = finder.findRequiredView(source, R.id.rl_pay_paymethod_more, "field 'rlPayPaymethodMore' and method 'onClick'");
      target.rlPayPaymethodMore = (RelativeLayout) finder.castView(view, R.id.rl_pay_paymethod_more, "field 'rlPayPaymethodMore'");
      rlPayPaymethodMoreView = view;
      // The debouncing listener ignores rapid repeat clicks, so a quick double tap reaches onClick
      // once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.tvPayRealPriceTag = finder.findRequiredViewAsType(source, R.id.tv_pay_real_price_tag, "field 'tvPayRealPriceTag'", TextView.class);
      target.tvPayRealPrice = finder.findRequiredViewAsType(source, R.id.tv_pay_real_price, "field 'tvPayRealPrice'", TextView.class);
      target.tvPayCheapPriceTag = finder.findRequiredViewAsType(source, R.id.tv_pay_cheap_price_tag, "field 'tvPayCheapPriceTag'", TextView.class);
      target.tvPayCheapPrice = finder.findRequiredViewAsType(source, R.id.tv_pay_cheap_price, "field 'tvPayCheapPrice'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
      target.btnPay = (Button) finder.castView(view, R.id.btn_pay, "field 'btnPay'");
      btnPayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
      // The color is resolved through the theme as well as the resources; the activity later uses
      // it for the title text.
      target.common_black = Utils.getColor(res, theme, R.color.common_black);
      target.paying = res.getString(R.string.paying);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleYfpayActivity = null;
      target.tvOrderName = null;
      target.tvOrderPrice = null;
      target.lvPayPaymethod = null;
      target.tvPaymethodMore = null;
      target.ivPaymethodMore = null;
      target.rlPayPaymethodMore = null;
      target.tvPayRealPriceTag = null;
      target.tvPayRealPrice = null;
      target.tvPayCheapPriceTag = null;
      target.tvPayCheapPrice = null;
      target.btnPay = null;

      // Removing the listeners stops these views from holding the activity through the anonymous
      // click handlers.
      rlPayPaymethodMoreView.setOnClickListener(null);
      rlPayPaymethodMoreView = null;
      btnPayView.setOnClickListener(null);
      btnPayView = null;

      this.target = null;
    }
  }
}
