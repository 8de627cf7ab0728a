/*
 * Wires RefundActivity's annotated fields to its layout and resources. bind reads the Resources
 * and Theme from the source's Context and hands them to InnerUnbinder. The InnerUnbinder
 * constructor looks up the three required views by id and fills in the colour and title string.
 * The returned Unbinder is the only handle for clearing the view fields, and its target reference
 * doubles as the "still bound" flag.
 */
package com.daldevia.ui.refund;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.daldevia.R;
import com.daldevia.widget.TitleBar;
import com.daldevia.widget.refreshview.XRefreshView;

public class RefundActivity$$ViewBinder<T extends RefundActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  protected static class InnerUnbinder<T extends RefundActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
      this.target = target;

      // findRequiredViewAsType fails when the id is missing or the view has a different type; the
      // quoted field name is the text used in that failure.
      target.rvRefundContent = finder.findRequiredViewAsType(source, R.id.rv_refund_content, "field 'rvRefundContent'", RecyclerView.class);
      target.tbRefundTitle = finder.findRequiredViewAsType(source, R.id.tb_refund_title, "field 'tbRefundTitle'", TitleBar.class);
      target.xrvRefund = finder.findRequiredViewAsType(source, R.id.xrv_refund, "field 'xrvRefund'", XRefreshView.class);
      target.common_black = Utils.getColor(res, theme, R.color.common_black);
      target.fragment_mine_refund = res.getString(R.string.fragment_mine_refund);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, because the first one nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Only the view fields are cleared; the colour and string stay set on the activity.
      target.rvRefundContent = null;
      target.tbRefundTitle = null;
      target.xrvRefund = null;

      this.target = null;
    }
  }
}
