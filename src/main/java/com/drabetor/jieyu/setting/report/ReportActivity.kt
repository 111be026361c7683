/*
 * Builds a feedback form from a type list loaded by ReportViewModel, a description capped at 200
 * characters, and up to three gallery images. The gallery opens only once camera and image-read
 * permissions are both granted. A non-zero userId injected by ARouter turns the form into a report
 * and is passed to the view model before loadType. Submitting needs at least one image, non-blank
 * text and a loaded type, then sends the selected type id, the text and the image items to
 * viewModel.submit.
 */
package com.drabetor.jieyu.setting.report

import com.alibaba.android.arouter.launcher.ARouter
import android.Manifest
import android.os.Bundle
import android.text.InputFilter
import android.widget.EditText
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.landerex.framework.base.BaseTitleBarActivity
import com.landerex.framework.utils.ext.getEditTextString
import com.landerex.framework.utils.ext.setClickDelay
import com.drabetor.jieyu.R
import com.drabetor.jieyu.utils.net.data.QuestionData
import app.image.GlideImageEngine
import permission.PermissionRationale
import permission.PermissionRequest

/**
 * 反馈
 */
@Route(path = "/app/ReportActivity")
class ReportActivity : BaseTitleBarActivity() {
    
    private val viewModel by viewModels<ReportViewModel>()
    
    private val typeAdapter = ReportTypeAdapter()
    private val imageAdapter = ReportImageAdapter()
    
    /**
     * Index into typeAdapter's data, starting at 0 so the first type is marked selected when the
     * list arrives.
     */
    private var selectedPosition = 0
    
    @Autowired
    @JvmField
    var userId = 0
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before initView so that userId already holds the routed value when the
        // title is chosen.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report)
        
        initView()
        initViewModel()
    }
    
    fun initView() {
        setTitle("反馈")
        if (userId != 0) {
            setTitle("举报")
        }
        
        // Text longer than 200 characters, pasted text included, is cut to 200.
        findViewById<EditText>(R.id.etDesc).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
        
        // With change animations off, a row re-bound after a selection change is redrawn without a
        // cross-fade.
        with(findViewById<RecyclerView>(R.id.rvType)) {
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            layoutManager = LinearLayoutManager(this@ReportActivity)
            adapter = typeAdapter
        }
        // Clearing the old flag before setting the new one keeps one row selected; e.g. with 0
        // selected, tapping row 2 sets item 0 false, item 2 true and selectedPosition 2.
        typeAdapter.setOnItemClickListener { _, _, position ->
            typeAdapter.getItem(selectedPosition).select = false
            typeAdapter.getItem(position).select = true
            selectedPosition = position
            typeAdapter.notifyDataSetChanged()
        }
        
        with(findViewById<RecyclerView>(R.id.rvImage)) {
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            layoutManager = LinearLayoutManager(this@ReportActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = imageAdapter
        }
        // The list starts with one placeholder, isAdd true with an empty path, which acts as the
        // add button; taps on picked images are ignored.
        imageAdapter.setNewInstance(mutableListOf(QuestionData("", true)))
        imageAdapter.setOnItemClickListener { _, _, position ->
            val item = imageAdapter.getItem(position)
            if (!item.isAdd) {
                return@setOnItemClickListener
            }
            
            checkPermissionThen {
                openGallery()
            }
        }
        
        setClickDelay(findViewById(R.id.tvSubmit)) {
            // The placeholder is left out, so only picked images count.
            val imageList = imageAdapter.data.filter { !it.isAdd }
            if (imageList.isEmpty()) {
                return@setClickDelay
            }
            
            val content = findViewById<EditText>(R.id.etDesc).getEditTextString()
            if (content.isNullOrBlank()) {
                return@setClickDelay
            }
            
            // Without a loaded type list there is no type to send, and the tap is ignored.
            val type = typeAdapter.data.getOrNull(selectedPosition)?.id ?: return@setClickDelay
            viewModel.submit(type, findViewById<EditText>(R.id.etDesc).getEditTextString(), imageList)
        }
    }
    
    fun initViewModel() {
        viewModel.questions.observe(this) {
            // toMutableList copies only the list, so the select flag set on the element also shows
            // in the list given to the adapter, and getOrNull skips marking when the list is
            // shorter.
            it!!.toMutableList().getOrNull(selectedPosition)?.select = true
            typeAdapter.setNewInstance(it.toMutableList())
        }
        // targetUserId must be set before loadType runs.
        viewModel.targetUserId = userId
        viewModel.loadType()
    }
    
    private fun openGallery() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideImageEngine)
            .setMaxSelectNum(3)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    result?.forEach {
                        // Null results and items without a real path are skipped.
                        val path = it?.realPath ?: return@forEach
                        // 新图片插到最前，最多保留 3 项
                        imageAdapter.data.let { list ->
                            list.add(0, QuestionData(path, false))
                            // Picking a, b and c from [add] gives [c, b, a, add], and removing
                            // index 3 drops the placeholder, leaving [c, b, a] with no add item to
                            // tap.
                            if (list.size > 3) {
                                list.removeAt(3)
                            }
                            imageAdapter.setList(list)
                        }
                    }
                }
                
                // Cancelling leaves the image list as it was.
                override fun onCancel() {
                }
            })
    }
    
    /**
     * onAgree runs only when every requested permission is granted, and a partial grant does
     * nothing.
     */
    fun checkPermissionThen(onAgree: () -> Unit) {
        PermissionRequest.with(this)
            .permission(Manifest.permission.CAMERA)
            .permission(Manifest.permission.READ_MEDIA_IMAGES)
            .interceptor(PermissionRationale())
            .request { permissions, all ->
                if (!all) {
                    return@request
                }
                onAgree.invoke()
            }
    }
}
