/* Stand-in for SmartTable (com.github.huangyanbin:SmartTable), not available here. */
package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.draw.IDrawFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Table data from a two-dimensional array; data[i] holds the cells of column i, top to bottom. */
public class ArrayTableData<T> extends TableData<T> {
    private T[][] data;

    protected ArrayTableData(String tableName, List<Column> columns) {
        super(tableName, columns);
    }

    /**
     * @param titleNames column titles, one per column (null for none)
     * @param data       data[column][row]
     */
    public static <T> ArrayTableData<T> create(String tableName, String[] titleNames, T[][] data,
                                               IDrawFormat<T> drawFormat) {
        List<Column> columns = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                String title = titleNames != null && i < titleNames.length ? titleNames[i] : "";
                Column<T> column = new Column<>(title, null, drawFormat);
                column.setDatas(data[i] == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(data[i])));
                columns.add(column);
            }
        }
        ArrayTableData<T> tableData = new ArrayTableData<>(tableName, columns);
        tableData.data = data;
        return tableData;
    }

    public T[][] getData() {
        return data;
    }
}
