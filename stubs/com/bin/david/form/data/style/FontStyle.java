/* Stand-in for SmartTable (com.github.huangyanbin:SmartTable), not available here. */
package com.bin.david.form.data.style;

import android.content.Context;
import android.util.TypedValue;

/** Text size (stored in pixels) and colour of table cells. */
public class FontStyle {
    private final int textSize;
    private final int textColor;

    public FontStyle(Context context, int sp, int textColor) {
        this.textSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }
}
