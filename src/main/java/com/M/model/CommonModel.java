package com.M.model;

/**
 * Minimal list row that carries just one text string.
 */
public class CommonModel extends AbstractModel {
	public String text;
}
