/*
 * Empty root type that bounds the item type of AbstractListModel and is the parent of BaseModel.
 */
package com.M.model;

public abstract class AbstractModel {
}
