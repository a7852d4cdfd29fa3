/*
 * Abstract base for address rows that expose a display name.
 */
package com.M.database.table;

public abstract class AddressBase {
	public abstract String getName();
}
