package x0;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;

public final class D_2 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<D_2> CREATOR = new E_2();
    Bundle m;
    Feature[] n;
    int o;
    ConnectionTelemetryConfiguration p;

    D_2(Bundle extras, Feature[] features, int value, ConnectionTelemetryConfiguration config) {
        this.m = extras;
        this.n = features;
        this.o = value;
        this.p = config;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Fields are written under ids 1 to 4; the header is patched with the total length at the
        // end.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBundle(parcel, 1, this.m, false);
        SafeParcelWriter.writeTypedArray(parcel, 2, this.n, flags, false);
        SafeParcelWriter.writeInt(parcel, 3, this.o);
        SafeParcelWriter.writeParcelable(parcel, 4, this.p, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
