package com.bumptech.glide;

import com.bumptech.glide.manager.LifecycleListener;

// A request holder that adds itself to its lifecycle's listeners.
public abstract class k_2 implements LifecycleListener {
    public final Listeners c;

    public k_2(Listeners lifecycle) {
        this.c = lifecycle;
    }

    // The lifecycle's listener list.
    public interface Listeners {
        void i(LifecycleListener listener);
    }
}
