package compat.platform;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class MenuHostLifecycleObserver implements LifecycleEventObserver {
    public final MenuProvider menuProvider;
    public final MenuHostHelper menuHelper;

    public MenuHostLifecycleObserver(MenuHostHelper menuHostHelper, MenuProvider provider) {
        menuHelper = menuHostHelper;
        menuProvider = provider;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            menuHelper.removeMenuProvider(menuProvider);
        }
    }
}
