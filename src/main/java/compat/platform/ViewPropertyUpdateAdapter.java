/*
 * Bridges each frame update of a platform ValueAnimator to an androidx update listener, passing
 * the stored view; neither the animator nor its current value is forwarded.
 */
package compat.platform;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorUpdateListener;

public final class ViewPropertyUpdateAdapter implements ValueAnimator.AnimatorUpdateListener {
    public final ViewPropertyAnimatorUpdateListener listener;
    public final View view;

    public ViewPropertyUpdateAdapter(ViewPropertyAnimatorUpdateListener animatorUpdateListener, View view) {
        listener = animatorUpdateListener;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        listener.onAnimationUpdate(view);
    }
}
