package x0;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class F_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int number = 0;
        int[] firstInts = null;
        int[] secondInts = null;
        int t = SafeParcelReader.t(parcel);
        l_2 root = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        // Reads tagged fields until the object's end; each id maps to one constructor argument.
        while (parcel.dataPosition() < t) {
            int m = SafeParcelReader.m(parcel);
            switch (SafeParcelReader.h(m)) {
                case 1:
                    root = (l_2) SafeParcelReader.c(parcel, m, l_2.CREATOR);
                    break;
                case 2:
                    firstFlag = SafeParcelReader.i(parcel, m);
                    break;
                case 3:
                    secondFlag = SafeParcelReader.i(parcel, m);
                    break;
                case 4:
                    firstInts = SafeParcelReader.b(parcel, m);
                    break;
                case 5:
                    number = SafeParcelReader.o(parcel, m);
                    break;
                case 6:
                    secondInts = SafeParcelReader.b(parcel, m);
                    break;
                // Unknown field ids are skipped whole so the rest of the parcel stays aligned.
                default:
                    SafeParcelReader.s(parcel, m);
                    break;
            }
        }
        // Confirms the parcel ended exactly at the declared size.
        SafeParcelReader.g(parcel, t);
        // Argument order differs from the field id order; the int (id 5) sits between the two
        // arrays.
        return new c_2(root, firstFlag, secondFlag, firstInts, number, secondInts);
    }

    @Override
    public final Object[] newArray(int size) {
        return new c_2[size];
    }
}
