/*
 * Holds the album list for the screen. loadAlbums first publishes the locally cached list, but
 * only while nothing has been published yet, and then asks the network. A successful response
 * replaces the published list and overwrites the cache, while a failure publishes an empty list.
 * Observers read albums and may call loadAlbums again to refresh.
 */
package com.drabetor.jieyu.album

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.RetrofitManager
import com.landerex.framework.utils.cache.ListDataWrapper
import com.drabetor.jieyu.utils.cache.LocalUserCache
import com.drabetor.jieyu.utils.net.data.AlbumItemData
import net.ellazo.getApi

class PhotoAlbumViewModel : ViewModel() {
    /**
     * Only this class writes the list, and albums exposes it read-only.
     */
    private val mutableAlbums: MutableLiveData<List<AlbumItemData>> = MutableLiveData()
    val albums: LiveData<List<AlbumItemData>> = mutableAlbums

    fun loadAlbums() {
        // Cache is shown only on first load, so a later reload does not replace newer data.
        if (albums.value == null) {
            //read the local cache and provide it to the UI
            LocalUserCache.albumItemData?.let {
                mutableAlbums.value = it.data
            }
        }

        RetrofitManager.getApi().getPortrayList()
            .enqueueWithCallbacks({
                // A success with null data leaves the current list unchanged.
                it?.data?.let {
                    mutableAlbums.value = it
                    //Write back to the local cache when the network data returns successfully
                    LocalUserCache.albumItemData = ListDataWrapper(it)
                }
            }, {
                // On failure the list is cleared to empty rather than left null.
                mutableAlbums.value = arrayListOf()
            })

    }
}
