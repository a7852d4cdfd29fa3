/*
 * Holds a personal-info edit for transaction M006: profile data, the old and new password, and
 * three security questions with their answers. The reply is a plain BaseModel. Each setter only
 * stores its value. The signature comes from the inherited token and submit time alone, so it does
 * not depend on which fields were edited.
 */
package com.M.net;

import com.M.model.BaseModel;
import com.M.utils.crypto.CryptoUtil;

/**
 * Person info edit for transaction M006; only the fields that were set are filled, the others go
 * out empty.
 */
public class M006PersonInfoEditRequest extends MBaseAuthRequest<BaseModel> {
    private String realname;
    private String sex;
    private String birthday;
    private String email;
    private String province;
    private String city;
    private String address;
    private String oldpassword;
    private String password;
    /**
     * The question ids are Integer, not int, so a question that is never set stays null instead of
     * reading as 0.
     */
    private Integer question1;
    private Integer question2;
    private Integer question3;
    private String answer1;
    private String answer2;
    private String answer3;

    public M006PersonInfoEditRequest(IMRequestFinishHandler handler) {
        super(handler, BaseModel.class);
        // transid is inherited and assigned after the base constructor has run.
        transid = MProductClientUsage.INTERFACE_006_PERSONINFO_EDIT;
    }

    @Override
    protected String generateSignature() {
        // The token and submit time are joined with no separator before being passed to
        // CryptoUtil.signature; none of this class's fields take part.
        return CryptoUtil.signature(token + submittime);
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setOldpassword(String oldpassword) {
        this.oldpassword = oldpassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The value is boxed when set, so setting 0 stores 0, while never calling this leaves null.
     */
    public void setQuestion1(int question1) {
        this.question1 = Integer.valueOf(question1);
    }

    public void setQuestion2(int question2) {
        this.question2 = Integer.valueOf(question2);
    }

    public void setQuestion3(int question3) {
        this.question3 = Integer.valueOf(question3);
    }

    public void setAnswer1(String answer1) {
        this.answer1 = answer1;
    }

    public void setAnswer2(String answer2) {
        this.answer2 = answer2;
    }

    public void setAnswer3(String answer3) {
        this.answer3 = answer3;
    }
}
