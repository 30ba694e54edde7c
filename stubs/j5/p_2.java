// Stand-in for the Google Cast SDK's reply callback (play-services-cast internals): the service's
// answer (a bundle) completes the waiting task; no Cast service answers here.
package j5;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class p_2 extends Binder implements IInterface {
    private final int kind;
    private final T5.g_2 source;

    public p_2(int kind, T5.g_2 source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        source.b(data.readBundle(Bundle.class.getClassLoader()));
        return true;
    }
}
