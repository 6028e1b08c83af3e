package compat.platform;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class MenuHostStateObserver implements LifecycleEventObserver {
    public final Lifecycle.State minState;
    public final MenuProvider menuProvider;
    public final MenuHostHelper menuHelper;

    public MenuHostStateObserver(MenuHostHelper menuHostHelper, Lifecycle.State state, MenuProvider provider) {
        menuHelper = menuHostHelper;
        minState = state;
        menuProvider = provider;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        MenuHostHelper helper = menuHelper;
        Lifecycle.Event targetEventForState = Lifecycle.Event.upTo(minState);
        if (event == targetEventForState) {
            helper.addMenuProvider(menuProvider);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            helper.removeMenuProvider(menuProvider);
        } else if (event == Lifecycle.Event.downFrom(minState)) {
            helper.mMenuProviders.remove(menuProvider);
            helper.mOnInvalidateMenuCallback.run();
        }
    }
}
