package com.M.model;

/**
 * Paged list of PictureWaterFallItemModel rows; FavorListModel builds on it.
 */
public class PictureWaterFallModel extends AbstractListModel<PictureWaterFallItemModel>{

}
