/*
 * Receives the system's bind callbacks for one GmsClient connection attempt, tagged with the
 * connection id that was current when it was made. A delivered binder becomes the client's service
 * broker, stored under the client's broker lock, and the result goes to the client's handler,
 * which drops messages whose id is no longer current.
 */
package x0;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.ConnectionResult;

public final class GmsServiceConnection implements ServiceConnection {
    final int connectionId;

    public GmsServiceConnection(GmsClient client, int connectionId) {
        this.client = client;
        this.connectionId = connectionId;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // A null binder is reported as API_UNAVAILABLE and no broker is stored.
        if (iBinder == null) {
            // postBindFailure uses the client's current id and state, not this object's id, and so
            // chooses between a final failure and a local fallback.
            GmsClient.postBindFailure(this.client, ConnectionResult.API_UNAVAILABLE);
            return;
        }
        synchronized (GmsClient.getBrokerLock(this.client)) {
            IInterface localInterface = iBinder.queryLocalInterface(ServiceBrokerProxy.DESCRIPTOR);
            // use the in-process broker when available, otherwise wrap the remote binder
            ServiceBroker broker = (localInterface != null && localInterface instanceof ServiceBroker) ? (ServiceBroker) localInterface : new ServiceBrokerProxy(iBinder);
            GmsClient.setBroker(this.client, broker);
        }
        // Message 7 with this connection's id; GmsClient delivers it only while that id is still
        // current.
        this.client.postBindResult(ConnectionResult.SUCCESS, null, this.connectionId);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        synchronized (GmsClient.getBrokerLock(this.client)) {
            GmsClient.setBroker(this.client, null);
        }
        Handler handler = this.client.handler;
        // Message 6 with cause 1 drops the client to state 1 and calls onConnectionSuspended(1).
        handler.sendMessage(handler.obtainMessage(6, connectionId, 1));
    }

    final GmsClient client;
}
