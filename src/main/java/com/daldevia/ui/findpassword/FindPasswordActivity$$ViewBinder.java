/*
 * Binds the find-password screen's views, colors and strings onto a FindPasswordActivity and
 * returns an Unbinder that later clears the view references. bind resolves a Context from the
 * source through the Finder and passes its Resources and Theme to InnerUnbinder, whose constructor
 * does every lookup and attaches the click handler. unbind may run only once: the first call nulls
 * the stored target, so a second call throws IllegalStateException.
 */
package com.daldevia.ui.findpassword;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.daldevia.R;
import com.daldevia.widget.ClearableEditText;
import com.daldevia.widget.SendValidateButton;
import com.daldevia.widget.TitleBar;

public class FindPasswordActivity$$ViewBinder<T extends FindPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Resources and Theme are read once here so every color lookup in InnerUnbinder uses the same
    // context's theme.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  protected static class InnerUnbinder<T extends FindPasswordActivity> implements Unbinder {
    protected T target;

    /**
     * Held apart from the target's field so unbind can still reach this view to remove its
     * listener after the field is nulled.
     */
    private View speedinessRegisterView;

    protected InnerUnbinder(T target, Finder finder, Object source, Resources res,
        Resources.Theme theme) {
      this.target = target;

      // findRequiredViewAsType fails when the id is missing or the view has another type; the
      // quoted text names the field in that failure message.
      target.tbActivityFindPasswordTitle = finder.findRequiredViewAsType(source, R.id.tb_find_password_title, "field 'tbActivityFindPasswordTitle'", TitleBar.class);
      target.cetActivityFindPasswordMobilePhone = finder.findRequiredViewAsType(source, R.id.cet_find_password_mobile_phone, "field 'cetActivityFindPasswordMobilePhone'", ClearableEditText.class);
      target.svbActivityFindPasswordGetCaptcha = finder.findRequiredViewAsType(source, R.id.svb_find_password_get_captcha, "field 'svbActivityFindPasswordGetCaptcha'", SendValidateButton.class);
      target.cetActivityFindPasswordCaptcha = finder.findRequiredViewAsType(source, R.id.cet_find_password_captcha, "field 'cetActivityFindPasswordCaptcha'", ClearableEditText.class);
      target.cetActivityFindPasswordUserPassword = finder.findRequiredViewAsType(source, R.id.cet_find_password_user_password, "field 'cetActivityFindPasswordUserPassword'", ClearableEditText.class);
      // A single lookup feeds both the field and the click handler, so the description names both
      // of them.
      View view = finder.findRequiredView(source, R.id.tv_find_password_speediness_register, "field 'tvActivityFindPasswordSpeedinessRegister' and method 'onClick'");
      target.tvActivityFindPasswordSpeedinessRegister = (TextView) finder.castView(view, R.id.tv_find_password_speediness_register, "field 'tvActivityFindPasswordSpeedinessRegister'");
      speedinessRegisterView = view;
      // DebouncingOnClickListener drops clicks that follow one another too quickly, so a fast
      // double tap calls target.onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick();
        }
      });
      // Colors are resolved with the theme passed in and copied into int fields at bind time;
      // unbind leaves them and the strings in place.
      target.common_red = Utils.getColor(res, theme, R.color.common_red);
      target.common_gray = Utils.getColor(res, theme, R.color.common_gray);
      target.common_white = Utils.getColor(res, theme, R.color.common_white);
      target.common_black = Utils.getColor(res, theme, R.color.common_black);
      target.find_password = res.getString(R.string.find_password);
      target.change_city = res.getString(R.string.change_city);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of unbind, so a repeated unbind fails here rather than
      // touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tbActivityFindPasswordTitle = null;
      target.cetActivityFindPasswordMobilePhone = null;
      target.svbActivityFindPasswordGetCaptcha = null;
      target.cetActivityFindPasswordCaptcha = null;
      target.cetActivityFindPasswordUserPassword = null;
      target.tvActivityFindPasswordSpeedinessRegister = null;

      // The anonymous listener captures the target, so removing it drops the view's hold on the
      // activity.
      speedinessRegisterView.setOnClickListener(null);
      speedinessRegisterView = null;

      this.target = null;
    }
  }
}
