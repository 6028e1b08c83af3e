/*
 * Sets the view cluster that keyboard navigation moves to next, taking the id before the view.
 */
package compat.platform;

import android.view.View;

public final class ViewClusterHelper {
    public static void setNextClusterForwardId(int id, View view) {
        view.setNextClusterForwardId(id);
    }
}
