/*
 * Connects FootprintActivity's annotated fields to its layout and resources. bind takes the
 * Context from the Finder's source, reads its Resources and Theme, and hands them to
 * InnerUnbinder, whose constructor fills four view fields, a color and a string on the target. The
 * returned Unbinder later clears only the four view fields; the color and string values stay on
 * the target.
 */
package com.daldevia.ui.footprint;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.daldevia.R;
import com.daldevia.widget.TitleBar;

public class FootprintActivity$$ViewBinder<T extends FootprintActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // All fields are filled while this constructor runs, so a required view that is absent from
    // the layout fails at bind time rather than on first use.
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  protected static class InnerUnbinder<T extends FootprintActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source, Resources res,
        Resources.Theme theme) {
      this.target = target;

      target.tbFootprintTitle = finder.findRequiredViewAsType(source, R.id.tb_footprint_title, "field 'tbFootprintTitle'", TitleBar.class);
      target.lvFootprintContent = finder.findRequiredViewAsType(source, R.id.lv_footprint_content, "field 'lvFootprintContent'", ListView.class);
      target.tvFootprintTitle = finder.findRequiredViewAsType(source, R.id.tv_footprint_title, "field 'tvFootprintTitle'", TextView.class);
      target.ivSignTag = finder.findRequiredViewAsType(source, R.id.iv_sign_tag, "field 'ivSignTag'", ImageView.class);
      target.common_black = Utils.getColor(res, theme, R.color.common_black);
      target.footprint = res.getString(R.string.footprint);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, because the first call nulls target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tbFootprintTitle = null;
      target.lvFootprintContent = null;
      target.tvFootprintTitle = null;
      target.ivSignTag = null;

      this.target = null;
    }
  }
}
