package x0;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class D_2 extends y0.a_2 {
    public static final Parcelable.Creator<D_2> CREATOR = new E_2();
    Bundle m;
    v0.c_2[] n;
    int o;
    c_2 p;

    D_2(Bundle extras, v0.c_2[] features, int value, c_2 config) {
        this.m = extras;
        this.n = features;
        this.o = value;
        this.p = config;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Fields are written under ids 1 to 4; the header is patched with the total length at the
        // end.
        int header = y0.b_2.a(parcel);
        y0.b_2.e(parcel, 1, this.m, false);
        y0.b_2.p(parcel, 2, this.n, flags, false);
        y0.b_2.i(parcel, 3, this.o);
        y0.b_2.m(parcel, 4, this.p, flags, false);
        y0.b_2.b(parcel, header);
    }
}
