/*
 * Binds MessageActivity's views, click handlers, colors and strings for ButterKnife. bind takes
 * the Context from the source, reads its Resources and Theme, and passes them to InnerUnbinder.
 * The InnerUnbinder constructor looks up each view by id, stores it in the activity's fields, and
 * routes five clickable views to the activity's single onClick. unbind reverses this by nulling
 * the view fields and detaching those listeners. The activity's fields can be used only after
 * bind, and unbind may run at most once.
 */
package com.daldevia.ui.message;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.daldevia.R;
import com.daldevia.widget.refreshview.XRefreshView;

/**
 * Typed to MessageActivity so the constructor can write straight into that class's package-visible
 * fields and call its onClick.
 */
public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Colors resolve against this Context's theme, so themed color resources take the activity's
    // theme values.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  /**
   * Holds the target and every view that got a click listener, so unbind can detach the listeners
   * even for views with no field on the activity.
   */
  protected static class InnerUnbinder<T extends MessageActivity> implements Unbinder {
    protected T target;

    /**
     * These five view fields exist only so unbind can remove the listeners set in the constructor.
     */
    private View rlMessageBackView;

    private View ivMessageDeleteView;

    private View cbMessageAllChoiceView;

    private View btnMessageDeleteView;

    private View llAllMessageView;

    protected InnerUnbinder(T target, Finder finder, Object source, Resources res,
        Resources.Theme theme) {
      this.target = target;

      View view;
      // findRequiredView throws if the id is missing from the inflated layout, and the quoted text
      // names the field and method in that error.
      view = finder.findRequiredView(source, R.id.rl_message_back, "field 'rlMessageBack' and method 'onClick'");
      target.rlMessageBack = finder.castView(view, R.id.rl_message_back, "field 'rlMessageBack'");
      rlMessageBackView = view;
      // The debouncing listener ignores further clicks until the main thread re-enables it, so a
      // quick double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.tvAllMessage = finder.findRequiredViewAsType(source, R.id.tv_all_message, "field 'tvAllMessage'", TextView.class);
      target.ivAllMessage = finder.findRequiredViewAsType(source, R.id.iv_all_message, "field 'ivAllMessage'", ImageView.class);
      view = finder.findRequiredView(source, R.id.iv_message_delete, "field 'ivMessageDelete' and method 'onClick'");
      target.ivMessageDelete = finder.castView(view, R.id.iv_message_delete, "field 'ivMessageDelete'");
      ivMessageDeleteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.rvMessageContent = finder.findRequiredViewAsType(source, R.id.rv_message_content, "field 'rvMessageContent'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.cb_message_all_choice, "field 'cbMessageAllChoice' and method 'onClick'");
      target.cbMessageAllChoice = finder.castView(view, R.id.cb_message_all_choice, "field 'cbMessageAllChoice'");
      cbMessageAllChoiceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_message_delete, "field 'btnMessageDelete' and method 'onClick'");
      target.btnMessageDelete = finder.castView(view, R.id.btn_message_delete, "field 'btnMessageDelete'");
      btnMessageDeleteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.llMessageDelete = finder.findRequiredViewAsType(source, R.id.ll_message_delete, "field 'llMessageDelete'", LinearLayout.class);
      target.tvMessageAllChoice = finder.findRequiredViewAsType(source, R.id.tv_message_all_choice, "field 'tvMessageAllChoice'", TextView.class);
      target.xrvRefreshMessageData = finder.findRequiredViewAsType(source, R.id.xrv_refresh_message_data, "field 'xrvRefreshMessageData'", XRefreshView.class);
      // ll_all_message is bound only for its click and has no matching field on the activity.
      view = finder.findRequiredView(source, R.id.ll_all_message, "method 'onClick'");
      llAllMessageView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // Colors and strings are read once at bind time, so a later configuration change does not
      // refresh them until the activity binds again.
      target.background_white = Utils.getColor(res, theme, R.color.background_white);
      target.common_red = Utils.getColor(res, theme, R.color.common_red);
      target.common_dark_gray = Utils.getColor(res, theme, R.color.common_dark_gray);
      target.today = res.getString(R.string.today);
      target.three_days_ago = res.getString(R.string.three_days_ago);
      target.one_weeks = res.getString(R.string.one_weeks);
      target.a_month = res.getString(R.string.a_month);
      target.all_message = res.getString(R.string.all_message);
      target.delete_succeed = res.getString(R.string.delete_succeed);
      target.no_message_tip = res.getString(R.string.no_message_tip);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails fast instead of touching
      // views that were cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Only view fields are nulled; the color and string fields keep their values after unbind.
      target.rlMessageBack = null;
      target.tvAllMessage = null;
      target.ivAllMessage = null;
      target.ivMessageDelete = null;
      target.rvMessageContent = null;
      target.cbMessageAllChoice = null;
      target.btnMessageDelete = null;
      target.llMessageDelete = null;
      target.tvMessageAllChoice = null;
      target.xrvRefreshMessageData = null;

      // The anonymous listeners hold the target, so detaching them stops the views from keeping
      // the activity reachable.
      rlMessageBackView.setOnClickListener(null);
      rlMessageBackView = null;
      ivMessageDeleteView.setOnClickListener(null);
      ivMessageDeleteView = null;
      cbMessageAllChoiceView.setOnClickListener(null);
      cbMessageAllChoiceView = null;
      btnMessageDeleteView.setOnClickListener(null);
      btnMessageDeleteView = null;
      llAllMessageView.setOnClickListener(null);
      llAllMessageView = null;

      this.target = null;
    }
  }
}
