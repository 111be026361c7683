/*
 * Looks up AppService and IMService through ARouter on every property read; nothing is cached
 * here.
 */
package app.router

import com.alibaba.android.arouter.launcher.ARouter
import com.landerex.framework.router.service.AppService
import com.landerex.framework.router.service.IMService

object ServiceProvider {

    // AppService
    @JvmStatic
    val appService: AppService
        get() = ARouter.getInstance().navigation(AppService::class.java)

    // IMService
    @JvmStatic
    val imService: IMService
        get() = ARouter.getInstance().navigation(IMService::class.java)

}
