/*
 * Builds mirrored 500 ms entrance and exit animations. Each one combines two full turns about the
 * view's center, a horizontal slide and a fade, all running together.
 */
package com.daldevia.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationUitl {
    // 由旋转动画、移动动画、渐进动画组成的出场动画AnimationSet
    public static Animation getShowAnimation() {
        // true makes every child share the set's interpolator.
        AnimationSet mAnimationSet = new AnimationSet(true);

        RotateAnimation rotateAnimation = new RotateAnimation(0, 720,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimationSet.addAnimation(rotateAnimation);

        // X distances are multiples of the view's own width: the view starts two widths to the
        // right and slides into place, while Y stays 0.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 2f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);

        mAnimationSet.addAnimation(translateAnimation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        mAnimationSet.addAnimation(alphaAnimation);

        // The duration set on the set applies to all three children, so they start and end
        // together.
        mAnimationSet.setDuration(500);
        return mAnimationSet;
    }

    // 由旋转动画、移动动画、渐进动画组成的退场动画AnimationSet
    public static Animation getHiddenAnimation() {
        AnimationSet mAnimationSet = new AnimationSet(true);

        RotateAnimation rotateAnimation = new RotateAnimation(0, 720,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimationSet.addAnimation(rotateAnimation);

        // Reverse of the entrance: the view slides from its place to two widths right while fading
        // from 1 to 0.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                2f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);

        mAnimationSet.addAnimation(translateAnimation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        mAnimationSet.addAnimation(alphaAnimation);

        mAnimationSet.setDuration(500);
        return mAnimationSet;
    }

}
