/*
 * Connects UserSettingActivity's fields to its layout and resources, and routes two clickable
 * views to the activity's onClick. The InnerUnbinder constructor finds each view and stores it on
 * the target. It installs click listeners on the delete-cache row and the version-check area, and
 * reads two colors and a string. It keeps its own references to those two clickable views, so
 * unbind can remove their listeners after clearing the target's view fields.
 */
package com.daldevia.ui.usersetting;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.daldevia.R;
import com.daldevia.widget.TitleBar;

public class UserSettingActivity$$ViewBinder<T extends UserSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  protected static class InnerUnbinder<T extends UserSettingActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can detach the click listener. The target's own field for this view is
     * cleared separately.
     */
    private View deleteCacheView;

    /**
     * The version-check view has no matching field on the target, so this is the only reference
     * used to detach its listener.
     */
    private View inspectNewVersionView;

    protected InnerUnbinder(final T target, Finder finder, Object source, Resources res,
        Resources.Theme theme) {
      this.target = target;

      View view;
      target.tbActivitySettingTitle = finder.findRequiredViewAsType(source, R.id.tb_setting_title, "field 'tbActivitySettingTitle'", TitleBar.class);
      target.tvActivitySettingCache = finder.findRequiredViewAsType(source, R.id.tv_setting_cache, "field 'tvActivitySettingCache'", TextView.class);
      // Found as a plain View first, so the same instance can be cast into the target's
      // LinearLayout field and also given a listener. castView fails if the type does not match.
      view = finder.findRequiredView(source, R.id.ly_setting_delete_cache, "field 'lyActivitySettingDeleteCache' and method 'onClick'");
      target.lyActivitySettingDeleteCache = finder.castView(view, R.id.ly_setting_delete_cache, "field 'lyActivitySettingDeleteCache'");
      deleteCacheView = view;
      // DebouncingOnClickListener filters rapid repeat clicks. doClick then passes the view to
      // target.onClick, which switches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View v) {
          target.onClick(v);
        }
      });
      target.tvActivitySettingNowVersionNumber = finder.findRequiredViewAsType(source, R.id.tv_setting_now_version_number, "field 'tvActivitySettingNowVersionNumber'", TextView.class);
      target.ivNewVersionInform = finder.findRequiredViewAsType(source, R.id.iv_new_version_inform, "field 'ivNewVersionInform'", ImageView.class);
      view = finder.findRequiredView(source, R.id.fl_setting_inspect_new_version, "method 'onClick'");
      inspectNewVersionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View v) {
          target.onClick(v);
        }
      });
      target.common_white = Utils.getColor(res, theme, R.color.common_white);
      target.common_black = Utils.getColor(res, theme, R.color.common_black);
      target.user_setting = res.getString(R.string.user_setting);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tbActivitySettingTitle = null;
      target.tvActivitySettingCache = null;
      target.lyActivitySettingDeleteCache = null;
      target.tvActivitySettingNowVersionNumber = null;
      target.ivNewVersionInform = null;

      deleteCacheView.setOnClickListener(null);
      deleteCacheView = null;
      inspectNewVersionView.setOnClickListener(null);
      inspectNewVersionView = null;

      this.target = null;
    }
  }
}
