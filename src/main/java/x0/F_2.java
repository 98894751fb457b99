package x0;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;

public final class F_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int number = 0;
        int[] firstInts = null;
        int[] secondInts = null;
        int t = SafeParcelReader.validateObjectHeader(parcel);
        RootTelemetryConfiguration root = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        // Reads tagged fields until the object's end; each id maps to one constructor argument.
        while (parcel.dataPosition() < t) {
            int m = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(m)) {
                case 1:
                    root = (RootTelemetryConfiguration) SafeParcelReader.createParcelable(parcel, m, RootTelemetryConfiguration.CREATOR);
                    break;
                case 2:
                    firstFlag = SafeParcelReader.readBoolean(parcel, m);
                    break;
                case 3:
                    secondFlag = SafeParcelReader.readBoolean(parcel, m);
                    break;
                case 4:
                    firstInts = SafeParcelReader.createIntArray(parcel, m);
                    break;
                case 5:
                    number = SafeParcelReader.readInt(parcel, m);
                    break;
                case 6:
                    secondInts = SafeParcelReader.createIntArray(parcel, m);
                    break;
                // Unknown field ids are skipped whole so the rest of the parcel stays aligned.
                default:
                    SafeParcelReader.skipUnknownField(parcel, m);
                    break;
            }
        }
        // Confirms the parcel ended exactly at the declared size.
        SafeParcelReader.ensureAtEnd(parcel, t);
        // Argument order differs from the field id order; the int (id 5) sits between the two
        // arrays.
        return new ConnectionTelemetryConfiguration(root, firstFlag, secondFlag, firstInts, number, secondInts);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConnectionTelemetryConfiguration[size];
    }
}
