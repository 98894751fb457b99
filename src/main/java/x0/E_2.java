package x0;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;

public final class E_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The end position bounds the loop so reading stops at this object's data.
        int t = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        int value = 0;
        Feature[] features = null;
        ConnectionTelemetryConfiguration config = null;
        while (parcel.dataPosition() < t) {
            int m = SafeParcelReader.readHeader(parcel);
            int h = SafeParcelReader.getFieldId(m);
            // Fields may arrive in any order; unknown ids are skipped, so older or newer writers
            // still parse.
            if (h == 1) {
                bundle = SafeParcelReader.createBundle(parcel, m);
            } else if (h == 2) {
                features = (Feature[]) SafeParcelReader.createTypedArray(parcel, m, Feature.CREATOR);
            } else if (h == 3) {
                value = SafeParcelReader.readInt(parcel, m);
            } else if (h != 4) {
                SafeParcelReader.skipUnknownField(parcel, m);
            } else {
                config = (ConnectionTelemetryConfiguration) SafeParcelReader.createParcelable(parcel, m, ConnectionTelemetryConfiguration.CREATOR);
            }
        }
        // Verifies the read position matches the declared end, failing on a malformed parcel.
        SafeParcelReader.ensureAtEnd(parcel, t);
        // Missing fields stay at their defaults: null, or 0 for the int.
        return new D_2(bundle, features, value, config);
    }

    @Override
    public final Object[] newArray(int size) {
        return new D_2[size];
    }
}
