/*
 * Adapts an androidx unhandled-key listener to the platform interface by forwarding each event
 * together with its view.
 */
package compat.platform;

import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.ViewCompat;

public final class UnhandledKeyEventAdapter implements View.OnUnhandledKeyEventListener {
    public final ViewCompat.OnUnhandledKeyEventListenerCompat listener;

    public UnhandledKeyEventAdapter(ViewCompat.OnUnhandledKeyEventListenerCompat listenerCompat) {
        listener = listenerCompat;
    }

    @Override
    public boolean onUnhandledKeyEvent(View view, KeyEvent keyEvent) {
        // A true result marks the event as handled, so later listeners are not called for it.
        return listener.onUnhandledKeyEvent(view, keyEvent);
    }
}
