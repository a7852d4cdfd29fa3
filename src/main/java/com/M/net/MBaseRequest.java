/*
 * Runs one HTTP POST per request object and turns the JSON reply into a model of the class given
 * to the constructor. startRequest builds parameters from the concrete class's String and Integer
 * fields and posts them through MProductClient with this object as the response handler. The
 * library then calls onSuccess or onFailure. These set errorCode and errorString, report to the
 * IMRequestFinishHandler and clear running. getModel returns what parseReqResponse stored, which
 * is null when parsing failed. onFailure leaves any model from an earlier run in place.
 */
package com.M.net;

import android.content.Context;

import com.M.data.GlobalShareData;
import com.M.model.AbstractListModel;
import com.M.model.BaseModel;
import com.M.utils.UIUtility;
import com.M.utils.log.AppLogger;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.http.Header;

/**
 *      基础的Http请求
 *
 */

public abstract class MBaseRequest<T extends BaseModel> extends TextHttpResponseHandler {

    /**
     * Receives onTaskFinished for every outcome except an expired-token response code.
     */
    private IMRequestFinishHandler handler;
    /**
     * Optional. When set, posts are registered under it, so MProductClient.cancel(context) can
     * cancel them as a group.
     */
    private Context context;
    /**
     * True from a start until a result callback or a cancel. MBGRequestManger checks it to avoid
     * starting twice.
     */
    private boolean running;
    private T resultDataModel;
    /**
     * Holds whatever MProductClient.post returned. cancelRequest() casts it to RequestHandle, and
     * it is null until the first start.
     */
    private Object requestHandle;
    private int errorCode;
    private String errorString;
    /**
     * Target type for Gson. Each subclass constructor supplies it because T is erased at runtime.
     */
    private Class<T> clazz;

    /**
     * Empty JSON arrays and objects are rewritten to null before parsing, so model fields come out
     * null rather than empty. The rewrite is plain text replacement over the whole body, so it
     * also applies inside string values. Any parse exception leaves the model null, which
     * onSuccess reports as a data source error.
     */
    protected void parseReqResponse(String responseString) {
        Gson gson = new Gson();
        try {
            String resultString = StringUtils.replace(
                    StringUtils.replace(responseString, "[]", "null"),
                    "{}",
                    "null");
            resultDataModel = gson.fromJson(resultString, clazz);
        } catch (Exception e) {
            resultDataModel = null;
        }
    }

    protected RequestParams generateRequestParams(){
        RequestParams params = new RequestParams();

        // Uses the runtime class, so the fields scanned belong to the concrete request, for
        // example M037ActivityGoodsListRequest.
        Class currentClass = this.getClass();

        Field[] declaredFields = currentClass.getDeclaredFields();

        ArrayList<Field> currentClassFields = new ArrayList<Field>();
        currentClassFields.addAll(Arrays.asList(declaredFields));

        // Only one superclass level is added. For a class extending MBaseAuthRequest this adds
        // signature, submittime, transid, platform, ver, model and token. MBaseRequest's own state
        // is never sent, and fields declared two or more levels up are not reached.
        Class parentClass = currentClass.getSuperclass();

        if(parentClass != null  &&
                parentClass != MBaseRequest.class ){
            Field[] parentDeclaredFields = parentClass.getDeclaredFields();

            List<Field> parentClassFields = Arrays.asList(parentDeclaredFields);
            currentClassFields.addAll(parentClassFields);
        }


        int length = currentClassFields.size();
        for(int i = 0; i<length; i++){
            Field field = currentClassFields.get(i);

            // Needed to read private subclass fields such as pageoffset.
            field.setAccessible(true);

            // The field name becomes the parameter name. A null String is sent as an empty value,
            // so the key is still present.
            if(field.getType().equals(String.class)){
                try {
                    String fieldValue = (String)field.get(this);
                    params.put(field.getName(), fieldValue==null?"":fieldValue);
                } catch (IllegalArgumentException e) {
                    // A reflection failure is printed and only this field is left out.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

            // Only boxed Integer fields match, and a primitive int field is skipped. Null becomes
            // an empty value, and anything else becomes decimal text, so 10 is sent as "10".
            if(field.getType().equals(Integer.class)){
                try {
                    Integer fieldValue = (Integer)field.get(this);

                    String string = "";
                    if(fieldValue!=null){
                        string = fieldValue+"";
                    }

                    params.put(field.getName(), string);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

        return params;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * MBaseRequest result data model fetch method.
     *
     * @return return null if failed
     */
    public T getModel() {
        return resultDataModel;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean runningStatus) {
        running = runningStatus;
    }

    public String getErrorString() {
        return errorString;
    }

    protected MBaseRequest(IMRequestFinishHandler handler, Class<T> clazz) {
        this.handler = handler;
        this.clazz = clazz;
        running = false;
    }

    /**
     * Every request posts to the same base API URL with an empty relative part; only the
     * parameters differ.
     */
    public void startRequest() {
        RequestParams params = generateRequestParams();
        if (context == null) {
            requestHandle = MProductClient.post("", params, this);
        } else {
            requestHandle = MProductClient.post("", params, context, this);
        }
        running = true;
    }
    /**
     * Also stores the context for later cancels and logs the parameters, which the no-argument
     * start does not do.
     */
    public void startRequest(Context context) {
        RequestParams params = generateRequestParams();

        this.context = context;
        requestHandle = MProductClient.post("", params, context, this);
        running = true;
        AppLogger.d("Request:\n" + params.toString());
    }

    /**
     * Cancels every request registered under the given context, not just this one, but marks only
     * this object as not running.
     */
    public void cancelRequest(Context context) {
        MProductClient.cancel(context);
        running = false;
    }

    /**
     * Needs a prior start, because requestHandle is null until then and is cast and used directly.
     */
    public void cancelRequest() {
        MProductClient.cancel(context, requestHandle);
        running = false;
    }

    /**
     * Called when request fails
     *
     * @param statusCode      http response status line
     * @param headers         response headers if any
     * @param responseString  string response of given charset
     * @param throwable       throwable returned when processing request
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // The status and body are ignored. Every transport failure maps to RESP_ERROR_OTHER_ERROR
        // with a fixed message. running is cleared only after the handler returns, so isRunning()
        // is still true inside onTaskFinished.
        errorString = "网络错误！";
        errorCode = MProductClientUsage.RESP_ERROR_OTHER_ERROR;
        handler.onTaskFinished(this, errorCode, errorString);
        running = false;
    }

    /**
     * Called when request succeeds
     *
     * @param statusCode   the status code of the response
     * @param headers      return headers, if any
     * @param responseString the string response of given charset
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        AppLogger.d("RESP:\n" + responseString);
        parseReqResponse(responseString);
        T result = resultDataModel;
        if(result != null && result.respcode != null){
            // respcode must be a decimal integer string, or parseInt throws NumberFormatException.
            int respcode = Integer.parseInt(result.respcode);

            // Any reply carrying a respcode updates the shared message count and version code,
            // whichever interface was called.
            GlobalShareData.getInstance().setMsgCount(result.msgnum);
            GlobalShareData.getInstance().setVersionCode(result.versioncode);

            errorCode = respcode;
            errorString = result.resmsg;

            // An expired token shows the expiry dialog or notification instead of notifying the
            // handler. errorCode still becomes 400 for later getErrorCode calls.
            if(respcode == MProductClientUsage.RESP_ERROR_TOKEN_EXPIRE){
                UIUtility.showExpiredTokenDialogOrNotification();
            }else{
                // List models have ajustDataNumber called before the handler sees them.
                if(result instanceof AbstractListModel){
                    ((AbstractListModel)result).ajustDataNumber();
                }
                handler.onTaskFinished(this, respcode, result.resmsg);
            }
        }else {
            // Reached when the body did not parse or had no respcode. It is reported with the same
            // code as a network failure.
            errorString = "数据源错误！";
            errorCode = MProductClientUsage.RESP_ERROR_OTHER_ERROR;
            handler.onTaskFinished(this, errorCode, errorString);
        }
        running = false;
    }
}
