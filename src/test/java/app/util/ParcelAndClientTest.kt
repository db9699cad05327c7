/*
 * Robolectric tests for two helpers called unqualified here. The first test round-trips a Bundle
 * and a null through one Parcel with writeBundleNullable and readNullableParcelable. The second
 * checks that ClientBuilder.buildClient forwards its six arguments unchanged to buildClientDefault
 * and returns its client, and that a builder without an override throws
 * UnsupportedOperationException.
 */
package app.util

import android.accounts.Account
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import api.ApiClient
import api.ConnectionCallbacks
import api.ConnectionFailedListener
import com.google.android.gms.common.internal.ClientSettings
import common.ConnectionListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParcelAndClientTest {
    @Test
    fun nullableBundleGoesThroughAParcel() {
        val parcel = Parcel.obtain()
        // A bundle and then a null are written back to back, so the reads below must come in the
        // same order.
        writeBundleNullable(0, Bundle().apply { putString("url", "https://example.com/a.m3u8") }, parcel)
        writeBundleNullable(0, null, parcel)
        // Rewinds to the start before reading; without it the reads would begin after the written
        // data.
        parcel.setDataPosition(0)
        val bundle = readNullableParcelable(parcel, Bundle.CREATOR) as Bundle
        assertEquals("https://example.com/a.m3u8", bundle.getString("url"))
        // The second read gives null, showing that a written null is told apart from a bundle.
        assertNull(readNullableParcelable(parcel, Bundle.CREATOR))
        parcel.recycle()
    }

    /**
     * Implements both listener interfaces, so one class fills either listener argument.
     */
    private class Listener : ConnectionCallbacks, ConnectionFailedListener

    @Test
    fun buildClientHandsEverythingOnAndTheDefaultRefuses() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val settings = ClientSettings(Account("viewer", "com.example"), emptySet(), emptyMap(), 0, null, "com.bribetix", "App", null)
        val callbacks = Listener()
        val failed = Listener()
        val client = object : ApiClient {}
        val seen = mutableListOf<Any?>()
        // The override records every argument it gets and returns a known client, so assertSame
        // proves buildClient returns this result.
        val builder = object : ClientBuilder() {
            override fun buildClientDefault(
                context: Context, looper: Looper, settings: ClientSettings, options: Any?,
                callbacks: ConnectionListener, listener: ConnectionListener,
            ): ApiClient {
                seen.addAll(listOf(context, looper, settings, options, callbacks, listener))
                return client
            }
        }
        assertSame(client, builder.buildClient(context, Looper.getMainLooper(), settings, "options", callbacks, failed))
        // Both listeners are the same class, so the order check is what shows the callbacks and
        // the failure listener are not swapped.
        assertEquals(listOf(context, Looper.getMainLooper(), settings, "options", callbacks, failed), seen)

        val error = assertThrows(UnsupportedOperationException::class.java) {
            // With nothing overridden, buildClient throws with the message checked below.
            object : ClientBuilder() {}.buildClient(context, Looper.getMainLooper(), settings, null, callbacks, failed)
        }
        assertEquals("buildClient must be implemented", error.message)
    }
}
