package com.M.model;

/**
 * Favorite entry that shares every field of PictureWaterFallItemModel and adds none.
 */
public class FavorListItemModel extends PictureWaterFallItemModel {
}
