/*
 * Exercises x0's GmsClient from the caller's side under Robolectric. It installs an example API in
 * gms.PlayServices, connects a client whose bind callback asks for the remote service, disconnects
 * it, and then connects a second client whose bind answer is dropped. One GmsClientSupervisor
 * serves both clients. The main looper runs posted work only when idle advances it, so each print
 * follows an idle. Finally it writes GetServiceRequest, ConnectionInfo and
 * ConnectionTelemetryConfiguration to parcels and reads them back to print their fields.
 */
package x0

import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import android.os.Parcel
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.Feature
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration
import com.google.android.gms.common.internal.RootTelemetryConfiguration
import gms.PlayServices
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.Executor

/** A Play services client on x0 as an API's caller writes one, run against the stand-in; README's example command runs it. */
@RunWith(RobolectricTestRunner::class)
class PlayServicesClient {
    /** The example API's service: only its binder. */
    class ExampleService(private val binder: IBinder) : IInterface {
        override fun asBinder() = binder
    }

    /** A client of the example API; [bindExecutor] runs the bind's answer. */
    class ExampleClient(supervisor: GmsClientSupervisor, callbacks: ConnectionCallbacks, private val bindExecutor: Executor? = null) :
        GmsClient<ExampleService>(RuntimeEnvironment.getApplication(), Looper.getMainLooper(), supervisor, 1, callbacks, null) {
        /**
         * This is the same DESCRIPTOR the test installs in PlayServices.
         */
        override fun getServiceDescriptor() = DESCRIPTOR
        override fun createServiceInterface(binder: IBinder) = ExampleService(binder)
        override fun getStartServiceAction() = "com.google.android.gms.example.START"
        /**
         * Null unless one is given; the silent client passes an executor that ignores its task.
         */
        override fun getBindServiceExecutor() = bindExecutor
    }

    private fun callbacks(name: String) = object : GmsClient.ConnectionCallbacks {
        override fun onConnected(connectionHint: Bundle?) = println("$name: connected")
        override fun onConnectionSuspended(cause: Int) = println("$name: connection suspended, cause $cause")
    }

    /**
     * Runs every main-looper task due within duration, moving the looper's clock forward by that
     * amount.
     */
    private fun idle(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    @Test
    fun run() {
        PlayServices.install(DESCRIPTOR, Feature("example_api", 2))
        val supervisor = GmsClientSupervisor(RuntimeEnvironment.getApplication(), Looper.getMainLooper())
        val client = ExampleClient(supervisor, callbacks("client"))
        // The remote service is requested only after the bind reports success.
        client.connect { result -> println("client: bound, $result"); if (result.isSuccess) client.getRemoteService() }
        idle(Duration.ofMillis(10))
        // The safe calls mean a failed connect prints null here rather than throwing.
        println("client: connected ${client.isConnected}, service ${client.service?.asBinder()?.interfaceDescriptor}")
        println("client: connection info from ${client.connectionInfo?.extras?.getString("callingPackage")}, features ${client.connectionInfo?.features?.toList()}")

        client.disconnect()
        // These counts are printed both before and after a five-second idle, so the two lines show
        // whether the binding is released at once or later.
        println("client: disconnected; bindings held ${GmsClientSupervisor.getConnections(supervisor).size}, unbound ${shadowOf(RuntimeEnvironment.getApplication()).unboundServiceConnections.size}")
        idle(Duration.ofSeconds(5))
        println("after 5 s: bindings held ${GmsClientSupervisor.getConnections(supervisor).size}, unbound ${shadowOf(RuntimeEnvironment.getApplication()).unboundServiceConnections.size}")

        val silent = ExampleClient(supervisor, callbacks("client of a silent service")) { /* the answer never comes */ }
        silent.connect { println("client of a silent service: bound, $it") }
        // Five minutes of idling runs every task the client posted in that span before isConnected
        // is read.
        idle(Duration.ofMinutes(5))
        println("after 5 min: connected ${silent.isConnected}")

        // Only the fields printed below are checked after the round trip.
        val request = GetServiceRequest(6, 1, 12451000, "winapi251.app.calmevia", null, GetServiceRequest.EMPTY_SCOPES, Bundle().apply { putInt("extra", 1) }, null,
            GetServiceRequest.EMPTY_FEATURES, arrayOf(Feature("example_api", 2)), true, 0, false, "tag")
        val requestCopy = roundTrip(request, GetServiceRequest.CREATOR)
        println("get-service request back: service ${requestCopy.serviceId}, package ${requestCopy.callingPackage}, extra ${requestCopy.extraArgs.getInt("extra")}, " +
            "features ${requestCopy.apiFeatures.toList()}, connection info ${requestCopy.supportsConnectionInfo}, tag ${requestCopy.attributionTag}")
        val telemetry = ConnectionTelemetryConfiguration(RootTelemetryConfiguration(1, true, false, 10, 500), true, false, intArrayOf(3), 7, null)
        val info = roundTrip(ConnectionInfo(Bundle().apply { putString("k", "v") }, arrayOf(Feature("example_api", 2)), 5, telemetry), ConnectionInfo.CREATOR)
        println("connection info back: bundle ${info.extras.getString("k")}, features ${info.features.toList()}, value ${info.value}, " +
            "telemetry max ${info.telemetryConfiguration.maxMethodInvocationsLogged}, allow list ${info.telemetryConfiguration.methodInvocationMethodKeyAllowlist?.toList()}")
        // The cast is unchecked for the element type; it only lets roundTrip accept this creator.
        val telemetryCopy = roundTrip(telemetry, ConnectionTelemetryConfigurationCreator() as android.os.Parcelable.Creator<ConnectionTelemetryConfiguration>)
        println("telemetry configuration back through ConnectionTelemetryConfigurationCreator: root batch period ${telemetryCopy.zza().batchPeriodMillis}, max ${telemetryCopy.maxMethodInvocationsLogged}")
    }

    private fun <T : android.os.Parcelable> roundTrip(value: T, creator: android.os.Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        // Writing leaves the position at the end, so rewinding to 0 lets the creator read from the
        // first field.
        parcel.setDataPosition(0)
        // The parcel is recycled only after the copy is made, because the creator reads from it.
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    companion object {
        /**
         * Shared by getServiceDescriptor and the install call, so the client asks for the very
         * service that was installed.
         */
        const val DESCRIPTOR = "com.google.android.gms.example.IExampleService"
    }
}
