/*
 * Rebuilds a ConnectionInfo from a parcel written by its writeToParcel. It reads fields by id
 * until the object's end, so field order does not matter and unknown ids are skipped.
 */
package x0;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;

public final class ConnectionInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the end offset of this object, which the loop reads up to.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle extras = null;
        // Fields that are absent keep these defaults: null for objects and 0 for the int.
        int value = 0;
        Feature[] features = null;
        ConnectionTelemetryConfiguration telemetryConfiguration = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                extras = SafeParcelReader.createBundle(parcel, header);
            } else if (fieldId == 2) {
                features = (Feature[]) SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
            } else if (fieldId == 3) {
                value = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 4) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                telemetryConfiguration = (ConnectionTelemetryConfiguration) SafeParcelReader.createParcelable(parcel, header, ConnectionTelemetryConfiguration.CREATOR);
            }
        }
        // Fails if reading stopped anywhere but the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ConnectionInfo(extras, features, value, telemetryConfiguration);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConnectionInfo[size];
    }
}
