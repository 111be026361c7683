/*
 * Edits a profile description of up to 100 characters, prefilled from the "desc" intent extra, and
 * shows a live character count. Saving passes the text under the "idiograph" key to
 * UserDataEditViewModel.updateUserInfo and closes the screen from its second callback.
 */
package com.drabetor.jieyu.main.me.data

import android.os.Bundle
import android.text.InputFilter
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.landerex.framework.base.BaseTitleBarActivity
import com.landerex.framework.utils.ext.setAfterTextChanged
import com.landerex.framework.utils.ext.setClickDelay
import com.drabetor.jieyu.R
import kotlinx.android.synthetic.main.activity_edit_desc.*

@Route(path = "/app/EditDescActivity")
class EditDescActivity : BaseTitleBarActivity() {

    private val viewModel by viewModels<UserDataEditViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_desc)
        initView()
    }

    fun initView() {
        setTitle("编辑简介")
        etDesc.setText(intent.getStringExtra("desc") ?: "")
        etDesc.filters = arrayOf(InputFilter.LengthFilter(100))
        etDesc.setAfterTextChanged {
            // The counter shows the current length, for example 37 characters as "37/100", and
            // refreshes only when the text changes.
            tvCount.text = "${etDesc.text.length}/100"
        }
        tvSave.setClickDelay {
            viewModel.updateUserInfo({ it.put("idiograph", etDesc.text.toString()) }, { finish() })
        }
    }
}
