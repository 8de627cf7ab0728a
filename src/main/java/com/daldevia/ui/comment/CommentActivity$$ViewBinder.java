/*
 * Binds CommentActivity's annotated fields and click handlers. bind reads the Context, Resources
 * and Theme from the source and hands them to InnerUnbinder, whose constructor does the lookups.
 * Every view is fetched as a required view, which ButterKnife reports with an exception when the
 * id is absent, rather than leaving the field null. The two clickable views get a
 * DebouncingOnClickListener that forwards to target.onClick, and the color and string are resolved
 * once from the resources. unbind undoes the view work by nulling the fields and detaching the
 * listeners, and it can run only once.
 */
package com.daldevia.ui.comment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.daldevia.R;
import com.daldevia.widget.CommentGridView;
import com.daldevia.widget.TitleBar;

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    return new InnerUnbinder<>(target, finder, source, res, theme);
  }

  /**
   * Holds the target and the two clickable views so that unbind can detach their listeners; a null
   * target marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends CommentActivity> implements Unbinder {
    protected T target;

    /**
     * Kept here because unbind removes the listener through this reference, not through the
     * activity's field.
     */
    private View btnEvaluateCommitView;

    private View rlEvaluateSubmitImgCommentView;

    protected InnerUnbinder(final T target, Finder finder, Object source, Resources res,
        Resources.Theme theme) {
      this.target = target;

      View view;
      target.tbEvaluateTitle = finder.findRequiredViewAsType(source, R.id.tb_evaluate_title, "field 'tbEvaluateTitle'", TitleBar.class);
      target.rbEvaluateServiceAttitude = finder.findRequiredViewAsType(source, R.id.rb_evaluate_service_attitude, "field 'rbEvaluateServiceAttitude'", RatingBar.class);
      target.etEvaluateContent = finder.findRequiredViewAsType(source, R.id.et_evaluate_content, "field 'etEvaluateContent'", EditText.class);
      // The description names both the field and the onClick method, so a missing view is reported
      // against both.
      view = finder.findRequiredView(source, R.id.btn_evaluate_commit, "field 'btnEvaluateCommit' and method 'onClick'");
      // castView checks the found view against Button; the same View is then kept and given the
      // click listener.
      target.btnEvaluateCommit = (Button) finder.castView(view, R.id.btn_evaluate_commit, "field 'btnEvaluateCommit'");
      btnEvaluateCommitView = view;
      // DebouncingOnClickListener drops clicks that come too close after an earlier one; accepted
      // clicks reach target.onClick with the tapped view.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_evaluate_submit_img_comment, "field 'rlEvaluateSubmitImgComment' and method 'onClick'");
      target.rlEvaluateSubmitImgComment = (RelativeLayout) finder.castView(view, R.id.rl_evaluate_submit_img_comment, "field 'rlEvaluateSubmitImgComment'");
      rlEvaluateSubmitImgCommentView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.gvEvaluateImage = finder.findRequiredViewAsType(source, R.id.gv_evaluate_image, "field 'gvEvaluateImage'", CommentGridView.class);
      // The color is resolved against the activity's theme and stored as an int value, not as a
      // resource id.
      target.common_black = Utils.getColor(res, theme, R.color.common_black);
      target.commenting_tip = res.getString(R.string.commenting_tip);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Only the view fields are cleared; common_black and commenting_tip keep their values.
      target.tbEvaluateTitle = null;
      target.rbEvaluateServiceAttitude = null;
      target.etEvaluateContent = null;
      target.btnEvaluateCommit = null;
      target.rlEvaluateSubmitImgComment = null;
      target.gvEvaluateImage = null;

      // Detaching the listeners drops their references to the target activity.
      btnEvaluateCommitView.setOnClickListener(null);
      btnEvaluateCommitView = null;
      rlEvaluateSubmitImgCommentView.setOnClickListener(null);
      rlEvaluateSubmitImgCommentView = null;

      this.target = null;
    }
  }
}
