/*
 * A long-click listener that hands each long click to a DragStartHelper and returns its result,
 * which reports whether the click was handled.
 */
package compat.platform;

import android.view.View;

import androidx.core.view.DragStartHelper;

public final class DragStartListener implements View.OnLongClickListener {
    public final DragStartHelper helper;

    public DragStartListener(DragStartHelper dragStartHelper) {
        helper = dragStartHelper;
    }

    @Override
    public boolean onLongClick(View view) {
        return helper.onLongClick(view);
    }
}
