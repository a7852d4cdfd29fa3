/*
 * Refresh and load-more request kinds, plus the default page size.
 */
package com.M.net;

public class MRequestConst {
    public static final int REQUEST_REFRESH = 0;
    public static final int REQUEST_MORE = 1;
    public final static Integer PAGE_NUMBER_DEFALUT = 10;
}
