/* Stand-in for SmartTable (com.github.huangyanbin:SmartTable), not available here. */
package com.bin.david.form.data.format.draw;

/** Draws each cell as its text. */
public class TextDrawFormat<T> implements IDrawFormat<T> {
    public TextDrawFormat() {
    }
}
