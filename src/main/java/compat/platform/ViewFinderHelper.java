/*
 * Finds a view by id within this view, and throws if no view matches.
 */
package compat.platform;

import android.view.View;

public final class ViewFinderHelper {
    public static View findRequiredViewById(int id, View view) {
        return view.requireViewById(id);
    }
}
