/*
 * Opens a session with a bound custom tabs service over raw Binder calls. newSession wraps the
 * caller's callback in a stub and sends it through the proxy's remote binder. Only when the reply
 * reports success does it build a session holding the service, stub and component name; a remote
 * failure yields null.
 */
package app.customtabs;

import tabsession.CustomTabsSession;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.RemoteException;

import tabservice.ServiceBinder;
import tabservice.ServiceProxy;
import tabservice.TransactionCodes;

import com.google.android.gms.internal.ads.k7_2;

public final class CustomTabsClient {
    public final ComponentName componentName;
    public final ServiceBinder service;

    public CustomTabsClient(ServiceBinder serviceBinder, ComponentName componentName) {
        this.service = serviceBinder;
        this.componentName = componentName;
    }

    public final CustomTabsSession newSession(k7_2 callback) {
        boolean success;
        CallbackStub stub = new CallbackStub(callback);
        ServiceBinder serviceBinder = this.service;
        CustomTabsSession customTabsSession = null;
        try {
            // The cast requires the service to be a ServiceProxy, whose remote binder carries the
            // call.
            ServiceProxy serviceProxy = (ServiceProxy) serviceBinder;
            serviceProxy.getClass();
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                // The token must match the descriptor the service checks, or the call is rejected.
                data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                data.writeStrongBinder(stub);
                // Transaction 3 asks the service to open a new session for this callback
                if (!serviceProxy.remote.transact(3, data, reply, 0)) {
                    int i = TransactionCodes.transactionCode;
                }
                // readException rethrows any exception the service wrote into the reply before the
                // int result is read.
                reply.readException();
                if (reply.readInt() != 0) {
                    success = true;
                } else {
                    success = false;
                }
                if (success) {
                    customTabsSession = new CustomTabsSession(serviceBinder, stub, this.componentName);
                }
                return customTabsSession;
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (RemoteException unused) {
            // customTabsSession is still null here, so a failed call returns null.
            return customTabsSession;
        }
    }
}
