/*
 * Tests the feedback and report screens. A question type is picked, up to three images come from
 * files written to the cache, text is typed into etDesc and the form is submitted. The backend's
 * event log shows what was sent. Uploads must finish before the submit request, and a failed
 * upload, missing text or a missing type list keeps the screen open and sends nothing.
 */
package com.drabetor.jieyu.setting.report

import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.drabetor.jieyu.setting.SettingActivity
import host.Host
import host.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.io.File

/** Feedback from the settings and a report on another user: questions, text, images uploaded, then submitted. */
@RunWith(HostRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class ReportActivityTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Two 64-byte files, shot1.png and shot2.png, that the image picker returns.
     */
    private val pictures = (1..2).map { File(app.cacheDir, "shot$it.png").apply { writeBytes(ByteArray(64) { b -> b.toByte() }) } }
    private lateinit var host: Host

    @Before
    fun setUp() {
        // Grants camera and image-reading permissions so the "0/3" picker opens without a
        // permission prompt.
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES")
        // Starts each test on the settings screen, where "举报与反馈" is found.
        host = Host().signIn("13800000016").click("我知道了").click("我的").tap("imgSetting")
    }

    @After
    fun close() = host.close()

    /**
     * Backend events whose route ends in "/submit", for both feedback and reports.
     */
    private fun submitted() = Host.backend.events().filter { it["route"].asString.endsWith("/submit") }

    @Test
    fun feedbackUploadsTheImagesThenSubmits() {
        // Picks "使用问题" as the type, then both pictures through the "0/3" image slot.
        host.click("举报与反馈").click("使用问题").click("0/3").pickImages(*pictures.toTypedArray())
        // Without text in etDesc the submit sends nothing.
        host.click("提交")
        assertTrue(submitted().isEmpty())

        host.type("etDesc", "聊天时会卡住").click("提交")

        // The single submit carries questionId 12 for the chosen type, the typed text and the URLs
        // of the two uploads, compared as sets so their order does not matter.
        val body = submitted().single()["body"].asJsonObject
        assertEquals("user/feedback/submit", submitted().single()["route"].asString)
        assertEquals(12, body["questionId"].asInt)
        assertEquals("聊天时会卡住", body["content"].asString)
        assertEquals(Host.backend.uploads().map { it.url }.toSet(), body["images"].asJsonArray.map { it.asString }.toSet())
        assertEquals(2, Host.backend.uploads().size)
        assertEquals(SettingActivity::class.java, host.top!!.javaClass)
    }

    @Test
    fun aReportNamesTheUserAndNothingIsSubmittedWhenAnUploadFails() {
        // Opens the report screen by router path with the signed-in user's own id as userId. The
        // screen then shows "举报".
        val id = Host.backend.user("13800000016")!!.id.toInt()
        host.main { ARouter.getInstance().build("/app/ReportActivity").withInt("userId", id).navigation() }
        host.settle()
        assertTrue(host.texts().contains("举报"))

        host.click("0/3").pickImages(pictures[0])
        // Deleting the picked file after it was chosen makes its upload fail at submit time.
        pictures[0].delete()
        host.type("etDesc", "骚扰").click("提交")

        // No upload was recorded, so the submit was never sent and the screen stays open.
        assertTrue(Host.backend.uploads().isEmpty())
        assertTrue(submitted().isEmpty())
        assertEquals(ReportActivity::class.java, host.top!!.javaClass)
    }

    @Test
    fun withoutTheTypeListASubmitIsIgnored() {
        // The type list cannot load: the backend is gone.
        Host.backend.stop()
        // With the backend stopped, the "使用问题" type cannot be clicked. The images and text alone
        // must not submit or close the screen.
        host.click("举报与反馈").click("0/3").pickImages(pictures[0])
        host.type("etDesc", "聊天时会卡住").click("提交")

        assertEquals(ReportActivity::class.java, host.top!!.javaClass)
    }
}
