/*
 * Carries the broker's answer, a status, a binder and extras, from the callbacks binder to the
 * client's handler as message 1. On success it checks the binder against the client's service
 * descriptor, builds the service interface and moves the client to connected. On failure it tells
 * the failed listener first and then the client.
 */
package x0;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;

public final class PostInitCallback extends ClientCallback {
    public final IBinder binder;

    public PostInitCallback(GmsClient client, int resultCode, IBinder iBinder, Bundle bundle) {
        super(client, resultCode, bundle);
        this.client = client;
        this.binder = iBinder;
    }

    @Override
    protected final void onFailure(ConnectionResult result) {
        if (GmsClient.getFailedListener(client) != null) {
            GmsClient.getFailedListener(client).onConnectionFailed(result);
        }
        // GmsClient's own onConnectionFailed records the result as its last failure unless a
        // subclass overrides it.
        this.client.onConnectionFailed(result);
    }

    @Override
    protected final boolean onSuccess() {
        IBinder iBinder;
        String interfaceDescriptor;
        try {
            iBinder = this.binder;
            // A null binder throws here. A dead remote makes the descriptor read throw
            // RemoteException, which is answered with false.
            Preconditions.checkNotNull(iBinder);
            interfaceDescriptor = iBinder.getInterfaceDescriptor();
        } catch (RemoteException e) {
            Log.w("GmsClient", "service probably died");
            return false;
        }
        if (!this.client.getServiceDescriptor().equals(interfaceDescriptor)) {
            Log.w("GmsClient", "service descriptor mismatch: " + this.client.getServiceDescriptor() + " vs. " + interfaceDescriptor);
            return false;
        }
        IInterface service = this.client.createServiceInterface(this.binder);
        // The client moves to 4 only from 2, connecting to Play services, or from 3, the local
        // fallback; if it was disconnected or already connected meanwhile, the service is not
        // installed.
        if (service == null || !(GmsClient.moveState(this.client, 2, 4, service) || GmsClient.moveState(this.client, 3, 4, service))) {
            return false;
        }
        // A success clears the failure left by an earlier attempt.
        GmsClient.setLastFailure(this.client, null);
        Bundle bundle = this.client.getConnectionHint();
        if (GmsClient.getCallbacks(this.client) == null) {
            return true;
        }
        GmsClient.getCallbacks(this.client).onConnected(bundle);
        return true;
    }

    final GmsClient client;
}
