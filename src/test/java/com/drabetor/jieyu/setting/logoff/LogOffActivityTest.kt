/*
 * Tests account log-off from settings: the account is checked in the test backend before and after
 * the confirmation dialog.
 */
package com.drabetor.jieyu.setting.logoff

import com.drabetor.jieyu.login.LoginActivity
import host.Host
import host.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** Log-off: the account is cancelled only after the confirmation. */
@RunWith(HostRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class LogOffActivityTest {
    private lateinit var host: Host

    @Before
    fun setUp() {
        host = Host().signIn("13800000014").click("我知道了").click("我的").tap("imgSetting").click("注销账号")
    }

    @After
    fun close() = host.close()

    @Test
    fun confirmingCancelsTheAccountAndOpensLogin() {
        // Opening the dialog and pressing "取消" must keep the user in the backend.
        host.click("确认注销账号").click("取消")
        assertNotNull(Host.backend.user("13800000014"))

        // Only "确定" in the same dialog removes the user. Afterwards LoginActivity must be on top.
        host.click("确认注销账号").click("确定")

        assertNull(Host.backend.user("13800000014"))
        assertEquals(LoginActivity::class.java, host.top!!.javaClass)
    }
}
