package x0;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

public final class A_2 implements ServiceConnection {
    final int a;

    public A_2(b_2 client, int connectionId) {
        this.b = client;
        this.a = connectionId;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // A null binder is reported with code 16 and no broker is stored.
        if (iBinder == null) {
            b_2.Q(this.b, 16);
            return;
        }
        // The broker is set under the client lock so other threads see either the old or new
        // value, never a partial update.
        synchronized (b_2.J(this.b)) {
            b_2 client = this.b;
            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            // use the in-process broker when available, otherwise wrap the remote binder
            h_2 asInterface = (localInterface != null && localInterface instanceof h_2) ? (h_2) localInterface : new q_2(iBinder);
            b_2.N(client, asInterface);
        }
        // Notified after leaving the lock, so listeners can call back into the client without
        // holding it.
        this.b.R(0, null, this.a);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        synchronized (b_2.J(this.b)) {
            b_2.N(this.b, null);
        }
        b_2 client = this.b;
        int connectionId = this.a;
        Handler handler = client.l;
        // Message 6 carries the connection id so stale connections can be told apart from the
        // current one.
        handler.sendMessage(handler.obtainMessage(6, connectionId, 1));
    }

    final b_2 b;
}
