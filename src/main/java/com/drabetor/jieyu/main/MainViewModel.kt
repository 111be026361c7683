/*
 * Loads pop-up configs from the API and shows them as dialogs one at a time, reports the user's
 * choice back, and runs setup after login. getPopData fills popDataList asynchronously, and
 * checkNextPopUp only shows something once that callback has added entries, so calls before the
 * response arrives do nothing. checkNextPopUp picks a dialog class from the config's type and
 * passes its values in the dialog's Bundle.
 */
package com.drabetor.jieyu.main

import util.UiUtils
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModel
import net.ellazo.getApi
import collections.ListUtils
import com.landerex.framework.utils.context.ActivityHolder
import com.landerex.framework.utils.network.data.DataResult
import com.landerex.framework.utils.network.enqueueWithCallbacks
import com.drabetor.jieyu.live2d.Live2dViewManager
import com.drabetor.jieyu.live2d.download.ModelManager
import com.drabetor.jieyu.main.dialog.FirstChargeDialog
import com.drabetor.jieyu.main.dialog.LiveDialog
import com.drabetor.jieyu.main.dialog.TarotDialog
import com.drabetor.jieyu.role.RoloActivity
import com.drabetor.jieyu.utils.ad.AdManager
import com.drabetor.jieyu.utils.cache.LocalUserCache
import com.drabetor.jieyu.utils.im.IMManager
import com.drabetor.jieyu.utils.im.IMUserManager
import com.drabetor.jieyu.utils.net.data.CustomConfigData
import com.drabetor.jieyu.utils.net.data.UserInfo
import app.constants.PopUpType
import db.DbManager
import io.rong.imkit.jieyu.ExpressionManager
import app.json.JsonUtils
import app.network.JsonRequestBody
import app.network.RetrofitManager
import app.store.UserCache

class MainViewModel : ViewModel() {
    /**
     * Appended to by getPopData's callback and never reset in this class, so each fetch adds its
     * entries after any already queued.
     */
    private var popDataList: MutableList<CustomConfigData> = mutableListOf()

    fun checkNextPopUp(context: Context) {
        // Returns without showing anything when no fetch has finished yet or the last ones
        // returned nothing.
        if (popDataList.isEmpty()) return
        val data = ListUtils.nextItem(popDataList)
        // FIRST_CHARGE hands the raw config string to the dialog. All other types parse config as a
        // ConfigItem first.
        if (data.type == PopUpType.FIRST_CHARGE) {
            UiUtils.showDialog(
                context,
                FirstChargeDialog()
            ) { bundle: Bundle -> bundle.putString("data", data.config.toString()) }
        } else {
            // Parsed once here so both branches of the when below can read fields from the same
            // ConfigItem.
            val item = JsonUtils.fromJson(
                data.config.toString(), CustomConfigData.ConfigItem::class.java
            )
            when (data.type) {
                PopUpType.LIVE, PopUpType.LIVE_AD -> {
                    UiUtils.showDialog(
                        context,
                        LiveDialog()
                    ) { bundle: Bundle ->
                        bundle.putString(
                            "icon",
                            item.bgUrl
                        )
                        // LIVE and LIVE_AD share LiveDialog, and only LIVE_AD marks it as an
                        // ad.
                        bundle.putBoolean("isAd", data.type == PopUpType.LIVE_AD)
                        // The character id goes under the key "id", and the room id is stored as a
                        // Long.
                        bundle.putInt("id", item.characterId)
                        bundle.putLong("roomId", item.roomId)
                    }
                }

                else -> {
                    // Every type other than LIVE, FIRST_CHARGE and LIVE_AD falls through to TarotDialog.
                    UiUtils.showDialog(
                        context,
                        TarotDialog()
                    ) { bundle: Bundle ->
                        bundle.putString(
                            "title",
                            item.defaultText
                        )
                    }
                }
            }
        }
    }

    fun initAfterLogin() {
        // 重新初始IM、广告
        IMManager.init(ActivityHolder.mApp)
        IMManager.getImToken()
        IMUserManager.initUserInfoProvider()
        // Starts the async user fetch, whose callback caches the user and may attach the Live2d
        // view.
        getUserInfo()

        DbManager.init()
        ModelManager.checkModel()
        Live2dViewManager.addHiddenActivityClass(RoloActivity::class.java)
        ExpressionManager.getExpressionData()

        AdManager.initSdk()
    }

    fun reportPopUpChoice(type: Int, hasClicked: Boolean) {
        // The flag becomes 1 for clicked and 2 for not clicked, so reportPopUpChoice(3, false)
        // sends type 3 with hasClicked 2.
        val body = JsonRequestBody().put("type", type).putAndBuild(
            "hasClicked",
            if (hasClicked) 1 else 2
        )
        RetrofitManager.getApi().popUpCallback(body)
            .enqueueWithCallbacks { }
    }

    fun getPopData() {
        RetrofitManager.getApi().getPopUp()
            .enqueueWithCallbacks { net: DataResult<List<CustomConfigData>>? ->
                if (net?.data == null) return@enqueueWithCallbacks
                popDataList.addAll(net.data)
            }
    }

    fun getUserInfo() {
        RetrofitManager.getApi().getUserInfo()
            .enqueueWithCallbacks { net: DataResult<UserInfo>? ->
                if (net == null) return@enqueueWithCallbacks
                val data = net.data ?: return@enqueueWithCallbacks
                UserCache.userId = data.id
                LocalUserCache.userInfo = net.data
                // The user is also stored under its id as a string key, beside the single userInfo
                // slot.
                LocalUserCache.putValue(data.id.toString(), data)
                // Attaches the view only when the server sets live2d.show to true and it is not
                // already showing, so repeated calls do not attach it twice.
                if (data.live2d?.show == true && !Live2dViewManager.isShowing) Live2dViewManager.attachLive2d(ActivityHolder.mApp)
                // Runs after the caches above are filled.
                IMUserManager.getUserInfo()
            }
    }
}
