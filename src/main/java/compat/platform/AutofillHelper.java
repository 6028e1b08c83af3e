/*
 * Sets a view's autofill importance mode, taking the mode before the view.
 */
package compat.platform;

import android.view.View;

public final class AutofillHelper {
    public static void setImportantForAutofill(int mode, View view) {
        view.setImportantForAutofill(mode);
    }
}
