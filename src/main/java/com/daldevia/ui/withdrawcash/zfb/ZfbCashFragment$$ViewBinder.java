/*
 * Binds the fragment's layout views into its fields and wires the confirm button to the fragment's
 * onClick, then undoes all of it in unbind. bind creates an InnerUnbinder whose constructor does
 * every lookup, so the returned Unbinder holds the reference to the target. unbind clears the
 * fields and the listener, and it throws if it is called a second time.
 */
package com.daldevia.ui.withdrawcash.zfb;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.daldevia.R;

public class ZfbCashFragment$$ViewBinder<T extends com.daldevia.ui.withdrawcash.zfb.ZfbCashFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.daldevia.ui.withdrawcash.zfb.ZfbCashFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener from the same view after
     * target.btnZfbAcknowledgement has been set to null.
     */
    private View btnZfbAcknowledgementView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each findRequiredViewAsType looks up a view by id and fails with the quoted field
      // description if the view is missing or of the wrong type.
      target.etZfbAccount = finder.findRequiredViewAsType(source, R.id.cet_zfb_account, "field 'etZfbAccount'", EditText.class);
      target.etZfbUserName = finder.findRequiredViewAsType(source, R.id.et_zfb_user_name, "field 'etZfbUserName'", EditText.class);
      target.etZfbMoney = finder.findRequiredViewAsType(source, R.id.et_zfb_money, "field 'etZfbMoney'", EditText.class);
      target.tvZfbBalance = finder.findRequiredViewAsType(source, R.id.tv_zfb_balance, "field 'tvZfbBalance'", TextView.class);
      target.tvZfbMoneyEqualCoupon = finder.findRequiredViewAsType(source, R.id.tv_zfb_money_equal_coupon, "field 'tvZfbMoneyEqualCoupon'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_zfb_acknowledgement, "field 'btnZfbAcknowledgement' and method 'onClick'");
      target.btnZfbAcknowledgement = (Button) finder.castView(view, R.id.btn_zfb_acknowledgement, "field 'btnZfbAcknowledgement'");
      btnZfbAcknowledgementView = view;
      // DebouncingOnClickListener filters rapid repeated clicks before calling target.onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // target doubles as the bound flag: null means unbind already ran, so a second call fails
      // here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etZfbAccount = null;
      target.etZfbUserName = null;
      target.etZfbMoney = null;
      target.tvZfbBalance = null;
      target.tvZfbMoneyEqualCoupon = null;
      target.btnZfbAcknowledgement = null;

      btnZfbAcknowledgementView.setOnClickListener(null);
      btnZfbAcknowledgementView = null;

      this.target = null;
    }
  }
}
