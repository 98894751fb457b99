package x0;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;

public final class B_2 extends n_2 {
    public final IBinder g;

    public B_2(b_2 client, int resultCode, IBinder iBinder, Bundle bundle) {
        super(client, resultCode, bundle);
        this.h = client;
        this.g = iBinder;
    }

    @Override
    protected final void f(ConnectionResult result) {
        // The listener, if any, hears the failure before the client itself.
        if (b_2.I(h) != null) {
            b_2.I(h).a(result);
        }
        this.h.y(result);
    }

    @Override
    protected final boolean g() {
        IBinder iBinder;
        String interfaceDescriptor;
        try {
            iBinder = this.g;
            Preconditions.checkNotNull(iBinder);
            interfaceDescriptor = iBinder.getInterfaceDescriptor();
        } catch (RemoteException e) {
            Log.w("GmsClient", "service probably died");
            return false;
        }
        // The binder must report the descriptor the client expects; any other service is rejected.
        if (!this.h.r().equals(interfaceDescriptor)) {
            Log.w("GmsClient", "service descriptor mismatch: " + this.h.r() + " vs. " + interfaceDescriptor);
            return false;
        }
        IInterface service = this.h.d(this.g);
        // The state move to 4 succeeds only from 2 or 3; otherwise the connect result is dropped.
        if (service == null || !(b_2.T(this.h, 2, 4, service) || b_2.T(this.h, 3, 4, service))) {
            return false;
        }
        // Cleared once connected.
        b_2.M(this.h, null);
        b_2 client = this.h;
        Bundle bundle = client.j();
        if (b_2.H(client) == null) {
            return true;
        }
        b_2.H(this.h).c(bundle);
        return true;
    }

    final b_2 h;
}
