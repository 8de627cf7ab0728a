/*
 * Fills MineCardRollActivity's annotated fields from its inflated layout and clears them again.
 * bind takes the Context, Resources and Theme from the source through the Finder and passes them
 * to InnerUnbinder, whose constructor does every assignment. unbind nulls only the three view
 * fields and its own target reference, so the color and string values stay set and a second unbind
 * call throws.
 */
package com.daldevia.ui.minecardroll;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.daldevia.R;
import com.daldevia.widget.MineViewpager;
import com.daldevia.widget.PagerSlidingTabStrip;
import com.daldevia.widget.TitleBar;

public class MineCardRollActivity$$ViewBinder<T extends MineCardRollActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // The returned Unbinder is the only handle that can later release the view fields.
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  protected static class InnerUnbinder<T extends MineCardRollActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
      this.target = target;

      // findRequiredViewAsType fails with the quoted field name if the id is absent from the
      // layout or the view has another type.
      target.tbCardRollTitle = finder.findRequiredViewAsType(source, R.id.tb_card_roll_title, "field 'tbCardRollTitle'", TitleBar.class);
      target.pstsCardRollTitle = finder.findRequiredViewAsType(source, R.id.psts_card_roll_title, "field 'pstsCardRollTitle'", PagerSlidingTabStrip.class);
      target.vpCardRollViewpager = finder.findRequiredViewAsType(source, R.id.vp_card_roll_viewpager, "field 'vpCardRollViewpager'", MineViewpager.class);
      // The theme is passed along so the color can be resolved against the activity's current
      // theme.
      target.common_black = Utils.getColor(res, theme, R.color.common_black);
      target.mine_card_roll = res.getString(R.string.mine_card_roll);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target doubles as the bound flag: null means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tbCardRollTitle = null;
      target.pstsCardRollTitle = null;
      target.vpCardRollViewpager = null;

      this.target = null;
    }
  }
}
