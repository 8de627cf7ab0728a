/*
 * Binds RefundApplySucceedActivity's title bar, title string and colour, and sends clicks on
 * btn_refund to the activity's onClick. bind gathers Resources and Theme from the source's
 * Context. InnerUnbinder does the lookups in its constructor and keeps the clicked view, so that
 * unbind can detach the listener.
 */
package com.daldevia.ui.refund.refundapplysucceed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.daldevia.R;
import com.daldevia.widget.TitleBar;

public class RefundApplySucceedActivity$$ViewBinder<T extends RefundApplySucceedActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  protected static class InnerUnbinder<T extends RefundApplySucceedActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so that unbind can remove the click listener from it.
     */
    private View view;

    protected InnerUnbinder(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
      this.target = target;

      target.tbRefundTitle = finder.findRequiredViewAsType(source, R.id.tb_refund_title, "field 'tbRefundTitle'", TitleBar.class);
      view = finder.findRequiredView(source, R.id.btn_refund, "method 'onClick'");
      // DebouncingOnClickListener ignores a click that comes right after another, before it
      // re-enables itself on the main thread, so a quick double tap calls onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick();
        }
      });
      target.common_black = Utils.getColor(res, theme, R.color.common_black);
      target.apply_succeed = res.getString(R.string.apply_succeed);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tbRefundTitle = null;

      // Removing the listener stops later clicks from reaching an unbound activity.
      view.setOnClickListener(null);
      view = null;

      this.target = null;
    }
  }
}
