/*
 * Binds MineCardDiscountActivity's annotated fields to its layout and resources, and wires the
 * use-now button to the activity's onClick. bind() takes the context, resources and theme from the
 * source, and the InnerUnbinder constructor does every lookup at once. unbind() later clears the
 * view fields and the click listener so the activity's views can be released.
 */
package com.daldevia.ui.minecardroll.card.minecarddiscount;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.daldevia.R;
import com.daldevia.widget.TitleBar;

public class MineCardDiscountActivity$$ViewBinder<T extends com.daldevia.ui.minecardroll.card.minecarddiscount.MineCardDiscountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // The returned unbinder holds the activity, and calling unbind on it clears the view
    // references set below.
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  protected static class InnerUnbinder<T extends com.daldevia.ui.minecardroll.card.minecarddiscount.MineCardDiscountActivity> implements Unbinder {
    protected T target;

    private View btnCardDiscountImmediateUseView;

    protected InnerUnbinder(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
      this.target = target;

      // Each required lookup throws if the id is missing from the inflated layout or the view has
      // the wrong type, and the quoted description names the field in that error.
      target.tbCardDiscountTitle = finder.findRequiredViewAsType(source, R.id.tb_card_discount_title, "field 'tbCardDiscountTitle'", TitleBar.class);
      target.tvCardCashDiscountName = finder.findRequiredViewAsType(source, R.id.tv_card_cash_discount_name, "field 'tvCardCashDiscountName'", TextView.class);
      target.tvCardCashDiscountMerchantName = finder.findRequiredViewAsType(source, R.id.tv_card_cash_discount_merchant_name, "field 'tvCardCashDiscountMerchantName'", TextView.class);
      target.tvCardCashDiscountExpireDate = finder.findRequiredViewAsType(source, R.id.tv_card_cash_discount_expire_date, "field 'tvCardCashDiscountExpireDate'", TextView.class);
      target.tvCardCashDiscountCurrentMoney = finder.findRequiredViewAsType(source, R.id.tv_card_cash_discount_current_money, "field 'tvCardCashDiscountCurrentMoney'", TextView.class);
      target.tvCardDiscountUseDirection = finder.findRequiredViewAsType(source, R.id.tv_card_discount_use_direction, "field 'tvCardDiscountUseDirection'", TextView.class);
      // btnCardDiscountImmediateUseView is kept so that unbind can remove its listener.
      btnCardDiscountImmediateUseView = finder.findRequiredView(source, R.id.btn_card_discount_immediate_use, "field 'btnCardDiscountImmediateUse' and method 'onClick'");
      target.btnCardDiscountImmediateUse = (Button) finder.castView(btnCardDiscountImmediateUseView, R.id.btn_card_discount_immediate_use, "field 'btnCardDiscountImmediateUse'");
      // DebouncingOnClickListener drops clicks that arrive before a re-enable task it posts to the
      // main thread has run, so a quick double tap calls onClick once.
      btnCardDiscountImmediateUseView.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick();
        }
      });

      // The color and strings are resolved once here and unbind does not reset them, so they stay
      // set on the activity after the views are cleared.
      target.common_black = Utils.getColor(res, theme, R.color.common_black);
      target.mine_card_discount = res.getString(R.string.mine_card_discount);
      target.currency_symbol = res.getString(R.string.rmb_tag);
      target.termination = res.getString(R.string.termination);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails fast instead of silently working on an activity whose bindings are
      // already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tbCardDiscountTitle = null;
      target.tvCardCashDiscountName = null;
      target.tvCardCashDiscountMerchantName = null;
      target.tvCardCashDiscountExpireDate = null;
      target.tvCardCashDiscountCurrentMoney = null;
      target.tvCardDiscountUseDirection = null;
      target.btnCardDiscountImmediateUse = null;

      // Removing the listener drops the anonymous listener's reference to the activity, which the
      // button would otherwise keep holding.
      btnCardDiscountImmediateUseView.setOnClickListener(null);
      btnCardDiscountImmediateUseView = null;

      this.target = null;
    }
  }
}
