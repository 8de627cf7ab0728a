/*
 * Wires the withdraw-cash activity's views, colors and string to its fields, and sends clicks on
 * three views to its onClick. bind takes the context from the finder's source and builds
 * InnerUnbinder, whose constructor does every lookup at once, so a required view missing from the
 * layout fails there. The unbinder keeps the three clickable views so that unbind can null the
 * activity's view fields and detach those listeners. unbind works once, and a second call throws.
 */
package com.daldevia.ui.withdrawcash;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.daldevia.R;

public class WithdrawCashActivity$$ViewBinder<T extends WithdrawCashActivity> implements ViewBinder<T> {
  /**
   * Holds the target and the clickable views between bind and unbind; a non-null target marks the
   * bindings as live.
   */
  protected static class InnerUnbinder<T extends WithdrawCashActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from the target's field so unbind can still remove the listener after that field
     * has been nulled.
     */
    private View rlWithdrawCashBackView;

    private View flWithdrawCashTitleRightImageView;

    private View btnZfbAcknowledgementView;

    protected InnerUnbinder(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
      this.target = target;

      View view;
      // The description names the field and the method, and it appears in the error raised when
      // the id is not found in the layout.
      view = finder.findRequiredView(source, R.id.rl_withdraw_cash_back, "field 'rlWithdrawCashBack' and method 'onClick'");
      target.rlWithdrawCashBack = finder.castView(view, R.id.rl_withdraw_cash_back, "field 'rlWithdrawCashBack'");
      rlWithdrawCashBackView = view;
      // The debouncing listener ignores extra clicks while one is being handled. Every bound click
      // goes to the same target.onClick, which tells the views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // Views with no click handler are looked up and cast to the given class in one step.
      target.tvWithdrawCashTitle = finder.findRequiredViewAsType(source, R.id.tv_withdraw_cash_title, "field 'tvWithdrawCashTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.fl_withdraw_cash_title_right_image, "field 'flWithdrawCashTitleRightImage' and method 'onClick'");
      target.flWithdrawCashTitleRightImage = finder.castView(view, R.id.fl_withdraw_cash_title_right_image, "field 'flWithdrawCashTitleRightImage'");
      flWithdrawCashTitleRightImageView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.cetZfbAccount = finder.findRequiredViewAsType(source, R.id.cet_zfb_account, "field 'cetZfbAccount'", EditText.class);
      target.etZfbUserName = finder.findRequiredViewAsType(source, R.id.et_zfb_user_name, "field 'etZfbUserName'", EditText.class);
      target.etZfbMoney = finder.findRequiredViewAsType(source, R.id.et_zfb_money, "field 'etZfbMoney'", EditText.class);
      target.tvZfbBalance = finder.findRequiredViewAsType(source, R.id.tv_zfb_balance, "field 'tvZfbBalance'", TextView.class);
      target.tvZfbMoneyEqualCoupon = finder.findRequiredViewAsType(source, R.id.tv_zfb_money_equal_coupon, "field 'tvZfbMoneyEqualCoupon'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_zfb_acknowledgement, "field 'btnZfbAcknowledgement' and method 'onClick'");
      target.btnZfbAcknowledgement = finder.castView(view, R.id.btn_zfb_acknowledgement, "field 'btnZfbAcknowledgement'");
      btnZfbAcknowledgementView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // Colors are resolved with the activity's theme and the string from plain resources; unbind
      // does not clear these values.
      target.common_red = Utils.getColor(res, theme, R.color.common_red);
      target.common_dark_gray = Utils.getColor(res, theme, R.color.common_dark_gray);
      target.input_complete_info = res.getString(R.string.input_complete_info);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws rather than touching the listeners again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rlWithdrawCashBack = null;
      target.tvWithdrawCashTitle = null;
      target.flWithdrawCashTitleRightImage = null;
      target.cetZfbAccount = null;
      target.etZfbUserName = null;
      target.etZfbMoney = null;
      target.tvZfbBalance = null;
      target.tvZfbMoneyEqualCoupon = null;
      target.btnZfbAcknowledgement = null;

      // Removing the listeners drops their references to the target before the view references are
      // released.
      rlWithdrawCashBackView.setOnClickListener(null);
      rlWithdrawCashBackView = null;
      flWithdrawCashTitleRightImageView.setOnClickListener(null);
      flWithdrawCashTitleRightImageView = null;
      btnZfbAcknowledgementView.setOnClickListener(null);
      btnZfbAcknowledgementView = null;

      this.target = null;
    }
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The Resources and the theme come from the source's context, so the constructor can resolve
    // the color and string bindings.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }
}
