/*
 * Holds one shared sans-serif-medium typeface, created on first access of this object.
 */
package span

import android.graphics.Typeface

object Fonts {

    val typeface: Typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)

}
