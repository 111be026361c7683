/*
 * Declares the backend's HTTP endpoints as a Retrofit service, which getApi in this package
 * builds. Reads are GETs that send their arguments as query parameters, except the one path
 * segment of getUserQuestions. Most writes are POSTs that take a RequestBody built by the caller,
 * so callers serialize the JSON themselves, and two upload methods take multipart parts instead.
 * Every method returns a RetrofitRequest that wraps either BaseResult, for calls with no payload,
 * or DataResult of the typed response.
 */
package net.ellazo

import com.landerex.framework.utils.network.RetrofitRequest
import com.landerex.framework.utils.network.data.BaseResult
import com.landerex.framework.utils.network.data.DataResult
import com.drabetor.jieyu.utils.net.data.AlbumItemData
import com.drabetor.jieyu.utils.net.data.ChannelData
import com.drabetor.jieyu.utils.net.data.CharacterDownloadRecord
import com.drabetor.jieyu.utils.net.data.ChatListResponse
import com.drabetor.jieyu.utils.net.data.CustomConfigData
import com.drabetor.jieyu.utils.net.data.GiftData
import com.drabetor.jieyu.utils.net.data.GiftWallData
import com.drabetor.jieyu.utils.net.data.HomeData
import com.drabetor.jieyu.utils.net.data.MonthPassData
import com.drabetor.jieyu.utils.net.data.PayOrderInfo
import com.drabetor.jieyu.utils.net.data.PayTypeConfig
import com.drabetor.jieyu.utils.net.data.PortrayData
import com.drabetor.jieyu.utils.net.data.QuestionData
import com.drabetor.jieyu.utils.net.data.RoloData
import com.drabetor.jieyu.utils.net.data.ShowConfigData
import com.drabetor.jieyu.utils.net.data.TokenData
import com.drabetor.jieyu.utils.net.data.UserInfo
import com.drabetor.jieyu.utils.net.data.UserSettingData
import com.drabetor.jieyu.utils.net.data.WalletData

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The methods return RetrofitRequest rather than Retrofit's Call, so the Retrofit instance behind
 * getApi must have a call adapter registered for that type, or calling a method fails.
 */
interface ApiService {

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path part
     * of the base URL, while the relative paths elsewhere are appended to it.
     */
    @GET("/v1/api/user/randomNickName")
    fun getRandomNickName(@Query("gender") gender: Int): RetrofitRequest<DataResult<List<String>>>

    @GET("v1/api/switch/config")
    fun getConfig(): RetrofitRequest<DataResult<ShowConfigData>>

    @GET("v1/api/user/getUserInfoV2")
    fun getUserInfo(): RetrofitRequest<DataResult<UserInfo>>

    @GET("v1/api/gift/getList")
    fun getGiftList(@Query("type") type: Int): RetrofitRequest<DataResult<List<GiftData>>>

    @Headers(
        "Content-Type: application/json;charset=UTF-8",
        "Accept: application/json"
    )
    @POST("v1/api/user/setUserProfile")
    fun setUserProfile(@Body messageBean: RequestBody): RetrofitRequest<BaseResult>

    /**
     * Kotlin callers that leave out the arguments get page 1 with 10 entries.
     */
    @GET("v1/api/user/getPrivateMessagePreviewList")
    fun getPrivateMessagePreviewList(
        @Query("pageSize") pageSize: Int = 10,
        @Query("pageNum") pageNum: Int = 1,
    ): RetrofitRequest<DataResult<ChatListResponse>>

    @Multipart
    @POST("v1/api/user/upload")
    fun uploadUserFile(@Part part: MultipartBody.Part): RetrofitRequest<DataResult<String>>

    @Headers(
        "Content-Type: application/json;charset=UTF-8",
        "Accept: application/json"
    )
    @POST("v1/api/ad/data/show")
    fun showAdData(@Body messageBean: RequestBody): RetrofitRequest<BaseResult>

    /**
     * Takes an explicit userId, unlike getUserInfo above, which sends no id at all.
     */
    @GET("v1/api/user/getUser")
    fun getUser(@Query("userId") userId: Int): RetrofitRequest<DataResult<UserInfo>>

    @Headers(
        "Content-Type: application/json;charset=UTF-8",
        "Accept: application/json"
    )
    @POST("v1/api/ad/data/click")
    fun clickAdData(@Body messageBean: RequestBody): RetrofitRequest<BaseResult>

    @GET("v1/api/character-download/list")
    fun getCharacterDownloadList(): RetrofitRequest<DataResult<List<CharacterDownloadRecord>>>

    @Headers(
        "Content-Type: application/json;charset=UTF-8",
        "Accept: application/json"
    )
    /**
     * Retrofit fills the path value into a single segment and percent-encodes any slash in it, so
     * the value cannot add extra segments to the URL.
     */
    @POST("v1/api/user/{path}/submit")
    fun submitUserPath(@Body messageBean: RequestBody, @Path("path") path: String): RetrofitRequest<DataResult<TokenData>>

    @Headers(
        "Content-Type: application/json;charset=UTF-8",
        "Accept: application/json"
    )
    /**
     * The URL contains login/login, so HeaderInterceptor adds its device identifier headers to
     * this call.
     */
    @POST("v1/api/login/login")
    fun login(@Body messageBean: RequestBody): RetrofitRequest<DataResult<TokenData>>

    @Headers(
        "Content-Type: application/json;charset=UTF-8",
        "Accept: application/json"
    )
    /**
     * The URL contains login/quickLogin, so it gets the same device identifier headers as login.
     * It also returns the same TokenData.
     */
    @POST("v1/api/login/quickLogin")
    fun quickLogin(@Body messageBean: RequestBody): RetrofitRequest<DataResult<TokenData>>

    @Headers(
        "Content-Type: application/json;charset=UTF-8",
        "Accept: application/json"
    )
    @POST("v1/api/ad/data/conversion")
    fun reportAdConversion(@Body messageBean: RequestBody): RetrofitRequest<BaseResult>

    @GET("v1/api/homeV3")
    fun getHomeV3(): RetrofitRequest<DataResult<HomeData>>

    @Headers(
        "Content-Type: application/json;charset=UTF-8",
        "Accept: application/json"
    )
    /**
     * The URL contains sms/send, the third pattern that HeaderInterceptor.needsDeviceHeaders
     * matches.
     */
    @POST("v1/api/sms/send")
    fun sendSms(@Body messageBean: RequestBody): RetrofitRequest<DataResult<String>>

    @Headers(
        "Content-Type: application/json;charset=UTF-8",
        "Accept: application/json"
    )
    @POST("v1/api/popUpCallback")
    fun popUpCallback(@Body messageBean: RequestBody): RetrofitRequest<BaseResult>

    /**
     * When it is omitted, type defaults to 1, the same default that getGiftWallList and
     * getMonthlyConfig use.
     */
    @GET("v1/api/pay/getPayConfig")
    fun getPayConfig(@Query("type") type: Int = 1): RetrofitRequest<DataResult<List<WalletData>>>

    @Headers(
        "Content-Type: application/json;charset=UTF-8",
        "Accept: application/json"
    )
    @POST("v1/api/ad/reword/quitPrivateMessage")
    fun quitPrivateMessageAd(@Body messageBean: RequestBody): RetrofitRequest<BaseResult>

    @GET("v1/api/rongcloud/getToken")
    fun getRongCloudToken(): RetrofitRequest<DataResult<String>>

    @GET("v1/api/portray/getPortrayList")
    fun getPortrayList(@Query("categoryName") categoryName: String = ""): RetrofitRequest<DataResult<List<AlbumItemData>>>

    @Headers(
        "Content-Type: application/json;charset=UTF-8",
        "Accept: application/json"
    )
    /**
     * Shares the PayOrderInfo response type with createAliPayOrder. Only the path segment differs
     * between the two order calls.
     */
    @POST("v1/api/pay/wx/create")
    fun createWxPayOrder(@Body messageBean: RequestBody): RetrofitRequest<DataResult<PayOrderInfo>>

    @Headers(
        "Content-Type: application/json;charset=UTF-8",
        "Accept: application/json"
    )
    @POST("v1/api/portray/praise")
    fun praisePortray(@Body messageBean: RequestBody): RetrofitRequest<BaseResult>

    @Headers(
        "Content-Type: application/json;charset=UTF-8",
        "Accept: application/json"
    )
    @POST("v1/api/ad/reword/get")
    fun getAdReward(@Body messageBean: RequestBody): RetrofitRequest<BaseResult>

    @Headers(
        "Content-Type: application/json;charset=UTF-8",
        "Accept: application/json"
    )
    @POST("v1/api/character/setSmallModelShow")
    fun setSmallModelShow(@Body messageBean: RequestBody): RetrofitRequest<BaseResult>

    @Headers(
        "Content-Type: application/json;charset=UTF-8",
        "Accept: application/json"
    )
    @POST("v1/api/pay/ali/create")
    fun createAliPayOrder(@Body messageBean: RequestBody): RetrofitRequest<DataResult<PayOrderInfo>>

    @Headers(
        "Content-Type: application/json;charset=UTF-8",
        "Accept: application/json"
    )
    @POST("v1/api/user/updateUserSetting")
    fun updateUserSetting(@Body messageBean: RequestBody): RetrofitRequest<BaseResult>

    /**
     * getWakeUpHome, getSleepHome and getCharacterInfo all take a characterId and decode into the
     * same RoloData type.
     */
    @GET("v1/api/wakeUp/home")
    fun getWakeUpHome(@Query("characterId") characterId: Int): RetrofitRequest<DataResult<RoloData>>

    @Headers(
        "Content-Type: application/json;charset=UTF-8",
        "Accept: application/json"
    )
    @POST("v1/api/wakeUp/setUp")
    fun setWakeUp(@Body messageBean: RequestBody): RetrofitRequest<BaseResult>

    @GET("v1/api/sleep/home")
    fun getSleepHome(@Query("characterId") characterId: Int): RetrofitRequest<DataResult<RoloData>>

    @GET("v1/api/character/getInfo")
    fun getCharacterInfo(@Query("characterId") characterId: Int): RetrofitRequest<DataResult<RoloData>>

    @GET("v1/api/portray/getPortrayAlbumInfo")
    fun getPortrayAlbumInfo(@Query("portrayId") portrayId: Int): RetrofitRequest<DataResult<PortrayData>>

    /**
     * Both arguments go into the query string. A Kotlin caller must give both, because neither has
     * a default.
     */
    @GET("v1/api/agora/getToken")
    fun getAgoraToken(
        @Query("characterId") characterId: Int,
        @Query("type") type: Int,
    ): RetrofitRequest<DataResult<ChannelData>>

    @Headers(
        "Content-Type: application/json;charset=UTF-8",
        "Accept: application/json"
    )
    @POST("v1/api/rongcloud/joinRoom")
    fun joinRongRoom(@Body messageBean: RequestBody): RetrofitRequest<BaseResult>

    @GET("v1/api/user/getUserSetting")
    fun getUserSetting(@Query("characterId") characterId: Int): RetrofitRequest<DataResult<UserSettingData>>

    @Headers(
        "Content-Type: application/json;charset=UTF-8",
        "Accept: application/json"
    )
    @POST("v1/api/login/loginOut")
    fun loginOut(): RetrofitRequest<DataResult<TokenData>>

    @Headers(
        "Content-Type: application/json;charset=UTF-8",
        "Accept: application/json"
    )
    /**
     * Like loginOut, this POST sends an empty body and only checks the BaseResult.
     */
    @POST("v1/api/user/cancelAccount")
    fun cancelAccount(): RetrofitRequest<BaseResult>

    @Headers(
        "Content-Type: application/json;charset=UTF-8",
        "Accept: application/json"
    )
    @POST("v1/api/rongcloud/privateMessage")
    fun privateMessage(@Body messageBean: RequestBody): RetrofitRequest<BaseResult>

    @Headers(
        "Content-Type: application/json;charset=UTF-8",
        "Accept: application/json"
    )
    @POST("v1/api/gift/sendGift")
    fun sendGift(@Body messageBean: RequestBody): RetrofitRequest<BaseResult>

    @GET("v1/api/gift/getGiftWallList")
    fun getGiftWallList(@Query("type") type: Int = 1): RetrofitRequest<DataResult<List<GiftWallData>>>

    @Headers(
        "Content-Type: application/json;charset=UTF-8",
        "Accept: application/json"
    )
    @POST("v1/api/ad/data/load-error")
    fun reportAdLoadError(@Body messageBean: RequestBody): RetrofitRequest<BaseResult>

    /**
     * This starts sleep with a GET, and the caller gets only the BaseResult status back.
     */
    @GET("v1/api/sleep/start")
    fun startSleep(@Query("characterId") characterId: Int): RetrofitRequest<BaseResult>

    @Headers(
        "Content-Type: application/json;charset=UTF-8",
        "Accept: application/json"
    )
    @POST("v1/api/ad/reportEvent")
    fun reportAdEvent(@Body messageBean: RequestBody): RetrofitRequest<BaseResult>

    @GET("v1/api/pay/getPayTypeConfig")
    fun getPayTypeConfig(): RetrofitRequest<DataResult<List<PayTypeConfig>>>

    @GET("v1/api/monthly/getMonthlyConfig")
    fun getMonthlyConfig(@Query("type") type: Int = 1): RetrofitRequest<DataResult<MonthPassData>>

    /**
     * Follows the same single-segment path rule as submitUserPath, with which it shares the user
     * path prefix.
     */
    @GET("v1/api/user/{path}/getQuestions")
    fun getUserQuestions(@Path("path") path: String): RetrofitRequest<DataResult<List<QuestionData>>>

    @GET("v1/api/getPopUp")
    fun getPopUp(): RetrofitRequest<DataResult<List<CustomConfigData>>>

    /**
     * Has the same leading slash as getRandomNickName, so this path is also resolved from the host
     * root.
     */
    @GET("/v1/api/agora/clearAgora")
    fun clearAgora(@Query("characterId") characterId: Int): RetrofitRequest<BaseResult>

    /**
     * Follows the same multipart rule as uploadUserFile, where the Part supplies its own form
     * name.
     */
    @Multipart
    @POST("v1/api/log/upload")
    fun uploadLog(@Part part: MultipartBody.Part): RetrofitRequest<DataResult<String>>
}
