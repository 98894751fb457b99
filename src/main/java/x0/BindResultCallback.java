/*
 * Handles the result of binding a Play services client's service. A success reports RESULT_SUCCESS
 * to the client's progress callbacks, and a failure either posts a bind failure or reports the
 * result and a connection failure.
 */
package x0;

import android.os.Bundle;
import com.google.android.gms.common.ConnectionResult;

public final class BindResultCallback extends ClientCallback {
    public BindResultCallback(GmsClient client, int resultCode, Bundle bundle) {
        // The bundle is not passed on, so a failed result built by ClientCallback carries no
        // pending intent.
        super(client, resultCode, null);
        this.client = client;
    }

    @Override
    protected final void onFailure(ConnectionResult result) {
        // A failure with API_UNAVAILABLE is raised instead of passing the result on when both checks hold.
        if (this.client.allowsLocalFallback() && GmsClient.canTryLocalFallback(this.client)) {
            GmsClient.postBindFailure(this.client, ConnectionResult.API_UNAVAILABLE);
            return;
        }
        this.client.progressCallbacks.onBindResult(result);
        this.client.onConnectionFailed(result);
    }

    @Override
    protected final boolean onSuccess() {
        this.client.progressCallbacks.onBindResult(ConnectionResult.RESULT_SUCCESS);
        return true;
    }

    final GmsClient client;
}
