/*
 * Connects MineCollectActivity's annotated fields to views in its layout, sends clicks from four
 * views to the activity's single onClick, and reads one string resource. bind gets Resources from
 * the source's context and builds an InnerUnbinder, whose constructor does every lookup and
 * listener setup. unbind later nulls the same fields and removes the listeners, and it can run
 * only once per binding.
 */
package com.daldevia.ui.collect;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.daldevia.R;
import com.daldevia.widget.DropDownMenu;

public class MineCollectActivity$$ViewBinder<T extends MineCollectActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    Resources res = finder.getContext(source).getResources();
    // All lookups finish inside this constructor call, so a required view missing from the layout
    // fails during bind rather than at first use.
    return new InnerUnbinder<>(target, finder, source, res);
  }

  protected static class InnerUnbinder<T extends MineCollectActivity> implements Unbinder {
    protected T target;

    /**
     * Only views that get click listeners are kept here, so unbind can detach them later.
     */
    private View flMessageDeleteView;

    private View cbCollectAllChoiceView;

    private View btnCollectDeleteView;

    private View backView;

    protected InnerUnbinder(final T target, Finder finder, Object source, Resources res) {
      this.target = target;

      target.tvAllMessage = finder.findRequiredViewAsType(source, R.id.tv_all_message, "field 'tvAllMessage'", TextView.class);
      View view;
      // This one view is both a field and a click source, so one lookup serves both; the
      // description string is what the finder reports if the id is absent.
      view = finder.findRequiredView(source, R.id.fl_message_delete, "field 'flMessageDelete' and method 'onClick'");
      target.flMessageDelete = finder.castView(view, R.id.fl_message_delete, "field 'flMessageDelete'");
      flMessageDeleteView = view;
      // Each of the four listeners calls the same target.onClick, which tells the views apart by
      // id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.ddmCollectScreen = finder.findRequiredViewAsType(source, R.id.ddm_collect_screen, "field 'ddmCollectScreen'", DropDownMenu.class);
      view = finder.findRequiredView(source, R.id.cb_collect_all_choice, "field 'cbCollectAllChoice' and method 'onClick'");
      target.cbCollectAllChoice = finder.castView(view, R.id.cb_collect_all_choice, "field 'cbCollectAllChoice'");
      cbCollectAllChoiceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.tvCollectAllChoice = finder.findRequiredViewAsType(source, R.id.tv_collect_all_choice, "field 'tvCollectAllChoice'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_collect_delete, "field 'btnCollectDelete' and method 'onClick'");
      target.btnCollectDelete = finder.castView(view, R.id.btn_collect_delete, "field 'btnCollectDelete'");
      btnCollectDeleteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.llCollectDelete = finder.findRequiredViewAsType(source, R.id.ll_collect_delete, "field 'llCollectDelete'", LinearLayout.class);
      target.ivMessageDelete = finder.findRequiredViewAsType(source, R.id.iv_message_delete, "field 'ivMessageDelete'", ImageView.class);
      // The back view is looked up only to attach its click listener; no activity field receives
      // it.
      view = finder.findRequiredView(source, R.id.rl_collect_back, "method 'onClick'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // The string is read once at bind time; unbind leaves delete_succeed set.
      target.delete_succeed = res.getString(R.string.delete_succeed);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of the first unbind, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvAllMessage = null;
      target.flMessageDelete = null;
      target.ddmCollectScreen = null;
      target.cbCollectAllChoice = null;
      target.tvCollectAllChoice = null;
      target.btnCollectDelete = null;
      target.llCollectDelete = null;
      target.ivMessageDelete = null;

      // Listeners are removed before the references are dropped, so the views stop holding
      // anonymous classes that reach the target.
      flMessageDeleteView.setOnClickListener(null);
      flMessageDeleteView = null;
      cbCollectAllChoiceView.setOnClickListener(null);
      cbCollectAllChoiceView = null;
      btnCollectDeleteView.setOnClickListener(null);
      btnCollectDeleteView = null;
      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
