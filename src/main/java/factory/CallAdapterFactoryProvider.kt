/*
 * Retrofit asks this factory about each service method's return type. It answers only for
 * RetrofitRequest and returns null otherwise, so Retrofit goes on to the next factory.
 */
package factory

import com.landerex.framework.utils.network.RetrofitRequest
import com.landerex.framework.utils.network.data.BaseResult
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Lets ApiService methods return RetrofitRequest<T>: the Call is wrapped with its response type.
 */
object CallAdapterFactoryProvider {
    fun create(): CallAdapter.Factory = object : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            if (getRawType(returnType) != RetrofitRequest::class.java) return null
            // The type argument is the body type the converter parses: for
            // RetrofitRequest<DataResult<User>> it is DataResult<User>.
            val responseType = getParameterUpperBound(0, returnType as ParameterizedType)
            return object : CallAdapter<BaseResult, RetrofitRequest<BaseResult>> {
                override fun responseType(): Type = responseType

                // The request and Retrofit are given the same resolved type, so both agree on what
                // the body is.
                override fun adapt(call: Call<BaseResult>): RetrofitRequest<BaseResult> =
                    RetrofitRequest<BaseResult>().setResponseType(responseType).withCall(call)
            }
        }
    }
}
