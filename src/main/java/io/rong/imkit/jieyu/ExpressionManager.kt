/*
 * Serves emoticon data from ImCache and keeps it fresh from the server. getExpressionData starts
 * an async request that overwrites the cache on success, but returns the cache's current list at
 * once. A call made while the cache is empty therefore gets the empty default, and fresh data
 * appears only on later reads. getEmoticonTabs wraps each cached category in an EmojiTab.
 * sendEmoticon posts the target user and the expression id.
 */
package io.rong.imkit.jieyu

import app.json.ToastHelper
import app.network.JsonRequestBody
import app.network.RetrofitManager
import com.landerex.framework.utils.cache.ListDataWrapper
import io.rong.imkit.conversation.extension.component.emoticon.EmojiTab
import io.rong.imkit.conversation.extension.component.emoticon.IEmoticonTab
import io.rong.imkit.jieyu.data.ExpressionCategory

/**
 *  Description: 表情管理
 *
 */
object ExpressionManager {

    @JvmStatic
    fun getEmoticonTabs(): List<IEmoticonTab> {
        val expressionData = ImCache.expressionData.data

        val emoticonTabs: MutableList<IEmoticonTab> = mutableListOf()
        expressionData.forEach {
            emoticonTabs.add(EmojiTab(it))
        }
        return emoticonTabs
    }


    @JvmStatic
    fun  getExpressionData() : List<ExpressionCategory>{
        //请求一下
        //更新缓存
        RetrofitManager.imMain().getExpressionList().enqueueWithCallbacks({ expressionData ->
            expressionData?.data?.also {
                // Only a response carrying non-null data replaces the cache; otherwise the old
                // list stays.
                ImCache.expressionData = ListDataWrapper(it)
            }
        })

        // Returns before the request above finishes.
        return ImCache.expressionData.data
    }



    @JvmStatic
    fun sendEmoticon(targetUserId:String, id : String) {
        val body = JsonRequestBody().put("targetUserId", targetUserId)
        RetrofitManager.imMain().expressionSend(
            body.putAndBuild("expressionId", id)
        ).enqueueWithCallbacks({}, { result ->
                result?.message?.let {
                    ToastHelper.showText(it)
                }
            }
        )
    }
}
