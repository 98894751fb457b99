package x0;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import com.google.android.gms.common.util.PlatformVersion;

/**
 * Tracks one service binding shared by several client connections, fanning out callbacks to each.
 */
final class J_2 implements ServiceConnection, N_2 {
    final M_2 g;

    public J_2(M_2 supervisor, H_2 key) {
        this.g = supervisor;
        this.e = key;
        this.a = new HashMap();
        // State 2 means not bound; 3 is binding in progress; 1 is connected.
        this.b = 2;
    }

    public final int a() {
        return this.b;
    }

    public final ComponentName b() {
        return this.f;
    }

    public final IBinder c() {
        return this.d;
    }

    public final void d(ServiceConnection serviceConnection, ServiceConnection connectionImpl, String tag) {
        this.a.put(serviceConnection, connectionImpl);
    }

    /**
     * State becomes 3 before binding so a timeout handler can find it waiting.
     */
    public final void e(String tag, Executor executor) {
        this.b = 3;
        StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();
        // the bind below would otherwise trip the unsafe intent launch check
        if (PlatformVersion.isAtLeastS()) {
            // Applied only while binding; the finally block always restores the prior policy.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder(vmPolicy).permitUnsafeIntentLaunch().build());
        }
        try {
            M_2 supervisor = this.g;
            this.c = M_2.i(supervisor).d(M_2.g(supervisor), tag, this.e.b(M_2.g(this.g)), this, 4225, executor);
            // A successful bind schedules a timeout message keyed by this key; a callback removes
            // it.
            if (this.c) {
                Message timeoutMessage = M_2.h(this.g).obtainMessage(1, this.e);
                Handler handler = M_2.h(this.g);
                handler.sendMessageDelayed(timeoutMessage, M_2.f(this.g));
                return;
            }
            // On a failed bind, state returns to 2 and unbinding is tried anyway; an
            // IllegalArgumentException there is ignored.
            this.b = 2;
            try {
                M_2 owner = this.g;
                M_2.i(owner).c(M_2.g(owner), this);
            } catch (IllegalArgumentException e) {
            }
        } finally {
            StrictMode.setVmPolicy(vmPolicy);
        }
    }

    public final void f(ServiceConnection serviceConnection, String tag) {
        this.a.remove(serviceConnection);
    }

    /**
     * Cancels the pending timeout before unbinding, then marks the tracker unbound.
     */
    public final void g(String tag) {
        M_2.h(this.g).removeMessages(1, this.e);
        M_2 supervisor = this.g;
        M_2.i(supervisor).c(M_2.g(supervisor), this);
        this.c = false;
        this.b = 2;
    }

    public final boolean h(ServiceConnection serviceConnection) {
        return this.a.containsKey(serviceConnection);
    }

    public final boolean i() {
        return this.a.isEmpty();
    }

    public final boolean j() {
        return this.c;
    }

    @Override
    public final void onBindingDied(ComponentName componentName) {
        // A dead binding is handled the same as a disconnect.
        onServiceDisconnected(componentName);
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        synchronized (M_2.j(this.g)) {
            M_2.h(this.g).removeMessages(1, this.e);
            this.d = iBinder;
            this.f = componentName;
            // All callbacks run under the supervisor lock, so registered connections must not
            // block on it.
            for (ServiceConnection connection : (Collection<ServiceConnection>) this.a.values()) {
                connection.onServiceConnected(componentName, iBinder);
            }
            // State set to connected only after every listener has been told.
            this.b = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        synchronized (M_2.j(this.g)) {
            M_2.h(this.g).removeMessages(1, this.e);
            this.d = null;
            // The component name is kept even on disconnect for later timeout reporting.
            this.f = componentName;
            for (ServiceConnection connection : (Collection<ServiceConnection>) this.a.values()) {
                connection.onServiceDisconnected(componentName);
            }
            this.b = 2;
        }
    }

    private final Map a;
    private boolean c;
    private IBinder d;
    private ComponentName f;
    private final H_2 e;
    private int b;
}
