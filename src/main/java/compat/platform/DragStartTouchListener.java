/*
 * A touch listener that forwards every touch event to a DragStartHelper; returning the helper's
 * result lets it consume events while it detects a drag.
 */
package compat.platform;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.DragStartHelper;

public final class DragStartTouchListener implements View.OnTouchListener {
    public final DragStartHelper helper;

    public DragStartTouchListener(DragStartHelper dragStartHelper) {
        helper = dragStartHelper;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return helper.onTouch(view, motionEvent);
    }
}
