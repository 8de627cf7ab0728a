/*
 * Wires BookingSucceedActivity's views and one color resource into its fields at bind time, then
 * clears the view fields on unbind. bind takes the Resources and Theme from the source's context
 * and passes them to InnerUnbinder, whose constructor does every lookup. The returned unbinder
 * keeps the target until unbind is called, and unbind may be called only once.
 */
package com.daldevia.ui.booking.bookingsucceed;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.daldevia.R;
import com.daldevia.widget.TitleBar;

public class BookingSucceedActivity$$ViewBinder<T extends BookingSucceedActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The Theme comes from this same context, so the color lookup in the constructor resolves
    // against the activity's theme.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  /**
   * This class holds the bound target so that unbind can null the same fields later.
   */
  protected static class InnerUnbinder<T extends BookingSucceedActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source, Resources res,
        Resources.Theme theme) {
      this.target = target;

      // findRequiredViewAsType fails if the id is absent from the current view tree or the view is
      // not of the given class; the quoted string names the field in that error.
      target.tbBookingSucceedTitle = finder.findRequiredViewAsType(source, R.id.tb_booking_succeed_title, "field 'tbBookingSucceedTitle'", TitleBar.class);
      target.ivBookingSucceedImage = finder.findRequiredViewAsType(source, R.id.iv_booking_succeed_image, "field 'ivBookingSucceedImage'", ImageView.class);
      target.tvBookingSucceedHint = finder.findRequiredViewAsType(source, R.id.tv_booking_succeed_hint, "field 'tvBookingSucceedHint'", TextView.class);
      target.llBookingTitle = finder.findRequiredViewAsType(source, R.id.ll_booking_title, "field 'llBookingTitle'", LinearLayout.class);
      target.rvBookingData = finder.findRequiredViewAsType(source, R.id.rv_booking_data, "field 'rvBookingData'", RecyclerView.class);
      target.lyBookingChangeData = finder.findRequiredViewAsType(source, R.id.ly_booking_change_data, "field 'lyBookingChangeData'", LinearLayout.class);
      // The color is resolved once, here. Being a primitive int, it is left as is by unbind.
      target.common_black = Utils.getColor(res, theme, R.color.common_black);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of the first unbind, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tbBookingSucceedTitle = null;
      target.ivBookingSucceedImage = null;
      target.tvBookingSucceedHint = null;
      target.llBookingTitle = null;
      target.rvBookingData = null;
      target.lyBookingChangeData = null;

      // Dropping the reference is what marks these bindings as cleared.
      this.target = null;
    }
  }
}
