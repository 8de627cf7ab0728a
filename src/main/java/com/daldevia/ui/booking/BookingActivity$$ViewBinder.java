/*
 * Connects a BookingActivity's annotated fields and its click handler to the inflated layout. bind
 * takes the context from the source, reads its resources and theme, and builds an InnerUnbinder
 * whose constructor does every lookup. The returned Unbinder later reverses that work. Five
 * clickable views keep a private reference here so their listeners can be removed on unbind, while
 * the four color ints are resolved once and left on the activity.
 */
package com.daldevia.ui.booking;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.daldevia.R;
import com.daldevia.widget.TitleBar;

/**
 * The type parameter lets subclasses of BookingActivity reuse this binder, since only the fields
 * and the onClick declared on BookingActivity are touched.
 */
public class BookingActivity$$ViewBinder<T extends BookingActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Resources and theme are read before any lookup so the color resolution at the end of the
        // constructor can use the theme.
        Context context = finder.getContext(source);
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        return new InnerUnbinder<>(target, finder, source, res, theme);
    }

    /**
     * Holds the target and each view that received a click listener; being static, it keeps no
     * reference to the outer binder instance.
     */
    protected static class InnerUnbinder<T extends BookingActivity> implements Unbinder {
        protected T target;

        /**
         * This and the next four fields mirror the five click-bound views; unbind needs them to
         * detach listeners after the matching activity fields have already been nulled.
         */
        private View llBespeakPersonNumberView;

        private View llBespeakTimeView;

        private View llBespeakUserMadamView;

        private View llBespeakUserSirView;

        private View btnBespeakPromptlyView;

        /**
         * Runs every lookup eagerly in the order below; the first missing id or wrong view type
         * throws, and the fields assigned before it stay set on the target.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source, Resources res,
                                Resources.Theme theme) {
            this.target = target;

            View view;
            // findRequiredViewAsType looks up the id and casts in one step; the quoted description
            // appears only in the exception message when the view is absent or of another type.
            target.tbBespeakTitle = finder.findRequiredViewAsType(source, R.id.tb_bespeak_title, "field 'tbBespeakTitle'", TitleBar.class);
            target.tvBespeakGoodsName = finder.findRequiredViewAsType(source, R.id.tv_bespeak_goods_name, "field 'tvBespeakGoodsName'", TextView.class);
            // Click targets are fetched as a plain View first so the same reference can be cast
            // into the field, stored for unbind and given the listener.
            view = finder.findRequiredView(source, R.id.ll_bespeak_person_number, "field 'llBespeakPersonNumber' and method 'onClick'");
            target.llBespeakPersonNumber = (LinearLayout) finder.castView(view, R.id.ll_bespeak_person_number, "field 'llBespeakPersonNumber'");
            llBespeakPersonNumberView = view;
            // DebouncingOnClickListener drops further clicks until its re-enable runnable runs on
            // the main thread, so a fast double tap reaches onClick once; all five click views
            // route to the same onClick, which switches on the view id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            target.tvBespeakTime = finder.findRequiredViewAsType(source, R.id.tv_bespeak_time, "field 'tvBespeakTime'", TextView.class);
            view = finder.findRequiredView(source, R.id.ll_bespeak_time, "field 'llBespeakTime' and method 'onClick'");
            target.llBespeakTime = (LinearLayout) finder.castView(view, R.id.ll_bespeak_time, "field 'llBespeakTime'");
            llBespeakTimeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            target.etBespeakPersonName = finder.findRequiredViewAsType(source, R.id.et_bespeak_person_name, "field 'etBespeakPersonName'", EditText.class);
            target.tvBespeakUserMadam = finder.findRequiredViewAsType(source, R.id.tv_bespeak_user_madam, "field 'tvBespeakUserMadam'", TextView.class);
            // The underline views are bound as plain View because the activity only changes their
            // visibility.
            target.vBespeakUserMadamLine = finder.findRequiredView(source, R.id.v_bespeak_user_madam_line, "field 'vBespeakUserMadamLine'");
            view = finder.findRequiredView(source, R.id.ll_bespeak_user_madam, "field 'llBespeakUserMadam' and method 'onClick'");
            target.llBespeakUserMadam = (LinearLayout) finder.castView(view, R.id.ll_bespeak_user_madam, "field 'llBespeakUserMadam'");
            llBespeakUserMadamView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            target.tvBespeakUserSir = finder.findRequiredViewAsType(source, R.id.tv_bespeak_user_sir, "field 'tvBespeakUserSir'", TextView.class);
            target.vBespeakUserSirLine = finder.findRequiredView(source, R.id.v_bespeak_user_sir_line, "field 'vBespeakUserSirLine'");
            view = finder.findRequiredView(source, R.id.ll_bespeak_user_sir, "field 'llBespeakUserSir' and method 'onClick'");
            target.llBespeakUserSir = (LinearLayout) finder.castView(view, R.id.ll_bespeak_user_sir, "field 'llBespeakUserSir'");
            llBespeakUserSirView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            target.etBespeakMobilePhone = finder.findRequiredViewAsType(source, R.id.et_bespeak_mobile_phone, "field 'etBespeakMobilePhone'", EditText.class);
            view = finder.findRequiredView(source, R.id.btn_bespeak_promptly, "field 'btnBespeakPromptly' and method 'onClick'");
            target.btnBespeakPromptly = (Button) finder.castView(view, R.id.btn_bespeak_promptly, "field 'btnBespeakPromptly'");
            btnBespeakPromptlyView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            target.etBespeakPersonNumber = finder.findRequiredViewAsType(source, R.id.et_bespeak_person_number, "field 'etBespeakPersonNumber'", EditText.class);
            target.tvStartTime = finder.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
            // Colors are resolved once at bind time through Utils.getColor, which applies the
            // theme where the platform supports it; unbind leaves these ints in place.
            target.common_black = Utils.getColor(res, theme, R.color.common_black);
            target.common_white = Utils.getColor(res, theme, R.color.common_white);
            target.common_red = Utils.getColor(res, theme, R.color.common_red);
            target.common_gray = Utils.getColor(res, theme, R.color.common_gray);
        }

        /**
         * Must run at most once per bind: the target check turns a second call into an
         * IllegalStateException.
         */
        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling every view field drops the activity's hold on the view tree; reading these
            // fields after unbind yields null.
            target.tbBespeakTitle = null;
            target.tvBespeakGoodsName = null;
            target.llBespeakPersonNumber = null;
            target.tvBespeakTime = null;
            target.llBespeakTime = null;
            target.etBespeakPersonName = null;
            target.tvBespeakUserMadam = null;
            target.vBespeakUserMadamLine = null;
            target.llBespeakUserMadam = null;
            target.tvBespeakUserSir = null;
            target.vBespeakUserSirLine = null;
            target.llBespeakUserSir = null;
            target.etBespeakMobilePhone = null;
            target.btnBespeakPromptly = null;
            target.etBespeakPersonNumber = null;
            target.tvStartTime = null;

            // Each anonymous listener captures the target, so clearing the listeners stops the
            // views from keeping the activity reachable; the stored references are released right
            // after.
            llBespeakPersonNumberView.setOnClickListener(null);
            llBespeakPersonNumberView = null;
            llBespeakTimeView.setOnClickListener(null);
            llBespeakTimeView = null;
            llBespeakUserMadamView.setOnClickListener(null);
            llBespeakUserMadamView = null;
            llBespeakUserSirView.setOnClickListener(null);
            llBespeakUserSirView = null;
            btnBespeakPromptlyView.setOnClickListener(null);
            btnBespeakPromptlyView = null;

            // Cleared last so the guard at the start of unbind catches a repeated call.
            this.target = null;
        }
    }
}
