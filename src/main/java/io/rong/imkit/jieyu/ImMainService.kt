/*
 * A Retrofit interface for three IM endpoints: sending a private message, fetching the expression
 * category list, and sending an expression. The two POST calls take a prebuilt JSON body. Each
 * call returns a RetrofitRequest that the caller enqueues. The paths are relative to the base URL
 * the service is built with in imMain.
 */
package io.rong.imkit.jieyu

import com.landerex.framework.utils.network.RetrofitRequest
import com.landerex.framework.utils.network.data.BaseResult
import com.landerex.framework.utils.network.data.DataResult
import io.rong.imkit.jieyu.data.ExpressionCategory
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface ImMainService {

    /**
     * 发送私信
     */
    @Headers("Content-Type: application/json;charset=UTF-8", "Accept: application/json")
    @POST("v1/api/rongcloud/privateMessage")
    fun  privateMessage(@Body body: RequestBody): RetrofitRequest<BaseResult>

    /**
     * 获取表情列表
     */
    @GET("v1/api/expression/list")
    fun getExpressionList(): RetrofitRequest<DataResult<List<ExpressionCategory>>>


    /**
     * 发送表情
     */
    @Headers("Content-Type: application/json;charset=UTF-8", "Accept: application/json")
    @POST("v1/api/expression/send")
    fun expressionSend(@Body body: RequestBody): RetrofitRequest<BaseResult>
}
