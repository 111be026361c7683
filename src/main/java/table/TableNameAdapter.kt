/*
 * Adapts a list of table names to a list view, showing one android.R.layout.simple_list_item_1 row
 * per name and using the position as the item id.
 */
package table

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/**
 * Lists table names, one plain list row each.
 */
class TableNameAdapter(private val context: Context?, private val tableNames: List<String>) : BaseAdapter() {

    override fun getCount(): Int = tableNames.size

    override fun getItem(position: Int): String = tableNames[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses the recycled row when one is given, and inflates from the parent's context when
        // no context was passed. The cast holds because that layout's root is a TextView.
        val view = convertView
            ?: LayoutInflater.from(context ?: parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false)
        (view as TextView).text = tableNames[position]
        return view
    }
}
