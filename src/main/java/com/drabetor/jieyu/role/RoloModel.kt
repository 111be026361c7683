/*
 * Keeps the RTC and chat room state for RoloActivity. loginLiveRoom joins the RTC channel and
 * sends volume into speakLiveData. joinChatRoom joins a chat room with retries and reports a
 * successful join to the server, and onCleared leaves both. characterId, type and roomId are
 * shared, so quitChatRoom and rejoinRtc act on the ids stored last.
 */
package com.drabetor.jieyu.role

import app.json.ToastHelper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.ellazo.getApi
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabetor.jieyu.rtc.RTCManager
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.chatroom.base.RongChatRoomClient
import io.rong.imlib.model.JoinChatRoomResponse
import app.json.LogUtil
import app.network.JsonRequestBody
import app.network.RetrofitManager

class RoloModel:ViewModel() {

    val tag: String ="RoloModel"

    var characterId: Int=0

    var type: Int=0

    var roomId: Long = 0

    val maxRetryCount = 3

    /**
     * Persists across joinChatRoom calls and is changed only in onError.
     */
    private var retryCount = 0

    private val mutableSpeakLiveData= MutableLiveData<Int>()

    val speakLiveData: LiveData<Int> = mutableSpeakLiveData

    /**
     * Rejoins only when a character is set, a room was joined, and RTCManager says that id is not
     * active.
     */
    fun rejoinRtc(){
        if(characterId==0){
            return
        }

        if(!RTCManager.isActiveId(characterId) && roomId != 0L){
            RTCManager.joinChannelById(characterId, type)
        }
    }

    /**
     * 加入聊天室
     */
    fun joinChatRoom(cRoomId: Long,cCharacterId: Int){
        // Zero ids are ignored and leave the stored ids unchanged.
        if(cCharacterId==0 || cRoomId==0L){
            return
        }
        // The ids are stored before the call so quitChatRoom and rejoinRtc act on this room.
        roomId =cRoomId
        characterId=cCharacterId
        LogUtil.info(tag,"chatRoomId: $cRoomId")
        RongChatRoomClient.getInstance().joinExistChatRoom(cRoomId.toString(), 0 , object : IRongCoreCallback.ResultCallback<JoinChatRoomResponse>() {
            override fun onSuccess(response: JoinChatRoomResponse) {
                // 1. 从响应对象中获取加入聊天室后的信息
                LogUtil.info(tag,"成功加入聊天室 $cRoomId")

                val createTime = response.createTime // 聊天室创建时间 (时间戳)

                val memberCount = response.memberCount // 聊天室成员数量

                // 聊天室的封禁状态
                val allBanned = response.isAllChatRoomBanned()
                val currentUserBanned = response.isCurrentUserBanned()
                val currentChatRoomBanned = response.isCurrentChatRoomBanned()
                val inWhitelist = response.isCurrentChatRoomInWhitelist()

                // Reports the join to the server only after the join succeeds.
                reportJoin(cRoomId,cCharacterId)
            }
            override fun onError(errorCode: IRongCoreEnum.CoreErrorCode) {
                LogUtil.info(tag,"加入聊天室失败。错误代码: ${errorCode.value}")
                // Trace from 0: the first error sets the count to 3 and retries, then later errors
                // take it to 2 and 1 with a retry each. At 1 the next error drops it to 0, which
                // resets and stops, so one join can be attempted four times.
                if(retryCount == 0){
                    retryCount = maxRetryCount
                }else{
                    retryCount-=1
                }

                if(retryCount<=0){
                    retryCount = 0
                    return
                }

                LogUtil.info(tag,"重新加入 retryCount: $retryCount")
                // Leaves the room stored in roomId, which was set to cRoomId above, before trying
                // again.
                quitChatRoom()
                joinChatRoom(cRoomId,cCharacterId)
            }
        })

    }


    fun loginLiveRoom(cCharacterId: Int,type: Int) {
        characterId = cCharacterId
        this.type = type
        RTCManager.joinChannelById(cCharacterId,type)
        // postValue lets the volume callback deliver to main-thread observers from whatever thread
        // it runs on.
        RTCManager.addAudioVolumeCallback{_, volume ->
            mutableSpeakLiveData.postValue(volume)
        }
    }


    /**
     * 离开直播间
     */
    fun quitChatRoom(){
        // Uses the stored roomId; before any join that is 0, so "0" is passed.
        RongChatRoomClient.getInstance().quitChatRoom(roomId.toString(),object :
            IRongCoreCallback.OperationCallback() {
            override fun onSuccess() {
                LogUtil.info(tag,"quitChatRoom onSuccess")
            }

            override fun onError(errorCode: IRongCoreEnum.CoreErrorCode?) {
                LogUtil.info(tag,"quitChatRoom onError$errorCode")
            }

        })
    }



    /**
     * Success is ignored, and a failure with a message shows it as a toast.
     */
    private fun reportJoin(roomId: Long, characterId: Int) {
        RetrofitManager.getApi()
            .joinRongRoom(
                JsonRequestBody()
                    .put("characterId", characterId)
                    .put("roomId", roomId)
                    .putAndBuild("content","joinRoom")
            )
            .enqueueWithCallbacks({

            },{
                it?.message?.let { it1 -> ToastHelper.showText(it1) }
            })
    }


    override fun onCleared() {
        super.onCleared()
        //离开聊天室
        quitChatRoom()

        //离开直播间
        RTCManager.logout()

        // RoloActivity listens on this tag only when its own roomId is nonzero, and it calls
        // rejoinRtc.
        if(roomId == 0L){
            LiveEventBus.get<Any>(tag).post(null)
        }
    }
}
