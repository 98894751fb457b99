package x0;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import com.google.android.gms.common.internal.Preconditions;

final class L_2 implements Handler.Callback {
    final M_2 a;

    L_2(M_2 supervisor, K_2 unused) {
        this.a = supervisor;
    }

    @Override
    public final boolean handleMessage(Message message) {
        J_2 tracker;
        int what = message.what;
        if (what != 0) {
            if (what != 1) {
                return false;
            }
            synchronized (M_2.j(this.a)) {
                H_2 key = (H_2) message.obj;
                tracker = (J_2) M_2.j(this.a).get(key);
                // Only a tracker still in state 3 times out; one that connected or was removed is
                // left alone.
                if (!(tracker == null || tracker.a() != 3)) {
                    Log.e("GmsClientSupervisor", "Timeout waiting for ServiceConnection callback " + key, new Exception());
                    ComponentName componentName = tracker.b();
                    if (componentName == null) {
                        // Name falls back to the key's component, then to its package with class
                        // "unknown", so a name is always passed.
                        componentName = key.a();
                    }
                    if (componentName == null) {
                        String packageName = key.c();
                        Preconditions.checkNotNull(packageName);
                        componentName = new ComponentName(packageName, "unknown");
                    }
                    tracker.onServiceDisconnected(componentName);
                }
            }
        } else {
            synchronized (M_2.j(this.a)) {
                H_2 key = (H_2) message.obj;
                tracker = (J_2) M_2.j(this.a).get(key);
                // The tracker is removed only if no connections remain, unbinding first if it is
                // still bound.
                if (tracker != null && tracker.i()) {
                    if (tracker.j()) {
                        tracker.g("GmsClientSupervisor");
                    }
                    M_2.j(this.a).remove(key);
                }
            }
        }
        return true;
    }
}
