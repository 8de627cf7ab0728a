/*
 * Connects SfgCashFragment's annotated fields and click handler to its views. bind creates an
 * InnerUnbinder whose constructor looks up each view by id in the source and assigns it to the
 * target, and unbind reverses every assignment.
 */
package com.daldevia.ui.withdrawcash.sfg;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.daldevia.R;

public class SfgCashFragment$$ViewBinder<T extends SfgCashFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SfgCashFragment> implements Unbinder {
    protected T target;

    private View btnSfgAcknowledgementView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing id or a view of another type fails with an exception
      // naming the field instead of leaving null.
      target.etSfgPhone = finder.findRequiredViewAsType(source, R.id.et_sfg_phone, "field 'etSfgPhone'", EditText.class);
      target.etSfgMoney = finder.findRequiredViewAsType(source, R.id.et_sfg_money, "field 'etSfgMoney'", EditText.class);
      target.etSfgBalance = finder.findRequiredViewAsType(source, R.id.et_sfg_balance, "field 'etSfgBalance'", TextView.class);
      target.etSfgMoneyEqualSfgCoupon = finder.findRequiredViewAsType(source, R.id.et_sfg_money_equal_sfg_coupon, "field 'etSfgMoneyEqualSfgCoupon'", TextView.class);
      target.tvSfgMoneyEqualCoupon = finder.findRequiredViewAsType(source, R.id.tv_sfg_money_equal_coupon, "field 'tvSfgMoneyEqualCoupon'", TextView.class);
      target.llSfgContent = finder.findRequiredViewAsType(source, R.id.ll_sfg_content, "field 'llSfgContent'", LinearLayout.class);
      btnSfgAcknowledgementView = finder.findRequiredView(source, R.id.btn_sfg_acknowledgement, "method 'onClick'");
      // The debouncing listener ignores further clicks until the main thread handles its next
      // posted message, so a quick double tap submits once.
      btnSfgAcknowledgementView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here because target is nulled at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etSfgPhone = null;
      target.etSfgMoney = null;
      target.etSfgBalance = null;
      target.etSfgMoneyEqualSfgCoupon = null;
      target.tvSfgMoneyEqualCoupon = null;
      target.llSfgContent = null;

      // Clearing the listener removes the button's path to the fragment through the anonymous
      // class.
      btnSfgAcknowledgementView.setOnClickListener(null);
      btnSfgAcknowledgementView = null;

      this.target = null;
    }
  }
}
