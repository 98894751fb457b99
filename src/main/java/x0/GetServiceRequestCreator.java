/*
 * Writes and reads GetServiceRequest in the SafeParcelable layout. writeToParcel puts each field
 * under a fixed id, 1 to 15 with 9 unused, inside an object header that records its length.
 * createFromParcel walks the headers up to the object's end, assigns values by id and skips
 * unknown ids, so field order is free. Both sides must keep the same id for each field, or values
 * land in the wrong fields.
 */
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

public final class GetServiceRequestCreator implements Parcelable.Creator {
    /**
     * Static, and called from GetServiceRequest.writeToParcel rather than through the Creator
     * interface.
     */
    static void writeToParcel(GetServiceRequest data, Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, data.version);
        SafeParcelWriter.writeInt(out, 2, data.serviceId);
        SafeParcelWriter.writeInt(out, 3, data.clientLibraryVersion);
        // With writeNull false, a null package writes no field at all, and the reader then leaves
        // callingPackage null.
        SafeParcelWriter.writeString(out, 4, data.callingPackage, false);
        SafeParcelWriter.writeIBinder(out, 5, data.accountAccessor, false);
        // A null array writes nothing, and the reader substitutes EMPTY_SCOPES; in the same way,
        // null features read back as EMPTY_FEATURES.
        SafeParcelWriter.writeTypedArray(out, 6, data.scopes, flags, false);
        // A null Bundle writes no field, so on reading the default set below applies.
        SafeParcelWriter.writeBundle(out, 7, data.extraArgs, false);
        SafeParcelWriter.writeParcelable(out, 8, data.account, flags, false);
        SafeParcelWriter.writeTypedArray(out, 10, data.defaultFeatures, flags, false);
        SafeParcelWriter.writeTypedArray(out, 11, data.apiFeatures, flags, false);
        SafeParcelWriter.writeBoolean(out, 12, data.supportsConnectionInfo);
        SafeParcelWriter.writeInt(out, 13, data.field13);
        SafeParcelWriter.writeBoolean(out, 14, data.requestingTelemetryConfiguration);
        // Goes through the getter because attributionTag is private.
        SafeParcelWriter.writeString(out, 15, data.getAttributionTag(), false);
        // Fills in the object length, counted from the header's start position.
        SafeParcelWriter.finishObjectHeader(out, header);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned end offset bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        int serviceId = 0;
        int clientLibraryVersion = 0;
        String callingPackage = null;
        IBinder accountAccessor = null;
        // These start values are what any absent field reads back as. For example, a parcel
        // holding only ids 1 and 2 yields a null package, empty scopes and features, an empty
        // Bundle, false flags, and 0 for field13 and clientLibraryVersion.
        Scope[] scopes = GetServiceRequest.EMPTY_SCOPES;
        // An absent extraArgs field leaves a new empty Bundle, never null.
        Bundle extraArgs = new Bundle();
        Feature[] apiFeatures = GetServiceRequest.EMPTY_FEATURES;
        // Both feature defaults are the same shared empty array instance.
        Feature[] defaultFeatures = apiFeatures;
        Account account = null;
        String attributionTag = null;
        boolean supportsConnectionInfo = false;
        boolean requestingTelemetryConfiguration = false;
        int field13 = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    serviceId = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    clientLibraryVersion = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    callingPackage = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    accountAccessor = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 6:
                    scopes = (Scope[]) SafeParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
                    break;
                case 7:
                    extraArgs = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 8:
                    account = (Account) SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    break;
                // Id 9 has no case, so a field with that id falls to the default and is skipped.
                case 10:
                    defaultFeatures = (Feature[]) SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
                    break;
                case 11:
                    apiFeatures = (Feature[]) SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
                    break;
                case 12:
                    supportsConnectionInfo = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 13:
                    field13 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 14:
                    requestingTelemetryConfiguration = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 15:
                    attributionTag = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Rejects a parse whose position went past the end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new GetServiceRequest(version, serviceId, clientLibraryVersion, callingPackage, accountAccessor, scopes, extraArgs, account, defaultFeatures, apiFeatures, supportsConnectionInfo, field13, requestingTelemetryConfiguration, attributionTag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GetServiceRequest[size];
    }
}
