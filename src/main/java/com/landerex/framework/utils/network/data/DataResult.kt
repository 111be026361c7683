package com.landerex.framework.utils.network.data

/**
 * An answer that carries data.
 */
open class DataResult<T> : BaseResult() {
    var data: T? = null
}
