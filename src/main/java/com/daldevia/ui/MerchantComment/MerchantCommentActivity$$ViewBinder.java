/*
 * Binds MerchantCommentActivity's views and resources. bind takes the Context and its resources
 * and theme from the source, then InnerUnbinder's constructor looks up three required views by id,
 * casts them to their types and stores them in the target. It also copies a color and a string
 * into the target. unbind clears only the three view fields and then forgets the target, so a
 * second unbind throws.
 */
package com.daldevia.ui.MerchantComment;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.daldevia.R;
import com.daldevia.widget.TitleBar;
import com.daldevia.widget.refreshview.XRefreshView;

public class MerchantCommentActivity$$ViewBinder<T extends MerchantCommentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  protected static class InnerUnbinder<T extends MerchantCommentActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source, Resources res,
        Resources.Theme theme) {
      this.target = target;

      // ButterKnife's findRequiredViewAsType fails when the id is absent or the view has another
      // type, and the quoted field name goes into that error.
      target.rvMerchantComment = finder.findRequiredViewAsType(source, R.id.rv_merchant_comment, "field 'rvMerchantComment'", RecyclerView.class);
      target.refreshMerchantComment = finder.findRequiredViewAsType(source, R.id.refresh_merchant_comment, "field 'refreshMerchantComment'", XRefreshView.class);
      target.merchantCommentTitlebar = finder.findRequiredViewAsType(source, R.id.merchant_comment_titlebar, "field 'merchantCommentTitlebar'", TitleBar.class);
      // The color and the string are plain values, not views, so unbind leaves them as they are.
      target.line = Utils.getColor(res, theme, R.color.line);
      target.user_comment = res.getString(R.string.user_comment);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is null only after an earlier unbind, so calling unbind twice is an error.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rvMerchantComment = null;
      target.refreshMerchantComment = null;
      target.merchantCommentTitlebar = null;

      this.target = null;
    }
  }
}
