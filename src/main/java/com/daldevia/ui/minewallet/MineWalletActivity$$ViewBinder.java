/*
 * Binds the wallet screen's views, resource values and click handlers onto a MineWalletActivity
 * instance, and later clears them. bind reads the Resources and Theme from the source's Context
 * and hands them to InnerUnbinder. InnerUnbinder's constructor does every lookup and keeps the
 * three clickable views so that unbind can detach their listeners. Each required lookup passes a
 * description string, which the library uses in its error when the id is missing or has the wrong
 * type. unbind may run only once; a second call throws.
 */
package com.daldevia.ui.minewallet;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.daldevia.R;
import com.daldevia.widget.TitleBar;

public class MineWalletActivity$$ViewBinder<T extends MineWalletActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // The returned Unbinder is the only handle for undoing the binding. Dropping it leaves the
    // target's fields and listeners in place.
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  protected static class InnerUnbinder<T extends MineWalletActivity> implements Unbinder {
    /**
     * Kept so unbind can remove the click listener, because unbind nulls the target's field before
     * it reaches the listeners.
     */
    private View btnWalletCommitView;

    private View llWalletCardRollView;

    private View llWalletCouponView;

    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source, Resources res,
        Resources.Theme theme) {
      this.target = target;

      View view;
      target.tbWalletTitle = finder.findRequiredViewAsType(source, R.id.tb_wallet_title, "field 'tbWalletTitle'", TitleBar.class);
      target.tvWalletMoney = finder.findRequiredViewAsType(source, R.id.tv_wallet_money, "field 'tvWalletMoney'", TextView.class);
      // The lookup and the cast are separate steps, so the plain View can be kept for the listener
      // while the field gets the Button type.
      view = finder.findRequiredView(source, R.id.btn_wallet_commit, "field 'btnWalletCommit' and method 'onClick'");
      target.btnWalletCommit = (Button) finder.castView(view, R.id.btn_wallet_commit, "field 'btnWalletCommit'");
      btnWalletCommitView = view;
      // The debouncing listener forwards to doClick. All three listeners call the same
      // target.onClick, which picks its action by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_wallet_card_roll, "field 'llWalletCardRoll' and method 'onClick'");
      target.llWalletCardRoll = (LinearLayout) finder.castView(view, R.id.ll_wallet_card_roll, "field 'llWalletCardRoll'");
      llWalletCardRollView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_wallet_coupon, "field 'llWalletCoupon' and method 'onClick'");
      target.llWalletCoupon = (LinearLayout) finder.castView(view, R.id.ll_wallet_coupon, "field 'llWalletCoupon'");
      llWalletCouponView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });

      // The theme is passed along with res so the colour is resolved for this Context.
      target.common_black = Utils.getColor(res, theme, R.color.common_black);
      target.rmb_tag = res.getString(R.string.rmb_tag);
      target.fragment_mine_wallet = res.getString(R.string.fragment_mine_wallet);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks bindings that were already cleared, so a second unbind fails at once
      // instead of calling setOnClickListener on null fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tbWalletTitle = null;
      target.tvWalletMoney = null;
      target.btnWalletCommit = null;
      target.llWalletCardRoll = null;
      target.llWalletCoupon = null;

      // Each listener is removed before its stored view is dropped, so the view no longer holds an
      // anonymous listener that references target.
      btnWalletCommitView.setOnClickListener(null);
      btnWalletCommitView = null;
      llWalletCardRollView.setOnClickListener(null);
      llWalletCardRollView = null;
      llWalletCouponView.setOnClickListener(null);
      llWalletCouponView = null;

      this.target = null;
    }
  }
}
