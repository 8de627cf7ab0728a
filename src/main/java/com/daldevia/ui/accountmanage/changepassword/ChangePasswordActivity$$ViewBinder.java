/*
 * Binds ChangePasswordActivity's views, colours and title string into its fields, and later undoes
 * the view bindings. bind takes the Context from the finder so that colours resolve against its
 * Resources and Theme. It then builds an InnerUnbinder, whose constructor does every lookup and
 * assignment. The confirm button's view is kept apart so that its click listener can be removed in
 * unbind. unbind may run only once, and the colour and string fields stay set after it.
 */
package com.daldevia.ui.accountmanage.changepassword;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.daldevia.R;
import com.daldevia.widget.ClearableEditText;
import com.daldevia.widget.TitleBar;

public class ChangePasswordActivity$$ViewBinder<T extends com.daldevia.ui.accountmanage.changepassword.ChangePasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The Context supplies the Resources and Theme used below, so colours follow the source's
    // current theme.
    Context context = finder.getContext(source);
    // The returned object is the only handle that can later release these bindings.
    return new ChangePasswordActivity$$ViewBinder.InnerUnbinder<>(target, finder, source, context.getResources(), context.getTheme());
  }

  /**
   * A null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends com.daldevia.ui.accountmanage.changepassword.ChangePasswordActivity> implements Unbinder {
    protected T target;

    /**
     * Held apart from target's field so unbind can still remove the listener after that field is
     * nulled.
     */
    private View btnChangePasswordConfirmView;

    protected InnerUnbinder(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
      this.target = target;

      View view;
      // Required lookups fail with an error naming the quoted field if the id is absent or the
      // view has another type.
      target.tbChangePasswordTitle = finder.findRequiredViewAsType(source, R.id.tb_change_password_title, "field 'tbChangePasswordTitle'", TitleBar.class);
      target.cetChangePasswordOriginalPassword = finder.findRequiredViewAsType(source, R.id.cet_change_password_original_password, "field 'cetChangePasswordOriginalPassword'", ClearableEditText.class);
      target.cetChangePasswordNewPassword = finder.findRequiredViewAsType(source, R.id.cet_change_password_new_password, "field 'cetChangePasswordNewPassword'", ClearableEditText.class);
      target.cetChangePasswordAgainImport = finder.findRequiredViewAsType(source, R.id.cet_change_password_again_import, "field 'cetChangePasswordAgainImport'", ClearableEditText.class);
      // The button is looked up once as a plain View and then cast, because the same view receives
      // both the field and the click listener.
      view = finder.findRequiredView(source, R.id.btn_change_password_confirm, "field 'btnChangePasswordConfirm' and method 'onClick'");
      target.btnChangePasswordConfirm = (Button) finder.castView(view, R.id.btn_change_password_confirm, "field 'btnChangePasswordConfirm'");
      btnChangePasswordConfirmView = view;
      // The debouncing listener ignores further clicks until the current one has been handled, so
      // rapid taps reach onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick();
        }
      });
      // Plain int values resolved against the theme; unbind does not reset them.
      target.common_white = Utils.getColor(res, theme, R.color.common_white);
      target.common_black = Utils.getColor(res, theme, R.color.common_black);
      target.common_gray = Utils.getColor(res, theme, R.color.common_gray);
      target.common_red = Utils.getColor(res, theme, R.color.common_red);
      target.change_password = res.getString(R.string.change_password);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tbChangePasswordTitle = null;
      target.cetChangePasswordOriginalPassword = null;
      target.cetChangePasswordNewPassword = null;
      target.cetChangePasswordAgainImport = null;
      target.btnChangePasswordConfirm = null;

      // The anonymous listener captures target, so it is removed before the view reference is
      // dropped.
      btnChangePasswordConfirmView.setOnClickListener(null);
      btnChangePasswordConfirmView = null;

      this.target = null;
    }
  }
}
