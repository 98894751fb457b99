/*
 * Keeps one ServiceBinding per BindingKey in a map guarded by its own monitor, so connections
 * bound under an equal key share one ServiceBinding. bindService creates and binds a binding the
 * first time a key is seen; later it either hands the live binder to the new connection or binds
 * again. unbindService removes the connection and, once the binding has none left, posts a delayed
 * message for the key to the supervisor's handler. The static accessors let ServiceBinding reach
 * the context, handler, tracker and map, and its callbacks take the same map lock.
 */
package x0;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.concurrent.Executor;

/**
 * Binds clients to services: clients of one key share one binding, which is let go a while after its last client
 * leaves; a bind that is never answered times out.
 */
public final class GmsClientSupervisor {
    /**
     * Message 0 for a key is posted this long after its binding loses its last connection; a
     * bindService for the same key within these 5000 ms removes it again.
     */
    private static final long UNBIND_DELAY_MS = 5000;
    /**
     * After a bind succeeds, message 1 for its key is posted this long after, 300000 ms or five
     * minutes; ServiceBinding removes it when the service connects, disconnects or is unbound.
     */
    private static final long BIND_TIMEOUT_MS = 300000;

    private final HashMap<BindingKey, ServiceBinding> connections = new HashMap<>();
    private final Context context;
    private final Handler handler;
    private final ConnectionTracker tracker = new ConnectionTracker();

    public GmsClientSupervisor(Context context, Looper looper) {
        // Binds and unbinds both go through this one application context, so an unbind is made on
        // the same context as the bind it undoes, whichever context the caller passed.
        this.context = context.getApplicationContext();
        this.handler = new Handler(looper, new SupervisorHandlerCallback(this, null));
    }

    /** Adds the connection to the key's binding, binding first if nothing is bound; answers whether it is bound. */
    public boolean bindService(BindingKey key, ServiceConnection connection, String tag, Executor executor) {
        // Every read and change of the map and of the bindings' connection sets happens under this
        // lock, which ServiceBinding's system callbacks also take.
        synchronized (connections) {
            ServiceBinding binding = connections.get(key);
            if (binding == null) {
                binding = new ServiceBinding(this, key);
                // The first connection is added before bind, so the system callback finds it; the
                // binding is put in the map even when bind leaves it unbound.
                binding.addConnection(connection, connection, tag);
                binding.bind(tag, executor);
                connections.put(key, binding);
            } else {
                // Cancels the delayed release queued when the key's last connection left, so an
                // unbind followed quickly by a bind reuses the same binding.
                handler.removeMessages(0, key);
                if (binding.hasConnection(connection)) {
                    // A connection may join a binding only once; a second bindService with it
                    // throws until it has been unbound.
                    throw new IllegalStateException("Trying to bind a GmsServiceConnection that was already connected before.  config=" + key);
                }
                binding.addConnection(connection, connection, tag);
                // State 1 means already connected: the new connection is answered at once with the
                // cached name and binder, with no system callback.
                if (binding.getState() == 1) {
                    connection.onServiceConnected(binding.getComponentName(), binding.getBinder());
                } else if (binding.getState() == 2) {
                    binding.bind(tag, executor);
                }
            }
            // Answers the binding's bound flag, not this connection's, so a connection joining a
            // bind still in flight gets true before any callback.
            return binding.isBound();
        }
    }

    /** Takes the connection off the key's binding; the binding is let go later if no connection is left. */
    public void unbindService(BindingKey key, ServiceConnection connection, String tag) {
        synchronized (connections) {
            ServiceBinding binding = connections.get(key);
            if (binding == null) {
                throw new IllegalStateException("Nonexistent connection status for service config: " + key);
            }
            if (!binding.hasConnection(connection)) {
                throw new IllegalStateException("Trying to unbind a GmsServiceConnection  that was not bound before.  config=" + key);
            }
            binding.removeConnection(connection, tag);
            if (binding.hasNoConnections()) {
                // The message carries the key as its object, which is how removeMessages(0, key)
                // in bindService finds and cancels it.
                handler.sendMessageDelayed(handler.obtainMessage(0, key), UNBIND_DELAY_MS);
            }
        }
    }

    static long getBindTimeout(GmsClientSupervisor supervisor) {
        return BIND_TIMEOUT_MS;
    }

    static Context getContext(GmsClientSupervisor supervisor) {
        return supervisor.context;
    }

    static Handler getHandler(GmsClientSupervisor supervisor) {
        return supervisor.handler;
    }

    static ConnectionTracker getConnectionTracker(GmsClientSupervisor supervisor) {
        return supervisor.tracker;
    }

    static HashMap<BindingKey, ServiceBinding> getConnections(GmsClientSupervisor supervisor) {
        return supervisor.connections;
    }

    /** Binds and unbinds through the context. */
    static final class ConnectionTracker {
        boolean bindService(Context context, String tag, Intent intent, ServiceConnection connection, int flags, Executor executor) {
            // Without an executor the platform runs the callbacks on the main thread; with one,
            // the executor overload is used.
            return executor == null ? context.bindService(intent, connection, flags) : context.bindService(intent, flags, executor, connection);
        }

        void unbindService(Context context, ServiceConnection connection) {
            context.unbindService(connection);
        }
    }
}
