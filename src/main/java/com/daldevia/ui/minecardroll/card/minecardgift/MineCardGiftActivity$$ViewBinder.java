/*
 * Binds MineCardGiftActivity's annotated fields to views and resources, and undoes the view part
 * later. bind resolves the Context, Resources and Theme for the source and leaves the work to
 * InnerUnbinder's constructor. That constructor looks up each required view by id, casts it to the
 * field's type, gives the clerk-confirm row a click handler that calls target.onClick, and fills
 * the color and string fields. The returned Unbinder clears the view fields and that click
 * listener, and it can be used once.
 */
package com.daldevia.ui.minecardroll.card.minecardgift;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.daldevia.R;
import com.daldevia.widget.TitleBar;

public class MineCardGiftActivity$$ViewBinder<T extends MineCardGiftActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The theme is passed along so colors are resolved against the activity's theme.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  protected static class InnerUnbinder<T extends MineCardGiftActivity> implements Unbinder {
    protected T target;

    /**
     * The raw clerk-confirm view is held here so unbind can detach its click listener after the
     * target field has already been set to null.
     */
    private View llCardGiftClerkConfirmView;

    protected InnerUnbinder(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
      this.target = target;

      // findRequiredViewAsType throws an exception naming the quoted field if the id is absent
      // from the source, so every listed view must exist in the layout.
      target.tbCardGiftTitle = finder.findRequiredViewAsType(source, R.id.tb_card_gift_title, "field 'tbCardGiftTitle'", TitleBar.class);
      target.tvCardGiftDiscountName = finder.findRequiredViewAsType(source, R.id.tv_card_gift_discount_name, "field 'tvCardGiftDiscountName'", TextView.class);
      target.tvCardCashGiftOriginalMoney = finder.findRequiredViewAsType(source, R.id.tv_card_cash_gift_original_money, "field 'tvCardCashGiftOriginalMoney'", TextView.class);
      target.tvCardGiftDiscountSellNumber = finder.findRequiredViewAsType(source, R.id.tv_card_gift_discount_sell_number, "field 'tvCardGiftDiscountSellNumber'", TextView.class);
      target.ivCardGiftBarCode = finder.findRequiredViewAsType(source, R.id.iv_card_gift_bar_code, "field 'ivCardGiftBarCode'", ImageView.class);
      target.tvCardGiftBarCode = finder.findRequiredViewAsType(source, R.id.tv_card_gift_bar_code, "field 'tvCardGiftBarCode'", TextView.class);
      // This view is found once and serves both the field and the click binding, which is why the
      // description string names both.
      View view = finder.findRequiredView(source, R.id.ll_card_gift_clerk_confirm, "field 'llCardGiftClerkConfirm' and method 'onClick'");
      target.llCardGiftClerkConfirm = finder.castView(view, R.id.ll_card_gift_clerk_confirm, "field 'llCardGiftClerkConfirm'");
      llCardGiftClerkConfirmView = view;
      // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
      // the previous one, so a quick double tap yields one gift request.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick();
        }
      });
      target.tvCardGiftShopNameZh = finder.findRequiredViewAsType(source, R.id.tv_card_gift_shop_name_zh, "field 'tvCardGiftShopNameZh'", TextView.class);
      target.tvCardGiftShopName = finder.findRequiredViewAsType(source, R.id.tv_card_gift_shop_name, "field 'tvCardGiftShopName'", TextView.class);
      target.tvCardGiftUsePeriod = finder.findRequiredViewAsType(source, R.id.tv_card_gift_use_period, "field 'tvCardGiftUsePeriod'", TextView.class);
      target.tvCardGiftActivityRules = finder.findRequiredViewAsType(source, R.id.tv_card_gift_activity_rules, "field 'tvCardGiftActivityRules'", TextView.class);
      target.tvCardGiftConfirm = finder.findRequiredViewAsType(source, R.id.tv_card_gift_confirm, "field 'tvCardGiftConfirm'", TextView.class);
      target.tvCardGiftConfirmLocal = finder.findRequiredViewAsType(source, R.id.tv_card_gift_confirm_local, "field 'tvCardGiftConfirmLocal'", TextView.class);

      // The color and string fields are plain values copied at bind time, and unbind does not
      // clear them.
      target.common_black = Utils.getColor(res, theme, R.color.common_black);
      target.common_dark_gray = Utils.getColor(res, theme, R.color.common_dark_gray);
      target.mine_card_gift = res.getString(R.string.mine_card_gift);
      target.termination = res.getString(R.string.termination);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call to unbind throws, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tbCardGiftTitle = null;
      target.tvCardGiftDiscountName = null;
      target.tvCardCashGiftOriginalMoney = null;
      target.tvCardGiftDiscountSellNumber = null;
      target.ivCardGiftBarCode = null;
      target.tvCardGiftBarCode = null;
      target.llCardGiftClerkConfirm = null;
      target.tvCardGiftShopNameZh = null;
      target.tvCardGiftShopName = null;
      target.tvCardGiftUsePeriod = null;
      target.tvCardGiftActivityRules = null;
      target.tvCardGiftConfirm = null;
      target.tvCardGiftConfirmLocal = null;

      // Removing the listener stops later clicks from reaching an activity whose view fields are
      // already null.
      llCardGiftClerkConfirmView.setOnClickListener(null);
      llCardGiftClerkConfirmView = null;

      this.target = null;
    }
  }
}
