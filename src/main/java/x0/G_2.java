package x0;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class G_2 implements Parcelable.Creator {
    /**
     * Field id 9 is never written, and the reader below has no case 9, so both sides agree.
     */
    static void a(d_2 data, Parcel out, int flags) {
        int header = y0.b_2.a(out);
        y0.b_2.i(out, 1, data.m);
        y0.b_2.i(out, 2, data.n);
        y0.b_2.i(out, 3, data.o);
        y0.b_2.n(out, 4, data.p, false);
        y0.b_2.h(out, 5, data.q, false);
        y0.b_2.p(out, 6, data.r, flags, false);
        y0.b_2.e(out, 7, data.s, false);
        y0.b_2.m(out, 8, data.t, flags, false);
        y0.b_2.p(out, 10, data.u, flags, false);
        y0.b_2.p(out, 11, data.v, flags, false);
        y0.b_2.c(out, 12, data.w);
        y0.b_2.i(out, 13, data.x);
        y0.b_2.c(out, 14, data.y);
        // Id 15 is written from the accessor, not a stored field.
        y0.b_2.n(out, 15, data.a(), false);
        y0.b_2.b(out, header);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int t = SafeParcelReader.t(parcel);
        int firstValue = 0;
        int secondValue = 0;
        int thirdValue = 0;
        String name = null;
        IBinder binder = null;
        // Scopes and both feature arrays start from shared defaults, so an absent field yields
        // those instead of null.
        Scope[] scopes = d_2.A;
        // An absent extras field leaves a new empty Bundle, never null.
        Bundle extras = new Bundle();
        v0.c_2[] otherFeatures = d_2.B;
        // Both feature arrays start as the same default array until their own ids are read.
        v0.c_2[] features = otherFeatures;
        Account account = null;
        String tag = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        int fourthValue = 0;
        // Ids 1 to 15 except 9 are recognized; anything else is skipped.
        while (parcel.dataPosition() < t) {
            int m = SafeParcelReader.m(parcel);
            switch (SafeParcelReader.h(m)) {
                case 1:
                    firstValue = SafeParcelReader.o(parcel, m);
                    break;
                case 2:
                    secondValue = SafeParcelReader.o(parcel, m);
                    break;
                case 3:
                    thirdValue = SafeParcelReader.o(parcel, m);
                    break;
                case 4:
                    name = SafeParcelReader.d(parcel, m);
                    break;
                case 5:
                    binder = SafeParcelReader.n(parcel, m);
                    break;
                case 6:
                    scopes = (Scope[]) SafeParcelReader.f(parcel, m, Scope.CREATOR);
                    break;
                case 7:
                    extras = SafeParcelReader.a(parcel, m);
                    break;
                case 8:
                    account = (Account) SafeParcelReader.c(parcel, m, Account.CREATOR);
                    break;
                case 10:
                    features = (v0.c_2[]) SafeParcelReader.f(parcel, m, v0.c_2.CREATOR);
                    break;
                case 11:
                    otherFeatures = (v0.c_2[]) SafeParcelReader.f(parcel, m, v0.c_2.CREATOR);
                    break;
                case 12:
                    firstFlag = SafeParcelReader.i(parcel, m);
                    break;
                case 13:
                    fourthValue = SafeParcelReader.o(parcel, m);
                    break;
                case 14:
                    secondFlag = SafeParcelReader.i(parcel, m);
                    break;
                case 15:
                    tag = SafeParcelReader.d(parcel, m);
                    break;
                default:
                    SafeParcelReader.s(parcel, m);
                    break;
            }
        }
        // Fails if reading did not end exactly at the declared size.
        SafeParcelReader.g(parcel, t);
        // Argument order matches the constructor, not the field ids, e.g. id 13 comes after id 12
        // and before id 14.
        return new d_2(firstValue, secondValue, thirdValue, name, binder, scopes, extras, account, features, otherFeatures, firstFlag, fourthValue, secondFlag, tag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new d_2[size];
    }
}
