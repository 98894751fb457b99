package x0;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.Feature;

public final class G_2 implements Parcelable.Creator {
    /**
     * Field id 9 is never written, and the reader below has no case 9, so both sides agree.
     */
    static void a(d_2 data, Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, data.m);
        SafeParcelWriter.writeInt(out, 2, data.n);
        SafeParcelWriter.writeInt(out, 3, data.o);
        SafeParcelWriter.writeString(out, 4, data.p, false);
        SafeParcelWriter.writeIBinder(out, 5, data.q, false);
        SafeParcelWriter.writeTypedArray(out, 6, data.r, flags, false);
        SafeParcelWriter.writeBundle(out, 7, data.s, false);
        SafeParcelWriter.writeParcelable(out, 8, data.t, flags, false);
        SafeParcelWriter.writeTypedArray(out, 10, data.u, flags, false);
        SafeParcelWriter.writeTypedArray(out, 11, data.v, flags, false);
        SafeParcelWriter.writeBoolean(out, 12, data.w);
        SafeParcelWriter.writeInt(out, 13, data.x);
        SafeParcelWriter.writeBoolean(out, 14, data.y);
        // Id 15 is written from the accessor, not a stored field.
        SafeParcelWriter.writeString(out, 15, data.a(), false);
        SafeParcelWriter.finishObjectHeader(out, header);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int t = SafeParcelReader.validateObjectHeader(parcel);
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
        Feature[] otherFeatures = d_2.B;
        // Both feature arrays start as the same default array until their own ids are read.
        Feature[] features = otherFeatures;
        Account account = null;
        String tag = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        int fourthValue = 0;
        // Ids 1 to 15 except 9 are recognized; anything else is skipped.
        while (parcel.dataPosition() < t) {
            int m = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(m)) {
                case 1:
                    firstValue = SafeParcelReader.readInt(parcel, m);
                    break;
                case 2:
                    secondValue = SafeParcelReader.readInt(parcel, m);
                    break;
                case 3:
                    thirdValue = SafeParcelReader.readInt(parcel, m);
                    break;
                case 4:
                    name = SafeParcelReader.createString(parcel, m);
                    break;
                case 5:
                    binder = SafeParcelReader.readIBinder(parcel, m);
                    break;
                case 6:
                    scopes = (Scope[]) SafeParcelReader.createTypedArray(parcel, m, Scope.CREATOR);
                    break;
                case 7:
                    extras = SafeParcelReader.createBundle(parcel, m);
                    break;
                case 8:
                    account = (Account) SafeParcelReader.createParcelable(parcel, m, Account.CREATOR);
                    break;
                case 10:
                    features = (Feature[]) SafeParcelReader.createTypedArray(parcel, m, Feature.CREATOR);
                    break;
                case 11:
                    otherFeatures = (Feature[]) SafeParcelReader.createTypedArray(parcel, m, Feature.CREATOR);
                    break;
                case 12:
                    firstFlag = SafeParcelReader.readBoolean(parcel, m);
                    break;
                case 13:
                    fourthValue = SafeParcelReader.readInt(parcel, m);
                    break;
                case 14:
                    secondFlag = SafeParcelReader.readBoolean(parcel, m);
                    break;
                case 15:
                    tag = SafeParcelReader.createString(parcel, m);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, m);
                    break;
            }
        }
        // Fails if reading did not end exactly at the declared size.
        SafeParcelReader.ensureAtEnd(parcel, t);
        // Argument order matches the constructor, not the field ids, e.g. id 13 comes after id 12
        // and before id 14.
        return new d_2(firstValue, secondValue, thirdValue, name, binder, scopes, extras, account, features, otherFeatures, firstFlag, fourthValue, secondFlag, tag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new d_2[size];
    }
}
