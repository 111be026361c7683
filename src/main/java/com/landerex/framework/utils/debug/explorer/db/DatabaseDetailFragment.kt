/*
 * Shows the tables of a SQLite database file passed under the "file_key" argument, first as a list
 * of table names and then, after a tap, as a zoomable SmartTable grid of that table's rows. The
 * database handle opened in onViewCreated is captured by the item click listener and reused for
 * every table query. The list and the grid are never visible together: a tap hides the list and
 * shows the grid, and onBackPressed reverses this. The title swaps between the file name and the
 * table name to match.
 */
package com.landerex.framework.utils.debug.explorer.db

import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import androidx.core.content.ContextCompat
import com.landerex.framework.R
import com.landerex.framework.base.BaseFragment
import com.landerex.framework.utils.ext.setGone
import com.landerex.framework.utils.ext.setVisible
import java.io.File
import java.util.ArrayList
import app.core.OnBackPressedListener
import navigation.FragmentNav
import com.bin.david.form.core.SmartTable
import com.bin.david.form.data.format.draw.TextDrawFormat
import com.bin.david.form.data.style.FontStyle
import table.DbUtils
import com.bin.david.form.data.table.ArrayTableData
import com.bin.david.form.data.table.TableData
import table.TableNameAdapter

class DatabaseDetailFragment : BaseFragment(), OnBackPressedListener {
    private var tableView: SmartTable<String>? = null
    private var tableNameList: ListView? = null
    private var databaseFile: File? = null

    /**
     * Always consumes back: if the grid is showing it returns to the list and restores the
     * file-name title, otherwise it leaves the fragment.
     */
    override fun onBackPressed(): Boolean {
        if (tableView?.visibility == View.VISIBLE) {
            tableView?.setGone()
            tableNameList?.setVisible()
            FragmentNav.setTitle(this, databaseFile?.name)
        } else {
            FragmentNav.goBack(this)
        }
        return true
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // With no arguments db stays null and tableNames stays empty, so the list has no rows and
        // the click listener never runs.
        var db: SQLiteDatabase? = null
        var tableNames: List<String> = ArrayList()
        arguments?.let {
            // A missing key yields null here instead of throwing, because the cast targets the
            // nullable File type.
            databaseFile = it.getSerializable("file_key") as File?
            db = SQLiteDatabase.openOrCreateDatabase(databaseFile?.path ?: "", null)
            tableNames = DbUtils.queryTableName(db)
        }

        tableView = view.findViewById(R.id.table)
        // Applied to this view's own config.
        val contentFormat = FontStyle(context, 15, ContextCompat.getColor(requireContext(), R.color.color_black))
        // Both paddings are 10, so cells are smaller than the table's defaults.
        tableView?.config
                ?.setVerticalPadding(10) //缩小表格默认尺寸
                ?.setHorizontalPadding(10)
        tableView?.config?.setContentStyle(contentFormat)

        // 设置最外层以及内容的放大缩小，以达到预期查看表格的目的
        tableView?.setZoom(true, 2f, 0.4f)

        tableNameList = view.findViewById(R.id.lv_table_name)
        tableNameList?.adapter = TableNameAdapter(context, tableNames)
        // The position indexes the same tableNames list given to the adapter, so it maps directly
        // to a table name.
        tableNameList?.setOnItemClickListener { _: AdapterView<*>?, _: View?, position: Int, _: Long ->
            val tableName = tableNames[position]

            // 1、获取表数据
            val tableContentResult: Array<Array<String>> =
                    DbUtils.queryTableData(db, tableName)

            // 2、获取列信息
            val tableColumnResult: Array<String> = DbUtils.queryColumns(db, tableName)

            // 清除历史数据
            tableView?.tableData?.clear()

            // 3、初始化表格
            val tableData: TableData<String> = ArrayTableData.create(
                    tableName,
                    tableColumnResult,
                    tableContentResult,
                    TextDrawFormat<String>()
            )
            FragmentNav.setTitle(this@DatabaseDetailFragment, tableName)
            tableView?.tableData = tableData
            // Resets zoom and scroll so each table opens at its default scale instead of the last
            // table's position.
            tableView?.matrixHelper?.reset()
            tableNameList?.setGone()
            tableView?.setVisible()
        }
        FragmentNav.setTitle(this@DatabaseDetailFragment, databaseFile?.name)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId() = R.layout.fragment_db_detail
}
