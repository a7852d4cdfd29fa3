package com.M.model;

/**
 * Favorites list that uses PictureWaterFallModel's paging, so its rows are typed
 * PictureWaterFallItemModel.
 */
public class FavorListModel extends PictureWaterFallModel {
	
}
