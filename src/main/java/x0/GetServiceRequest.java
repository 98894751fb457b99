/*
 * Carries a request for an API's service as a SafeParcelable with fourteen fields, from version
 * and service id through the attribution tag. Writing and reading are in GetServiceRequestCreator,
 * which maps each field to a fixed id from 1 to 15; the fields are package-visible, so that class
 * reads them directly.
 */
package x0;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** A client's request to the service broker for an API's service; GetServiceRequestCreator writes and reads it. */
public final class GetServiceRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<GetServiceRequest> CREATOR = new GetServiceRequestCreator();
    /**
     * Shared empty arrays that the creator uses as defaults when scopes or features are absent, so
     * a request that has been read holds empty arrays, not null.
     */
    static final Scope[] EMPTY_SCOPES = new Scope[0];
    static final Feature[] EMPTY_FEATURES = new Feature[0];

    final int version;
    final int serviceId;
    final int clientLibraryVersion;
    String callingPackage;
    IBinder accountAccessor;
    Scope[] scopes;
    Bundle extraArgs;
    Account account;
    Feature[] defaultFeatures;
    Feature[] apiFeatures;
    final boolean supportsConnectionInfo;
    final int field13;
    boolean requestingTelemetryConfiguration;
    /**
     * The only private field, reached through getAttributionTag.
     */
    private final String attributionTag;

    /**
     * Stores each argument as given.
     */
    GetServiceRequest(int version, int serviceId, int clientLibraryVersion, String callingPackage, IBinder accountAccessor, Scope[] scopes,
            Bundle extraArgs, Account account, Feature[] defaultFeatures, Feature[] apiFeatures, boolean supportsConnectionInfo,
            int field13, boolean requestingTelemetryConfiguration, String attributionTag) {
        this.version = version;
        this.serviceId = serviceId;
        this.clientLibraryVersion = clientLibraryVersion;
        this.callingPackage = callingPackage;
        this.accountAccessor = accountAccessor;
        this.scopes = scopes;
        this.extraArgs = extraArgs;
        this.account = account;
        this.defaultFeatures = defaultFeatures;
        this.apiFeatures = apiFeatures;
        this.supportsConnectionInfo = supportsConnectionInfo;
        this.field13 = field13;
        this.requestingTelemetryConfiguration = requestingTelemetryConfiguration;
        this.attributionTag = attributionTag;
    }

    String getAttributionTag() {
        return attributionTag;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Delegates, so the write and read layouts for each field id sit side by side in one
        // class.
        GetServiceRequestCreator.writeToParcel(this, out, flags);
    }
}
