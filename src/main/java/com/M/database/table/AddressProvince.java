package com.M.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Rows are keyed by ProName. ProSort is the key the cities of this province carry in ProID.
 */
@DatabaseTable(tableName = "T_Province")
public class AddressProvince extends AddressBase {

    public static final String COLUMN_PRONAME = "ProName";
    public static final String COLUMN_PROSORT = "ProSort";

    /**
     * ProName is the primary key, so two provinces with the same name are stored as one row.
     */
    @DatabaseField(columnName = COLUMN_PRONAME, canBeNull = false, id = true)
    private String proName;

    /**
     * Stored as text. This is the value that city rows carry in ProID.
     */
    @DatabaseField(columnName = COLUMN_PROSORT)
    private String proSort;

    public String getProName() {
        return proName;
    }

    public String getProSort() {
        return proSort;
    }

    @Override
    public String getName() {
        return getProName();
    }
}
