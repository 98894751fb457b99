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
public final class M_2 {
    private static final long UNBIND_DELAY_MS = 5000;
    private static final long BIND_TIMEOUT_MS = 300000;

    private final HashMap<H_2, J_2> connections = new HashMap<>();
    private final Context context;
    private final Handler handler;
    private final ConnectionTracker tracker = new ConnectionTracker();

    public M_2(Context context, Looper looper) {
        this.context = context.getApplicationContext();
        this.handler = new Handler(looper, new L_2(this, null));
    }

    /** Adds the connection to the key's binding, binding first if nothing is bound; answers whether it is bound. */
    public boolean bindService(H_2 key, ServiceConnection connection, String tag, Executor executor) {
        synchronized (connections) {
            J_2 binding = connections.get(key);
            if (binding == null) {
                binding = new J_2(this, key);
                binding.d(connection, connection, tag);
                binding.e(tag, executor);
                connections.put(key, binding);
            } else {
                handler.removeMessages(0, key);
                if (binding.h(connection)) {
                    throw new IllegalStateException("Trying to bind a GmsServiceConnection that was already connected before.  config=" + key);
                }
                binding.d(connection, connection, tag);
                if (binding.a() == 1) {
                    connection.onServiceConnected(binding.b(), binding.c());
                } else if (binding.a() == 2) {
                    binding.e(tag, executor);
                }
            }
            return binding.j();
        }
    }

    /** Takes the connection off the key's binding; the binding is let go later if no connection is left. */
    public void unbindService(H_2 key, ServiceConnection connection, String tag) {
        synchronized (connections) {
            J_2 binding = connections.get(key);
            if (binding == null) {
                throw new IllegalStateException("Nonexistent connection status for service config: " + key);
            }
            if (!binding.h(connection)) {
                throw new IllegalStateException("Trying to unbind a GmsServiceConnection  that was not bound before.  config=" + key);
            }
            binding.f(connection, tag);
            if (binding.i()) {
                handler.sendMessageDelayed(handler.obtainMessage(0, key), UNBIND_DELAY_MS);
            }
        }
    }

    static long f(M_2 supervisor) {
        return BIND_TIMEOUT_MS;
    }

    static Context g(M_2 supervisor) {
        return supervisor.context;
    }

    static Handler h(M_2 supervisor) {
        return supervisor.handler;
    }

    static ConnectionTracker i(M_2 supervisor) {
        return supervisor.tracker;
    }

    static HashMap j(M_2 supervisor) {
        return supervisor.connections;
    }

    /** Binds and unbinds through the context. */
    static final class ConnectionTracker {
        boolean d(Context context, String tag, Intent intent, ServiceConnection connection, int flags, Executor executor) {
            return executor == null ? context.bindService(intent, connection, flags) : context.bindService(intent, flags, executor, connection);
        }

        void c(Context context, ServiceConnection connection) {
            context.unbindService(connection);
        }
    }
}
