package com.M.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Rows are keyed by ZoneID. CityID holds the CitySort of the city the zone belongs to.
 */
@DatabaseTable(tableName = "T_Zone")
public class AddressZone extends AddressBase {

    public static final String COLUMN_ZONEID = "ZoneID";
    public static final String COLUMN_ZONENAME = "ZoneName";
    public static final String COLUMN_CITYID = "CityID";

    /**
     * ZoneID is the primary key. Zones are told apart by id, not by name.
     */
    @DatabaseField(columnName = COLUMN_ZONEID, canBeNull = false, id = true)
    private int zoneID;

    @DatabaseField(columnName = COLUMN_ZONENAME)
    private String zoneName;

    /**
     * Text, because it holds a city's CitySort value and not a numeric id.
     */
    @DatabaseField(columnName = COLUMN_CITYID)
    private String cityID;

    public String getZoneName() {
        return zoneName;
    }

    @Override
    public String getName() {
        return getZoneName();
    }
}
