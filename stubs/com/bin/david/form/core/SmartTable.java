/* Stand-in for SmartTable (com.github.huangyanbin:SmartTable), not available here.
 * Shows the table data as plain views: the table name, a row of column titles and one row per record, each cell a
 * TextView in a TableLayout that scrolls both ways. Cell text style and padding come from getConfig(). */
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.listener.OnTableChangeListener;
import com.bin.david.form.matrix.MatrixHelper;

import java.util.List;

/**
 * Rebuilds plain views from the data on each setTableData or notifyDataChanged: it clears the
 * TableLayout, then adds a name row spanning every column, a bold title row and getLineSize() data
 * rows. Columns shorter than the longest get empty cells. Zoom and offset reported through
 * onTableChanged become a view scale from the top-left corner and scroll positions. The library's
 * SmartTable is instead a View that draws its cells itself on a canvas.
 */
public class SmartTable<T> extends FrameLayout implements OnTableChangeListener {
    private static final int DEFAULT_TEXT_SP = 13;
    private static final int DEFAULT_TEXT_COLOR = 0xFF636363;

    private final TableConfig config = new TableConfig();
    private MatrixHelper matrixHelper;
    private ScrollView verticalScroll;
    private HorizontalScrollView horizontalScroll;
    private TableLayout tableLayout;
    private TableData<T> tableData;

    public SmartTable(Context context) {
        super(context);
        init();
    }

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SmartTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        matrixHelper = new MatrixHelper(getContext());
        matrixHelper.setOnTableChangeListener(this);
        verticalScroll = new ScrollView(getContext());
        horizontalScroll = new HorizontalScrollView(getContext());
        tableLayout = new TableLayout(getContext());
        horizontalScroll.addView(tableLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        verticalScroll.addView(horizontalScroll, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(verticalScroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TableConfig getConfig() {
        return config;
    }

    public TableData<T> getTableData() {
        return tableData;
    }

    /** Shows the given data; null is ignored. */
    public void setTableData(TableData<T> tableData) {
        if (tableData == null) {
            return;
        }
        this.tableData = tableData;
        notifyDataChanged();
    }

    /** Rebuilds the rows from the current data and config. */
    public void notifyDataChanged() {
        tableLayout.removeAllViews();
        if (tableData == null) {
            return;
        }
        List<Column> columns = tableData.getColumns();
        TableRow nameRow = new TableRow(getContext());
        TextView nameView = cell(tableData.getTableName(), true);
        TableRow.LayoutParams nameParams = new TableRow.LayoutParams();
        // With three columns the name cell spans three; with none, the span stays 1 so the row
        // still holds the name.
        nameParams.span = Math.max(1, columns.size());
        nameRow.addView(nameView, nameParams);
        tableLayout.addView(nameRow);

        TableRow titleRow = new TableRow(getContext());
        for (Column column : columns) {
            titleRow.addView(cell(column.getColumnName(), true));
        }
        tableLayout.addView(titleRow);

        int lines = tableData.getLineSize();
        for (int row = 0; row < lines; row++) {
            TableRow tableRow = new TableRow(getContext());
            for (Column column : columns) {
                tableRow.addView(cell(cellText(column, row), false));
            }
            tableLayout.addView(tableRow);
        }
    }

    @SuppressWarnings("unchecked")
    private static String cellText(Column column, int row) {
        List<Object> datas = column.getDatas();
        return row < datas.size() ? column.format(datas.get(row)) : "";
    }

    private TextView cell(String text, boolean bold) {
        TextView view = new TextView(getContext());
        view.setText(text == null ? "" : text);
        FontStyle style = config.getContentStyle();
        if (style != null) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTextSize());
            view.setTextColor(style.getTextColor());
        } else {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SP);
            view.setTextColor(DEFAULT_TEXT_COLOR);
        }
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        int h = config.getHorizontalPadding();
        int v = config.getVerticalPadding();
        view.setPadding(h, v, h, v);
        view.setBackgroundColor(Color.TRANSPARENT);
        return view;
    }

    /** Turns zooming on or off with its limits; there is no pinch handling, so the table stays at zoom 1. */
    public void setZoom(boolean zoom, float maxZoom, float minZoom) {
        matrixHelper.setCanZoom(zoom);
        matrixHelper.setMinZoom(minZoom);
        matrixHelper.setMaxZoom(maxZoom);
    }

    public MatrixHelper getMatrixHelper() {
        return matrixHelper;
    }

    @Override
    public void onTableChanged(float scale, float translateX, float translateY) {
        tableLayout.setPivotX(0);
        tableLayout.setPivotY(0);
        tableLayout.setScaleX(scale);
        tableLayout.setScaleY(scale);
        horizontalScroll.scrollTo((int) translateX, 0);
        verticalScroll.scrollTo(0, (int) translateY);
    }
}
