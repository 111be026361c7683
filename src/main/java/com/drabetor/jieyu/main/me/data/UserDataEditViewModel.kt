/*
 * Backs a profile editing screen by exposing the user's profile and a rotating suggested item
 * through LiveData. loadUserData shows the locally cached profile at once and then replaces it
 * with the server's copy. update keeps one fetched list and an index for the current category:
 * repeated calls with that category step through the list, while a new category or the end of the
 * list triggers a fresh fetch. Saving the profile reloads it before the caller's success callback
 * runs, and uploadImage hands the caller the remote path on the main thread.
 */
package com.drabetor.jieyu.main.me.data

import app.store.UserCache
import app.json.ToastHelper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.async.MainThreadExecutor
import app.network.JsonRequestBody
import app.network.RetrofitManager
import com.drabetor.jieyu.utils.cache.LocalUserCache
import com.drabetor.jieyu.utils.net.data.UserInfo
import net.ellazo.getApi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import upload.UploadHelper

class UserDataEditViewModel : ViewModel() {
    private val userInfo = MutableLiveData<UserInfo>()
    val publicUserInfo: LiveData<UserInfo> = userInfo

    private val currentItem = MutableLiveData<String>()
    val publicCurrentItem get() = currentItem

    private var items = mutableListOf<String>()
    private var currentIndex = 0
    /**
     * Starts at 1 with an empty list, so the first update(1) fails the isNotEmpty check and goes
     * straight to a fetch.
     */
    private var category = 1

    /**
     * 加载用户数据
     */
    fun loadUserData() {
        // The cache only seeds an empty LiveData, so a profile already on screen is not replaced
        // by local data; the server response replaces either one.
        if (publicUserInfo.value == null) {
            LocalUserCache.userInfo?.let {
                userInfo.value = it
            }
        }

        RetrofitManager.getApi().getUserInfo().enqueueWithCallbacks({
            it?.data?.let { info ->
                userInfo.value = info
            }
        }, {
            it?.message?.let { msg -> ToastHelper.showText(msg) }
        })
    }

    /**
     * 获取列表，同一类型再次调用时依次切换当前项
     */
    fun update(category: Int) {
        if (category == this.category) {
            // Pre-increment: with 3 items at index 0, the next two calls show items 1 and 2, and
            // the third makes the index 3, fails the check and falls through to a refetch.
            if (items.isNotEmpty() && ++currentIndex <= items.size - 1) {
                // The next item is posted to the main thread after a 300 ms delay.
                // A list cleared for a new fetch meanwhile has no item to post; the fetch posts one.
                MainThreadExecutor.postDelayed({ items.getOrNull(currentIndex)?.let { currentItem.value = it } }, 300)
                return
            }
        }
        // Resetting the list and index before the request keeps a previous category's items from
        // being stepped through after a switch.
        this.category = category
        items.clear()
        currentIndex = 0
        RetrofitManager.getApi().getRandomNickName(category).enqueueWithCallbacks({ resp ->
            resp?.data?.let {
                items = it.toMutableList()
                // An empty list posts nothing; the next call fetches again.
                items.getOrNull(currentIndex)?.let { item -> currentItem.value = item }
            }
        })
    }

    /**
     * 更新用户资料
     */
    fun updateUserInfo(call: (body: JsonRequestBody) -> Unit, success: () -> Unit) {
        val body = JsonRequestBody()
        // The caller fills the body synchronously here, before it is serialized into the request.
        call(body)
        RetrofitManager.getApi().setUserProfile(body.toRequestBody()).enqueueWithCallbacks({
            // Reloading refreshes publicUserInfo with the saved values from the server, so
            // observers see the edit even if success does nothing.
            loadUserData()
            success()
        }, { resp ->
            resp?.message?.let { msg -> ToastHelper.showText(msg) }
        })
    }

    /**
     * 上传图片
     */
    fun uploadImage(localPath: String, call: (remotePath: String) -> Unit) {
        // The first lambda receives the file prepared by UploadHelper, and the second lambda shows
        // its failure message.
        UploadHelper.upload(localPath, { file ->
            // 构造多部件请求体
            val part = MultipartBody.Part.createFormData(
                "file",
                file.getName(),
                RequestBody.create("image/jpg".toMediaTypeOrNull(), file)
            )

            // 进行网络请求
            RetrofitManager.getApi().uploadUserFile(part).enqueueWithCallbacks({ resp ->
                MainThreadExecutor.execute { call(resp!!.data!!) }
            }, { resp ->
                resp?.data?.let { msg ->
                    ToastHelper.showText(msg)
                }
            })
        }, { msg -> ToastHelper.showText(msg) })
    }
}
