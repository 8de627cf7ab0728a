/*
 * Binds RegisterActivity's annotated fields to views, colors and strings, and wires its two
 * clickable views to onClick. bind only gathers the Context, Resources and Theme from the source
 * and passes them to InnerUnbinder, whose constructor does every lookup and assignment at once.
 * InnerUnbinder keeps the two clickable views so unbind can detach their listeners. unbind then
 * nulls the target's view fields and may run only once per binding.
 */
package com.daldevia.ui.register;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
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

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  /**
   * The Finder searches the source; RegisterActivity passes itself to ButterKnife.bind, so its
   * Context supplies the resources and theme.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  /**
   * Holds the target until unbind; a null target marks the binding as already cleared.
   */
  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listener from the same view it was set on, even after the
     * target's field has been nulled.
     */
    private View svbRegisterGetCaptchaView;

    private View tvRegisterSpeedinessRegisterView;

    protected InnerUnbinder(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails when the id is missing from the layout or the view has
      // another type; the quoted text names the field in that error.
      target.tbActivityRegisterTitle = finder.findRequiredViewAsType(source, R.id.tb_register_title, "field 'tbActivityRegisterTitle'", TitleBar.class);
      target.cetActivityRegisterMobilePhone = finder.findRequiredViewAsType(source, R.id.cetregister_mobile_phone, "field 'cetActivityRegisterMobilePhone'", ClearableEditText.class);
      // The view is fetched once and used both for the field and for the click listener, so the
      // description names both.
      view = finder.findRequiredView(source, R.id.svb_register_get_captcha, "field 'svbActivityRegisterGetCaptcha' and method 'onClick'");
      target.svbActivityRegisterGetCaptcha = (SendValidateButton) finder.castView(view, R.id.svb_register_get_captcha, "field 'svbActivityRegisterGetCaptcha'");
      svbRegisterGetCaptchaView = view;
      // The debouncing listener drops further clicks until the pending one has been handled, so a
      // fast double tap reaches onClick once. Both bound views call the same onClick, which
      // switches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.etActivityRegisterCaptcha = finder.findRequiredViewAsType(source, R.id.et_register_captcha, "field 'etActivityRegisterCaptcha'", EditText.class);
      target.etActivityRegisterUserPassword = finder.findRequiredViewAsType(source, R.id.et_register_user_password, "field 'etActivityRegisterUserPassword'", EditText.class);
      view = finder.findRequiredView(source, R.id.tv_register_speediness_register, "field 'tvActivityRegisterSpeedinessRegister' and method 'onClick'");
      target.tvActivityRegisterSpeedinessRegister = (TextView) finder.castView(view, R.id.tv_register_speediness_register, "field 'tvActivityRegisterSpeedinessRegister'");
      tvRegisterSpeedinessRegisterView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      // Colors are resolved against the activity's theme and strings from its resources. unbind
      // leaves these fields set because they hold no view references.
      target.whitecolor = Utils.getColor(res, theme, R.color.common_white);
      target.common_red = Utils.getColor(res, theme, R.color.common_red);
      target.common_gray = Utils.getColor(res, theme, R.color.common_gray);
      target.phone_cannot_empty = res.getString(R.string.phone_cannot_empty);
      target.please_try_again_later = res.getString(R.string.please_try_again_later);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of passing silently, because target is nulled at the end of
      // the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tbActivityRegisterTitle = null;
      target.cetActivityRegisterMobilePhone = null;
      target.svbActivityRegisterGetCaptcha = null;
      target.etActivityRegisterCaptcha = null;
      target.etActivityRegisterUserPassword = null;
      target.tvActivityRegisterSpeedinessRegister = null;

      // Removing the listeners stops them from calling onClick on an activity whose view fields
      // are already null.
      svbRegisterGetCaptchaView.setOnClickListener(null);
      svbRegisterGetCaptchaView = null;
      tvRegisterSpeedinessRegisterView.setOnClickListener(null);
      tvRegisterSpeedinessRegisterView = null;

      this.target = null;
    }
  }
}
