/*
 * Posts the store location call. getModel ignores the parsed reply and returns a newly built list
 * of five generated stores on each call.
 */
package com.M.net;

import com.M.model.StoreListModel;
import com.M.model.StoreModel;
import com.M.utils.log.AppLogger;

import java.util.ArrayList;

/**
 *  商圈位置信息　接口
 */
public class MGetStoresAddressRequest extends MBaseAuthRequest<StoreListModel> {
	public MGetStoresAddressRequest(IMRequestFinishHandler handler){
		super(handler, StoreListModel.class);
		transid = MProductClientUsage.INTERFACE_GET_STORES_ADDRESS;
	}
	
	protected MGetStoresAddressRequest (IMRequestFinishHandler handler, Class<StoreListModel> clazz) {
		super(handler, clazz);
	}
	@Override
	public StoreListModel getModel() {
		AppLogger.d("MGetStoresAddressRequest getModel");
		
		StoreListModel mData = new StoreListModel();
		bindData(mData);
		return mData;
	}
	private void bindData(StoreListModel mData){
		mData.data = new ArrayList<StoreModel>();
		mData.totalnum=5;
		mData.number=5;
		for(int i=0;i<5;i++){
			StoreModel model = new StoreModel();
			model.title = "shop"+i;
			model.address = "beijing"+i;
			// Coordinates are degrees times 1E6. For i = 2, latitude is (39.915 + 0.2) * 1E6,
			// about 40115000.
			model.latitude = (39.915+0.1*i) * 1E6;
			model.longitude = (116.404+0.1*i) * 1E6;
			mData.data.add(model);
		}
	}
}
