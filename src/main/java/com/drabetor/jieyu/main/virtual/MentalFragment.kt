/*
 * Shows a static page whose image, when tapped, opens a role web page through the privacy dialog
 * helper.
 */
package com.drabetor.jieyu.main.virtual

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.landerex.framework.base.BaseFragment
import com.landerex.framework.utils.ext.setClickDelay
import com.drabetor.jieyu.R
import com.drabetor.jieyu.main.PrivacyDialogHelper
import app.core.ServiceConfig

class MentalFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_mental
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val imgFraction = requireView().findViewById<ImageView>(R.id.imgFraction)
        // The link is the service config's built address with the fixed role page path appended.
        imgFraction.setClickDelay {
            PrivacyDialogHelper.openWebPage("${ServiceConfig.buildUrl("")}/role/role.html")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
