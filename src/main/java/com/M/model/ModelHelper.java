/*
 * Shared constants for messages, member levels and activity types, plus two read-only lookup maps
 * that static initializers build once. Both maps are keyed by numeric strings, so callers must
 * pass a code as text, such as "3" rather than 3.
 */
package com.M.model;

import com.M.mproduct.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ModelHelper {

	public static final int MESSAGE_READ = 1;
	public static final int MESSAGE_UNREAD = 0;
	public static final int MESSAGE_REQUEST_ALL = 1;
	public static final int MESSAGE_REQUEST_UNREAD = 0;
	public static final int MESSAGE_REQUEST_SET_READ = 1;
	public static final int MESSAGE_REQUEST_UNSET_READ = 2;
	public static final Map<String, String> STATUS_MAP;
	static {
		Map<String, String> map = new HashMap<String, String>();
		// Order status codes "0" to "4" map to display labels; get returns null for any other
		// code.
		map.put("0", "未确认");
		map.put("1", "用户确认");
		map.put("2", "客服确认");
		map.put("3", "取消");
		map.put("4", "已取消");
		STATUS_MAP = Collections.unmodifiableMap(map);
	}
	
	public static final int MEM_LEVEL_UP_NEEDUPLOAD = 2;
	public static final int MEM_LEVEL_UP = 1;
	
	public static final String FANS_ACTIVITY_TYPE_EXCHANGE = "1";
	public static final String FANS_ACTIVITY_TYPE_SECKILL = "2";
	public static final String FANS_ACTIVITY_TYPE_POINTS = "3";
	public static final String FANS_ACTIVITY_TYPE_SHAKE = "20";
	
	public static final Map<String, Integer> VIP_MAP;
	static {
		Map<String, Integer> map = new HashMap<String, Integer>();
		// Level strings "1" to "5" map to drawable resource ids; any other level gives null.
		map.put("5", R.drawable.mem_level_5);
		map.put("4", R.drawable.mem_level_4);
		map.put("3", R.drawable.mem_level_3);
		map.put("2", R.drawable.mem_level_2);
		map.put("1", R.drawable.mem_level_1);
		VIP_MAP = Collections.unmodifiableMap(map);
	}
}
