/*
 * Connects RefundReasonActivity's annotated fields to its views, a color and two strings, all
 * found through a Butter Knife Finder. It also routes clicks on the commit button and on the
 * reason row to the activity's onClick. bind reads Resources and Theme from the source's Context
 * and passes them to InnerUnbinder, whose constructor does every lookup. unbind later nulls the
 * view fields and detaches both click listeners. The two views that carry listeners are kept in
 * InnerUnbinder's own fields, so unbind can still reach them after the target's fields are
 * cleared.
 */
package com.daldevia.ui.refund.refundreason;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.daldevia.R;
import com.daldevia.widget.TitleBar;
import com.daldevia.widget.flowlayout.TagFlowLayout;

public class RefundReasonActivity$$ViewBinder<T extends com.daldevia.ui.refund.refundreason.RefundReasonActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The context comes from the bound source, so resources and theme match what the activity was
    // bound against; the theme is needed for the color lookup through Utils.getColor.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new InnerUnbinder<T>(target, finder, source, res, theme);
  }

  protected static class InnerUnbinder<T extends com.daldevia.ui.refund.refundreason.RefundReasonActivity> implements Unbinder {
    protected T target;

    /**
     * Held here as well as in the target so that unbind can remove the listener even though the
     * target's button field is nulled first.
     */
    private View btnRefundApplyCommitApplyView;

    /**
     * The reason row has no field on the target, so this reference is the only handle kept for
     * detaching its listener.
     */
    private View llRefundReasonView;

    protected InnerUnbinder(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
      this.target = target;
      // findRequiredViewAsType fails if the id is missing from the layout or the view has another
      // type; the quoted text names the field in that error.
      target.tbRefundApplyTitle = finder.findRequiredViewAsType(source, R.id.tb_refund_apply_title, "field 'tbRefundApplyTitle'", TitleBar.class);
      target.tvRefundApplyOrderNumber = finder.findRequiredViewAsType(source, R.id.tv_refund_apply_order_number, "field 'tvRefundApplyOrderNumber'", TextView.class);
      target.tvRefundApplyOrderTime = finder.findRequiredViewAsType(source, R.id.tv_refund_apply_order_time, "field 'tvRefundApplyOrderTime'", TextView.class);
      target.ivRefundApplyActivityImage = finder.findRequiredViewAsType(source, R.id.iv_refund_apply_activity_image, "field 'ivRefundApplyActivityImage'", ImageView.class);
      target.tvRefundApplyActivityName = finder.findRequiredViewAsType(source, R.id.tv_refund_apply_activity_name, "field 'tvRefundApplyActivityName'", TextView.class);
      target.tflRefundReason = finder.findRequiredViewAsType(source, R.id.tfl_refund_reason_label, "field 'tflRefundReason'", TagFlowLayout.class);
      target.tvRefundApplyActivityNumber = finder.findRequiredViewAsType(source, R.id.tv_refund_apply_activity_number, "field 'tvRefundApplyActivityNumber'", TextView.class);
      target.tvRefundApplyActivityAllMoney = finder.findRequiredViewAsType(source, R.id.tv_refund_apply_activity_all_money, "field 'tvRefundApplyActivityAllMoney'", TextView.class);
      target.edRefundApplyRemarks = finder.findRequiredViewAsType(source, R.id.ed_refund_apply_remarks, "field 'edRefundApplyRemarks'", EditText.class);
      // Looked up once as a plain View and then cast for the field, so the same instance gets the
      // click listener; the description names both the field and the method for error messages.
      View view = finder.findRequiredView(source, R.id.btn_refund_apply_commit_apply, "field 'btnRefundApplyCommitApply' and method 'onClick'");
      target.btnRefundApplyCommitApply = (Button) finder.castView(view, R.id.btn_refund_apply_commit_apply, "field 'btnRefundApplyCommitApply'");
      btnRefundApplyCommitApplyView = view;
      // DebouncingOnClickListener ignores further clicks until it has re-enabled itself on the
      // main thread, so a rapid double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.tvRefundReason = finder.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
      target.ivRefundReason = finder.findRequiredViewAsType(source, R.id.iv_refund_reason, "field 'ivRefundReason'", ImageView.class);
      // Bound only for its click, so the description names just the method.
      view = finder.findRequiredView(source, R.id.ll_refund_reason, "method 'onClick'");
      llRefundReasonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // The color and strings are resolved once at bind time and are not cleared in unbind, since
      // they hold no view references.
      target.common_black = Utils.getColor(res, theme, R.color.common_black);
      target.mine_refund_apply = res.getString(R.string.mine_refund_apply);
      target.refunding = res.getString(R.string.refunding);
    }

    @Override
    public void unbind() {
      // A second unbind call throws, because target is set to null at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.tbRefundApplyTitle = null;
      target.tvRefundApplyOrderNumber = null;
      target.tvRefundApplyOrderTime = null;
      target.ivRefundApplyActivityImage = null;
      target.tvRefundApplyActivityName = null;
      target.tflRefundReason = null;
      target.tvRefundApplyActivityNumber = null;
      target.tvRefundApplyActivityAllMoney = null;
      target.edRefundApplyRemarks = null;
      target.btnRefundApplyCommitApply = null;
      target.tvRefundReason = null;
      target.ivRefundReason = null;

      // Removing the listeners leaves the views without references to the anonymous listeners,
      // which capture the target.
      btnRefundApplyCommitApplyView.setOnClickListener(null);
      btnRefundApplyCommitApplyView = null;
      llRefundReasonView.setOnClickListener(null);
      llRefundReasonView = null;

      this.target = null;
    }
  }
}
