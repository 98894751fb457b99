// Stand-in for Google Play services, a host program that is not rebuilt here: a service, registered under Robolectric,
// whose binder is the service broker. The broker reads a client's get-service request and answers through the client's
// callbacks with a service binder of the descriptor given at install, and the connection info with the features given.
package gms

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import com.google.android.gms.common.Feature
import com.google.android.gms.common.internal.GetServiceRequest
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class PlayServices : Service() {
    override fun onBind(intent: Intent): IBinder = Broker()

    private class Broker : Binder() {
        init { attachInterface(null, BROKER) }

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            if (code != GET_SERVICE) return super.onTransact(code, data, reply, flags)
            data.enforceInterface(BROKER)
            val callbacks = data.readStrongBinder()
            val request = GetServiceRequest.CREATOR.createFromParcel(data.apply { readInt() })
            val answer = Parcel.obtain()
            answer.writeInterfaceToken(CALLBACKS)
            answer.writeInt(0)
            // Every request gets the installed descriptor's binder whatever service id it asks
            // for, unlike Play services, which answers by service id.
            answer.writeStrongBinder(Binder().apply { attachInterface(null, serviceDescriptor) })
            answer.writeInt(1)
            val header = SafeParcelWriter.beginObjectHeader(answer)
            SafeParcelWriter.writeBundle(answer, 1, Bundle().apply { putString("callingPackage", request.callingPackage) }, false)
            SafeParcelWriter.writeTypedArray(answer, 2, features, 0, false)
            SafeParcelWriter.finishObjectHeader(answer, header)
            callbacks.transact(POST_INIT_WITH_CONNECTION_INFO, answer, null, FLAG_ONEWAY)
            answer.recycle()
            reply?.writeNoException()
            return true
        }
    }

    companion object {
        const val PACKAGE = "com.google.android.gms"
        private const val BROKER = "com.google.android.gms.common.internal.IGmsServiceBroker"
        private const val CALLBACKS = "com.google.android.gms.common.internal.IGmsCallbacks"
        private const val GET_SERVICE = 46
        private const val POST_INIT_WITH_CONNECTION_INFO = 3
        private var serviceDescriptor = ""
        private var features = emptyArray<Feature>()

        /** Makes every bind in the app answer with this service's broker, which hands out [descriptor]'s service. */
        fun install(descriptor: String, vararg available: Feature) {
            serviceDescriptor = descriptor
            features = arrayOf(*available)
            val binder = Robolectric.setupService(PlayServices::class.java).onBind(Intent())
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(ComponentName(PACKAGE, PlayServices::class.java.name), binder)
        }
    }
}
