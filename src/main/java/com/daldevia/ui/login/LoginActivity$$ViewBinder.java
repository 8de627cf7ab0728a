/*
 * Binds the login screen's views, click handlers, colors and strings onto a LoginActivity, and
 * later undoes the view part. bind takes the Context, Resources and Theme from the source through
 * the Finder and passes them to InnerUnbinder, whose constructor does all the binding. It looks up
 * fourteen views into the activity's fields, routes seven views' clicks to the activity's onClick,
 * and copies five colors and ten strings into fields. The returned Unbinder keeps the target and
 * the seven clickable views, so unbind can null the view fields and detach every listener. unbind
 * may be called only once.
 */
package com.daldevia.ui.login;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

// Generated code from Butter Knife. Do not modify!
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  /**
   * Resources and Theme are read from the source's Context once here, so the constructor can
   * resolve colors against the current theme and read strings without another lookup.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  /**
   * Owns the bindings for one target; everything is bound in the constructor, and this instance is
   * the handle the caller must keep in order to call unbind.
   */
  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these view references is kept apart from the target's fields, so unbind can still
     * reach the view and remove its listener after the target fields are nulled.
     */
    private View svbActivityLoginGetCaptchaView;

    private View tvLoginForgetPasswordView;

    private View tvLoginLoginView;

    private View llLoginWxLoginView;

    private View llLoginQqLoginView;

    private View llLoginZfbLoginView;

    /**
     * The password-visibility container has no target field; this reference is its only handle and
     * is used solely to detach its listener.
     */
    private View flLoginLookUserPasswordView;

    protected InnerUnbinder(final T target, Finder finder, Object source, Resources res,
        Resources.Theme theme) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails when the id is absent or the view has the wrong type, and the
      // quoted description names the field in that failure, so a layout that drops or retypes a
      // view stops binding here.
      target.tbActivityLoginTitle = finder.findRequiredViewAsType(source, R.id.tb_login_title, "field 'tbActivityLoginTitle'", TitleBar.class);
      target.cetActivityLoginMobilePhone = finder.findRequiredViewAsType(source, R.id.cet_activity_login_mobile_phone, "field 'cetActivityLoginMobilePhone'", ClearableEditText.class);
      // A view that is both a field and a click source is looked up untyped first and then cast,
      // so the same View object can be stored and also given a listener.
      view = finder.findRequiredView(source, R.id.svb_activity_login_get_captcha, "field 'svbActivityLoginGetCaptcha' and method 'onClick'");
      target.svbActivityLoginGetCaptcha = finder.castView(view, R.id.svb_activity_login_get_captcha, "field 'svbActivityLoginGetCaptcha'");
      svbActivityLoginGetCaptchaView = view;
      // The debouncing wrapper filters rapid repeat clicks before forwarding them; onClick
      // switches on v.getId(), so all seven listeners share the one target method.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.etActivityLoginCaptcha = finder.findRequiredViewAsType(source, R.id.et_activity_login_captcha, "field 'etActivityLoginCaptcha'", EditText.class);
      target.llActivityLoginNoPasswordSpeedinessLogin = finder.findRequiredViewAsType(source, R.id.ll_activity_login_no_password_speediness_login, "field 'llActivityLoginNoPasswordSpeedinessLogin'", LinearLayout.class);
      target.cetActivityLoginAccount = finder.findRequiredViewAsType(source, R.id.cet_login_account, "field 'cetActivityLoginAccount'", ClearableEditText.class);
      target.etActivityLoginUserPassword = finder.findRequiredViewAsType(source, R.id.et_login_user_password, "field 'etActivityLoginUserPassword'", EditText.class);
      target.ivActivityLoginLookUserPassword = finder.findRequiredViewAsType(source, R.id.iv_login_look_user_password, "field 'ivActivityLoginLookUserPassword'", ImageView.class);
      target.llActivityLoginPasswordLogin = finder.findRequiredViewAsType(source, R.id.ll_login_password_login, "field 'llActivityLoginPasswordLogin'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.tv_login_forget_password, "field 'tvActivityLoginForgetPassword' and method 'onClick'");
      target.tvActivityLoginForgetPassword = finder.castView(view, R.id.tv_login_forget_password, "field 'tvActivityLoginForgetPassword'");
      tvLoginForgetPasswordView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_login_login, "field 'tvActivityLoginLogin' and method 'onClick'");
      target.tvActivityLoginLogin = finder.castView(view, R.id.tv_login_login, "field 'tvActivityLoginLogin'");
      tvLoginLoginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_login_wx_login, "field 'llActivityLoginWxLogin' and method 'onClick'");
      target.llActivityLoginWxLogin = finder.castView(view, R.id.ll_login_wx_login, "field 'llActivityLoginWxLogin'");
      llLoginWxLoginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_login_qq_login, "field 'llActivityLoginQqLogin' and method 'onClick'");
      target.llActivityLoginQqLogin = finder.castView(view, R.id.ll_login_qq_login, "field 'llActivityLoginQqLogin'");
      llLoginQqLoginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // The layout id ll_login_zfb_login is bound to the field llActivityLoginMoreLogin, so
      // renaming either side must keep this pairing.
      view = finder.findRequiredView(source, R.id.ll_login_zfb_login, "field 'llActivityLoginMoreLogin' and method 'onClick'");
      target.llActivityLoginMoreLogin = finder.castView(view, R.id.ll_login_zfb_login, "field 'llActivityLoginMoreLogin'");
      llLoginZfbLoginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // Only a click handler is bound for this id; onClick tells it apart by its id.
      view = finder.findRequiredView(source, R.id.fl_login_look_user_password, "method 'onClick'");
      flLoginLookUserPasswordView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // Utils.getColor takes the theme so that theme-dependent colors resolve for this activity;
      // the results are plain ints copied once.
      target.common_white = Utils.getColor(res, theme, R.color.common_white);
      target.common_red = Utils.getColor(res, theme, R.color.common_red);
      target.common_gray = Utils.getColor(res, theme, R.color.common_gray);
      target.common_black = Utils.getColor(res, theme, R.color.common_black);
      target.red_light = Utils.getColor(res, theme, R.color.red_light);
      // Strings are read once at bind time; unbind leaves these and the colors in place because
      // they hold no reference to views.
      target.login_title_content = res.getString(R.string.login_title_content);
      target.login_title_right = res.getString(R.string.login_title_right);
      target.login_get_captcha = res.getString(R.string.login_get_captcha);
      target.seconds_after_the_retransmission = res.getString(R.string.seconds_after_the_retransmission);
      target.login_account = res.getString(R.string.login_account);
      target.login_shortcut_login = res.getString(R.string.login_shortcut_login);
      target.change_city = res.getString(R.string.change_city);
      target.phone_cannot_empty = res.getString(R.string.phone_cannot_empty);
      target.please_try_again_later = res.getString(R.string.please_try_again_later);
      target.loading_tip = res.getString(R.string.loading_tip);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks an unbinder that has already been cleared, so a second unbind call
      // throws instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the view fields drops the activity's references to the view tree; any activity
      // code that reads these fields after unbind gets null.
      target.tbActivityLoginTitle = null;
      target.cetActivityLoginMobilePhone = null;
      target.svbActivityLoginGetCaptcha = null;
      target.etActivityLoginCaptcha = null;
      target.llActivityLoginNoPasswordSpeedinessLogin = null;
      target.cetActivityLoginAccount = null;
      target.etActivityLoginUserPassword = null;
      target.ivActivityLoginLookUserPassword = null;
      target.llActivityLoginPasswordLogin = null;
      target.tvActivityLoginForgetPassword = null;
      target.tvActivityLoginLogin = null;
      target.llActivityLoginWxLogin = null;
      target.llActivityLoginQqLogin = null;
      target.llActivityLoginMoreLogin = null;

      // Listeners are detached because each anonymous listener holds the target, and a view that
      // outlives this call would otherwise keep the activity reachable.
      svbActivityLoginGetCaptchaView.setOnClickListener(null);
      svbActivityLoginGetCaptchaView = null;
      tvLoginForgetPasswordView.setOnClickListener(null);
      tvLoginForgetPasswordView = null;
      tvLoginLoginView.setOnClickListener(null);
      tvLoginLoginView = null;
      llLoginWxLoginView.setOnClickListener(null);
      llLoginWxLoginView = null;
      llLoginQqLoginView.setOnClickListener(null);
      llLoginQqLoginView = null;
      llLoginZfbLoginView.setOnClickListener(null);
      llLoginZfbLoginView = null;
      flLoginLookUserPasswordView.setOnClickListener(null);
      flLoginLookUserPasswordView = null;

      // Cleared last; this is the value the check at the top of unbind reads on a later call.
      this.target = null;
    }
  }
}
