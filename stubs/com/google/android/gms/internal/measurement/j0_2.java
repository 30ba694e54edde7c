// Stand-in for the measurement SDK's client (analytics servers cannot be reached here): it keeps
// the events and user properties it is given on this device and sends nothing.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class j0_2 {
    public final Map<String, Object> userProperties = new ConcurrentHashMap<>();
    public final List<Bundle> events = new CopyOnWriteArrayList<>();

    // Runs a client task.
    public void f(Runnable task) {
        task.run();
    }

    public void logEvent(String origin, String name, Bundle params) {
        Bundle event = new Bundle(params);
        event.putString("_o", origin);
        event.putString("_n", name);
        events.add(event);
    }
}
