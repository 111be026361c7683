/* Stand-in for SmartTable (com.github.huangyanbin:SmartTable), not available here. */
package com.bin.david.form.listener;

/** Told when the table's zoom or offset changes. */
public interface OnTableChangeListener {
    void onTableChanged(float scale, float translateX, float translateY);
}
