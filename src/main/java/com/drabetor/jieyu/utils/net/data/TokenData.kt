/*
 * Immutable holder for a login token's name, value, login state, owner, device and its several
 * timeout values.
 */
package com.drabetor.jieyu.utils.net.data

data class TokenData(
    val tokenName: String,
    val tokenValue: String,
    val isLogin: Boolean,
    val loginId: String,
    val loginType: String,
    val tokenTimeout: Long,
    val sessionTimeout: Long,
    val tokenSessionTimeout: Long,
    val tokenActiveTimeout: Long,
    val loginDevice: String
)
