/*
 * Binds WithdrawRecordActivity's fields to its layout. bind takes the context from the source to
 * resolve resources. The inner unbinder then looks up the three views by id and fills the color
 * and string fields. unbind clears the view fields so they no longer point into the layout, and it
 * may run only once.
 */
package com.daldevia.ui.withdrawrecord;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.daldevia.R;
import com.daldevia.widget.TitleBar;
import com.daldevia.widget.refreshview.XRefreshView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class WithdrawRecordActivity$$ViewBinder<T extends WithdrawRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  protected static class InnerUnbinder<T extends WithdrawRecordActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
      this.target = target;

      // findRequiredViewAsType throws an exception naming the field when the id is missing from
      // the layout or the view is of another type.
      target.tbWithdrawRecordTitle = finder.findRequiredViewAsType(source, R.id.tb_withdraw_record_title, "field 'tbWithdrawRecordTitle'", TitleBar.class);
      target.stickyLvWithdrawRecord = finder.findRequiredViewAsType(source, R.id.stickyLv_withdraw_record, "field 'stickyLvWithdrawRecord'", StickyListHeadersListView.class);
      target.xrvWithdrawRecord = finder.findRequiredViewAsType(source, R.id.xrv_withdraw_record, "field 'xrvWithdrawRecord'", XRefreshView.class);
      // The color and string are copied as plain values at bind time, and unbind leaves them set.
      target.common_black = Utils.getColor(res, theme, R.color.common_black);
      target.withdraw_record = res.getString(R.string.withdraw_record);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because target is cleared at the end of the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tbWithdrawRecordTitle = null;
      target.stickyLvWithdrawRecord = null;
      target.xrvWithdrawRecord = null;

      this.target = null;
    }
  }
}
