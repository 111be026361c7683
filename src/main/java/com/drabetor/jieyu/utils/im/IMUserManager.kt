/*
 * Bridges the app's cached user records and the IM kit's user-info cache. The registered provider
 * answers kit lookups from LocalUserCache. On a miss it returns null and starts a network fetch,
 * whose result is stored and then pushed to the kit with refreshUserInfoCache. The kit therefore
 * only sees that user after the fetch completes. initUserInfoProvider must run before the kit asks
 * for user info.
 */
package com.drabetor.jieyu.utils.im

import app.store.UserCache
import android.net.Uri
import net.ellazo.getApi
import com.drabetor.jieyu.utils.cache.LocalUserCache
import com.drabetor.jieyu.utils.net.data.UserInfo
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.userinfo.UserDataProvider
import io.rong.imlib.model.UserInfo as RongUserInfo
import app.json.LogUtil
import app.network.RetrofitManager

object IMUserManager {
    val TAG = IMUserManager::class.java.simpleName

    fun initUserInfoProvider() {
        RongUserInfoManager.getInstance().setUserInfoProvider(UserInfoProvider(), true)
    }

    fun cacheUserInfo(userId: String = UserCache.userId.toString()) {
        // The non-null assertion throws if no UserInfo is cached under userId, so call this only
        // after putValue has stored that id, as getUser does.
        RongUserInfoManager.getInstance().refreshUserInfoCache(LocalUserCache.getParcelable(userId, UserInfo::class.java)!!
            .toRongUserInfo())
    }

    fun UserInfo.toRongUserInfo(): RongUserInfo {
        // A null nickname or avatar falls back to an empty value instead of failing the
        // conversion.
        return RongUserInfo(id.toString(), nickName ?: "", Uri.parse(avatar ?: ""))
    }

    fun getUserInfo() {
        RetrofitManager.getApi().getUserInfo().enqueueWithCallbacks({ response ->
            response?.data?.let {
                LocalUserCache.userInfo = response.data
                // The user is also stored under its id, so the provider can resolve the current
                // user from the local cache.
                LocalUserCache.putValue(it.id.toString(), it)
            }
        })
    }

    class UserInfoProvider : UserDataProvider.UserInfoProvider {
        override fun getUserInfo(userId: String): RongUserInfo? {
            val userInfo = LocalUserCache.getParcelable(userId, UserInfo::class.java)
            return if (userInfo == null) {
                LogUtil.info(TAG, "getUserInfo:$userId is null 网络获取")
                getUser(userId)
                null
            } else {
                LogUtil.info(TAG, "getUserInfo:$userInfo")
                userInfo.toRongUserInfo()
            }
        }
    }

    private fun getUser(userId: String) {
        // userId.toInt() throws NumberFormatException for a non-numeric id, and the provider calls
        // this on every cache miss.
        RetrofitManager.getApi().getUser(userId.toInt()).enqueueWithCallbacks({ response ->
            response?.data?.let {
                LocalUserCache.putValue(userId, it)
                cacheUserInfo(userId)
            }
        })
    }
}
