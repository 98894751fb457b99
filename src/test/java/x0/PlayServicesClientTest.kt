/*
 * Tests a Play services client against the PlayServices broker: binding through
 * GmsClientSupervisor, accepting or turning down a service by descriptor, a delayed unbind, a bind
 * timeout and parcel round trips. The connect callback and callbacks both append to heard, so its
 * order shows the event sequence. The main looper only advances when idle is called, so queued
 * work runs then.
 */
package x0

import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.Feature
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration
import com.google.android.gms.common.internal.RootTelemetryConfiguration
import gms.PlayServices
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class PlayServicesClientTest {
    private val heard = mutableListOf<String>()
    /**
     * The supervisor runs on the main looper, so its delayed unbinds and timeouts fire only when
     * idle moves that looper.
     */
    private val supervisor = GmsClientSupervisor(RuntimeEnvironment.getApplication(), Looper.getMainLooper())

    private val callbacks = object : GmsClient.ConnectionCallbacks {
        override fun onConnected(connectionHint: Bundle?) { heard += "connected" }
        override fun onConnectionSuspended(cause: Int) { heard += "suspended $cause" }
    }

    /** A client of the example API, connected as its caller does: on a successful bind it asks for the service. */
    private fun connectedClient(bindExecutor: Executor? = null) = PlayServicesClient.ExampleClient(supervisor, callbacks, bindExecutor).apply {
        connect { result: ConnectionResult -> heard += "bound ${result.isSuccess}"; if (result.isSuccess) getRemoteService() }
    }

    /**
     * Advances Robolectric's paused main looper by duration, running each task that falls due
     * within it.
     */
    private fun idle(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    @Test
    fun connectsThroughTheSupervisorToTheServiceItExpects() {
        // Install must come before connecting, because it routes the app's binds to the broker
        // that hands out this descriptor with feature example version 3.
        PlayServices.install(PlayServicesClient.DESCRIPTOR, Feature("example", 3))
        val client = connectedClient()
        idle(Duration.ofMillis(10))
        assertEquals(listOf("bound true", "connected"), heard)
        assertTrue(client.isConnected)
        assertEquals(PlayServicesClient.DESCRIPTOR, client.service.asBinder().interfaceDescriptor)
        assertEquals(listOf(Feature("example", 3)), client.connectionInfo.features.toList())
    }

    @Test
    fun aServiceOfAnotherDescriptorIsTurnedDown() {
        // With a broker that hands out other.IService, the bind succeeds but no onConnected
        // follows, and lastFailure carries INTERNAL_ERROR.
        PlayServices.install("other.IService")
        val client = connectedClient()
        idle(Duration.ofMillis(10))
        assertEquals(listOf("bound true"), heard)
        assertFalse(client.isConnected)
        assertEquals(ConnectionResult.INTERNAL_ERROR, client.lastFailure.errorCode)
    }

    @Test
    fun aDisconnectUnbindsLaterAndABindThatNeverAnswersTimesOut() {
        PlayServices.install(PlayServicesClient.DESCRIPTOR)
        val client = connectedClient()
        idle(Duration.ofMillis(10))
        // After disconnect, the supervisor keeps the connection for a while: it is still there at
        // 4 s and gone by 5 s. By then the application records exactly one unbound connection.
        client.disconnect()
        idle(Duration.ofSeconds(4))
        assertEquals(1, GmsClientSupervisor.getConnections(supervisor).size)
        idle(Duration.ofSeconds(1))
        assertEquals(0, GmsClientSupervisor.getConnections(supervisor).size)
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).unboundServiceConnections.size)

        heard.clear()
        // No callback comes within 4 minutes. By 5 minutes, onConnectionSuspended reports cause 1
        // and the client is not connected.
        val silent = connectedClient { }
        idle(Duration.ofMinutes(4))
        assertEquals(emptyList<String>(), heard)
        idle(Duration.ofMinutes(1))
        assertEquals(listOf("suspended 1"), heard)
        assertFalse(silent.isConnected)
    }

    /**
     * Writes value into a fresh Parcel, rewinds to position 0, reads it back through creator and
     * recycles the parcel. The cast to T is unchecked, so the declared type must match what
     * creator makes.
     */
    private fun <T : Parcelable> roundTrip(value: Parcelable, creator: Parcelable.Creator<*>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        @Suppress("UNCHECKED_CAST")
        return (creator.createFromParcel(parcel) as T).also { parcel.recycle() }
    }

    @Test
    fun parcelsComeBackThroughTheirCreators() {
        val features = arrayOf(Feature("example", 3))
        // The values 6, 9, 12451000 and 4 must come back as version, serviceId,
        // clientLibraryVersion and field13, which ties each argument to its position.
        val request: GetServiceRequest = roundTrip(GetServiceRequest(6, 9, 12451000, "app.package", null, GetServiceRequest.EMPTY_SCOPES, Bundle().apply { putInt("extra", 1) }, null,
            GetServiceRequest.EMPTY_FEATURES, features, true, 4, true, "tag"), GetServiceRequest.CREATOR)
        assertEquals(listOf(6, 9, 12451000, 4), listOf(request.version, request.serviceId, request.clientLibraryVersion, request.field13))
        assertEquals(listOf("app.package", "tag"), listOf(request.callingPackage, request.attributionTag))
        assertEquals(1, request.extraArgs.getInt("extra"))
        assertArrayEquals(features, request.apiFeatures)
        assertEquals(0, request.defaultFeatures.size)
        assertTrue(request.supportsConnectionInfo && request.requestingTelemetryConfiguration)

        // The values 7 and 10 come back as maxMethodInvocationsLogged and zza().batchPeriodMillis,
        // which shows that the nested root configuration survives the parcel.
        val telemetry = ConnectionTelemetryConfiguration(RootTelemetryConfiguration(1, true, false, 10, 500), true, false, intArrayOf(3), 7, intArrayOf(8))
        val info: ConnectionInfo = roundTrip(ConnectionInfo(Bundle().apply { putString("k", "v") }, features, 5, telemetry), ConnectionInfo.CREATOR)
        assertEquals(listOf("v", 5), listOf(info.extras.getString("k"), info.value))
        assertArrayEquals(features, info.features)
        assertEquals(7, info.telemetryConfiguration.maxMethodInvocationsLogged)

        val telemetryCopy: ConnectionTelemetryConfiguration = roundTrip(telemetry, ConnectionTelemetryConfigurationCreator())
        assertEquals(listOf(true, false, 7, 10), listOf(telemetryCopy.methodInvocationTelemetryEnabled, telemetryCopy.methodTimingTelemetryEnabled,
            telemetryCopy.maxMethodInvocationsLogged, telemetryCopy.zza().batchPeriodMillis))
        assertArrayEquals(intArrayOf(3), telemetryCopy.methodInvocationMethodKeyAllowlist)
        assertArrayEquals(intArrayOf(8), telemetryCopy.methodInvocationMethodKeyDisallowlist)
    }
}
