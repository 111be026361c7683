package app.router

import app.routing.ServiceRouter
import com.landerex.framework.router.service.AppService
import com.landerex.framework.router.service.IMService

object ServiceProvider {

    // AppService
    @JvmStatic
    val appService: AppService
        get() = ServiceRouter.getInstance().getService(AppService::class.java)

    // IMService
    @JvmStatic
    val imService: IMService
        get() = ServiceRouter.getInstance().getService(IMService::class.java)

}
