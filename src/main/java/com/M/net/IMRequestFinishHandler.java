package com.M.net;

/**
 * 接口回调函数，请求完成后回调的监听接口
 */
public interface IMRequestFinishHandler {
	/**
	 * 
	 * @param tag
	 *          构造请求的时候可给一个tag用来区分不同的请求
	 * @param code
	 *          结果code 0表示成功
	 */
	public void onTaskFinished(Object tag, int code, String error);
}
