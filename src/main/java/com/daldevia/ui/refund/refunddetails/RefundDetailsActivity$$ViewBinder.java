/*
 * Binds the refund detail activity's annotated fields. bind reads the context's resources and
 * theme and builds an unbinder. The unbinder's constructor looks up each required view by id,
 * stores it in the matching activity field, then resolves one color and one string. unbind clears
 * the view fields and the unbinder's own target, so a second unbind call throws.
 */
package com.daldevia.ui.refund.refunddetails;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.daldevia.R;
import com.daldevia.widget.TitleBar;
import com.daldevia.widget.flowlayout.TagFlowLayout;

public class RefundDetailsActivity$$ViewBinder<T extends RefundDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The resources and theme come from the source's context, so the color lookup can follow the
    // current theme.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  /**
   * Holds the bound activity until unbind; a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends RefundDetailsActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
      this.target = target;

      // Each lookup is required, so a missing id or a view of another class fails at bind time;
      // the quoted text names the field in that error.
      target.tbRefundDetailsTitle = finder.findRequiredViewAsType(source, R.id.tb_refund_details_title, "field 'tbRefundDetailsTitle'", TitleBar.class);
      target.tvRefundDetailsOrderNumber = finder.findRequiredViewAsType(source, R.id.tv_refund_details_order_number, "field 'tvRefundDetailsOrderNumber'", TextView.class);
      target.tvRefundDetailsOrderTime = finder.findRequiredViewAsType(source, R.id.tv_refund_details_order_time, "field 'tvRefundDetailsOrderTime'", TextView.class);
      target.ivRefundDetailsActivityImage = finder.findRequiredViewAsType(source, R.id.iv_refund_details_activity_image, "field 'ivRefundDetailsActivityImage'", ImageView.class);
      target.tvRefundDetailsActivityName = finder.findRequiredViewAsType(source, R.id.tv_refund_details_activity_name, "field 'tvRefundDetailsActivityName'", TextView.class);
      target.tflRefundDetailsLabel = finder.findRequiredViewAsType(source, R.id.tfl_refund_details_label, "field 'tflRefundDetailsLabel'", TagFlowLayout.class);
      target.tvRefundDetailsActivityNumber = finder.findRequiredViewAsType(source, R.id.tv_refund_details_activity_number, "field 'tvRefundDetailsActivityNumber'", TextView.class);
      // The row around the quantity text is bound separately so the activity can hide the whole
      // row when no quantity is given.
      target.llRefundDetailsActivityNumber = finder.findRequiredViewAsType(source, R.id.ll_refund_details_activity_number, "field 'llRefundDetailsActivityNumber'", LinearLayout.class);
      target.tvRefundDetailsActivityAllMoney = finder.findRequiredViewAsType(source, R.id.tv_refund_details_activity_all_money, "field 'tvRefundDetailsActivityAllMoney'", TextView.class);
      target.tvRefundDetailsCause = finder.findRequiredViewAsType(source, R.id.tv_refund_details_cause, "field 'tvRefundDetailsCause'", TextView.class);
      target.tvRefundDetailsRemarks = finder.findRequiredViewAsType(source, R.id.tv_refund_details_remarks, "field 'tvRefundDetailsRemarks'", TextView.class);
      target.tvRefundcontentRefundDetails = finder.findRequiredViewAsType(source, R.id.tv_refundcontent_refund_details, "field 'tvRefundcontentRefundDetails'", TextView.class);

      // The color goes through the theme-aware helper, while the string comes straight from
      // resources.
      target.common_black = Utils.getColor(res, theme, R.color.common_black);
      target.refund_order_details = res.getString(R.string.refund_order_details);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails fast here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Only view fields are cleared; the resolved color and string stay on the activity.
      target.tbRefundDetailsTitle = null;
      target.tvRefundDetailsOrderNumber = null;
      target.tvRefundDetailsOrderTime = null;
      target.ivRefundDetailsActivityImage = null;
      target.tvRefundDetailsActivityName = null;
      target.tflRefundDetailsLabel = null;
      target.tvRefundDetailsActivityNumber = null;
      target.llRefundDetailsActivityNumber = null;
      target.tvRefundDetailsActivityAllMoney = null;
      target.tvRefundDetailsCause = null;
      target.tvRefundDetailsRemarks = null;
      target.tvRefundcontentRefundDetails = null;

      // Clearing the target makes this unbinder single-use.
      this.target = null;
    }
  }
}
