/* Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), not available here. */
package com.bigkoo.pickerview.listener;

import java.util.Date;

/** Called with the date shown whenever the user turns one of the picker's wheels. */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
