/*
 * Holds the home page data as LiveData. loadData fills it from the local cache first, then from
 * the getHomeV3 request, and saves each successful response back to the cache. A failed request
 * replaces the data with an empty HomeData rather than keeping the old value.
 */
package com.drabetor.jieyu.main.home

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.ellazo.getApi
import com.drabetor.jieyu.main.me.protected_.ProtectedDialog
import com.drabetor.jieyu.utils.cache.LocalUserCache
import com.drabetor.jieyu.utils.net.data.HomeData
import app.network.RetrofitManager

class HomeViewModel : ViewModel() {
    private val mutableData = MutableLiveData<HomeData>()
    val liveData: LiveData<HomeData> = mutableData

    /**
     * Does nothing when no home data is cached.
     */
    fun loadLocalData() {
        LocalUserCache.homeData?.let {
            mutableData.value = it
        }
    }

    fun loadData() {
        // The cache is read only when nothing is shown yet, so data already on screen is not
        // replaced by the older cached copy.
        if (mutableData.value == null) {
            loadLocalData()
        }
        // The request runs every time, even when cached data is already shown.
        RetrofitManager.getApi().getHomeV3()
            .enqueueWithCallbacks(
                onSuccess = {
                    it?.data?.run {
                        // A success with null data leaves the current value and the cache
                        // unchanged.
                        mutableData.value = this
                        LocalUserCache.homeData = this
                    }
                },
                onFailed = {
                    mutableData.value = HomeData()
                }
            )
    }

    /**
     * Builds and shows a new dialog on each call.
     */
    fun showProtectedDialog(context: Context) {
        ProtectedDialog(context).show()
    }

    fun refresh() {
        // Re-posting the same value makes observers render again without a network request.
        mutableData.value = mutableData.value
    }
}
