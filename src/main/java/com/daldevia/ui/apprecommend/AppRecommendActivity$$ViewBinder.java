/*
 * Binds the title bar, content text, two colours and a title string into AppRecommendActivity, and
 * routes clicks on the know-particulars text to onClick. That text view has no field on the
 * target, so InnerUnbinder keeps it to remove the listener later. unbind clears both view fields
 * and the target, and throws if called twice.
 */
package com.daldevia.ui.apprecommend;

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
import com.daldevia.widget.TitleBar;

public class AppRecommendActivity$$ViewBinder<T extends com.daldevia.ui.apprecommend.AppRecommendActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Context context = finder.getContext(source);
    return new AppRecommendActivity$$ViewBinder.InnerUnbinder<>(target, finder, source, context.getResources(), context.getTheme());
  }

  protected static class InnerUnbinder<T extends com.daldevia.ui.apprecommend.AppRecommendActivity> implements Unbinder {
    protected T target;

    /**
     * The only reference to the clickable view, since the target has no field for it.
     */
    private View tvAppRecommendKnowParticularsView;

    protected InnerUnbinder(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
      this.target = target;

      View view;
      target.tbActivityAppRecommendTitle = finder.findRequiredViewAsType(source, R.id.tb_app_recommend_title, "field 'tbActivityAppRecommendTitle'", TitleBar.class);
      target.tvActivityAppRecommendSfgContent = finder.findRequiredViewAsType(source, R.id.tv_app_recommend_sfg_content, "field 'tvActivityAppRecommendSfgContent'", TextView.class);
      // Looked up only to attach the listener, so the description names just the method.
      view = finder.findRequiredView(source, R.id.tv_app_recommend_know_particulars, "method 'onClick'");
      tvAppRecommendKnowParticularsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick();
        }
      });
      // Colours and the string are plain values and are not reset by unbind.
      target.common_white = Utils.getColor(res, theme, R.color.common_white);
      target.common_black = Utils.getColor(res, theme, R.color.common_black);
      target.user_setting_app_recommend = res.getString(R.string.user_setting_app_recommend);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tbActivityAppRecommendTitle = null;
      target.tvActivityAppRecommendSfgContent = null;

      // The listener captures target, so it is removed before the view reference is dropped.
      tvAppRecommendKnowParticularsView.setOnClickListener(null);
      tvAppRecommendKnowParticularsView = null;

      this.target = null;
    }
  }
}
