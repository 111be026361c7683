/*
 * Holds the state of the gift panel that its fragments share: the selected gift, the quantity, the
 * room type and the character id that sendGift posts. It loads gift lists and user info through
 * the Retrofit API, with failure messages shown as toasts. After registerListener is called,
 * RongIM command messages named "user_coin" are parsed into coin balances and posted to coins on
 * the main thread. onCleared removes that listener.
 */
package com.drabetor.jieyu.gift

import app.async.MainThreadExecutor
import app.json.ToastHelper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.ellazo.getApi
import com.landerex.framework.utils.network.RetrofitRequest
import com.landerex.framework.utils.network.data.BaseResult
import com.landerex.framework.utils.network.data.DataResult
import com.drabetor.jieyu.utils.net.data.GiftData
import com.drabetor.jieyu.utils.net.data.UserGiftData
import com.drabetor.jieyu.utils.net.data.UserInfo
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import io.rong.message.CommandMessage
import app.json.JsonUtils
import app.network.JsonRequestBody
import app.network.RetrofitManager

class GiftModel : ViewModel() {
    /**
     * Set only through selectGift; sendGift reads it and, on success, writes the send details onto
     * it.
     */
    private var selectedGift: GiftData? = null
    var characterId: Int = 0
    private val userInfoData = MutableLiveData<UserInfo>()
    val userInfo: LiveData<UserInfo>
        get() = userInfoData

    private val coinData = MutableLiveData<Long?>()
    val coins: LiveData<Long?>
        get() = coinData

    var selectionType: Int = 1
    var giftNumber: Int = 1
    var roomType: Int = 2

    override fun onCleared() {
        super.onCleared()
        RongIM.removeOnReceiveMessageListener(receiveListener)
    }

    fun selectGift(gift: GiftData?, type: Int) {
        // Selections from a type other than the active one are ignored; with selectionType 1, a
        // call with type 2 leaves selectedGift unchanged.
        if (type != selectionType) return
        selectedGift = gift
    }

    /**
     * coins gets no updates until this is called.
     */
    fun registerListener() {
        RongIM.addOnReceiveMessageListener(receiveListener)
    }

    private val receiveListener: RongIMClient.OnReceiveMessageWrapperListener =
        object : RongIMClient.OnReceiveMessageWrapperListener() {
            override fun onReceived(message: Message?, left: Int, hasPackage: Boolean, offline: Boolean): Boolean {
                if (message == null) return false
                val messageContent = message.content
                if (messageContent == null) return false
                if (messageContent is CommandMessage) {
                    if (messageContent.getName() == "user_coin") {
                        handleUserCoinMessage(messageContent.getData())
                    }
                }
                // Returns false in every case, whether or not the message was handled.
                return false
            }
        }

    /**
     * On success the data list goes to call; on failure the server message is toasted and call is
     * not invoked.
     */
    fun loadGifts(type: Int, call: (List<GiftData>) -> Unit) {
        RetrofitManager.getApi().getGiftList(type)
            .enqueueWithCallbacks({ result: DataResult<List<GiftData>>? ->
                call(
                    result!!.data!!
                )
            }) { result ->
                result?.message?.let { ToastHelper.showText(it) }
            }
    }

    fun loadUserInfo() {
        RetrofitManager.getApi().getUserInfo()
            .enqueueWithCallbacks({ result: DataResult<UserInfo>? -> userInfoData.setValue(result!!.data) })
    }

    fun sendGift(callBack: (GiftData) -> Unit) {
        if (selectedGift == null) {
            ToastHelper.showText("请选择礼物")
            return
        }
        // The body takes giftNumber, characterId and roomType as they are at the moment of this
        // call.
        val jsonRequestBody = JsonRequestBody()
        jsonRequestBody.put("number", giftNumber)
        jsonRequestBody.put("giftId", selectedGift!!.id)
        jsonRequestBody.put("characterId", characterId)
        jsonRequestBody.put("type", roomType)
        RetrofitManager.getApi().sendGift(jsonRequestBody.toRequestBody()).enqueueWithCallbacks({ result: BaseResult? ->
            selectedGift!!.giftNumber = giftNumber
            selectedGift!!.roomType = roomType
            selectedGift!!.characterId = characterId.toString()
            callBack(selectedGift!!)
        }, { result: BaseResult? ->
            result?.message?.let { ToastHelper.showText(it) }
            if (result != null) {
                // Of all failures, only code "1005" reaches callBack, with showWallet set so the
                // caller can tell it apart from a successful send.
                if ("1005" == result.code) {
                    selectedGift!!.showWallet = true
                    callBack(selectedGift!!)
                }
            }
        })
    }

    private fun handleUserCoinMessage(msg: String?) {
        val userGiftInfo: UserGiftData? =
            JsonUtils.fromJson(
                msg, UserGiftData::class.java
            )
        // Payloads that do not parse into UserGiftData are dropped without changing coins.
        if (userGiftInfo == null) return
        // LiveData.setValue must run on the main thread, and the RongIM callback may not be on it.
        MainThreadExecutor.execute {
            coinData.setValue(
                userGiftInfo
                    .coin
            )
        }
    }
}
