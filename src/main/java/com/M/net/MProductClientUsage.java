/*
 * Holds the transid codes that request subclasses assign in their constructors and send as the
 * transid parameter. It also holds the respcode values that MBaseRequest.onSuccess parses from
 * replies and passes to handlers. Interface codes are strings of M plus three digits; error codes
 * are plain ints.
 */
package com.M.net;

public class MProductClientUsage {
    /**
     * Account, profile, news, product and points interfaces, numbered in sequence from M001 to
     * M015.
     */
    public final static String INTERFACE_001_ACTIVATE = "M001";
    public final static String INTERFACE_002_QRCODE = "M002";
    public final static String INTERFACE_003_LOGIN = "M003";
    public final static String INTERFACE_004_LOGOUT = "M004";
    public final static String INTERFACE_005_UPDATE_CHECK = "M005";
    public final static String INTERFACE_006_PERSONINFO_EDIT = "M006";
    public final static String INTERFACE_007_PERSONINFO = "M007";
    public final static String INTERFACE_008_ID_UPLOAD = "M008";
    public final static String INTERFACE_009_NEWSLIST = "M009";
    public final static String INTERFACE_010_PRODUCTLIST = "M010";
    public final static String INTERFACE_011_POINTS_EXCHANGE_PRODUCTLIST = "M011";
    public final static String INTERFACE_012_POINTS_EXCHANGE = "M012";
    public final static String INTERFACE_013_POINTS_EXCHANGE_CANCEL = "M013";
    public final static String INTERFACE_014_POINTS_CONSUME_HISTORY = "M014";
    public final static String INTERFACE_015_SHAKE = "M015";

    /**
     * Activity interfaces, from info submission through goods detail.
     */
    public final static String INTERFACE_016_ACTIVITY_INFO_SUBMIT = "M016";
    public final static String INTERFACE_017_SECKILL = "M017";
    public final static String INTERFACE_018_ACTIVITY_HOME = "M018";
    public final static String INTERFACE_019_ACTIVITY_GOODSLIST = "M019";
    public final static String INTERFACE_020_ACTIVITY_GOOD_DETAIL = "M020";

    /**
     * Picture upload and waterfall listing.
     */
    public final static String INTERFACE_021_PICTURE_UPLOAD = "M021";
    public final static String INTERFACE_022_PICTURE_WATERFALL = "M022";

    public final static String INTERFACE_023_DEALERLIST = "M023";
    public final static String INTERFACE_024_MEMBER_LEVELINFO = "M024";
    public final static String INTERFACE_025_DISCLAIMERINFO = "M025";
    public final static String INTERFACE_026_FEEDBACK = "M026";
    public final static String INTERFACE_027_FRIENDS_RECOMMEND = "M027";
    public final static String INTERFACE_028_MESSAGELIST = "M028";
    public final static String INTERFACE_029_GRAVATAR_UPLOAD = "M029";

    public final static String INTERFACE_031_CHECKIN = "M031";

    public final static String INTERFACE_032_PRODUCT_SERIES = "M032";
    public final static String INTERFACE_033_PRODUCT_SERIES_DETAIL = "M033";

    public final static String INTERFACE_034_ACTIVITY_BULLETIN = "M034";
    public final static String INTERFACE_035_ACTIVITY_BULLETIN_DETAIL = "M035";
    public final static String INTERFACE_036_PRIZE_LIST = "M036";

    /**
     * Used by M037ActivityGoodsListRequest. Its value differs from
     * INTERFACE_019_ACTIVITY_GOODSLIST.
     */
    public final static String INTERFACE_037_ACTIVITY_GOODSLIST = "M037";

    public final static String INTERFACE_040_COMMENT = "M040"; //提交评论
    public final static String INTERFACE_041_COMMENTS_LIST = "M041"; //获取对应内容的评论列表
    public final static String INTERFACE_042_FORWARD_RECORD = "M042"; //转发分享统计
    public final static String INTERFACE_043_COMMENT_QA = "M043"; //提问

    /**
     * Used by M044QAListRequest.
     */
    public final static String INTERFACE_044_QA_LIST = "M044"; //提问列表
    /**
     * Used by M045LikeRequest. The next constant is used by M046AddFavorRequest.
     */
    public final static String INTERFACE_045_SHARE_LIKE = "M045"; //喜欢
    public final static String INTERFACE_046_SHARE_FAVOR = "M046"; //收藏
    public final static String INTERFACE_047_SHARE_DELETE = "M047"; //删除分享

    /**
     * Used by M048FavorListRequest.
     */
    public final static String INTERFACE_048_SHARE_FAVOR_LIST = "M048";

    public final static String INTERFACE_049_QR_CONSUMELIST = "M049";  //获取二维码扫描信息

    public final static String INTERFACE_050_TXTMESSAGE_SEND = "M050"; //发送短信验证码

    public final static String INTERFACE_051_MOBILE_REGISTER = "M051";  //短信注册

    public final static String INTERFACE_052_RETRIEVE_PASSWD = "M052";  //短信找回密码

    public final static String INTERFACE_053_USERUPGRADE_VERIFY = "M053";  //用户升级是否满足条件判断

    public final static String INTERFACE_054_USERMOBILE_BIND = "M054";  //验证码验证，完成手机绑定

    /**
     * Used by the public constructor of MGetStoresAddressRequest.
     */
    public final static String INTERFACE_GET_STORES_ADDRESS = "M032";//  商圈位置信息

    // Error Code
    public final static int RESP_ERROR_SUCCESS = 0;
    /**
     * Error codes are compared with respcode after Integer.parseInt in MBaseRequest.onSuccess.
     * Some values repeat; for example RESP_ERROR_MOBILENO_ERROR and RESP_ERROR_QRCODE_EXPIRE are
     * both 2, so a handler can tell them apart only by which request finished.
     */
    public final static int RESP_ERROR_NIKNAME_EXIST = 1;
    public final static int RESP_ERROR_MOBILENO_ERROR = 2;
    public final static int RESP_ERROR_LOGIN_NOTMATCH = 16;
    public final static int RESP_ERROR_MOBILE_EXIST = 4;  //手机已经被注册
    public final static int RESP_ERROR_EMAIL_ERROR = 5;   //用户邮箱错误或者找不到用户邮箱
    public final static int RESP_ERROR_EMAIL_EXIST = 6;  //邮箱已经被注册
    /**
     * MBaseRequest handles this code itself by showing the expired-token UI, and it does not call
     * the handler.
     */
    public final static int RESP_ERROR_TOKEN_EXPIRE = 400;
    public final static int RESP_ERROR_QRCODE_EXPIRE = 2; //二维码已经被激活
    public final static int RESP_ERROR_INVITENO_EXPIRE = 7; //申请邀请码人数已达上限
    public final static int RESP_ERROR_CHECKSUM_ERROR = 444; //请求失败(校验错误)
    /**
     * MBaseRequest also uses this code for network failures and unparseable replies, so it can
     * come from the client as well as the server.
     */
    public final static int RESP_ERROR_OTHER_ERROR = 999; //请求出现意外
}
