/*
 * Holds connection details as a SafeParcelable: an extras Bundle, a Feature array, an int and a
 * telemetry configuration. writeToParcel writes them as fields 1 to 4 inside one object header,
 * and ConnectionInfoCreator reads them back by the same ids.
 */
package x0;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;

public final class ConnectionInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConnectionInfo> CREATOR = new ConnectionInfoCreator();
    Bundle extras;
    Feature[] features;
    int value;
    ConnectionTelemetryConfiguration telemetryConfiguration;

    ConnectionInfo(Bundle extras, Feature[] features, int value, ConnectionTelemetryConfiguration config) {
        this.extras = extras;
        this.features = features;
        this.value = value;
        this.telemetryConfiguration = config;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // finishObjectHeader needs the returned start position to fill in the object's total
        // length.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Passing false means a null value writes no field, so the reader keeps its default.
        SafeParcelWriter.writeBundle(parcel, 1, this.extras, false);
        SafeParcelWriter.writeTypedArray(parcel, 2, this.features, flags, false);
        SafeParcelWriter.writeInt(parcel, 3, this.value);
        SafeParcelWriter.writeParcelable(parcel, 4, this.telemetryConfiguration, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
