/*
 * Bridges platform Animator callbacks to an androidx ViewPropertyAnimatorListener for one view.
 * Start, end and cancel are forwarded with the stored view in place of the animator, while repeat
 * keeps the empty default of AnimatorListenerAdapter.
 */
package compat.platform;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

public final class ViewPropertyAnimatorAdapter extends AnimatorListenerAdapter {
    public final ViewPropertyAnimatorListener listener;
    public final View view;

    public ViewPropertyAnimatorAdapter(ViewPropertyAnimatorListener animatorListener, View view) {
        listener = animatorListener;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // When an animator is canceled, the platform also calls onAnimationEnd, so the listener
        // receives cancel and then end.
        listener.onAnimationCancel(view);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        listener.onAnimationEnd(view);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        listener.onAnimationStart(view);
    }
}
