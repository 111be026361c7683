/*
 * Registers an AppService implementation with ARouter so other modules can show the gift dialog,
 * send private messages to characters, upload files and build private conversation previews. Each
 * network call goes through RetrofitManager's API and reports back asynchronously, through
 * callbacks or through UI such as toasts and dialogs. None of these methods returns a result
 * directly.
 */
package com.drabetor.jieyu.utils

import util.UiUtils
import app.json.ToastHelper
import android.content.Context
import net.ellazo.getApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.landerex.framework.router.service.AppService
import com.landerex.framework.utils.context.ActivityHolder
import com.drabetor.jieyu.gift.GiftDialogFragment
import com.drabetor.jieyu.main.dialog.AdDialog
import com.drabetor.jieyu.utils.cache.AppCache
import com.drabetor.jieyu.utils.im.IMManager
import io.rong.imkit.conversationlist.model.SingleConversation
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.model.Conversation
import java.io.File
import app.json.LogUtil
import app.network.JsonRequestBody
import app.network.RetrofitManager
import com.landerex.framework.utils.network.enqueueWithCallbacks
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

@Route(path = "/app/AppService")
class AppServiceImpl : AppService {

    private val TAG = "AppServiceImpl"

    override fun init(context: Context) {
    }

    fun share() {

    }

    override fun showPriviteGift(): Boolean {
        // Returns false when the config has not been loaded yet, since showConfigData is then
        // null.
        return AppCache.showConfigData?.privateGift == true
    }

    override fun openGift(targetId: Int, type: Int) {
        // Shows nothing if there is no top activity or getFragmentActivity returns null.
        ActivityHolder.getFragmentActivity(ActivityHolder.getTopActivity())
            ?.supportFragmentManager
            ?.let {
                GiftDialogFragment
                    .newInstance(targetId, type)
                    .show(it, "GiftDialogFragment")
            }
    }

    override fun privateMessage(characterId: Int, content: String) {
        IMManager.checkConnection()

        RetrofitManager.getApi()
            .privateMessage(
                JsonRequestBody()
                    .put("content", content)
                    .putAndBuild("characterId", characterId)
            )
            .enqueueWithCallbacks({
                LogUtil.debug(TAG, "privateMessage send id $characterId content $content ")
            }, {
                it?.message?.let { msg -> ToastHelper.showText(msg) }

                // On error code 7007, the toast is followed by an AdDialog carrying the
                // character's name. It appears only if the IM user info for that id is available
                // and an activity is on top.
                if (it?.code == "7007") {
                    RongUserInfoManager.getInstance().getUserInfo(characterId.toString())?.let { data ->
                        ActivityHolder.getTopActivity()?.let { topActivity ->
                            UiUtils.showDialog(topActivity, AdDialog()) {
                                it.putString("data", data.name)
                            }
                        }
                    }
                }
            })
    }

    override fun uploadFile(file: File, callback: (String) -> Unit) {
        val part = MultipartBody.Part.createFormData(
            "file", file.name, RequestBody.create("file".toMediaTypeOrNull(), file)
        )

        RetrofitManager.getApi().uploadLog(part)
            .enqueueWithCallbacks({
                // Success and failure share one callback, so callers get either the returned data
                // or an error text: the server message or the fixed fallback string.
                callback.invoke(it!!.data!!)
            },{
                callback.invoke(it?.message ?: "上传失败")
            })
    }

    fun getPrivateMessagePreviewList(callback: (List<Any>) -> Unit) {
        RetrofitManager.getApi().getPrivateMessagePreviewList()
            .enqueueWithCallbacks {
                // The callback is skipped entirely when there are no records, so callers receive
                // nothing rather than an empty list.
                val list = it?.data?.page?.records
                if (!list.isNullOrEmpty()) {
                    callback.invoke(
                        list.map {
                            // Each record becomes a private conversation titled with the character
                            // name, using the cover as its portrait and the character id as a
                            // string for its target id.
                            SingleConversation(
                                ActivityHolder.mApp,
                                Conversation().apply {
                                    setConversationType(Conversation.ConversationType.PRIVATE)
                                    setConversationTitle(it.characterName)
                                    setPortraitUrl(it.cover)
                                    setTargetId(it.characterId.toString())
                                }
                            )
                        })
                }
            }
    }

}
