/*
 * Builds three page URLs once, each by appending an /html/ page path to ServiceConfig.buildUrl's
 * result.
 */
package app.json

import app.core.ServiceConfig

object HtmlUrls {

    val userUrl: String = ServiceConfig.buildUrl("") + "/html/user.html"

    val privacyUrl: String = ServiceConfig.buildUrl("") + "/html/privacy.html"

    val rechargeUrl: String = ServiceConfig.buildUrl("") + "/html/recharge.html"

}
