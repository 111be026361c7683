/*
 * Base for explorer fragments that show one file taken from the "file_key" argument and title the
 * screen with its name. On back they navigate away through FragmentNav, drop the file and return
 * false.
 */
package com.landerex.framework.utils.debug.explorer

import android.os.Bundle
import android.view.View
import app.core.OnBackPressedListener
import com.landerex.framework.base.BaseFragment
import navigation.FragmentNav
import java.io.File

abstract class BaseFileFragment : BaseFragment(), OnBackPressedListener {

    private var selectedFile: File? = null

    override fun onBackPressed(): Boolean {
        FragmentNav.goBack(this)
        selectedFile = null
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectedFile = arguments?.getSerializable("file_key") as? File
        FragmentNav.setTitle(this, selectedFile?.name)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun getSelectedFile(): File? = selectedFile

    fun setSelectedFile(file: File?) {
        this.selectedFile = file
    }
}
