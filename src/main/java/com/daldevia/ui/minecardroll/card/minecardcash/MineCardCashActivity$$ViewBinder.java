/*
 * Binds MineCardCashActivity's annotated fields for ButterKnife. bind reads the Resources and
 * Theme from the source's Context and builds an InnerUnbinder. That constructor looks up each view
 * by id, casts it to the field's type, sets the button's click listener and fills the color and
 * string fields. unbind undoes only the view part, clearing the view fields and the button
 * listener, and may be called only once. The color and string fields keep their values after
 * unbind.
 */
package com.daldevia.ui.minecardroll.card.minecardcash;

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

public class MineCardCashActivity$$ViewBinder<T extends MineCardCashActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Resources and Theme are read once here and passed to the unbinder, so the color lookup can
    // use the current theme.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  /** Bind views into fields in the target. */
  protected static class InnerUnbinder<T extends MineCardCashActivity>
      implements Unbinder {
    /**
     * This is non-null between bind and unbind, and unbind uses null to detect a second call.
     */
    protected T target;

    /**
     * The button view is kept here so unbind can still remove its click listener after the
     * target's button field is cleared.
     */
    private View immediateUseView;

    protected InnerUnbinder(final T target, Finder finder, Object source, Resources res,
        Resources.Theme theme) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails if the id is missing from the layout or the view is not of
      // the given class, and the quoted text names the field in that error.
      target.tbCardCashTitle = finder.findRequiredViewAsType(source, R.id.tb_card_cash_title, "field 'tbCardCashTitle'", TitleBar.class);
      target.tvCardCashShopName = finder.findRequiredViewAsType(source, R.id.tv_card_cash_shop_name, "field 'tvCardCashShopName'", TextView.class);
      target.tvCardCashShopOriginalMoney = finder.findRequiredViewAsType(source, R.id.tv_card_cash_shop_original_money, "field 'tvCardCashShopOriginalMoney'", TextView.class);
      target.tvCardCashShopSellNumber = finder.findRequiredViewAsType(source, R.id.tv_card_cash_shop_sell_number, "field 'tvCardCashShopSellNumber'", TextView.class);
      target.tvCardCashShopHaveNumber = finder.findRequiredViewAsType(source, R.id.tv_card_cash_shop_have_number, "field 'tvCardCashShopHaveNumber'", TextView.class);
      target.tvCardCashUseDirection = finder.findRequiredViewAsType(source, R.id.tv_card_cash_use_direction, "field 'tvCardCashUseDirection'", TextView.class);
      // The button is found as a plain View first, because the same view also gets the click
      // listener, and is then cast for the field.
      view = finder.findRequiredView(source, R.id.btn_card_cash_immediate_use, "field 'btnCardCashImmediateUse' and method 'onClick'");
      target.btnCardCashImmediateUse = (Button) finder.castView(view, R.id.btn_card_cash_immediate_use, "field 'btnCardCashImmediateUse'");
      immediateUseView = view;
      // DebouncingOnClickListener collapses rapid repeated taps, so target.onClick runs once per
      // burst.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick();
        }
      });
      target.tvCardCashShopCurrentMoneyNumber = finder.findRequiredViewAsType(source, R.id.tv_card_cash_shop_current_money_number, "field 'tvCardCashShopCurrentMoneyNumber'", TextView.class);
      // The color and strings come from resources, not from views, so they do not depend on the
      // layout.
      target.common_black = Utils.getColor(res, theme, R.color.common_black);
      target.mine_card_cash = res.getString(R.string.mine_card_cash);
      target.currency_symbol = res.getString(R.string.rmb_tag);
      target.order_menu_quantity = res.getString(R.string.order_menu_quantity);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tbCardCashTitle = null;
      target.tvCardCashShopName = null;
      target.tvCardCashShopOriginalMoney = null;
      target.tvCardCashShopSellNumber = null;
      target.tvCardCashShopHaveNumber = null;
      target.tvCardCashUseDirection = null;
      target.btnCardCashImmediateUse = null;
      target.tvCardCashShopCurrentMoneyNumber = null;

      // Removing the listener needs the kept view, since btnCardCashImmediateUse is already null
      // at this point.
      immediateUseView.setOnClickListener(null);
      immediateUseView = null;

      this.target = null;
    }
  }
}
