package x0;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class E_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The end position bounds the loop so reading stops at this object's data.
        int t = SafeParcelReader.t(parcel);
        Bundle bundle = null;
        int value = 0;
        v0.c_2[] features = null;
        c_2 config = null;
        while (parcel.dataPosition() < t) {
            int m = SafeParcelReader.m(parcel);
            int h = SafeParcelReader.h(m);
            // Fields may arrive in any order; unknown ids are skipped, so older or newer writers
            // still parse.
            if (h == 1) {
                bundle = SafeParcelReader.a(parcel, m);
            } else if (h == 2) {
                features = (v0.c_2[]) SafeParcelReader.f(parcel, m, v0.c_2.CREATOR);
            } else if (h == 3) {
                value = SafeParcelReader.o(parcel, m);
            } else if (h != 4) {
                SafeParcelReader.s(parcel, m);
            } else {
                config = (c_2) SafeParcelReader.c(parcel, m, c_2.CREATOR);
            }
        }
        // Verifies the read position matches the declared end, failing on a malformed parcel.
        SafeParcelReader.g(parcel, t);
        // Missing fields stay at their defaults: null, or 0 for the int.
        return new D_2(bundle, features, value, config);
    }

    @Override
    public final Object[] newArray(int size) {
        return new D_2[size];
    }
}
