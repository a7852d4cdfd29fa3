/*
 * Caches timeline data in a lazily created singleton so that it can be read back elsewhere. It has
 * one slot for the general share timeline, one for an activity's timeline and one for a bullet
 * list. A null or empty aid selects the general slot, any other aid selects the activity slot, and
 * destroy clears all three.
 */
package com.M.data;

import com.M.model.ActivityBulletListModel;
import com.M.model.PictureWaterFallModel;

import org.apache.commons.lang.StringUtils;

public class GlobalShareTimeLineData {

	private static GlobalShareTimeLineData sharedInstance = null;
	
	private PictureWaterFallModel shareTimeLineData;
	private PictureWaterFallModel bulletActivityTimeLineData;
	private ActivityBulletListModel bulletListModel;

	public static GlobalShareTimeLineData getInstance() {
		synchronized (GlobalShareTimeLineData.class) {
			if (sharedInstance == null) {
				sharedInstance = new GlobalShareTimeLineData();
			}
		}

		return sharedInstance;
	}
	
	/**
	 * Any non-empty aid writes to the same slot. Binding with aid "x" and then "y" overwrites the
	 * first data, and getTimeLineData("x") then returns the data bound for "y".
	 */
	public void bindTimeLineData(PictureWaterFallModel data, String aid) {
		if (StringUtils.isEmpty(aid)) {
			shareTimeLineData = data;
		} else {
			bulletActivityTimeLineData = data;
		}
	}
	
	public void bindActivityBulletListData(ActivityBulletListModel data) {
		this.bulletListModel = data;
	}
	
	public PictureWaterFallModel getTimeLineData(String aid) {
		if (StringUtils.isEmpty(aid)) {
			return shareTimeLineData;
		} else {
			return bulletActivityTimeLineData;
		}
	}
	
	public ActivityBulletListModel getBulletListModel() {
		return bulletListModel;
	}
	
	/**
	 * Drops all cached data, so every getter returns null until new data is bound.
	 */
	public void destroy() {
		shareTimeLineData = null;
		bulletActivityTimeLineData = null;
		bulletListModel = null;
	}
}
