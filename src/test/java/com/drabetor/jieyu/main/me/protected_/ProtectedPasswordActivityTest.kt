/*
 * Tests the teenage-mode password flow through a signed-in Host, one fresh account per test from
 * setUp, closed again in close. turnOn walks from the start dialog to the Me tab with 1234 set.
 * Each test then taps the off entry and types a password. DeviceCache.teenageMode and the top
 * activity show whether that password was accepted.
 */
package com.drabetor.jieyu.main.me.protected_

import app.store.DeviceCache
import com.drabetor.jieyu.main.MainActivity
import host.Host
import host.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/** Youth mode: the start's dialog, a password set turns it on, the same password turns it off. */
@RunWith(HostRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class ProtectedPasswordActivityTest {
    private lateinit var host: Host

    @Before
    fun setUp() {
        host = Host().signIn("13800000012")
    }

    @After
    fun close() = host.close()

    /** From the dialog shown at the start: set 1234, the Me tab changes. */
    private fun turnOn() {
        // The same label is clicked twice: once in the start dialog, then once more on what that
        // click opens. No confirm tap follows the four digits, so typing them alone has to finish
        // setting the password for the later asserts to hold.
        host.click("开启青少年模式").click("开启青少年模式").type("inputView", "1234").click("我的")
    }

    @Test
    fun aSetPasswordTurnsTheModeOnAndTheSamePasswordTurnsItOff() {
        turnOn()
        assertTrue(DeviceCache.teenageMode)
        assertTrue(host.texts().containsAll(listOf("已开启", "关闭青少年模式")))
        // 玫瑰 is shown outside teenage mode, so its absence here and its return after the mode is
        // off show the Me tab switching layouts.
        assertFalse(host.texts().contains("玫瑰"))

        host.click("关闭青少年模式").type("inputView", "1234")

        assertFalse(DeviceCache.teenageMode)
        // Only the right password closes the password screen, leaving MainActivity on top.
        assertEquals(MainActivity::class.java, host.top!!.javaClass)
        assertTrue(host.texts().containsAll(listOf("青少年模式", "玫瑰")))
    }

    @Test
    fun aWrongPasswordKeepsTheModeOn() {
        turnOn()

        host.click("关闭青少年模式").type("inputView", "4321")

        // A wrong password leaves three traces: a toast, the mode still on, and the password
        // screen still on top.
        assertEquals("密码不正确，请重新输入～", ShadowToast.getTextOfLatestToast())
        assertTrue(DeviceCache.teenageMode)
        assertEquals(ProtectedPasswordActivity::class.java, host.top!!.javaClass)
    }
}
