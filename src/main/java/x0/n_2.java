package x0;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * A callback from Play services, delivered on the client's handler: a success runs g(), and a failure, or a
 * success that g() turns down, disconnects the client and reaches f().
 */
abstract class n_2 {
    private final b_2 client;
    private final int statusCode;
    private final Bundle bundle;

    protected n_2(b_2 client, int statusCode, Bundle bundle) {
        this.client = client;
        this.statusCode = statusCode;
        this.bundle = bundle;
    }

    protected abstract void f(ConnectionResult result);

    protected abstract boolean g();

    final void deliver() {
        if (statusCode == 0) {
            if (!g()) {
                client.setState(1, null);
                f(new ConnectionResult(8, null));
            }
            return;
        }
        client.setState(1, null);
        PendingIntent pendingIntent = bundle != null ? (PendingIntent) bundle.getParcelable("pendingIntent") : null;
        f(new ConnectionResult(statusCode, pendingIntent));
    }
}
