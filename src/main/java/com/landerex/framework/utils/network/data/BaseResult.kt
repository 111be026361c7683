package com.landerex.framework.utils.network.data

/**
 * The server's answer: code "200" is success; message says why not.
 */
open class BaseResult {
    var code: String? = null
    var message: String? = null
}
