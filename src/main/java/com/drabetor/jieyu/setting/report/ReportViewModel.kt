/*
 * Loads the question types for a report or feedback form and submits the form once all of its
 * images are uploaded. targetUserId picks the mode: nonzero means a report about that user, zero
 * means feedback. getTypeName turns that into the type string that both loadType and submit send.
 * submit uploads each image through uploadImage, then sends the form and closes the top activity.
 */
package com.drabetor.jieyu.setting.report

import app.async.MainThreadExecutor
import app.json.ToastHelper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.ellazo.getApi
import com.landerex.framework.utils.context.ActivityHolder
import com.drabetor.jieyu.utils.net.data.QuestionData
import app.network.JsonRequestBody
import app.network.RetrofitManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONArray
import upload.UploadHelper

class ReportViewModel : ViewModel() {
    /**
     * Set this before loadType and submit. A value of 0 selects feedback and leaves targetUserId
     * out of the body.
     */
    var targetUserId: Int = 0
    private val questionList = MutableLiveData<List<QuestionData>?>()
    val questions: LiveData<List<QuestionData>?> = questionList

    fun submit(questionId: Int, content: String, images: List<QuestionData>) {
        val body = JsonRequestBody().put("questionId", questionId).put("content", content)
        val imageData = JSONArray()
        body.put("images", imageData)

        if (targetUserId != 0) {
            body.put("targetUserId", targetUserId)
        }

        // Uploads run at the same time and each path is appended when its upload returns, so
        // imageData may not follow the order of images.
        images.forEach { item ->
            uploadImage(item.path) { path ->
                imageData.put(path)
                // Only the last upload callback sees equal counts, so the form is sent once. For
                // example, with 3 images it is sent after the third path is added.
                if (images.size == imageData.length()) {
                    //提交
                    RetrofitManager.getApi().submitUserPath(body.toRequestBody(), getTypeName())
                        .enqueueWithCallbacks({
                            ActivityHolder.getTopActivity()?.finish()
                        }, {
                            it?.message?.let {
                                ToastHelper.showText(it)
                            }
                        })
                }
            }
        }
    }

    fun getTypeName() = if (targetUserId != 0) "report" else "feedback"

    fun loadType() {
        RetrofitManager.getApi().getUserQuestions(getTypeName())
            .enqueueWithCallbacks({
                it?.data?.let { questionList.value = it }
            }, {
                it?.message?.let { ToastHelper.showText(it) }
            })
    }

    /**
     * On success, the returned path is passed to call on the main thread.
     */
    fun uploadImage(uri: String, call: (String) -> Unit) {
        UploadHelper.upload(uri, {
            val part = MultipartBody.Part.createFormData(
                "file", it.name, RequestBody.create(
                    "image/jpg".toMediaTypeOrNull(), it
                )
            )
            RetrofitManager.getApi().uploadUserFile(part)
                .enqueueWithCallbacks({ response ->
                    MainThreadExecutor.execute { call(response!!.data!!) }
                }, { response ->
                    response?.data?.let { ToastHelper.showText(it) }
                })
        }, {
            ToastHelper.showText(it)
        })
    }
}
