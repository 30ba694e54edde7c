/*
 * Carries a relation type and a boolean flag from its owning stub to that stub's callback: the
 * constructor stores them and run hands both to the callback's f method.
 */
package app.customtabs;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.internal.ads.k7_2;

public final class CallbackRunnable implements Runnable {
    public final CallbackStub owner;
    public final int relation;
    public final boolean validated;

    public CallbackRunnable(CallbackStub callbackStub, int relation, Uri uri, boolean validated, Bundle bundle) {
        this.owner = callbackStub;
        this.relation = relation;
        this.validated = validated;
    }

    @Override
    public final void run() {
        k7_2 callback = this.owner.callback;
        int relationType = this.relation;
        boolean result = this.validated;
        callback.f(relationType, result);
    }
}
