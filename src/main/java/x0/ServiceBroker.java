package x0;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Play services' service broker: it answers a request for an API's service through the callbacks given. */
public interface ServiceBroker extends IInterface {
    /**
     * callbacks is the binder the answer comes back through. The call itself returns nothing.
     */
    void getService(IBinder callbacks, GetServiceRequest request) throws RemoteException;
}
