/*
 * Holds one portray's data for a screen as LiveData, first showing a locally cached copy and then
 * the network result. It can start a rewarded ad to unlock content and reports the outcome through
 * a "refresh_page" bus event. Praise is applied locally before it is sent to the server.
 */
package com.drabetor.jieyu.album.info

import net.ellazo.getApi
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.JsonRequestBody
import app.network.RetrofitManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landerex.framework.utils.context.ActivityHolder
import com.drabetor.jieyu.utils.ad.AdManager
import com.drabetor.jieyu.utils.ad.AdReportManager
import com.drabetor.jieyu.utils.cache.LocalUserCache
import com.drabetor.jieyu.utils.net.data.PortrayData

class AlbumInfoModel : ViewModel() {

    private val mutablePortray = MutableLiveData<PortrayData>()
    val portray: LiveData<PortrayData> = mutablePortray

    /**
     * The cache is read only while nothing is loaded. A failed or empty response publishes an
     * empty PortrayData, which replaces the cached value.
     */
    fun loadData(portrayId: Int) {
        if (mutablePortray.value == null) {
            LocalUserCache.getParcelable(portrayId.toString(), PortrayData::class.java)?.let {
                mutablePortray.value = it
            }
        }
        RetrofitManager.getApi().getPortrayAlbumInfo(portrayId).enqueueWithCallbacks({
            it?.data?.let { d -> LocalUserCache.putValue(portrayId.toString(), d) }
            mutablePortray.value = it?.data ?: PortrayData()
        }, {
            mutablePortray.value = PortrayData()
        })
    }


    /**
     * A type of 1 selects the "portray_friend" ad unit, and any other value selects "portray".
     */
    fun portrayUnlock(portrayId: Int, albumId: Int, type: Int) {
        val activity = ActivityHolder.getTopActivity()!!
        val adUnitId = if (type == 1) "portray_friend" else "portray"

        AdManager.loadAndShowAd(activity, adUnitId) { success ->
            // The refresh event is posted either way; on success only once the reward is reported.
            if (success) {
                AdReportManager.reportAdReward(adUnitId, portrayId, albumId) {
                    LiveEventBus.get<Boolean>("refresh_page").post(success)
                }
            } else {
                LiveEventBus.get<Boolean>("refresh_page").post(success)
            }
        }
    }

    /**
     * Reassigning the same object makes observers see the in-place change. Request results are
     * ignored, so the local count stays even if the server call fails.
     */
    fun praise(portrayId: Int, albumId: Int, index: Int) {
        mutablePortray.value?.albums?.get(index)?.let {
            it.praise++
            it.userPraise = true
        }
        mutablePortray.value = mutablePortray.value!!
        RetrofitManager.getApi().praisePortray(JsonRequestBody().put("portrayId", portrayId).putAndBuild("albumId", albumId)).enqueueWithCallbacks({
        }, {
        })
    }
}
