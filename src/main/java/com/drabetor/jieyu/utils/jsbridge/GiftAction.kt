/*
 * Handles the page's "gift" bridge call by parsing its JSON into ConfigData and passing
 * characterId and type to openGift on the main thread.
 */
package com.drabetor.jieyu.utils.jsbridge

import app.async.MainThreadExecutor
import app.json.JsonUtils
import app.router.ServiceProvider
import com.drabetor.jieyu.utils.jsbridge.data.ConfigData
import jsbridge.JsAction

/**
 * The page's gift button: opens the gift panel (AppService.openGift) for {characterId, type}.
 */
class GiftAction : JsAction {

    override fun getName(): String {
        return "gift"
    }

    override fun execute(callData: String?): String {
        val data = JsonUtils.fromJson(callData, ConfigData::class.java)
            ?: return "data is error"
        // The page gets "success" as soon as the task is queued, before openGift runs, so the
        // reply says nothing about whether the panel opened.
        MainThreadExecutor.execute {
            ServiceProvider.appService.openGift(data.characterId, data.type)
        }
        return "success"
    }
}
