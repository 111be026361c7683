/* Stand-in for SmartTable (com.github.huangyanbin:SmartTable), not available here.
 * How a column's cells are drawn. The stand-in shows every cell as text, so the interface has no members. */
package com.bin.david.form.data.format.draw;

public interface IDrawFormat<T> {
}
