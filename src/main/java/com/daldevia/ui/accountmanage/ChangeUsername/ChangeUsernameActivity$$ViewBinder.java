/*
 * Binds ChangeUsernameActivity's annotated fields by hand: bind resolves the Context, Resources
 * and Theme from the source object, and InnerUnbinder's constructor fills in views, colours and
 * strings and wires the confirm button's click to target.onClick(). unbind() must run at most
 * once; it nulls the view fields and detaches the click listener.
 */
package com.daldevia.ui.accountmanage.ChangeUsername;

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

public class ChangeUsernameActivity$$ViewBinder<T extends ChangeUsernameActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Resources and Theme are looked up once here and passed to the unbinder so that every
        // colour and string lookup uses the same context.
        Context context = finder.getContext(source);
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        return new InnerUnbinder<>(target, finder,source, res,theme);
    }

    protected static class InnerUnbinder<T extends ChangeUsernameActivity> implements Unbinder {
        protected T target;

        /**
         * The confirm button's View is kept here, separate from the target field, so unbind can
         * still remove its listener.
         */
        private View btnChangeUsernameConfirmView;

        protected InnerUnbinder(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
            this.target = target;

            View            view;
            target.tbChangeUsernameTitle = finder.findRequiredViewAsType(source, R.id.tb_change_username_title, "field 'tbChangeUsernameTitle'", TitleBar.class);
            target.cetChangeUsername = finder.findRequiredViewAsType(source, R.id.cet_change_username, "field 'cetChangeUsername'", ClearableEditText.class);
            // The description string names both the field and the onClick method, so a missing
            // view fails with a message covering both bindings.
            view = finder.findRequiredView(source, R.id.btn_change_username_confirm, "field 'btnChangeUsernameConfirm' and method 'onClick'");
            target.btnChangeUsernameConfirm = (Button) finder.castView(view, R.id.btn_change_username_confirm, "field 'btnChangeUsernameConfirm'");
            btnChangeUsernameConfirmView = view;
            // The DebouncingOnClickListener from ButterKnife drops taps that arrive too quickly
            // after one another, so rapid repeated taps fire target.onClick() only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick();
                }
            });

            // Colours are resolved with the theme, while the three strings below need only
            // Resources.
            target.common_white = Utils.getColor(res, theme, R.color.common_white);
            target.common_black = Utils.getColor(res, theme, R.color.common_black);
            target.common_gray = Utils.getColor(res, theme, R.color.common_gray);
            target.common_red = Utils.getColor(res, theme, R.color.common_red);
            target.change_username = res.getString(R.string.change_username);
            target.save_success = res.getString(R.string.save_success);
            target.save_failed = res.getString(R.string.save_failed);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Calling unbind a second time throws, because the first call sets target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tbChangeUsernameTitle = null;
            target.cetChangeUsername = null;
            target.btnChangeUsernameConfirm = null;

            // Removing the listener drops the anonymous class's reference to target, so the view
            // no longer keeps the activity alive.
            btnChangeUsernameConfirmView.setOnClickListener(null);
            btnChangeUsernameConfirmView = null;


            this.target = null;
        }
    }
}
