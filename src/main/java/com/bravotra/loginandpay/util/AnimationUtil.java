/*
 * Builds an 800 ms wobble animation for a view that rocks its rotation between -2 and 2 degrees
 * while holding its scale at 1. The caller receives the animator unstarted and decides when to
 * start it.
 */
package com.bravotra.loginandpay.util;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class AnimationUtil {
    public static ObjectAnimator getShakeByPropertyAnim(View target) {
        // Every X scale keyframe is 1, so the view's width stays the same for the whole run. The Y
        // keyframes below do the same for height.
        Keyframe scaleX0 = Keyframe.ofFloat(0f, 1f);
        Keyframe scaleX1 = Keyframe.ofFloat(0.25f, 1f);
        Keyframe scaleX2 = Keyframe.ofFloat(0.5f, 1f);
        Keyframe scaleX3 = Keyframe.ofFloat(0.75f, 1f);
        Keyframe scaleX4 = Keyframe.ofFloat(1f, 1f);
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, scaleX0, scaleX1, scaleX2, scaleX3, scaleX4);

        Keyframe scaleY0 = Keyframe.ofFloat(0f, 1f);
        Keyframe scaleY1 = Keyframe.ofFloat(0.25f, 1f);
        Keyframe scaleY2 = Keyframe.ofFloat(0.50f, 1f);
        Keyframe scaleY3 = Keyframe.ofFloat(0.75f, 1f);
        Keyframe scaleY4 = Keyframe.ofFloat(1f, 1f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, scaleY0, scaleY1, scaleY2, scaleY3, scaleY4);

        // The rotation keyframes sit 0.2 apart in time and go 0, -2, 2, -2, 2, 0 degrees. With the
        // 800 ms duration each swing lasts 160 ms, and the view ends upright.
        Keyframe rotationY0 = Keyframe.ofFloat(0f, 0f);
        Keyframe rotationY1 = Keyframe.ofFloat(0.2f, -2f);
        Keyframe rotationY2 = Keyframe.ofFloat(0.4f, 2f);
        Keyframe rotationY3 = Keyframe.ofFloat(0.6f, -2f);
        Keyframe rotationY4 = Keyframe.ofFloat(0.8f, 2f);
        Keyframe rotationY5 = Keyframe.ofFloat(1.0f, 0f);
        PropertyValuesHolder pvhZ = PropertyValuesHolder.ofKeyframe(View.ROTATION, rotationY0, rotationY1, rotationY2, rotationY3, rotationY4, rotationY5);

        // All three holders share one timeline, so each fraction is the same moment for both scale
        // and rotation.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, pvhX, pvhY, pvhZ);
        animator.setDuration(800);
        return animator;
    }
}
