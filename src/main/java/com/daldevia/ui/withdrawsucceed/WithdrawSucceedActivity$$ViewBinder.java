/*
 * Binds WithdrawSucceedActivity's title bar, account text and button, and wires the button to the
 * activity's onClick. The color and string fields are resolved once, at bind time. The unbinder
 * keeps its own reference to the button view so unbind can detach the click listener after
 * clearing the target's fields. unbind may run only once.
 */
package com.daldevia.ui.withdrawsucceed;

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

public class WithdrawSucceedActivity$$ViewBinder<T extends WithdrawSucceedActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  protected static class InnerUnbinder<T extends WithdrawSucceedActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.btnWithdrawSucceed so the listener can still be removed after that
     * field is nulled.
     */
    private View btnWithdrawSucceedView;

    protected InnerUnbinder(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
      this.target = target;

      target.tbWithdrawSucceedTitle = finder.findRequiredViewAsType(source, R.id.tb_withdraw_succeed_title, "field 'tbWithdrawSucceedTitle'", TitleBar.class);
      target.tvWithdrawSucceedAccount = finder.findRequiredViewAsType(source, R.id.tv_withdraw_succeed_account, "field 'tvWithdrawSucceedAccount'", TextView.class);
      // The description names both the field and the method, so a missing view is reported against
      // both uses.
      View view = finder.findRequiredView(source, R.id.btn_withdraw_succeed, "field 'btnWithdrawSucceed' and method 'onClick'");
      // castView checks that the found view is a Button before storing it in the field.
      target.btnWithdrawSucceed = (Button) finder.castView(view, R.id.btn_withdraw_succeed, "field 'btnWithdrawSucceed'");
      btnWithdrawSucceedView = view;
      // Clicks pass through ButterKnife's debouncing listener, which then calls target.onClick
      // with no arguments.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick();
        }
      });
      target.common_white = Utils.getColor(res, theme, R.color.common_white);
      target.withdraw_record = res.getString(R.string.withdraw_record);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tbWithdrawSucceedTitle = null;
      target.tvWithdrawSucceedAccount = null;
      target.btnWithdrawSucceed = null;

      // Removing the listener ends the link from the view to the target activity that the
      // anonymous listener holds.
      btnWithdrawSucceedView.setOnClickListener(null);
      btnWithdrawSucceedView = null;

      this.target = null;
    }
  }
}
