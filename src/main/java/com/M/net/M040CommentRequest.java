/*
 * Builds the authenticated M040 request that posts a comment with its content, bbstype, tid and
 * pid. Unlike most requests here, its signature includes tid between the token and the submit
 * time.
 */
package com.M.net;

import com.M.model.BaseModel;
import com.M.utils.crypto.CryptoUtil;

/**
 *  提交评论接口
 */
public class M040CommentRequest extends MBaseAuthRequest<BaseModel> {
    private Integer bbstype;
    private String tid;
    private String pid;
    private String content;

    /**
     * Unboxes bbstype, so calling it before setBbstype throws a NullPointerException.
     */
    public int getBbstype() {
        return bbstype;
    }

    public void setBbstype(int bbstype) {
        this.bbstype = new Integer(bbstype);
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public M040CommentRequest(IMRequestFinishHandler handler) {
        super(handler, BaseModel.class);
        transid = MProductClientUsage.INTERFACE_040_COMMENT;
    }

    @Override
    protected String generateSignature() {
        // The hashed text is token, then tid, then submittime; a tid that was never set enters it
        // as the text "null".
        return CryptoUtil.signature(token + tid + submittime);
    }
}
