/*
 * Opens a region database that ships as a raw resource, copying it into the app's files directory
 * the first time, and answers province, city and zone lookups through ORMLite. getHelper hands out
 * one shared instance and counts each call, and close only really closes once that count falls
 * back to zero, so each getHelper call needs exactly one matching close. The DAOs are built on
 * first use and dropped on the final close. The static match methods take a list returned by a
 * query method and give the position of the entry with a given name.
 */
package com.M.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.M.database.table.AddressCity;
import com.M.database.table.AddressProvince;
import com.M.database.table.AddressZone;
import com.M.mproduct.R;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang.StringUtils;

public class AddressDBOpenHelper extends OrmLiteSqliteOpenHelper {
	

	/**
	 * Shared by all callers: getHelper adds one and close takes one away.
	 */
	private static final AtomicInteger usageCounter = new AtomicInteger(0); 
	private static AddressDBOpenHelper helper = null;
	private static final int ADDRESS_DB_VERSION = 1;
	
	private static final String ADDRESS_DB_NAME = "regions.db";
	
	private Dao<AddressCity, Integer> cityDao = null;
	private Dao<AddressProvince, Integer> provoiceDao = null;
	private Dao<AddressZone, Integer> zoneDao = null;
	
	public static synchronized AddressDBOpenHelper getHelper(Context context) 
	{
		if (helper == null) {
			helper = new AddressDBOpenHelper(context);
		}
		
		usageCounter.incrementAndGet();
	    return helper;
	}
	
	private AddressDBOpenHelper(Context context) 
	{
		// copyAddressDB runs before the superclass constructor, so the file is already in place
		// when the helper first opens it; an absolute path given as the name opens that exact
		// file.
		super(context, copyAddressDB(context), null, ADDRESS_DB_VERSION);
	}

	
	/**
	 * Copies the raw resource byte by byte into the target file. Both streams are closed even if
	 * reading or writing throws; a partial file may then stay behind.
	 */
	private static void loadFile(Context context , File file, int rawFileId) throws IOException 
	{
		InputStream addressDBIn = context.getResources().openRawResource(rawFileId);
		try {
			FileOutputStream addressDBOut = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[1024];
				int length;
				while ((length = addressDBIn.read(buffer)) > 0) {
					addressDBOut.write(buffer, 0, length);
				}
			} finally {
				addressDBOut.close();
			}
		} finally {
			addressDBIn.close();
		}
	}
	
	/**
	 * Returns the absolute path of the copied database. The copy is written beside it and renamed
	 * only when whole, so a file that already exists is complete and is reused as is. If the copy
	 * fails, the bare name is returned instead, which the helper then opens as a separate, empty
	 * database.
	 */
	private static String copyAddressDB(Context context)
	{
		final String ADDRESS_DB_DIR = context.getFilesDir().getAbsolutePath()+"/addressdb/";
		File db_dir = new File(ADDRESS_DB_DIR);
		if (!db_dir.exists()) {
			db_dir.mkdirs();
		}
		
		String filePath = null;
		File dbFile = new File(db_dir, "regions.db");
		if (!dbFile.exists()) {
			try {
				File partFile = new File(db_dir, "regions.db.part");
				loadFile(context,partFile,R.raw.regions);
				if (!partFile.renameTo(dbFile)) {
					throw new IOException("cannot rename " + partFile);
				}
				filePath = dbFile.getPath();
			} catch (IOException e) {
				e.printStackTrace();
				filePath = ADDRESS_DB_NAME;
			}
		} else {
			filePath = dbFile.getPath();
		}
		return filePath;
	}
	
	/**
	 * Left empty because the schema comes with the copied file; if the copy failed and the bare
	 * name was opened instead, no tables exist and every query method returns null.
	 */
	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion,
			int newVersion) {
	}
	
	@Override
	public void close() {
		// Example: two getHelper calls leave the counter at 2; the first close brings it to 1 and
		// keeps the database open; the second brings it to 0, closes it and clears helper, so the
		// next getHelper builds a new instance.
		if (usageCounter.decrementAndGet() == 0) {
	        super.close();
	        helper = null;
			provoiceDao = null;
	    	cityDao = null;
	    	zoneDao = null;
		}
	}
	
	/**
	 * Each DAO is created once per instance and reused; getDao failures reach the caller as
	 * SQLException.
	 */
	public Dao<AddressZone, Integer> getZoneDao() throws SQLException {
		if (zoneDao == null) {
			zoneDao = getDao(AddressZone.class);
		}
		return zoneDao;
	}
	
	public Dao<AddressCity, Integer> getCityDao() throws SQLException {
		if (cityDao == null) {
			cityDao = getDao(AddressCity.class);
		}
		return cityDao;
	}
	
	public Dao<AddressProvince, Integer> getProvoiceDao() throws SQLException {
		if (provoiceDao == null) {
			provoiceDao = getDao(AddressProvince.class);
		}
		return provoiceDao;
	}
	
	/**
	 * Returns null rather than an empty list when the query fails, so callers must check for null.
	 */
	public List<AddressProvince> queryAllProvince() {
		List<AddressProvince> list = null;
		try {
			list = getProvoiceDao().queryForAll();
		} catch (SQLException e) {
			list = null;
		}
		return list;
	}
	
	public List<AddressCity> queryCityByProvice(AddressProvince province) {
		List<AddressCity> list = null;

		try {
			// Cities whose ProID equals the province's ProSort, sorted by CitySort ascending; a
			// null province throws NullPointerException here, which is not caught.
			list = getCityDao().queryBuilder().orderBy("CitySort", true).where().eq("ProID", province.getProSort()).query();
		} catch (SQLException e) {
			list = null;
		}
		return list;
	}
	
	public List<AddressZone> queryZoneByCity(AddressCity city) {
		
		List<AddressZone> list = null;
		
		try {
			// Zones whose CityID equals the city's CitySort, sorted by ZoneID; returns null if the
			// query fails.
			list = getZoneDao().queryBuilder().orderBy("ZoneID", true).where().eq("CityID", city.getCitySort()).query();
		} catch (SQLException e) {
			list = null;
		}
		return list;
	}
	
	/**
	 * Linear scan returning the index of the first entry whose name matches, or -1 if the list is
	 * empty or nothing matches; StringUtils.equals lets a null name match an entry whose name is
	 * null, and a null list throws.
	 */
	public static int matchProvinceByName(List<AddressProvince> list,String proviceName) {
		int idx = -1;
		
		for (AddressProvince province : list) {
			if (StringUtils.equals(province.getProName(), proviceName)) {
				idx = list.indexOf(province);
				break;
			}
		}
		
		return idx;
	}
	
	/**
	 * Same scan as matchProvinceByName, applied to city names.
	 */
	public static int matchCityByName(List<AddressCity> list,String cityName) {
		int idx = -1;
		
		for (AddressCity city : list) {
			if (StringUtils.equals(city.getCityName(), cityName)) {
				idx = list.indexOf(city);
				break;
			}
		}
		
		return idx;
	}
	
	/**
	 * Same scan again, applied to zone names.
	 */
	public static int matchZoneByName(List<AddressZone> list,String zoneName) {
		int idx = -1;
		
		for (AddressZone zone : list) {
			if (StringUtils.equals(zone.getZoneName(), zoneName)) {
				idx = list.indexOf(zone);
				break;
			}
		}
		
		return idx;
	}
	
}
