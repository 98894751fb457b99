/*
 * Represents one system bind to the service named by a BindingKey, shared by every connection
 * added to it. State 2 is unbound, 3 is a bind in flight and 1 is connected; the supervisor reads
 * this to decide whether a joining connection gets the cached binder or needs a new bind. The
 * binding is itself the ServiceConnection given to the platform and passes each connect and
 * disconnect to all its registered connections while holding the supervisor's map lock. A
 * successful bind arms a timeout message on the supervisor's handler, which either system callback
 * or unbind cancels.
 */
package x0;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.StrictMode;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import com.google.android.gms.common.util.PlatformVersion;

final class ServiceBinding implements ServiceConnection, SupervisorConnection {
    final GmsClientSupervisor supervisor;

    public ServiceBinding(GmsClientSupervisor supervisor, BindingKey key) {
        this.supervisor = supervisor;
        this.key = key;
        // Key and value are the same connection object, as the supervisor adds them; lookups use
        // the keys and callbacks go to the values.
        this.connections = new HashMap<>();
        this.state = 2;
    }

    public final int getState() {
        return this.state;
    }

    public final ComponentName getComponentName() {
        return this.componentName;
    }

    public final IBinder getBinder() {
        return this.binder;
    }

    public final void addConnection(ServiceConnection serviceConnection, ServiceConnection connectionImpl, String tag) {
        this.connections.put(serviceConnection, connectionImpl);
    }

    public final void bind(String tag, Executor executor) {
        // State 3 is set before binding, so a connection that joins during the bind neither binds
        // again nor reads an old binder.
        this.state = 3;
        StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();
        // the bind below would otherwise trip the unsafe intent launch check
        if (PlatformVersion.isAtLeastS()) {
            // Only on S and later; the policy saved above is restored in finally, whatever the
            // bind does.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder(vmPolicy).permitUnsafeIntentLaunch().build());
        }
        try {
            // BIND_AUTO_CREATE starts the service if it is not running; the other two flags tie
            // its priority to the caller's activity and pass the caller's capabilities.
            this.bound = GmsClientSupervisor.getConnectionTracker(this.supervisor).bindService(GmsClientSupervisor.getContext(this.supervisor), tag, this.key.getStartServiceIntent(GmsClientSupervisor.getContext(this.supervisor)), this, Context.BIND_AUTO_CREATE | Context.BIND_ADJUST_WITH_ACTIVITY | Context.BIND_INCLUDE_CAPABILITIES, executor);
            if (this.bound) {
                Handler handler = GmsClientSupervisor.getHandler(this.supervisor);
                // Timeout message 1 carries the key, so removeMessages(1, key) can cancel it.
                handler.sendMessageDelayed(handler.obtainMessage(1, this.key), GmsClientSupervisor.getBindTimeout(this.supervisor));
                return;
            }
            // A bind that returns false may still have registered this connection, so it is
            // unbound; the IllegalArgumentException thrown when nothing was registered is ignored.
            this.state = 2;
            try {
                GmsClientSupervisor.getConnectionTracker(this.supervisor).unbindService(GmsClientSupervisor.getContext(this.supervisor), this);
            } catch (IllegalArgumentException e) {
            }
        } finally {
            StrictMode.setVmPolicy(vmPolicy);
        }
    }

    public final void removeConnection(ServiceConnection serviceConnection, String tag) {
        this.connections.remove(serviceConnection);
    }

    public final void unbind(String tag) {
        // The timeout is cancelled first so it cannot fire for a binding that no longer waits.
        GmsClientSupervisor.getHandler(this.supervisor).removeMessages(1, this.key);
        GmsClientSupervisor.getConnectionTracker(this.supervisor).unbindService(GmsClientSupervisor.getContext(this.supervisor), this);
        this.bound = false;
        this.state = 2;
    }

    public final boolean hasConnection(ServiceConnection serviceConnection) {
        return this.connections.containsKey(serviceConnection);
    }

    public final boolean hasNoConnections() {
        return this.connections.isEmpty();
    }

    public final boolean isBound() {
        return this.bound;
    }

    @Override
    public final void onBindingDied(ComponentName componentName) {
        // A dead binding is handled as a disconnect: the binder is cleared and every connection is
        // told.
        onServiceDisconnected(componentName);
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        synchronized (GmsClientSupervisor.getConnections(this.supervisor)) {
            // The connect ends the wait, so the timeout is cancelled before the connections are
            // called.
            GmsClientSupervisor.getHandler(this.supervisor).removeMessages(1, this.key);
            this.binder = iBinder;
            this.componentName = componentName;
            for (ServiceConnection connection : this.connections.values()) {
                connection.onServiceConnected(componentName, iBinder);
            }
            // State 1 is set only after the loop; the supervisor's lock is held, so no bindService
            // can see the state in between.
            this.state = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        synchronized (GmsClientSupervisor.getConnections(this.supervisor)) {
            GmsClientSupervisor.getHandler(this.supervisor).removeMessages(1, this.key);
            this.binder = null;
            this.componentName = componentName;
            for (ServiceConnection connection : this.connections.values()) {
                connection.onServiceDisconnected(componentName);
            }
            // Back to state 2 with bound left as it was, so a connection joining now triggers a
            // fresh bind.
            this.state = 2;
        }
    }

    private final Map<ServiceConnection, ServiceConnection> connections;
    private boolean bound;
    private IBinder binder;
    private ComponentName componentName;
    private final BindingKey key;
    private int state;
}
