package com.M.model;

/**
 * Selectable question listed in LoginModel.questionlist, with an int qid and a title.
 */
public class PersonInfoQuestion extends AbstractModel {
	public int qid;
	public String title;
}
