/*
 * Holds the chosen ServiceType and builds request URLs from it; an unknown code passed to
 * findByCode falls back to RELEASE.
 */
package app.core

import com.landerex.framework.utils.config.ServiceType

/**
 * The backend's address for the chosen environment. The host comes from the setting "app.server"
 * (a system property, this machine by default); the test environment puts its prefix before the host.
 */
object ServiceConfig {
    private var serviceType = ServiceType.RELEASE

    fun setServiceType(type: ServiceType) {
        serviceType = type
    }

    fun findByCode(code: Int): ServiceType = ServiceType.values().firstOrNull { it.type == code } ?: ServiceType.RELEASE

    /** The base without a trailing slash, followed by path. */
    fun buildUrl(path: String): String {
        val server = System.getProperty("app.server", "http://127.0.0.1:8080").trimEnd('/')
        val scheme = server.substringBefore("://", "http")
        return "$scheme://${serviceType.prefix}${server.substringAfter("://")}$path"
    }
}
