/*
 * Drives a Robolectric run of the whole app the way a user and the phone would. launch (or signIn)
 * starts the launcher activity. After that, every action (click, tap, type, clickSpan, pickImages)
 * ends in settle, which idles the main looper, starts the activities the app asked for and ends
 * the finishing ones until things stay quiet. The ActivityControllers in stack mirror the back
 * stack; start, finishFinished and close change them only on the main thread, through main.
 * Queries read WindowManagerGlobal's windows top first and, through whenOnScreen, retry while the
 * screen catches up.
 */
package host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.TextView
import backend.BackendServer
import com.drabetor.jieyu.main.me.data.EditSexActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

/**
 * Run with HostRunner and @LooperMode(INSTRUMENTATION_TEST): the main looper runs on its own thread as on a phone (the app's crash
 * guard loops it from inside a task), and the host reaches the screen through the instrumentation.
 *
 * The phone's part around the app: launches the launcher activity, runs the main looper while the app's
 * background work answers, starts each activity the app asks for, and reads, taps and draws the screen.
 */
class Host {
    init {
        // Set before any launch, with the trailing slash of baseUrl dropped; reading backend here
        // also starts the lazy server on a free port.
        System.setProperty("app.server", backend.baseUrl().trimEnd('/'))
    }

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Controllers of the activities still alive, from bottom to top, so the last one is the top
     * screen.
     */
    private val stack = mutableListOf<ActivityController<out Activity>>()

    /** Each activity the app started, in turn. */
    val started = mutableListOf<Intent>()

    /**
     * Null before launch and after close; read it inside main, because the main thread changes
     * stack.
     */
    val top: Activity? get() = stack.lastOrNull()?.get()

    fun launch(): Host {
        // No way out but to the backend stand-in on this machine, so the phone is offline as the outside SDKs see it:
        // the crash SDK's config fetch, on a host it can't resolve, tries again at once without end, a socket each.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).apply { clearAllNetworks(); setActiveNetworkInfo(null) }
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        main { start(intent) }
        return settle()
    }

    /** Runs block on the main thread and hands back its result or its throwable. */
    fun <T> main(block: () -> T): T {
        var result: Result<T>? = null
        // runOnMainSync returns only after block has run, so result is set. runCatching carries a
        // throwable back, and getOrThrow rethrows it on the caller's thread.
        InstrumentationRegistry.getInstrumentation().runOnMainSync { result = runCatching(block) }
        return result!!.getOrThrow()
    }

    /**
     * From the launcher as a person does it: agree, log in with phone and SMS code (the backend stand-in's code)
     * and, for a new account, finish the first profile (a boy's at first). Ends on the main screen.
     */
    fun signIn(phone: String, girl: Boolean = true): Host {
        launch().click("同意").click("其他手机号登录").type("etPhone", phone).click("发送验证码")
        // lastSmsCode gives null, and !! throws, when no send for this phone reached the backend.
        tap("rlSelect").type("inputView", backend.lastSmsCode(phone)!!)
        // Only a new account lands on EditSexActivity; top is read on the main thread because it
        // comes from stack.
        if (main { top is EditSexActivity }) (if (girl) tap("bvGirl") else this).click("完成")
        return this
    }

    /** Ends the activities still open, so that nothing of this run stays in the app's own objects. */
    fun close() = main {
        // Top first; stop and destroy sit in runCatching, so a controller that throws does not
        // keep the ones below from being ended.
        stack.reversed().forEach { c -> pauseIfResumed(c); runCatching { c.stop() }; runCatching { c.destroy() } }
        stack.clear()
    }

    /** Runs the looper until nothing is left to do for a while, following the activities the app starts. */
    fun settle(quietMs: Long = 600, maxMs: Long = 20000): Host {
        // Two limits apply. quietMs of unbroken idleness ends the wait early, and maxMs caps it.
        // With the defaults, an app that turns busy every second keeps resetting quietSince and
        // runs the full 20 s.
        val end = System.currentTimeMillis() + maxMs
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            val looper = shadowOf(Looper.getMainLooper())
            // Busy is noted before idle(), because once the queue has run the looper reads idle
            // whatever it just did.
            var busy = !looper.isIdle
            looper.idle()
            // Robolectric records startActivity calls instead of carrying them out; each one is
            // started here and counts as work.
            shadowOf(app).nextStartedActivity?.let { main { start(it) }; busy = true }
            if (main { finishFinished() }) busy = true
            if (busy) quietSince = System.currentTimeMillis()
            else if (System.currentTimeMillis() - quietSince > quietMs) break
            // The pause gives the app's background threads time to post their results to the
            // looper.
            Thread.sleep(20)
        }
        return this
    }

    private fun start(intent: Intent) {
        started += intent
        // As on a phone, the screen below pauses before the new one comes up; a finishing one stops and ends later.
        stack.lastOrNull()?.let { if (it.get().isFinishing) pauseIfResumed(it) else it.pause().stop() }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        stack += Robolectric.buildActivity(type, intent).setup()
    }

    private fun finishFinished(): Boolean {
        val done = stack.filter { it.get().isFinishing }
        if (done.isEmpty()) return false
        // Worked out before removal: if the top one was among them, the controller that becomes
        // the top is restarted and resumed.
        val wasTop = stack.last() in done
        // Only a resumed one pauses: pausing a paused activity again would tell the app the top screen paused.
        done.forEach { c -> pauseIfResumed(c); runCatching { c.stop() }; c.destroy() }
        stack -= done
        if (wasTop) stack.lastOrNull()?.restart()?.resume()
        return true
    }

    private fun pauseIfResumed(c: ActivityController<out Activity>) {
        // The stage comes from ActivityLifecycleMonitorRegistry, which tracks each activity's
        // current lifecycle stage.
        if (ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(c.get()) == Stage.RESUMED) c.pause()
    }

    /** The windows on screen, bottom first: activities' decor views, dialogs, pop-ups. */
    fun windows(): List<View> {
        val window = top?.window
        // With no top activity the set holds only null, so just windows without a token, or of
        // system types, pass.
        val owners = setOf(window?.attributes?.token, window?.decorView?.windowToken)
        // Sorting by window type puts application windows before sub-windows and system windows,
        // so the list runs bottom to top. sortedBy is stable, so windows of the same type keep
        // WindowManagerGlobal's order.
        return WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }
            .map { it to it.layoutParams as WindowManager.LayoutParams }
            // The top activity's window, its dialogs and pop-ups, and the system's (toasts).
            .filter { (_, lp) -> lp.token in owners || lp.type >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW }
            .sortedBy { (_, lp) -> lp.type }.map { it.first }
    }

    /** Texts on screen: the top window's texts first. */
    fun texts(): List<String> = main { windows().reversed().flatMap { w -> textViews(w).filter { it.getGlobalVisibleRect(android.graphics.Rect()) }.map { it.text.toString() } }
        .filter { it.isNotBlank() } }

    fun click(text: String): Host {
        // whenOnScreen repeats the click while it throws NotOnScreen; the settle afterwards lets
        // the tap's effects run.
        whenOnScreen { main { clickText(text) } }
        return settle()
    }

    /** Runs block once what it looks for is on screen: a busy machine may show it later than settle waits. */
    private fun <T> whenOnScreen(block: () -> T): T {
        // 15 s of real time. Between tries, settle waits at most 1 s and ends after 200 ms of
        // quiet. Only NotOnScreen is retried; any other exception fails at once.
        val end = System.currentTimeMillis() + 15000
        while (true) {
            try {
                return block()
            } catch (absent: NotOnScreen) {
                if (System.currentTimeMillis() > end) throw absent
                settle(quietMs = 200, maxMs = 1000)
            }
        }
    }

    class NotOnScreen(message: String) : IllegalStateException(message)

    private fun clickText(text: String) {
        // A text on screen before one laid out off it (a pager's other pages).
        val matches = windows().reversed().flatMap { w -> textViews(w).filter { it.text.toString() == text } }
        /**
         * An off-screen match is used only when no match is visible. No match at all throws,
         * naming the texts now shown.
         */
        val view = matches.firstOrNull { it.getGlobalVisibleRect(android.graphics.Rect()) } ?: matches.firstOrNull()
            ?: throw NotOnScreen("no \"$text\" on screen: ${texts()}")
        var target: View = view
        /**
         * Climbs from the text to its nearest clickable ancestor; if there is none, the click goes
         * to the topmost view reached.
         */
        while (!target.isClickable && target.parent is View) target = target.parent as View
        target.performClick()
    }

    /** The view with this id name in the topmost window that has it. */
    fun <T : View> view(idName: String): T {
        // getIdentifier gives 0 for a name that the app's resources do not define.
        val id = app.resources.getIdentifier(idName, "id", app.packageName)
        @Suppress("UNCHECKED_CAST")
        return whenOnScreen {
            // Searched from the top window down, so a dialog's view wins over a view with the same
            // id in the activity below.
            main { windows().reversed().firstNotNullOfOrNull { it.findViewById<View>(id) } as T? }
                ?: throw NotOnScreen("no view $idName on screen")
        }
    }

    /** Types text, a key at a time, into the edit text with this id name (cleared first) or the boxes inside it. */
    fun type(idName: String, text: String): Host {
        val target = view<View>(idName)
        main {
            // Only a target that is itself an EditText is cleared; boxes inside a container keep
            // their text.
            if (target is android.widget.EditText) target.text.clear()
            // Focus goes to the first EditText in depth-first child order, unless a view inside
            // the target already holds it.
            if (target.findFocus() !is android.widget.EditText) (editText(target) ?: error("no edit text in $idName")).requestFocus()
            // findFocus is read again for every key, so if focus moves to another box after a key,
            // the next key goes there.
            for (key in text) (target.findFocus() as android.widget.EditText).append(key.toString())
        }
        return settle()
    }

    /** Taps the view with this id name. */
    fun tap(idName: String): Host {
        val v = view<View>(idName)
        main { v.performClick() }
        return settle()
    }

    /** Taps the clickable span that covers text inside a text. */
    fun clickSpan(text: String): Host {
        whenOnScreen { main { clickLink(text) } }
        return settle()
    }

    private fun clickLink(text: String) {
        for (w in windows().reversed()) for (tv in textViews(w)) {
            val spanned = tv.text as? Spanned ?: continue
            // Only the first occurrence in each text is tried; a span over a later occurrence is
            // never reached.
            val at = spanned.indexOf(text)
            if (at < 0) continue
            // The span's onClick is called directly with the text view, and no touch event is
            // made.
            spanned.getSpans(at, at + text.length, ClickableSpan::class.java).firstOrNull()?.let {
                it.onClick(tv)
                return
            }
        }
        throw NotOnScreen("no link \"$text\" on screen")
    }

    fun screenshot(file: File) = main { draw(file) }

    private fun draw(file: File) {
        val windows = windows()
        // The canvas is as wide and tall as the largest window, at least 1x1, so an empty screen
        // still gives a bitmap.
        val width = windows.maxOfOrNull { it.width }?.coerceAtLeast(1) ?: 1
        val height = windows.maxOfOrNull { it.height }?.coerceAtLeast(1) ?: 1
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        for (w in windows) {
            val lp = w.layoutParams as? WindowManager.LayoutParams
            if (lp != null && lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                // A dimming window darkens everything drawn before it, with dimAmount as alpha:
                // 0.6 gives alpha 153.
                canvas.drawColor(Color.argb((lp.dimAmount * 255).toInt(), 0, 0, 0))
            }
            val vertical = (lp?.gravity ?: 0) and Gravity.VERTICAL_GRAVITY_MASK
            // Windows are centred across, and placed top, bottom or centre by their vertical
            // gravity. A 1080x2400 canvas and a 1080x600 window with BOTTOM gravity give x 0, y
            // 1800.
            val x = (width - w.width) / 2f
            val y = when (vertical) {
                Gravity.TOP -> 0f
                Gravity.BOTTOM -> (height - w.height).toFloat()
                else -> (height - w.height) / 2f
            }
            canvas.save()
            canvas.translate(x, y)
            w.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Depth-first: the view itself, or else the first EditText in child order.
     */
    private fun editText(view: View): android.widget.EditText? = when (view) {
        is android.widget.EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editText(view.getChildAt(it)) }
        else -> null
    }

    /**
     * A view that is not shown is dropped with its whole subtree.
     */
    private fun textViews(view: View): List<TextView> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * In the PictureSelector page on top: picks these image files as a person would from the gallery (the JVM has
     * no media store to list them) and taps its complete button, which hands them to the app's result listener.
     */
    fun pickImages(vararg files: File): Host {
        main {
            // The files go straight into the selector's shared config, and size is File.length(),
            // which is 0 for a file that does not exist.
            val config = com.luck.picture.lib.config.SelectorProviders.getInstance().selectorConfig
            for (f in files) config.addSelectResult(com.luck.picture.lib.entity.LocalMedia.create().apply {
                path = f.path; realPath = f.path; mimeType = "image/png"; fileName = f.name; size = f.length()
            })
        }
        return tap("ps_complete_select")
    }

    /** Lets ms of the phone's time pass, 100 ms at a time (the host's clock stands still otherwise): delayed work and animations run. */
    fun pass(ms: Long): Host {
        // The loop is (ms / 100) steps, so pass(250) runs two 100 ms steps, each followed by a
        // settle, and then a last settle.
        repeat((ms / 100).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); settle(quietMs = 100) }
        return settle()
    }

    /** Lets time pass on the main looper, as pass does, until done() holds on the main thread (20 s at most). */
    fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        // done runs on the main thread each round; after 20 s until returns without throwing,
        // whatever done() says.
        while (!main(done) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    companion object {
        /** The backend stand-in on this machine, one for each start (HostRunner gives each test its own classes). */
        val backend: BackendServer by lazy { BackendServer(0).apply { start() } }
    }
}
