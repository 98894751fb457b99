package x0;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** A client's request to the service broker for an API's service; G_2 writes and reads it. */
public final class d_2 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<d_2> CREATOR = new G_2();
    static final Scope[] A = new Scope[0];
    static final Feature[] B = new Feature[0];

    final int m;
    final int n;
    final int o;
    String p;
    IBinder q;
    Scope[] r;
    Bundle s;
    Account t;
    Feature[] u;
    Feature[] v;
    final boolean w;
    final int x;
    boolean y;
    private final String attributionTag;

    d_2(int version, int serviceId, int clientLibraryVersion, String callingPackage, IBinder accountAccessor, Scope[] scopes,
            Bundle extraArgs, Account account, Feature[] defaultFeatures, Feature[] apiFeatures, boolean supportsConnectionInfo,
            int field13, boolean requestingTelemetryConfiguration, String attributionTag) {
        this.m = version;
        this.n = serviceId;
        this.o = clientLibraryVersion;
        this.p = callingPackage;
        this.q = accountAccessor;
        this.r = scopes;
        this.s = extraArgs;
        this.t = account;
        this.u = defaultFeatures;
        this.v = apiFeatures;
        this.w = supportsConnectionInfo;
        this.x = field13;
        this.y = requestingTelemetryConfiguration;
        this.attributionTag = attributionTag;
    }

    String a() {
        return attributionTag;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        G_2.a(this, out, flags);
    }
}
