/*
 * Turns the page's "login_room" bridge call into a ConfigData event on the LiveEventBus channel of
 * the same name. Its reply only says whether the JSON parsed, not whether any observer acted on
 * the event.
 */
package com.drabetor.jieyu.utils.jsbridge

import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabetor.jieyu.utils.jsbridge.data.ConfigData
import jsbridge.JsAction
import app.json.JsonUtils

/**
 * The page asks to join its character's voice and chat room: {hash, characterId, roomId, type}, where hash is the
 * one its address carries; RoloActivity handles the "login_room" event of its own hash.
 */
class LoginRoomAction : JsAction {

    override fun getName(): String {
        return "login_room"
    }

    override fun execute(data: String?): String {
        val config = JsonUtils.fromJson(data, ConfigData::class.java)
            ?: return "data is error"
        LiveEventBus.get<ConfigData>("login_room").post(config)
        return "success"
    }
}
