package x0;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A client of one Google Play services API. It binds to Play services through the supervisor, keeps the service
 * broker it gets, asks the broker for the API's service and tells its callbacks how the connection went.
 * State: 1 disconnected, 2 connecting, 3 connecting to a local fallback, 4 connected.
 */
public abstract class GmsClient<T extends IInterface> {

    /** Hears that the client connected, or that its connection was lost. */
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    /** Hears that the connection failed. */
    public interface ConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    /** Hears how binding to Play services went. */
    public interface ProgressCallbacks {
        void onBindResult(ConnectionResult result);
    }

    static final String PLAY_SERVICES_PACKAGE = "com.google.android.gms";

    final Handler handler;
    protected ProgressCallbacks progressCallbacks;

    private final Context context;
    private final GmsClientSupervisor supervisor;
    private final int serviceId;
    private final ConnectionCallbacks callbacks;
    private final ConnectionFailedListener failedListener;
    private final Object stateLock = new Object();
    private final Object brokerLock = new Object();
    /**
     * Bumped on disconnect and when a connection is replaced. Messages and broker callbacks carry
     * the id they were made under, and handleMessage drops any whose id no longer matches.
     */
    private final AtomicInteger connectionId = new AtomicInteger();
    /**
     * Starts disconnected (1). Every change goes through setState under stateLock.
     */
    private int state = 1;
    private T service;
    private ServiceBroker broker;
    private GmsServiceConnection connection;
    private BindingKey boundKey;
    private ConnectionResult lastFailure;
    private boolean localFallbackFailed;
    ConnectionInfo connectionInfo;

    protected GmsClient(Context context, Looper looper, GmsClientSupervisor supervisor, int serviceId, ConnectionCallbacks callbacks, ConnectionFailedListener failedListener) {
        this.context = context;
        this.supervisor = supervisor;
        this.serviceId = serviceId;
        this.callbacks = callbacks;
        this.failedListener = failedListener;
        // Every connection message runs on this looper, so callbacks reach the caller's thread in
        // the order they were posted.
        this.handler = new Handler(looper, this::handleMessage);
    }

    /** The interface descriptor of the API's service. */
    protected abstract String getServiceDescriptor();

    /** The API's service interface over its binder. */
    protected abstract T createServiceInterface(IBinder binder);

    /** The action Play services binds the API under. */
    protected abstract String getStartServiceAction();

    /** Where the bind's answer runs; null runs it on the main thread. */
    protected Executor getBindServiceExecutor() {
        return null;
    }

    /** Whether a failed bind may be tried again against a local implementation of the service. */
    protected boolean allowsLocalFallback() {
        return false;
    }

    public Bundle getConnectionHint() {
        return null;
    }

    protected void onConnectionFailed(ConnectionResult result) {
        lastFailure = result;
    }

    public void connect(ProgressCallbacks progress) {
        progressCallbacks = progress;
        // Moving to 2 starts the bind at once. The outcome arrives later as a handler message, not
        // as a return value.
        setState(2, null);
    }

    public void disconnect() {
        // The id is bumped before the unbind, so anything still queued for the old connection is
        // already stale when it runs.
        connectionId.incrementAndGet();
        setState(1, null);
    }

    public boolean isConnected() {
        synchronized (stateLock) {
            return state == 4;
        }
    }

    public T getService() {
        synchronized (stateLock) {
            return service;
        }
    }

    public ConnectionResult getLastFailure() {
        return lastFailure;
    }

    /** Asks the broker for the API's service; the answer arrives on the client's handler. */
    public void getRemoteService() {
        GetServiceRequest request = new GetServiceRequest(6, serviceId, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE, context.getPackageName(), null,
                GetServiceRequest.EMPTY_SCOPES, new Bundle(), null, GetServiceRequest.EMPTY_FEATURES, GetServiceRequest.EMPTY_FEATURES, true, 0, false, null);
        // Read before the call so the answer is tied to the connection it was asked on. A
        // disconnect in between makes that answer stale.
        int id = connectionId.get();
        try {
            // Held across the call so onServiceDisconnected, which clears the broker under the
            // same lock, cannot null it between the check and the use.
            synchronized (brokerLock) {
                if (broker == null) {
                    Log.w("GmsClient", "service broker is null, client disconnected");
                    return;
                }
                broker.getService(new Callbacks(this, id), request);
            }
        } catch (RemoteException e) {
            // A failed transaction takes the same path as a broker answer: INTERNAL_ERROR with no
            // binder.
            postInit(ConnectionResult.INTERNAL_ERROR, null, null, id);
        }
    }

    void setState(int newState, T newService) {
        synchronized (stateLock) {
            state = newState;
            // The service is overwritten on every move. Only moveState passes one that is not
            // null, so any state but 4 holds null.
            service = newService;
            // Moving to 1 gives up only this client's share. The supervisor lets the binding go
            // once no client is left on the key.
            if (newState == 1 && connection != null) {
                supervisor.unbindService(boundKey, connection, "GmsClient");
                connection = null;
            } else if (newState == 2 || newState == 3) {
                // The old connection is released and the id bumped first, so late callbacks of the
                // old connection are dropped by the handler.
                if (connection != null) {
                    supervisor.unbindService(boundKey, connection, "GmsClient");
                    connectionId.incrementAndGet();
                }
                connection = new GmsServiceConnection(this, connectionId.get());
                // A local fallback binds the same action inside this app.
                boundKey = new BindingKey(getStartServiceAction(), newState == 3 ? context.getPackageName() : PLAY_SERVICES_PACKAGE, null);
                // A refused bind is not returned to the caller. It is posted as message 7 with
                // API_UNAVAILABLE under the new id.
                if (!supervisor.bindService(boundKey, connection, "GmsClient", getBindServiceExecutor())) {
                    postBindResult(ConnectionResult.API_UNAVAILABLE, null, connectionId.get());
                }
            }
        }
    }

    void postInit(int statusCode, IBinder binder, Bundle bundle, int id) {
        handler.sendMessage(handler.obtainMessage(1, id, -1, new PostInitCallback(this, statusCode, binder, bundle)));
    }

    protected final void postBindResult(int statusCode, Bundle bundle, int id) {
        handler.sendMessage(handler.obtainMessage(7, id, -1, new BindResultCallback(this, statusCode, null)));
    }

    /**
     * Runs on the handler's looper. what 1 and 7 carry a callback in obj. 4 and 5 are a failed
     * bind with its status in arg2. 6 is a lost connection with its cause in arg2.
     */
    private boolean handleMessage(Message message) {
        // Messages of an earlier connection are dropped.
        if (message.arg1 != connectionId.get()) {
            return true;
        }
        switch (message.what) {
            case 1:
            case 7:
                ((ClientCallback) message.obj).deliver();
                return true;
            case 4:
                // Once a local fallback has failed, canTryLocalFallback refuses, and every later
                // failure goes on to the final handling below.
                if (allowsLocalFallback() && canTryLocalFallback(this)) {
                    setState(3, null);
                    return true;
                }
                // fall through: the bind failed for good
            case 5:
                ConnectionResult result = new ConnectionResult(message.arg2);
                // The state drops to 1 before any listener runs, so a listener that reconnects
                // starts from disconnected.
                setState(1, null);
                progressCallbacks.onBindResult(result);
                onConnectionFailed(result);
                if (failedListener != null) {
                    failedListener.onConnectionFailed(result);
                }
                return true;
            case 6:
                // The binding is released before the callbacks hear of the suspension.
                setState(1, null);
                if (callbacks != null) {
                    callbacks.onConnectionSuspended(message.arg2);
                }
                return true;
            default:
                return false;
        }
    }

    /** A bind that failed: a failed local fallback is final (5), any other failure may still fall back (4). */
    static void postBindFailure(GmsClient client, int statusCode) {
        int what;
        synchronized (client.stateLock) {
            // Read under stateLock so the choice between 4 and 5 matches the state the failure
            // happened in.
            what = client.state == 3 ? 5 : 4;
            if (what == 5) {
                client.localFallbackFailed = true;
            }
        }
        client.handler.sendMessage(client.handler.obtainMessage(what, client.connectionId.get(), statusCode));
    }

    static Object getBrokerLock(GmsClient client) {
        return client.brokerLock;
    }

    static void setBroker(GmsClient client, ServiceBroker broker) {
        client.broker = broker;
    }

    static ConnectionFailedListener getFailedListener(GmsClient client) {
        return client.failedListener;
    }

    static ConnectionCallbacks getCallbacks(GmsClient client) {
        return client.callbacks;
    }

    /** Moves the state from one value to another, taking the service, only if it still has the first. */
    static boolean moveState(GmsClient client, int from, int to, IInterface service) {
        synchronized (client.stateLock) {
            // The check and the move share one lock hold, so two racing answers cannot both
            // connect. setState takes the same lock again, which Java allows.
            if (client.state != from) {
                return false;
            }
            client.setState(to, service);
            return true;
        }
    }

    static void setLastFailure(GmsClient client, ConnectionResult result) {
        client.lastFailure = result;
    }

    /** A local fallback can be tried once, when this process holds the service's interface. */
    static boolean canTryLocalFallback(GmsClient client) {
        if (client.localFallbackFailed) {
            return false;
        }
        try {
            Class.forName(client.getServiceDescriptor());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** Receives the broker's answer: the service binder with the connection info. */
    static final class Callbacks extends Binder {
        static final String DESCRIPTOR = "com.google.android.gms.common.internal.IGmsCallbacks";
        static final int POST_INIT_WITH_CONNECTION_INFO = 3;
        private final GmsClient client;
        private final int connectionId;

        Callbacks(GmsClient client, int connectionId) {
            this.client = client;
            this.connectionId = connectionId;
            // A null owner makes queryLocalInterface return null, so even a broker in this process
            // answers through onTransact.
            attachInterface(null, DESCRIPTOR);
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only transaction 3 is handled here. Other codes get Binder's default handling.
            if (code != POST_INIT_WITH_CONNECTION_INFO) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            int statusCode = data.readInt();
            IBinder binder = data.readStrongBinder();
            // A nonzero int means a ConnectionInfo parcel follows. Zero means there is none.
            ConnectionInfo info = data.readInt() != 0 ? ConnectionInfo.CREATOR.createFromParcel(data) : null;
            client.connectionInfo = info;
            client.postInit(statusCode, binder, info != null ? info.extras : null, connectionId);
            // Null for a one-way call, which has no reply to write.
            if (reply != null) {
                reply.writeNoException();
            }
            return true;
        }
    }
}
