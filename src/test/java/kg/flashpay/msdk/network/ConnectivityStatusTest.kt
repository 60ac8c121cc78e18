/*
 * Checks ConnectivityStatus against Robolectric's ConnectivityManager. Starting the library's
 * androidx.startup provider sets appContext, and a new ConnectivityStatus registers one network
 * callback whose onLost and onAvailable drive its state. With no active network at construction,
 * the initial state is DISCONNECTED.
 */
package kg.flashpay.msdk.network

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import kg.flashpay.msdk.appContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConnectivityStatusTest {

    @Test
    fun appStartSetsContextAndStatusFollowsDefaultNetwork() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Robolectric creates the manifest's startup provider when its authority is first resolved.
        app.contentResolver.acquireContentProviderClient(Uri.parse("content://kg.flashpay.msdk.androidx-startup"))?.close()
        // appContext is set by the startup step alone, before any ConnectivityStatus exists.
        assertSame(app, appContext)

        val status = ConnectivityStatus()
        val connectivityManager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork!!
        val callbacks = shadowOf(connectivityManager).networkCallbacks
        // Exactly one callback shows the constructor registered once. A second would mean a
        // duplicate registration.
        assertEquals(1, callbacks.size)

        // Calling every registered callback drives the state as the system would when the network
        // is lost and regained.
        callbacks.forEach { it.onLost(network) }
        assertEquals(ConnectivityStatusState.DISCONNECTED, status.getNetworkState().value)
        callbacks.forEach { it.onAvailable(network) }
        assertEquals(ConnectivityStatusState.CONNECTED, status.getNetworkState().value)
    }

    @Test
    fun noActiveNetworkAtStartIsDisconnected() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Set directly, so this test does not depend on the startup provider running.
        appContext = app
        val connectivityManager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Both the default network and the active network info are cleared before
        // ConnectivityStatus is built, so its initial reading must be DISCONNECTED.
        shadowOf(connectivityManager).setDefaultNetworkActive(false)
        shadowOf(connectivityManager).setActiveNetworkInfo(null)

        assertEquals(ConnectivityStatusState.DISCONNECTED, ConnectivityStatus().getNetworkState().value)
    }
}
