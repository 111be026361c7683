package com.drabetor.jieyu.setting

import androidx.lifecycle.ViewModel

/**
 * Empty ViewModel with no state or logic for this screen.
 */
class SettingViewModel : ViewModel() {

}
