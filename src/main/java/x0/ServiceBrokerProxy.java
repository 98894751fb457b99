/*
 * Sends the broker's getService call over the remote binder as transaction 46 and waits for the
 * reply. The service itself comes back later through the callbacks binder, not in the reply.
 */
package x0;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** The service broker in Play services' process, reached through its binder. */
final class ServiceBrokerProxy implements ServiceBroker {
    static final String DESCRIPTOR = "com.google.android.gms.common.internal.IGmsServiceBroker";
    static final int GET_SERVICE = 46;
    private final IBinder remote;

    ServiceBrokerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void getService(IBinder callbacks, GetServiceRequest request) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeStrongBinder(callbacks);
            // Writing 1 marks the request as present before its fields, the usual layout for a
            // nullable parcelable.
            data.writeInt(1);
            request.writeToParcel(data, 0);
            remote.transact(GET_SERVICE, data, reply, 0);
            // Rethrows any exception the broker wrote into the reply.
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
