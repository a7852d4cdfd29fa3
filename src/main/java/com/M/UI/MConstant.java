/*
 * Collects shared int and String constants and holds no state or methods: int request codes that
 * tag activity results and progress dialogs, String keys for Intent or Bundle extras, int type and
 * status codes, and one e-mail regular expression. All are static final primitives or String
 * literals, so they are compile-time constants: other classes compile the values into their own
 * code, and changing a value here means rebuilding those classes too. SingleRequestHelper matches
 * a dialog cancel to its request only by equal int request codes, so that is how the progress
 * codes below are told apart.
 */
package com.M.UI;

public class MConstant {
    /**************************登陆**************************************/
    public final static int LOGIN_USER_MOBILE_NOT_BIND=0;
    public final static int LOGIN_USER_MOBILE_BIND=1;

    /**
     * Codes used to start an activity for a result come back with that result, so a screen tells
     * its returning activities apart only by these numbers; 220, 221 and 222 also appear among the
     * progress-dialog codes further down, which come back through the dialog cancel callback
     * instead.
     */
    public static final int BINDUSER_ACTIVITY_REQUEST_CODE = 231;
    public static final int WRITEFEEDBACK_ACTIVITY_REQUEST_CODE = 220;
    public static final int WRITECOMMENT_ACTIVITY_REQUEST_CODE = 221;
    public static final int WRITEIDCARD_ACTIVITY_REQUEST_CODE = 222;
    public static final int REGISTER_ACTIVITY_REQUEST_CODE = 230;
    public static final int FINDPASSWD_ACTIVITY_REQUEST_CODE = 232;

    /*分享*/
    public static final int WRITESHARE_ACTIVITY_REQUEST_CODE = 5;
    public static final int WRITESHARE_REQUEST_GET_PICTURE = 1;

    /**************************分享评论**************************************/
    public static final int  SHARECOMMENTS_ACTIVITY_REQUEST_CODE =240;
    /**
     * Extras are looked up by the literal string, so sender and receiver must use the same
     * constant; "bbsId", "bbsModel" and "bbsShareId" differ, so all three can sit in one Bundle
     * without overwriting each other.
     */
    public static final String  SHARECOMMENTS_KEY_BBSID ="bbsId";
    public static final String  SHARECOMMENTS_KEY_BBSMODEL ="bbsModel";
    public static final String  SHARECOMMENTS_KEY_SHAREAID="bbsShareId";
    /**
     * The post kind is an int stored under SHARECOMMENTS_KEY_BBSTYPE ("bbsType"), with the named
     * values spanning 1 to 8.
     */
    public static final int  SHARECOMMENTS_BBSTYPE_NEWS =1;
    public static final int  SHARECOMMENTS_BBSTYPE_SHARE =2;
    public static final int  SHARECOMMENTS_BBSTYPE_CULTURE =3;
    public static final int  SHARECOMMENTS_BBSTYPE_QA =4;
    public static final int  SHARECOMMENTS_BBSTYPE_FAV =5;
    public static final int  SHARECOMMENTS_BBSTYPE_ACTIVITY =5;
    public static final int  SHARECOMMENTS_BBSTYPE_ACHIEVEMENT =6;
    public static final int  SHARECOMMENTS_BBSTYPE_INVITE =7;
    public static final int  SHARECOMMENTS_BBSTYPE_OTHER =8;

    /**************************分享点评**************************************/

    public static final String SHARECOMMENTS_KEY_BBSTYPE="bbsType";
    /**
     * SHARECOMMENTS_KEY_POSITION and SHARECOMMENTS_RESULT_KEY_POSITION are both "position", so in
     * a single Bundle either name reads and writes the same entry.
     */
    public static final String SHARECOMMENTS_KEY_POSITION="position";
    public static final String SHARECOMMENTS_RESULT_KEY_DELETE="delete";
    public static final String SHARECOMMENTS_RESULT_KEY_POSITION="position";

    /**************************排行榜**************************************/
    public static final String ACHIEVEMENT_KEY_USERID="userID";
    /**************************本地图片浏览**************************************/
    public static final int BROWSERLOCALPICTURE_REQUEST_BROWSER=200;
    /**
     * The four picture-browser keys are distinct strings; an extra that was never put yields the
     * Android getter's default, for example null from getStringExtra.
     */
    public static final String BROWSERLOCALPICTURE_KEY_FILE_PATH="filepath";
    public static final String BROWSERLOCALPICTURE_KEY_TITLE="title";
    public static final String BROWSERLOCALPICTURE_KEY_DELETE="deletepicture";
    public static final String BROWSERLOCALPICTURE_KEY_DELETE_ON="deleteon";



    /**************************MBasePicPullToRefreshListFragment**************************************/
    public static final int SHAREFAVOR_TYPE_ADD=1;
    /**
     * Add is 1 and delete is 2 for both favourite and like, so the action number alone does not
     * say which of the two it refers to; the caller has to keep that apart.
     */
    public static final int SHAREFAVOR_TYPE_DELETE=2;
    public static final int SHARELIKE_TYPE_ADD=1;
    public static final int SHARELIKE_TYPE_DELETE=2;


    /**************************用户登录**************************************/
    public static final String  LOGIN_KEY_USERNAME ="username";
    /**
     * "passwd" and "savepasswd" are the same strings as PROFILESETUP_EDIT_KEY_PASSWD and
     * PROFILESETUP_EDIT_KEY_SAVEPASSWD, and "username" equals
     * REGISTER_ACTIVITY_RESULT_KEY_USERNAME, so these pairs address the same extra.
     */
    public static final String  LOGIN_KEY_PASSWD="passwd";
    public static final String  LOGIN_KEY_SAVEPASSWD="savepasswd";

    /**************************用户注册**************************************/
    public static final String  REGISTER_ACTIVITY_RESULT_KEY_USERNAME ="username";

    /**************************用户信息编辑**************************************/
    public static final int  PROFILESETUP_EDIT_ACTIVITY_REQUEST=501;

    /**
     * "type" is shared with NEWS_KEY_TYPE, WEBBROWSER_TYPE_KEY, POINTSCONSUME_KEY_TYPE and
     * WRITECOMMENT_KEY_TID, so one Intent can hold only one value under any of these names.
     */
    public static final String  PROFILESETUP_EDIT_KEY_TYPE ="type";
    public static final String  PROFILESETUP_EDIT_KEY_NICKNAME ="nickname";
    public static final String  PROFILESETUP_EDIT_KEY_NAME ="name";
    public static final String  PROFILESETUP_EDIT_KEY_SEX ="sex";
    public static final String  PROFILESETUP_EDIT_KEY_BIRTHDAY ="birth";
    public static final String  PROFILESETUP_EDIT_KEY_EMAIL ="email";
    public static final String  PROFILESETUP_EDIT_KEY_ADDRESS_ZONE ="zone";
    public static final String  PROFILESETUP_EDIT_KEY_ADDRESS_PROVINCE ="province";
    public static final String  PROFILESETUP_EDIT_KEY_ADDRESS_CITY ="city";
    public static final String  PROFILESETUP_EDIT_KEY_ADDRESS_DETAIL ="address";
    public static final String  PROFILESETUP_EDIT_KEY_MOBILE ="mobile";
    public static final String  PROFILESETUP_EDIT_KEY_OLDPASSWD ="oldpasswd";
    public static final String  PROFILESETUP_EDIT_KEY_NEWPASSWD ="newpasswd";
    public static final String PROFILESETUP_EDIT_KEY_NEWPASSWD_CONFIRM ="newpasswdconfirm";
    public static final String PROFILESETUP_EDIT_KEY_PASSWD ="passwd";
    public static final String PROFILESETUP_EDIT_KEY_SAVEPASSWD ="savepasswd";
    public static final String  PROFILESETUP_EDIT_KEY_SECRET_A_ONE ="secetaone";
    public static final String  PROFILESETUP_EDIT_KEY_SECRET_A_TWO ="secetatwo";
    public static final String  PROFILESETUP_EDIT_KEY_SECRET_A_THREE ="secetathree";
    public static final String  PROFILESETUP_EDIT_KEY_SECRET_ONE ="secetone";
    public static final String  PROFILESETUP_EDIT_KEY_SECRET_TWO ="secettwo";
    public static final String  PROFILESETUP_EDIT_KEY_SECRET_THREE ="secetthree";

    /**
     * Edit types run from 0 to 8 without gaps, so a value can index a nine-entry array or drive a
     * switch; anything outside 0 to 8 matches none of them.
     */
    public static final int PROFILESETUP_EDIT_TYPE_NICKNAME=0;
    public static final int PROFILESETUP_EDIT_TYPE_NAME=1;
    public static final int PROFILESETUP_EDIT_TYPE_SEX=2;
    public static final int PROFILESETUP_EDIT_TYPE_BIRTH=3;
    public static final int PROFILESETUP_EDIT_TYPE_EMAIL=4;
    public static final int PROFILESETUP_EDIT_TYPE_ADDRESS=5;
    public static final int PROFILESETUP_EDIT_TYPE_MOBILE=6;
    public static final int PROFILESETUP_EDIT_TYPE_PASSWD=7;
    public static final int PROFILESETUP_EDIT_TYPE_SECRET=8;
    /*email正则表达式*/
    public static final String REGEXP_EMAIL="^[a-zA-Z][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";



    /**************************扫描**************************************/
    public static final int  SCAN_ACTIVITY_REQUEST_CODE =1000;
    public static final String  SCAN_KEY_RESULT ="result";
    /**************************新闻**************************************/
    public static final String NEWS_KEY_TYPE="type";
    /**
     * NEWS_KEY_MODEL, BULLETINDETAIL_MODEL_KEY and POINTSCONSUME_KEY_MODEL are all "model", so
     * they name one and the same extra.
     */
    public static final String NEWS_KEY_MODEL="model";

    public static final String BULLETINDETAIL_MODEL_KEY="model";
    public static final int BULLETINDETAIL_TYPE_PICTURE=4;
    public static final int BULLETINDETAIL_TYPE_VIDEO=5;
    public static final int BULLETINDETAIL_TYPE_NORMAL=6;

    /**************************Web浏览**************************************/
    public static final String  WEBBROWSER_URL_KEY ="url";
    public static final String  WEBBROWSER_TITLE_KEY ="title";
    public static final String  WEBBROWSER_COMMENTSNUM_KEY ="comments";
    public static final String  WEBBROWSER_SHOWSUBMENU_KEY ="showsubmenu";
    public static final String  WEBBROWSER_ID_KEY ="id";
    public static final String  WEBBROWSER_TYPE_KEY ="type";

    /**
     * Web browser types run from 1 to 10 without gaps and are read under WEBBROWSER_TYPE_KEY
     * ("type").
     */
    public static final int WEBBROWSER_TYPE_NEWS =1;
    public static final int WEBBROWSER_TYPE_ABOUT=2;
    public static final int WEBBROWSER_TYPE_CULTURE =3;
    public static final int WEBBROWSER_TYPE_MEMBER =4;
    public static final int WEBBROWSER_TYPE_PRODUCT =5;
    public static final int WEBBROWSER_TYPE_GOODS_NORMAL =6;
    public static final int WEBBROWSER_TYPE_GOODS_DEAL =7;
    public static final int WEBBROWSER_TYPE_GOODS_EXCHANGE =8;
    public static final int WEBBROWSER_TYPE_FAQ =9;
    public static final int WEBBROWSER_TYPE_QRCODE=10;

    /**************************积分商城**************************************/
    public static final int LIGHTNINGDEAL_PROGRESS_REQUEST=300;
    /**
     * Progress codes for the points mall sit in the 300s, apart from the 400-402 confirmation
     * codes below.
     */
    public static final int LIGHTNINGDEAL_SUBMIT_REQUEST=301;

    public static final int POINTSEXCHANGE_SUBMIT_REQUEST=310;
    public static final int POINTCONSUME_CANCEL_PROGRESS_REQUEST=320;

    public static final String DEALCONFIRM_KEY_ITEM_ICON="icon";
    public static final String DEALCONFIRM_KEY_ITEM_INTRO="tips";
    public static final String DEALCONFIRM_KEY_IDENCODE ="idencode";
    public static final String DEALCONFIRM_KEY_RESULT_NAME="name";
    public static final String DEALCONFIRM_KEY_RESULT_ADDRESS="address";
    public static final String DEALCONFIRM_KEY_RESULT_PHONE="phone";
    public static final String DEALCONFIRM_KEY_WELCOME_TIPS="welcome";

    public static final int DEALCONFIRM_LIGHTNINGDEAL_REQUESTCODE =400;
    public static final int DEALCONFIRM_POINTSEXCHANGE_REQUESTCODE =401;
    public static final int DEALCONFIRM_SHAKE_REQUESTCODE =402;

    public static final String POINTSCONSUME_KEY_TYPE="type";
    public static final String POINTSCONSUME_KEY_MODEL="model";
    /*积分使用类型*/
    public static final int POINTSCONSUME_TYPE_EXCHANGE=1;
    public static final int POINTSCONSUME_TYPE_LIGHTNINGDEAL=2;
    public static final int POINTSCONSUME_TYPE_SHAKE=20;

    /*积分类型状态*/
    public static final int POINTSCONSUME_ITEM_STATUS_TYPE_UNBIND=0;
    /**
     * Status values are 0, 1, 2 and 4, with nothing named 3, so a switch over these constants
     * sends 3 to its default branch.
     */
    public static final int POINTSCONSUME_ITEM_STATUS_TYPE_BIND=1;
    public static final int POINTSCONSUME_ITEM_STATUS_TYPE_PROCESSING=2;
    public static final int POINTSCONSUME_ITEM_STATUS_TYPE_CANCEL=4;

    /**************************短信接口**************************************/
    public static final int TXTMESSAGE_USE_TYPE_REGISTER=1;
    /**
     * SMS usage types 1 to 4 pick what a text-message code is requested for: register, retrieve
     * password, upgrade or bind.
     */
    public static final int TXTMESSAGE_USE_TYPE_RETRIEVE_PASSWD=2;
    public static final int TXTMESSAGE_USE_TYPE_USER_UPGRADE=3;
    public static final int TXTMESSAGE_USE_TYPE_USER_BIND=4;
    /**************************帖子评论**************************************/
    public final static int MESSAGE_TYPE_NORMAL=0;
    public final static int MESSAGE_TYPE_COMMENTS=2;

    /**************************评论**************************************/
    public final static String WRITECOMMENT_KEY_PID="pid";
    /**
     * WRITECOMMENT_KEY_TID is the key "type", and the comment or reply value stored under it is
     * the String "0" or "1", so readers have to compare it with equals; == on Strings compares
     * references.
     */
    public final static String WRITECOMMENT_KEY_TID="type";
    public final static String WRITECOMMENT_KEY_BBSTYPE="bbstype";

    public final static String WRITECOMMENT_TYPE_COMMENT="0";
    public final static String WRITECOMMENT_TYPE_REPLY="1";

    /**************************图片上传**************************************/
    public final static String WRITESHARE_KEY_CONTENT="content";
    public static final String WRITESHARE_KEY_AID="aid";
    /**
     * Longitude and latitude travel as separate extras, each under its own key, next to the
     * picture path and the location name.
     */
    public static final String WRITESHARE_KEY_LONGITUDE="longitude";
    public static final String WRITESHARE_KEY_LATITUDE="latitude";
    public static final String WRITESHARE_KEY_PICPATH="picpath";
    public static final String WRITESHARE_KEY_LOCNAME="locname";

    /**
     * These are String identifiers, not numeric codes, so they cannot collide with any int request
     * code.
     */
    public static final String SHARE_MY_SHAREID="mysharefragment";
    public static final String SHARE_FAVOR_SHAREID="favorfragment";

    /**************************动态**************************************/
    public static final int   SHARE_DELETE_PROGRESS_REQUEST=250;
    public static final int   UPGRADECHECK_PROGRESS_REQUEST=224;

    /**
     * PROGRESS_REQUEST is 1, the same number as WRITESHARE_REQUEST_GET_PICTURE; the two are only
     * kept apart by being delivered through different callbacks.
     */
    public static final int PROGRESS_REQUEST=1;

    public static final int PROGRESS_LBS_REQUEST=100;
    public static final int PROGRESS_SEND_REQUEST=101;

    public static final int LOGIN_PROGRESS_REQUEST=220;
    public static final int LOGOUT_PROGRESS_REQUEST=221;
    public static final int REGISTER_SUBMIT_PROGRESS_REQUEST=222;
    public static final int REGISTER_RETRIEVE_PROGRESS_REQUEST=223;

    /**
     * Profile codes are grouped by hundreds: 500 and 501 for editing, and 900, 901 and 910 for the
     * avatar.
     */
    public static final int PROFILESETUP_EDIT_PROGRESS_REQUEST=500;

    public static final int PROFILE_AVATAR_ACTIVITY_REQUEST_CODE=900;
    public static final int PROFILE_AVATAR_CROP_ACTIVITY_REQUEST_CODE=901;
    public static final int PROFILE_AVATAR_UPLOAD_PROGRESS_CODE=910;

    public static final int SHAKE_LOAD_PROGRESS_REQUEST=330;
    public static final int SHAKE_CONFIRM_PROGRESS_REQUEST=331;
    public static final int SHAKE_REQUEST_PROGRESS_REQUEST=331;

    public static final int SHAKE_PROCESS_ACTIVITY_REQUEST=350;
    /**
     * Scan and invite progress codes use 2000 and 2100, above every other progress code in this
     * class.
     */
    public static final int SCAN_RESULT_PROGRESS_REQUEST=2000;
    public static final String SHAKE_PROCESS_RESULT_KEY_RESP="shakeresp";
    public static final String SHAKE_PROCESS_REQUEST_KEY_AID ="aid";
    public static final int INVITE_PROGRESS_REQUEST=2100;
}
