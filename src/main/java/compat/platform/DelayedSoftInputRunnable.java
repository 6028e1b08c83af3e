/*
 * A Runnable that, when run, asks the input method service to show the soft keyboard for the view
 * it holds.
 */
package compat.platform;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class DelayedSoftInputRunnable implements Runnable {
    public final View view;

    public DelayedSoftInputRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        InputMethodManager inputMethodManager = (InputMethodManager)
                view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 means neither an implicit nor a forced request; the boolean result is not
        // checked.
        inputMethodManager.showSoftInput(view, 0);
    }
}
