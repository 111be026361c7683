/*
 * Tests the MMKV-backed caches after CacheManager.initialize. The agreement flag must land in
 * DeviceCache's store, and clearAll must wipe the access token and the teenage-mode password while
 * the agreement remains.
 */
package app.store

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeviceCacheTest {

    @Before
    fun setUp() {
        // Runs before each test, so every test finds the caches initialised.
        CacheManager.initialize(ApplicationProvider.getApplicationContext<Context>())
    }

    @Test
    fun agreementIsStoredAndReadBackByTheNextStart() {
        DeviceCache.userAgreeAgreement = true
        // The next start reads the same key of the same file.
        assertTrue(DeviceCache.cache.decodeBool("userAgreeAgreement", false))
    }

    @Test
    fun clearingTheCachesKeepsOnlyTheAgreement() {
        DeviceCache.userAgreeAgreement = false
        UserCache.accessToken = "token"
        DeviceCache.teenageModePassword = "1234"

        CacheManager.clearAll()

        assertTrue(DeviceCache.cache.decodeBool("userAgreeAgreement", false))
        // Both checks read with an empty default, so they pass whether a key was removed or set to
        // empty.
        assertEquals("", DeviceCache.cache.decodeString("teenageModePassword", ""))
        assertEquals("", UserCache.cache.decodeString("accessToken", ""))
    }
}
