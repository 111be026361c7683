/*
 * Builds full-size status views from one layout. createView inflates and sizes it, and the empty
 * and error variants then set its image, hint text and refresh button.
 */
package app.helper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.landerex.framework.utils.ext.setClickListener
import com.landerex.framework.utils.ext.setGone
import com.landerex.framework.utils.ext.setVisible
import com.drabetor.jieyu.R

object LoadingViewFactory {

    fun createView(context: Context): View {
        // The layout is inflated without a parent, so layout params are set explicitly to fill the
        // parent in both directions.
        val view = LayoutInflater.from(context).inflate(R.layout.item_empty_status, null, false)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return view
    }

    fun createEmptyView(context: Context, text: String): View {
        val view = createView(context)

        view.findViewById<ImageView>(R.id.imgContent).setImageResource(R.drawable.icon_empty_status)
        view.findViewById<TextView>(R.id.tvHint).setText(text)
        // The empty state hides the refresh button. Only the error view shows it and wires a
        // click.
        view.findViewById<TextView>(R.id.tvRefresh).setGone()
        return view
    }

    fun createErrorView(context: Context, click: (View) -> Unit): View {
        val view = createView(context)
        view.findViewById<ImageView>(R.id.imgContent).setImageResource(R.drawable.icon_empty_status)
        view.findViewById<TextView>(R.id.tvHint).setText("加载失败")
        view.findViewById<TextView>(R.id.tvRefresh).setVisible()
        // The clicked refresh view is passed straight to the caller's callback.
        view.findViewById<TextView>(R.id.tvRefresh).setClickListener { click(it) }

        return view
    }


}
