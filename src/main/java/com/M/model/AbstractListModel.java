/*
 * Base for paged list responses. data holds the loaded items, number counts them and totalnum is
 * the server-side total, which the adders keep at least equal to number. setNewListData replaces a
 * page, addMoreListData appends one, and insertData and removeData edit single rows.
 */
package com.M.model;

import java.util.ArrayList;

public abstract class AbstractListModel<T extends AbstractModel> extends BaseModel {
	public ArrayList<T> data = new ArrayList<T>();
	public int totalnum = 0;
	public int number = 0;
	
	protected AbstractListModel() {}
	
	public int getTotalnum() {
		return totalnum;
	}

	public int getNumber() {
		// Reports 0 once data has been set to null, even if number still holds a stale count.
		return data == null ? 0 : number;
	}
	
	/**
	 * Fills number only while it is still 0, such as after a parser has set data directly; a
	 * nonzero number is kept.
	 */
	public void ajustDataNumber() {
		if (data != null && number == 0) {
			number = data.size();
		}
	}
	
	public ArrayList<T> getListdata(){
		return(data);
	}
	public void addMoreListData(ArrayList<T> data) {
		if (data!=null&&this.data!=null){
			this.data.addAll(data);
			// totalnum only grows here: appending 5 items when number is 18 and totalnum is 20
			// gives number 23, and totalnum rises to 23.
			number += data.size();
			if (number>totalnum) {
				totalnum = number;
			}
		}
	}

	public void setNewListData(ArrayList<T> data, int totalNum) {
		// An empty page reaches here as null (the response parser turns [] into null).
		if (data == null) {
			data = new ArrayList<T>();
		}
		if (data!=null){
			if (this.data==null) {
				this.data = data;
			} else {
				// The existing list object is cleared and refilled rather than replaced, so anyone
				// holding the result of getListdata() sees the new page.
				this.data.clear();
				this.data.addAll(data);
			}
			number = data.size();
			// A server total below the page size is raised: 3 items with totalNum 0 leave totalnum
			// at 3.
			totalnum = totalNum;
			if (number>totalnum) {
				totalnum = number;
			}
		}
	}

	public void insertData(int pos, T data) {
		if(data!=null && this.data!=null
				&& pos >= 0 && pos <= number) {
			++number;
			++totalnum;
			this.data.add(pos, data);
		}
	}
	
	public void removeData(int pos) {
		// A pos of -1, the usual not-found index, is ignored.
		if(pos != -1 && pos < number) {
			this.data.remove(pos);
			--number;
			--totalnum;
		}
	}
}
