/*
 * Loads one user setting per character into LiveData and sends updates whose body the caller
 * builds. A completed update becomes a one-shot event the screen collects to close itself.
 */
package com.drabetor.jieyu.role.title

import app.json.ToastHelper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.JsonRequestBody
import app.network.RetrofitManager
import com.drabetor.jieyu.utils.net.data.UserSettingData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import net.ellazo.getApi

class TitleSettingViewModel : ViewModel() {

    /**
     * Has no replay or buffer, so an event emitted while nothing collects is dropped and never
     * reaches a later collector.
     */
    private val navigationChannel = MutableSharedFlow<Unit>()
    val navigationEvents: SharedFlow<Unit> = navigationChannel

    private val _userSetting = MutableLiveData<UserSettingData>()
    val userSetting: LiveData<UserSettingData> = _userSetting

    /**
     * The caller fills the JSON body; the second callback is empty, so a failed save shows nothing
     * and leaves the screen open.
     */
    fun updateUserSetting(call: (JsonRequestBody) -> Unit) {
        val builder = JsonRequestBody()
        call(builder)
        RetrofitManager.getApi().updateUserSetting(builder.toRequestBody())
            .enqueueWithCallbacks({ navigateTo() }) {  }
    }

    fun loadData(characterId: Int) {
        RetrofitManager.getApi().getUserSetting(characterId)
            .enqueueWithCallbacks({ it?.data?.let { data -> _userSetting.value = data } },{
                it?.message?.let { ToastHelper.showText(it) }
            })
    }

    fun navigateTo()  {
        // emit suspends, so it runs in viewModelScope, which is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            navigationChannel.emit(Unit)
        }
    }


}
