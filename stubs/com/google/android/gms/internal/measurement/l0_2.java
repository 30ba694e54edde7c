// Stand-in for the measurement SDK's set-user-property task: it sets the property on the
// stand-in client.
package com.google.android.gms.internal.measurement;

public class l0_2 implements Runnable {
    private final j0_2 client;
    private final String origin;
    private final String name;
    private final Object value;

    public l0_2(j0_2 client, String origin, String name, Object value) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.value = value;
    }

    @Override
    public void run() {
        if (value == null) {
            client.userProperties.remove(name);
        } else {
            client.userProperties.put(name, value);
        }
    }
}
