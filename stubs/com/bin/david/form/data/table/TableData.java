/* Stand-in for SmartTable (com.github.huangyanbin:SmartTable), not available here. */
package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;

import java.util.ArrayList;
import java.util.List;

/** A table's name and columns. */
public class TableData<T> {
    private String tableName;
    private List<Column> columns;

    protected TableData(String tableName, List<Column> columns) {
        this.tableName = tableName;
        this.columns = columns == null ? new ArrayList<Column>() : columns;
    }

    public String getTableName() {
        return tableName;
    }

    public List<Column> getColumns() {
        return columns;
    }

    /** The number of rows: the length of the longest column. */
    public int getLineSize() {
        int size = 0;
        for (Column column : columns) {
            size = Math.max(size, column.getDatas().size());
        }
        return size;
    }

    /** Drops the columns and their data. */
    public void clear() {
        columns = new ArrayList<>();
    }
}
