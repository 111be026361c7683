/*
 * Checks model downloads through ModelManager. After sign-in, the character list from the backend
 * is cached in AppCache. Each listed model then ends up as an unzipped directory under
 * filesDir/live2d_models, named by its characterId. A directory that already holds a model3.json
 * is left untouched while the next queued model is still fetched. A zip whose MD5 does not match
 * its record stays as a plain zip file and is not unpacked.
 */
package com.drabetor.jieyu.live2d.download

import com.drabetor.jieyu.live2d.Live2dManager
import com.drabetor.jieyu.utils.cache.AppCache
import com.drabetor.jieyu.utils.net.data.CharacterDownloadRecord
import com.landerex.framework.utils.context.ActivityHolder
import host.Host
import host.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import java.io.File

/** The Live2D models the backend stand-in lists, downloaded after login. */
@RunWith(HostRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class ModelManagerTest {
    private lateinit var host: Host

    @Before
    fun setUp() {
        host = Host()
    }

    @After
    fun close() = host.close()

    /**
     * The models root is resolved on the main thread, where ActivityHolder.mApp is set.
     */
    private fun models() = File(host.main { ActivityHolder.mApp.filesDir }, "live2d_models")

    @Test
    fun loginDownloadsChecksAndUnzipsTheListedModels() {
        host.signIn("13700002222").settle()

        // Characters 1 and 3 are listed, in that order, and each gets its own directory.
        assertEquals(listOf(1L, 3L), AppCache.characterData!!.data.map { it.characterId })
        assertTrue(Live2dManager.getInstance().checkModelDir("1"))
        assertTrue(Live2dManager.getInstance().checkModelDir("3"))
        assertEquals(listOf("1", "3"), models().list()!!.sorted())
        // Loading character 1 must give model 0 a working expression setter, which shows the
        // unzipped files are usable.
        Live2dManager.getInstance().load("1")
        Live2dManager.getInstance().getModel(0).setExpression("happy")
        assertEquals("happy", Live2dManager.getInstance().getModel(0).expression)
    }

    @Test
    fun aModelAlreadyUnzippedIsSkippedAndTheQueueGoesOn() {
        // A directory for character 1 is made before sign-in, so the download queue finds it
        // already in place.
        val one = File(models(), "1").apply { mkdirs() }
        File(one, "1.model3.json").writeText("{}")
        host.signIn("13700003333").settle()

        // It still holds only the placeholder file, so it was neither overwritten nor unzipped
        // again.
        assertEquals(listOf("1.model3.json"), one.list()!!.toList())
        // Skipping character 1 does not stop the queue: character 3 is still downloaded and
        // checked.
        assertTrue(Live2dManager.getInstance().checkModelDir("3"))
    }

    @Test
    fun aDownloadWithTheWrongMd5IsNotUnzipped() {
        host.launch().click("同意")
        val record = CharacterDownloadRecord().apply {
            characterId = 1
            downloadUrl = Host.backend.baseUrl() + "files/live2d/model_1.zip"
            md5Hash = "0".repeat(32)
        }
        // The record goes straight into the queue without a login; the agreement was accepted just
        // before.
        host.main { ModelManager.enqueueRecords(listOf(record)) }
        host.settle()

        // Only the archive is left in the folder, with no directory for character 1.
        assertEquals(listOf("model_1.zip"), models().list()!!.toList())
    }
}
