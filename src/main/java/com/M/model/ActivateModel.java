/*
 * Response carrying jifen and money values on top of BaseModel's status fields.
 */
package com.M.model;

public class ActivateModel extends BaseModel {
	public Integer jifen;
	public Integer money;
}
