/*
 * Reads the same region data with plain SQLiteOpenHelper and Cursor calls instead of ORMLite. On
 * first construction the bundled file is copied into the app's databases directory, and only then
 * is DBHelper opened for reading, once, for the life of the singleton. Each query maps its cursor
 * rows into QueryBase objects holding id, parentId and name.
 */
package com.M.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.M.mproduct.R;
import com.M.utils.fileutil.FileManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class CityDbAdapter {

	// Database table
	public static final String TBL_CITY = "T_City";
	public static final String KEY_PROID = "ProID";
	public static final String KEY_CITY_SORT = "CitySort";
	public static final String KEY_CITY_NAME = "CityName";
	
	public static final String TBL_PROVINCE = "T_Province";
	public static final String KEY_PRO_SORT = "ProSort";
	public static final String KEY_PRO_NAME = "ProName";
	
	public static final String TBL_ZONE = "T_Zone";
	public static final String KEY_CITY_ID = "CityID";
	public static final String KEY_ZONE_ID = "ZoneID";
	public static final String KEY_ZONE_NAME = "ZoneName";
	
	private static CityDbAdapter mDBAdapter = null;
	private Context mContext = null;
	private SQLiteDatabase mDB = null;
	private DBHelper mDBHelper = null;
	
	

	/**
	 * id holds the row's sort or id column read as an int, parentId the key of the parent row, and
	 * name the display name; getProvince leaves parentId at 0. As a non-static inner class it can
	 * only be created through an adapter instance.
	 */
	public class QueryBase {
		public int id;
		public int parentId;
		public String name;
	}
	
	private static class DBHelper extends SQLiteOpenHelper {

		/**
		 * The copy target in EnsureRegionsDbExist uses this same name, so the helper opens the
		 * copied file instead of creating an empty one.
		 */
		private static String DATABASE_NAME = "regions.db";
		private static final int DATABASE_VERSION = 1;

		public DBHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}

		public static String createProvinceTable = 
				"CREATE TABLE T_Province (\n" + "  ProName varchar(50) PRIMARY KEY NOT NULL,\n" +
				"  ProSort text,\n" + "  ProRemark varchar(50)\n" + ");";

		public static String createCitiesTable = 
				"CREATE TABLE T_City (\n" + "  CityName varchar(50) NOT NULL,\n" +
				"  ProID text,\n" + "  CitySort text PRIMARY KEY\n" + ");";

		public static String createZoneTable = 
				"CREATE TABLE T_Zone (\n" +
				"  ZoneID integer PRIMARY KEY NOT NULL,\n" + "  ZoneName text,\n" +
				"  CityID text\n" + ");";
	}
	
	
	/**
	 * Returns one shared adapter; only the first caller's context is used.
	 */
	public static CityDbAdapter getInstance(Context context) {
		if (mDBAdapter == null) {
			mDBAdapter = new CityDbAdapter(context);
		}
		return mDBAdapter;
	}

	private CityDbAdapter(Context context) {
		// The application context is kept, so the singleton does not hold on to the caller's
		// context.
		this.mContext = context.getApplicationContext();
		// The copy must come first: if DBHelper opened first it would create an empty file at that
		// path, and the exists check would then skip the copy for good.
		EnsureRegionsDbExist(context);
		mDBHelper = new DBHelper(mContext);
		mDB = mDBHelper.getReadableDatabase();
	}
	
	private void EnsureRegionsDbExist(Context context) {
		try {
			// Builds the path as the files directory's parent plus /databases/regions.db; this has
			// to be the path DBHelper opens for its bare name.
			File targetFile = new File(context.getFilesDir().getParentFile()+"/databases/"+DBHelper.DATABASE_NAME);
			if (!targetFile.exists()) {
				FileManager.copyFileFromRawSource(context, R.raw.regions, targetFile);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public ArrayList<QueryBase> getProvince(){
		String cols[] = { KEY_PRO_SORT, KEY_PRO_NAME };
		ArrayList<QueryBase> list = new ArrayList<QueryBase>();
		Cursor cur;
		
		//get cursor for province
		String order = KEY_PRO_SORT + " ASC ";
		cur = mDB.query(TBL_PROVINCE, cols, null, null, null, null, order);
		
		//convert cursor to list
		if (cur != null && cur.getCount() > 0) {
			cur.moveToFirst();
			while (!cur.isAfterLast()) {
				QueryBase p = new QueryBase();
				p.id = cur.getInt(0);
				p.name = cur.getString(1);
				list.add(p);
				cur.moveToNext();
			}
		}
		
		//clean up and return
		if (cur!=null)
			cur.close();
		return list;
	}
	
	public ArrayList<QueryBase> getCities(int provinceSort){
		String cols[] = { KEY_CITY_SORT, KEY_PROID, KEY_CITY_NAME };
		ArrayList<QueryBase> list = new ArrayList<QueryBase>();
		Cursor cur;
		
		//get cursor for cities
		String order = KEY_CITY_SORT + " ASC ";
		// The filter is built by concatenating an int, so no quoting is needed: provinceSort 3
		// gives "ProID=3".
		cur = mDB.query(TBL_CITY, cols, KEY_PROID + "=" + provinceSort, null, null, null, order);
		
		//convert cursor to list
		if (cur != null && cur.getCount() > 0) {
			cur.moveToFirst();
			while (!cur.isAfterLast()) {
				QueryBase p = new QueryBase();
				p.id = cur.getInt(0);
				p.parentId = cur.getInt(1);
				p.name = cur.getString(2);
				list.add(p);
				cur.moveToNext();
			}
		}
		
		//clean up and return
		if (cur!=null)
			cur.close();
		return list;
	}
	
	public ArrayList<QueryBase> getZone(int citySort){
		String cols[] = { KEY_ZONE_ID, KEY_CITY_ID, KEY_ZONE_NAME };
		ArrayList<QueryBase> list = new ArrayList<QueryBase>();
		Cursor cur;
		
		//get cursor for zones
		String order = KEY_ZONE_ID + " ASC ";
		// Same pattern as getCities: citySort 12 gives "CityID=12", and rows come back ordered by
		// ZoneID.
		cur = mDB.query(TBL_ZONE, cols, KEY_CITY_ID + "=" + citySort, null, null, null, order);
		
		//convert cursor to list
		if (cur != null && cur.getCount() > 0) {
			cur.moveToFirst();
			while (!cur.isAfterLast()) {
				QueryBase p = new QueryBase();
				p.id = cur.getInt(0);
				p.parentId = cur.getInt(1);
				p.name = cur.getString(2);
				list.add(p);
				cur.moveToNext();
			}
		}
		
		//clean up and return
		if (cur!=null)
			cur.close();
		return list;
	}
	

}
