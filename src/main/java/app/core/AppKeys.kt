/*
 * Each getter reads manifest meta-data anew through the application held by ActivityHolder, so it
 * works only once that is set.
 */
package app.core

import android.content.pm.PackageManager
import com.landerex.framework.utils.context.ActivityHolder

/**
 * The app's keys for outside services, from the manifest's meta-data.
 */
object AppKeys {
    /** The IM app key. */
    fun getImAppKey(): String = meta("RONG_APP_KEY")

    fun getWechatAppId(): String = meta("WECHAT_APP_ID")

    /** The WindMill ad app id and its rewarded-video placement. */
    fun getAdAppId(): String = meta("WINDMILL_APP_ID")

    fun getRewardPlacementId(): String = meta("WINDMILL_REWARD_PLACEMENT_ID")

    /**
     * Missing meta-data or a missing key gives ""; so does a value stored as a number, since
     * Bundle.getString returns null for non-strings.
     */
    private fun meta(name: String): String = ActivityHolder.mApp.packageManager
        .getApplicationInfo(ActivityHolder.mApp.packageName, PackageManager.GET_META_DATA).metaData?.getString(name) ?: ""
}
