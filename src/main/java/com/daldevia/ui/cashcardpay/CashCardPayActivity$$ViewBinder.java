/*
 * Binds CashCardPayActivity's views, click handlers, color and strings, and undoes that binding
 * later. bind() reads the Context from the source to get Resources and a Theme, then hands
 * everything to InnerUnbinder. Its constructor does all the lookups and assignments, and unbind()
 * reverses them. The four clickable views are kept in private fields so their listeners can be
 * removed even when the target has no field for the view.
 */
package com.daldevia.ui.cashcardpay;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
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

/**
 * Binder for CashCardPayActivity and its subclasses. It takes the Resources and Theme from the
 * context of the given source.
 */
public class CashCardPayActivity$$ViewBinder<T extends CashCardPayActivity> implements ViewBinder<T> {
  /**
   * Returns the unbinder itself, so the bindings stay live until its unbind() is called.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  /**
   * Holds the bound target and the four click views. unbind() needs both to clear fields and
   * detach listeners.
   */
  protected static class InnerUnbinder<T extends CashCardPayActivity> implements Unbinder {
    protected T target;

    /**
     * Raw view references for the click targets. The pay button has no target field, so btnPayView
     * is its only handle here.
     */
    private View tvGroupMinusView;

    private View tvGroupAddView;

    private View rlPayPaymethodMoreView;

    private View btnPayView;

    /**
     * Each findRequired lookup fails with the quoted description if the layout lacks that id. The
     * activity's layout must contain every id used below.
     */
    protected InnerUnbinder(T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
      this.target = target;

      target.tvCardCashShopCurrentMoneyNumber = finder.findRequiredViewAsType(source, R.id.tv_card_cash_shop_current_money_number, "field 'tvCardCashShopCurrentMoneyNumber'", TextView.class);
      target.tvCardCashShopName = finder.findRequiredViewAsType(source, R.id.tv_card_cash_shop_name, "field 'tvCardCashShopName'", TextView.class);
      target.tvCardCashShopOriginalMoney = finder.findRequiredViewAsType(source, R.id.tv_card_cash_shop_original_money, "field 'tvCardCashShopOriginalMoney'", TextView.class);
      target.tvCardCashShopSellNumber = finder.findRequiredViewAsType(source, R.id.tv_card_cash_shop_sell_number, "field 'tvCardCashShopSellNumber'", TextView.class);
      // Views that are both a field and a click target are looked up once as a plain View, cast
      // for the field, and kept for unbind.
      View view = finder.findRequiredView(source, R.id.tv_group_minus, "field 'tvGroupMinus' and method 'onClick'");
      target.tvGroupMinus = finder.castView(view, R.id.tv_group_minus, "field 'tvGroupMinus'");
      tvGroupMinusView = view;
      // ButterKnife's debouncing listener ignores a click while an earlier click is still pending,
      // so quick double taps reach onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.tvGroupCount = finder.findRequiredViewAsType(source, R.id.tv_group_count, "field 'tvGroupCount'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_group_add, "field 'tvGroupAdd' and method 'onClick'");
      target.tvGroupAdd = finder.castView(view, R.id.tv_group_add, "field 'tvGroupAdd'");
      tvGroupAddView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.tvDirection = finder.findRequiredViewAsType(source, R.id.tv_direction, "field 'tvDirection'", TextView.class);
      target.lvPayPaymethod = finder.findRequiredViewAsType(source, R.id.lv_pay_paymethod, "field 'lvPayPaymethod'", NoScrollListView.class);
      target.tvPaymethodMore = finder.findRequiredViewAsType(source, R.id.tv_paymethod_more, "field 'tvPaymethodMore'", TextView.class);
      target.ivPaymethodMore = finder.findRequiredViewAsType(source, R.id.iv_paymethod_more, "field 'ivPaymethodMore'", ImageView.class);
      view = finder.findRequiredView(source, R.id.rl_pay_paymethod_more, "field 'rlPayPaymethodMore' and method 'onClick'");
      target.rlPayPaymethodMore = finder.castView(view, R.id.rl_pay_paymethod_more, "field 'rlPayPaymethodMore'");
      rlPayPaymethodMoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.tvCashCardPriceTag = finder.findRequiredViewAsType(source, R.id.tv_cash_card_price_tag, "field 'tvCashCardPriceTag'", TextView.class);
      target.tvCashCardPrice = finder.findRequiredViewAsType(source, R.id.tv_cash_card_price, "field 'tvCashCardPrice'", TextView.class);
      target.tbCashCardPayTitle = finder.findRequiredViewAsType(source, R.id.tb_cash_card_pay_title, "field 'tbCashCardPayTitle'", TitleBar.class);
      // Bound only for its click, so the target gets no field for this view.
      view = finder.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
      btnPayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
      // The color is resolved with the context's theme, and the strings come straight from
      // Resources.
      target.common_black = Utils.getColor(res, theme, R.color.common_black);
      target.rmb_tag = res.getString(R.string.rmb_tag);
      target.paying = res.getString(R.string.paying);
      target.mine_card_cash = res.getString(R.string.mine_card_cash);
    }

    /**
     * Clears the fields set in the constructor, detaches each listener, and finally drops the
     * target.
     */
    @Override public void unbind() {
      T target = this.target;
      // The target is nulled at the end of the first call, so a second unbind() throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvCardCashShopCurrentMoneyNumber = null;
      target.tvCardCashShopName = null;
      target.tvCardCashShopOriginalMoney = null;
      target.tvCardCashShopSellNumber = null;
      target.tvGroupMinus = null;
      target.tvGroupCount = null;
      target.tvGroupAdd = null;
      target.tvDirection = null;
      target.lvPayPaymethod = null;
      target.tvPaymethodMore = null;
      target.ivPaymethodMore = null;
      target.rlPayPaymethodMore = null;
      target.tvCashCardPriceTag = null;
      target.tvCashCardPrice = null;
      target.tbCashCardPayTitle = null;

      // Removing the listeners drops the anonymous listeners that still refer to the target.
      tvGroupMinusView.setOnClickListener(null);
      tvGroupMinusView = null;
      tvGroupAddView.setOnClickListener(null);
      tvGroupAddView = null;
      rlPayPaymethodMoreView.setOnClickListener(null);
      rlPayPaymethodMoreView = null;
      btnPayView.setOnClickListener(null);
      btnPayView = null;

      // Clearing the target makes any later unbind() fail fast.
      this.target = null;
    }
  }
}
