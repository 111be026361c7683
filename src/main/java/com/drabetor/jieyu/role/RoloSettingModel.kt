/*
 * Fetches a character's data from the network into one LiveData that screens observe, sends
 * wake-up and sleep requests, and turns a wake-up timestamp into a day-part label. Every request
 * is queued with a success callback and a failure callback, and a failure that carries a message
 * shows it as a toast. load and loadRoloData both post into the same LiveData, so observers see
 * whichever response lands last. setting and sleep post nothing and leave the follow-up to the
 * caller's success lambda.
 */
package com.drabetor.jieyu.role

import app.json.ToastHelper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.ellazo.getApi
import com.drabetor.jieyu.utils.net.data.RoloData
import app.network.JsonRequestBody
import app.network.RetrofitManager
import java.util.Calendar

class RoloSettingModel : ViewModel() {
    /**
     * Only this class writes it, while outside code gets the read-only roloData view below.
     */
    private val mutableRoloData = MutableLiveData<RoloData>()
    val roloData: LiveData<RoloData> = mutableRoloData

    /**
     * sleepMode picks the sleep-home request over the wake-up-home one. The if-else is an
     * expression, so whichever call it picks is queued with the same two handlers.
     */
    fun load(sleepMode: Boolean, characterId: Int) {
        if (sleepMode) {
            RetrofitManager.getApi().getSleepHome(characterId)
        } else {
            RetrofitManager.getApi().getWakeUpHome(characterId)
        }.enqueueWithCallbacks({
            // A missing body posts nothing. LiveData.value may only be set on the main thread.
            it?.data?.let { data -> mutableRoloData.value = data }
        }, {
            it?.message?.let { msg -> ToastHelper.showText(msg) }
        })
    }

    /**
     * success is never called when the request fails, so the caller's follow-up runs only after a
     * successful save.
     */
    fun setting(characterId: Int, wakeUpTime: Long, success: () -> Unit) {
        RetrofitManager.getApi().setWakeUp(
            JsonRequestBody()
                .put("characterId", characterId)
                .putAndBuild("wakeUpTime", wakeUpTime)
        ).enqueueWithCallbacks({
            success()
        }, {
            it?.message?.let { msg -> ToastHelper.showText(msg) }
        })
    }

    fun loadRoloData(characterId : Int) {
        RetrofitManager.getApi().getCharacterInfo(characterId)
            .enqueueWithCallbacks({
                it?.data?.let { data -> mutableRoloData.value = data }
            }, {
                it?.message?.let { msg -> ToastHelper.showText(msg) }
            })
    }

    fun sleep(characterId: Int, success: () -> Unit) {
        RetrofitManager.getApi().startSleep(characterId)
            .enqueueWithCallbacks({
                success()
            }, {
                it?.message?.let { msg -> ToastHelper.showText(msg) }
            })

    }

    // Labels the time as morning, afternoon or evening of today or tomorrow.
    fun formatWakeTime(wakeTime: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = wakeTime
        val tomorrow = Calendar.getInstance()
        tomorrow.add(Calendar.DAY_OF_YEAR, 1)
        val isTomorrow =
            calendar.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR) && calendar.get(Calendar.DAY_OF_YEAR) == tomorrow.get(Calendar.DAY_OF_YEAR)
        // Hours 0-11 give morning, 12-17 afternoon and 18-23 evening. For example, 17:59 gives
        // afternoon and 18:00 gives evening.
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        return if (isTomorrow) {
            when {
                hour < 12 -> "明天上午"
                hour < 18 -> "明天下午"
                else -> "明天晚上"
            }
        } else {
            when {
                hour < 12 -> "今天上午"
                hour < 18 -> "今天下午"
                else -> "今天晚上"
            }
        }
    }

}
