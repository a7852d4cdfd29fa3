/*
 * Maps one row of the T_City table through ORMLite annotations, keyed by the city sort code and
 * linked to a province by ProID, and reports the city name as its display name.
 */
package com.M.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "T_City")
public class AddressCity extends AddressBase {
	
	public static final String COLUMN_CITYSORT = "CitySort";
	public static final String COLUMN_PROID="ProID";
	public static final String COLUMN_CITYNAME="CityName";
	
	/**
	 * The sort code is the primary key and may not be null, so every saved city needs one and
	 * saving a duplicate code targets the existing row.
	 */
	@DatabaseField(columnName = COLUMN_CITYSORT, canBeNull = false, id = true)
	private String citySort;
	
	@DatabaseField(columnName = COLUMN_CITYNAME)
	private String cityName;
	
	@DatabaseField(columnName = COLUMN_PROID)
	private String proID;
	
	public String getCitySort() {
		return citySort;
	}
	public void setCitySort(String citySort) {
		this.citySort = citySort;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getProID() {
		return proID;
	}
	public void setProID(String proID) {
		this.proID = proID;
	}
	/**
	 * Display name for the shared address base type, taken straight from the city name column.
	 */
	@Override
	public String getName() {
		return getCityName();
	}
	
	
}
