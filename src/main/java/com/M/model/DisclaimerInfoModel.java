package com.M.model;

/**
 * Response that carries only a content string beyond BaseModel's header.
 */
public class DisclaimerInfoModel extends BaseModel {
	public String content;
}
