/*
 * Checks JsBridge.call against actions registered by name. An answer comes back as
 * {"code":0,"data":answer}, and an unknown method or a null answer both give the same wrapped
 * error. Input that is not JSON, or null, gets a plain error text instead.
 */
package jsbridge

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The page's calls {method, data}: dispatch by method, the bridge's own answers otherwise. */
@RunWith(RobolectricTestRunner::class)
class JsBridgeTest {
    /**
     * An inline JsAction, so that each test picks the name and maps the data it gets to an answer.
     */
    private fun action(name: String, answer: (String?) -> String?) = object : JsAction {
        override fun getName() = name
        override fun execute(data: String?) = answer(data)
    }

    /**
     * Actions are registered on JsBridge itself, so they are cleared after each test to keep them
     * out of the next.
     */
    @After
    fun clear() = JsBridge.clearActions()

    @Test
    fun aCallReachesTheActionOfItsMethodWithItsData() {
        // addAction returns the bridge, so registrations chain.
        JsBridge.addAction(action("echo") { "got $it" }).addAction(action("other") { "no" })

        assertEquals("""{"code":0,"data":"got {\"a\":1}"}""", JsBridge.call("""{"method":"echo","data":"{\"a\":1}"}"""))
        // No data: the action gets an empty string.
        assertEquals("""{"code":0,"data":"got "}""", JsBridge.call("""{"method":"echo"}"""))
    }

    @Test
    fun anUnknownMethodOrANullAnswerGetsTheBridgesErrorAndBadJsonItsPlainText() {
        JsBridge.addAction(action("nothing") { null })
        val error = """{"code":0,"data":"{\"code\":1,\"data\":\"data parsing Failed\"}"}"""

        assertEquals(error, JsBridge.call("""{"method":"login","data":"{}"}"""))
        assertEquals(error, JsBridge.call("""{"method":"nothing","data":"{}"}"""))
        assertEquals("call error, plase android check method return value", JsBridge.call("not json"))
        assertEquals("call error, plase android check method return value", JsBridge.call(null))
    }
}
