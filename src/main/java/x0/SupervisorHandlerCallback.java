/*
 * Handles the supervisor's delayed messages on its handler; each message is keyed by a BindingKey
 * into the supervisor's shared connection map. Message 0 drops a binding that no longer has any
 * connections, unbinding it first if it is still bound. Message 1 reports a timeout for a binding
 * still in state 3 by forcing a disconnect callback. Both cases run under the map's lock, so they
 * are serialized with other code that locks the same map.
 */
package x0;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import com.google.android.gms.common.internal.Preconditions;

final class SupervisorHandlerCallback implements Handler.Callback {
    final GmsClientSupervisor supervisor;

    SupervisorHandlerCallback(GmsClientSupervisor supervisor, HandlerCallbackMarker unused) {
        this.supervisor = supervisor;
    }

    @Override
    public final boolean handleMessage(Message message) {
        ServiceBinding tracker;
        int what = message.what;
        // Any other message code is left unhandled by returning false, so the Handler may process
        // it elsewhere.
        if (what != 0) {
            if (what != 1) {
                return false;
            }
            synchronized (GmsClientSupervisor.getConnections(this.supervisor)) {
                BindingKey key = (BindingKey) message.obj;
                tracker = GmsClientSupervisor.getConnections(this.supervisor).get(key);
                if (!(tracker == null || tracker.getState() != 3)) {
                    Log.e("GmsClientSupervisor", "Timeout waiting for ServiceConnection callback " + key, new Exception());
                    ComponentName componentName = tracker.getComponentName();
                    // The component name falls back from the tracker to the key, and then to the
                    // key's package with class name "unknown", so the disconnect callback always
                    // gets a non-null name.
                    if (componentName == null) {
                        componentName = key.getComponentName();
                    }
                    if (componentName == null) {
                        String packageName = key.getPackage();
                        Preconditions.checkNotNull(packageName);
                        componentName = new ComponentName(packageName, "unknown");
                    }
                    tracker.onServiceDisconnected(componentName);
                }
            }
        } else {
            synchronized (GmsClientSupervisor.getConnections(this.supervisor)) {
                BindingKey key = (BindingKey) message.obj;
                tracker = GmsClientSupervisor.getConnections(this.supervisor).get(key);
                if (tracker != null && tracker.hasNoConnections()) {
                    if (tracker.isBound()) {
                        tracker.unbind("GmsClientSupervisor");
                    }
                    GmsClientSupervisor.getConnections(this.supervisor).remove(key);
                }
            }
        }
        return true;
    }
}
