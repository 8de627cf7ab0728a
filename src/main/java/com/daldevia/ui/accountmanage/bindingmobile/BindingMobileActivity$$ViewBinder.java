/*
 * Wires the binding-mobile screen to its layout. bind takes the Resources and Theme from the
 * source's Context and passes them to InnerUnbinder. Its constructor looks up each annotated view,
 * casts it and stores it on the target's fields, attaches debounced click listeners that lead to
 * target.onClick, and copies colors and strings into the target. The unbinder keeps the target and
 * the two clickable views so that unbind can later null the view fields and detach the listeners,
 * and it can run only once.
 */
package com.daldevia.ui.accountmanage.bindingmobile;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.daldevia.R;
import com.daldevia.widget.ClearableEditText;
import com.daldevia.widget.SendValidateButton;
import com.daldevia.widget.TitleBar;

public class BindingMobileActivity$$ViewBinder<T extends BindingMobileActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Resources and Theme are read once from the source's Context and reused for every color and
    // string lookup below.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  protected static class InnerUnbinder<T extends BindingMobileActivity> implements Unbinder {
    protected T target;

    /**
     * These are kept only so unbind can remove the click listeners attached here; the target's
     * typed fields are cleared separately.
     */
    private View svbBindingMobileGetCaptchaView;
    private View btnBindingMobileConfirmView;

    protected InnerUnbinder(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
      this.target = target;

      // Reused for each view that both fills a field and gets a click listener.
      View view;
      target.tbBindingMobileTitle = finder.findRequiredViewAsType(source, R.id.tb_binding_mobile_title, "field 'tbBindingMobileTitle'", TitleBar.class);
      target.cetBindingMobileMobile = finder.findRequiredViewAsType(source, R.id.cet_binding_mobile_mobile, "field 'cetBindingMobileMobile'", ClearableEditText.class);
      // findRequiredView throws with this description if the id is absent from the inflated
      // layout, so a missing view fails at bind time rather than later as a null field.
      view = finder.findRequiredView(source, R.id.svb_binding_mobile_get_captcha, "field 'svbBindingMobileGetCaptcha' and method 'onClick'");
      target.svbBindingMobileGetCaptcha = finder.castView(view, R.id.svb_binding_mobile_get_captcha, "field 'svbBindingMobileGetCaptcha'");
      svbBindingMobileGetCaptchaView = view;
      // The debouncing listener ignores repeated clicks that arrive before it re-enables itself,
      // so a fast double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.etBindingMobileCaptcha = finder.findRequiredViewAsType(source, R.id.et_binding_mobile_captcha, "field 'etBindingMobileCaptcha'", EditText.class);
      view = finder.findRequiredView(source, R.id.btn_binding_mobile_confirm, "field 'btnBindingMobileConfirm' and method 'onClick'");
      target.btnBindingMobileConfirm = finder.castView(view, R.id.btn_binding_mobile_confirm, "field 'btnBindingMobileConfirm'");
      btnBindingMobileConfirmView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });

      // Colors go through Utils.getColor with the theme so that theme-aware color resources
      // resolve; strings need no theme.
      target.common_white = Utils.getColor(res, theme, R.color.common_white);
      target.common_black = Utils.getColor(res, theme, R.color.common_black);
      target.common_gray = Utils.getColor(res, theme, R.color.common_gray);
      target.common_red = Utils.getColor(res, theme, R.color.common_red);
      target.binding_mobile = res.getString(R.string.binding_mobile);
      target.phone_cannot_empty = res.getString(R.string.phone_cannot_empty);
      target.please_try_again_later = res.getString(R.string.please_try_again_later);
      target.login_get_captcha = res.getString(R.string.login_get_captcha);
      target.seconds_after_the_retransmission = res.getString(R.string.seconds_after_the_retransmission);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws, so a double unbind does not pass
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tbBindingMobileTitle = null;
      target.cetBindingMobileMobile = null;
      target.svbBindingMobileGetCaptcha = null;
      target.etBindingMobileCaptcha = null;
      target.btnBindingMobileConfirm = null;

      // The listeners are detached before the view references are dropped.
      svbBindingMobileGetCaptchaView.setOnClickListener(null);
      svbBindingMobileGetCaptchaView = null;
      btnBindingMobileConfirmView.setOnClickListener(null);
      btnBindingMobileConfirmView = null;

      // Clearing target marks this unbinder as used, which is what the check at the top of unbind
      // tests.
      this.target = null;
    }
  }
}
