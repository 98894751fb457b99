package x0;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * A callback from Play services, delivered on the client's handler: a success runs onSuccess(), and a failure, or a
 * success that onSuccess() turns down, disconnects the client and reaches onFailure().
 */
abstract class ClientCallback {
    private final GmsClient client;
    private final int statusCode;
    private final Bundle bundle;

    protected ClientCallback(GmsClient client, int statusCode, Bundle bundle) {
        this.client = client;
        this.statusCode = statusCode;
        this.bundle = bundle;
    }

    protected abstract void onFailure(ConnectionResult result);

    protected abstract boolean onSuccess();

    final void deliver() {
        // Only SUCCESS reaches onSuccess; any other code takes the failure path below.
        if (statusCode == ConnectionResult.SUCCESS) {
            if (!onSuccess()) {
                // The client moves to state 1 before onFailure runs, so onFailure already sees
                // that state.
                client.setState(1, null);
                onFailure(new ConnectionResult(ConnectionResult.INTERNAL_ERROR, null));
            }
            return;
        }
        client.setState(1, null);
        // With no bundle, or no "pendingIntent" entry, the result carries no resolution intent.
        PendingIntent pendingIntent = bundle != null ? (PendingIntent) bundle.getParcelable("pendingIntent") : null;
        onFailure(new ConnectionResult(statusCode, pendingIntent));
    }
}
