/*
 * Binds ToolActivity's view, color and string fields from its layout and resources through
 * ButterKnife. It returns an Unbinder that later clears the view fields. bind takes Resources and
 * Theme from the context the Finder gets from source, and the InnerUnbinder constructor does every
 * lookup at once.
 */
package com.daldevia.ui.tool;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.daldevia.R;
import com.daldevia.widget.TitleBar;

public class ToolActivity$$ViewBinder<T extends ToolActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  protected static class InnerUnbinder<T extends ToolActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source, Resources res,
        Resources.Theme theme) {
      this.target = target;

      // findRequiredViewAsType fails if the id is not in the layout or the view is not a TitleBar.
      // The quoted field name is used in that error.
      target.tbToolTitle = finder.findRequiredViewAsType(source, R.id.tb_tool_title, "field 'tbToolTitle'", TitleBar.class);
      target.rvToolContent = finder.findRequiredViewAsType(source, R.id.rv_tool_content, "field 'rvToolContent'", RecyclerView.class);
      target.common_black = Utils.getColor(res, theme, R.color.common_black);
      target.tool_kit = res.getString(R.string.tool_kit);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, because the first one sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tbToolTitle = null;
      target.rvToolContent = null;

      this.target = null;
    }
  }
}
