/*
 * Fetches the gift wall list and the current user's info over the network, then exposes each as
 * read-only LiveData. Each load call enqueues a request, and its first callback writes the
 * response data into the matching MutableLiveData. User info is also stored in LocalUserCache
 * before observers are notified.
 */
package com.drabetor.jieyu.main.me

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.ellazo.getApi
import com.landerex.framework.utils.network.enqueueWithCallbacks
import com.drabetor.jieyu.utils.cache.LocalUserCache
import com.drabetor.jieyu.utils.net.data.GiftWallData
import com.drabetor.jieyu.utils.net.data.UserInfo
import app.network.RetrofitManager

class MeViewModel : ViewModel() {
    private val mutableGiftWall = MutableLiveData<List<GiftWallData>>()
    private val giftWall: LiveData<List<GiftWallData>> = mutableGiftWall

    private val mutableUserInfo = MutableLiveData<UserInfo>()
    private val userInfo: LiveData<UserInfo> = mutableUserInfo

    fun loadGiftData() {
        RetrofitManager.getApi().getGiftWallList().enqueueWithCallbacks({
            // If the response or its data is null, the lambda returns early, so the previous list
            // stays in place instead of being cleared.
            mutableGiftWall.value = it?.data ?: return@enqueueWithCallbacks
        })
    }

    fun getGiftWall() = giftWall

    fun loadUserData() {
        RetrofitManager.getApi().getUserInfo().enqueueWithCallbacks({
            val userInfo = it?.data ?: return@enqueueWithCallbacks
            LocalUserCache.userInfo = userInfo
            mutableUserInfo.value = userInfo
        })
    }

    fun getUserInfo() = userInfo
}
