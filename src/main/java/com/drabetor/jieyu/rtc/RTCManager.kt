/*
 * Keeps one shared Agora RtcEngine and the id of the character whose voice channel is joined.
 * joinChannelById fetches a token and channel for the character and creates the engine on first
 * use, with volume reporting on. It then leaves any previous channel and joins the new one. Volume
 * reports go to every registered callback for each speaker, and logout leaves the channel, resets
 * the id and drops all callbacks.
 */
package com.drabetor.jieyu.rtc

import app.json.LogUtil
import app.network.RetrofitManager
import com.landerex.framework.utils.context.ActivityHolder
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import net.ellazo.getApi

/**
 * The character's voice room: one channel at a time, joined with the token agora/getToken gives for a character.
 */
object RTCManager {
    private const val tag = "RTCManager"

    private var engine: RtcEngine? = null

    // The character whose channel is joined; 0 when none is.
    private var activeId = 0

    /**
     * Each callback gets a (uid, volume) pair per speaker report, and stays registered until
     * logout.
     */
    private val volumeCallbacks = mutableListOf<(Int, Int) -> Unit>()

    private val eventHandler = object : IRtcEngineEventHandler() {
        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            LogUtil.info(tag, "joined $channel uid $uid")
        }

        override fun onAudioVolumeIndication(speakers: Array<AudioVolumeInfo>?, totalVolume: Int) {
            // A copy of the list is iterated, so a callback added during delivery does not break
            // the loop.
            speakers?.forEach { speaker -> volumeCallbacks.toList().forEach { it(speaker.uid, speaker.volume) } }
        }
    }

    /**
     * An id of 0 never counts as active, so isActiveId(0) is false even before any join.
     */
    fun isActiveId(characterId: Int): Boolean = characterId != 0 && activeId == characterId

    fun joinChannelById(characterId: Int, type: Int) {
        RetrofitManager.getApi().getAgoraToken(characterId, type).enqueueWithCallbacks({ result ->
            val channel = result?.data ?: return@enqueueWithCallbacks
            val rtc = engine ?: RtcEngine.create(RtcEngineConfig().apply {
                mContext = ActivityHolder.mApp
                mAppId = ""
                mEventHandler = eventHandler
            }).also {
                // Volume is reported every 200 ms with a smoothing factor of 3, and without local
                // voice activity detection.
                it.enableAudioVolumeIndication(200, 3, false)
                engine = it
            }
            // One channel at a time: the previous character's channel is left first.
            rtc.leaveChannel()
            activeId = characterId
            rtc.joinChannel(channel.token, channel.channelName, "", channel.uid)
        })
    }

    fun addAudioVolumeCallback(callback: (uid: Int, volume: Int) -> Unit) {
        volumeCallbacks.add(callback)
    }

    fun logout() {
        engine?.leaveChannel()
        activeId = 0
        volumeCallbacks.clear()
    }
}
