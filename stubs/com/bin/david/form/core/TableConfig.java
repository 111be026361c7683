/* Stand-in for SmartTable (com.github.huangyanbin:SmartTable), not available here. */
package com.bin.david.form.core;

import com.bin.david.form.data.style.FontStyle;

/** One table's look: cell text style and cell padding (pixels). */
public class TableConfig {
    private FontStyle contentStyle;
    private int verticalPadding = 10;
    private int horizontalPadding = 40;

    /** The content text style, or null for the table's default. */
    public FontStyle getContentStyle() {
        return contentStyle;
    }

    public TableConfig setContentStyle(FontStyle contentStyle) {
        this.contentStyle = contentStyle;
        return this;
    }

    public int getVerticalPadding() {
        return verticalPadding;
    }

    public TableConfig setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
        return this;
    }

    public int getHorizontalPadding() {
        return horizontalPadding;
    }

    public TableConfig setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
        return this;
    }
}
