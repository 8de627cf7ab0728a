/*
 * Connects OtherAccountBindingActivity to its layout and resources for Butter Knife. bind takes
 * the context from the source. InnerUnbinder then looks up each required view by id, casts it to
 * the field type and stores it on the activity. It also attaches a debouncing click listener to
 * the three row layouts that forwards to target.onClick, and fills the color and string fields.
 * unbind reverses this by nulling the view fields, detaching the three listeners and forgetting
 * the target, so it may be called only once.
 */
package com.daldevia.ui.otheraccountbinding;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.daldevia.R;
import com.daldevia.widget.TitleBar;

public class OtherAccountBindingActivity$$ViewBinder<T extends com.daldevia.ui.otheraccountbinding.OtherAccountBindingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Resources and theme come from the source's context so the colors below resolve against the
    // current theme.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  protected static class InnerUnbinder<T extends com.daldevia.ui.otheraccountbinding.OtherAccountBindingActivity> implements Unbinder {
    protected T target;

    /**
     * The clickable views are kept here rather than read back from the target, so unbind can
     * remove their listeners after the target's fields are nulled.
     */
    private View wxClickView;

    private View qqClickView;

    private View zfbClickView;

    protected InnerUnbinder(T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
      this.target = target;

      View view;
      target.tbAccountBindingTitle = finder.findRequiredViewAsType(source, R.id.tb_account_binding_title, "field 'tbAccountBindingTitle'", TitleBar.class);
      target.tvThreeAccountBindingWx = finder.findRequiredViewAsType(source, R.id.tv_three_account_binding_wx, "field 'tvThreeAccountBindingWx'", TextView.class);
      // findRequiredView throws if the id is absent from the layout, and the description string
      // names the field and method in that error.
      view = finder.findRequiredView(source, R.id.ll_three_account_binding_wx, "field 'llThreeAccountBindingWx' and method 'onClick'");
      target.llThreeAccountBindingWx = finder.castView(view, R.id.ll_three_account_binding_wx, "field 'llThreeAccountBindingWx'");
      wxClickView = view;
      // The debouncing listener ignores clicks that arrive before the previous click has been
      // handled, so a fast double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      target.tvThreeAccountBindingAa = finder.findRequiredViewAsType(source, R.id.tv_three_account_binding_aa, "field 'tvThreeAccountBindingAa'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_three_account_binding_qq, "field 'llThreeAccountBindingQq' and method 'onClick'");
      target.llThreeAccountBindingQq = finder.castView(view, R.id.ll_three_account_binding_qq, "field 'llThreeAccountBindingQq'");
      qqClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      target.tvThreeAccountBindingZfb = finder.findRequiredViewAsType(source, R.id.tv_three_account_binding_zfb, "field 'tvThreeAccountBindingZfb'", ImageView.class);
      view = finder.findRequiredView(source, R.id.ll_three_account_binding_zfb, "field 'llThreeAccountBindingZfb' and method 'onClick'");
      target.llThreeAccountBindingZfb = finder.castView(view, R.id.ll_three_account_binding_zfb, "field 'llThreeAccountBindingZfb'");
      zfbClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      target.common_white = Utils.getColor(res, theme, R.color.common_white);
      target.common_black = Utils.getColor(res, theme, R.color.common_black);
      target.third_party_account_binding = res.getString(R.string.third_party_account_binding);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws, because this.target is cleared at the end of
      // the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tbAccountBindingTitle = null;
      target.tvThreeAccountBindingWx = null;
      target.llThreeAccountBindingWx = null;
      target.tvThreeAccountBindingAa = null;
      target.llThreeAccountBindingQq = null;
      target.tvThreeAccountBindingZfb = null;
      target.llThreeAccountBindingZfb = null;

      // Listeners are removed before the views are dropped so the views no longer hold a reference
      // back to the activity through the listener.
      wxClickView.setOnClickListener(null);
      wxClickView = null;
      qqClickView.setOnClickListener(null);
      qqClickView = null;
      zfbClickView.setOnClickListener(null);
      zfbClickView = null;
      this.target = null;
    }
  }
}
