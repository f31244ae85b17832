package com.talratra.guang.adcore.ad.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * A lifecycle observer that knows the lifecycle it was added to and removes itself from it when that
 * lifecycle is destroyed. Subclasses handle the other events in {@link #onEvent}.
 */
public class AutoUnregisterLifeObserver implements LifecycleEventObserver {

    private Lifecycle lifecycle;

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        onEvent(source, event);
        if (event == Lifecycle.Event.ON_DESTROY) {
            Lifecycle target = lifecycle != null ? lifecycle : source.getLifecycle();
            target.removeObserver(this);
            lifecycle = null;
        }
    }

    protected void onEvent(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
    }
}
