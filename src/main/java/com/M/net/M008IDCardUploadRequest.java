package com.M.net;

import com.M.model.BaseModel;
import com.M.utils.crypto.CryptoUtil;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * ID card upload for transaction M008; the picture is optional and is added only when uploadFile
 * is set.
 */
public class M008IDCardUploadRequest extends MBaseAuthRequest<BaseModel> {
    private String realname;
    private String idcardno;
    private String picname;
    private File uploadFile;

    public M008IDCardUploadRequest(IMRequestFinishHandler handler) {
        super(handler, BaseModel.class);
        transid = MProductClientUsage.INTERFACE_008_ID_UPLOAD;
    }

    @Override
    protected String generateSignature() {
        // Only token and submittime are signed. The name, card number and file do not enter the
        // signature.
        return CryptoUtil.signature(token + submittime);
    }

    @Override
    protected RequestParams generateRequestParams() {
        // The base parameters come first, and the file is added on top of them.
        RequestParams params = super.generateRequestParams();
        // A missing file is only printed; the request then goes out without the picture.
        try {
            if (uploadFile != null)
                params.put(picname == null ? "file" : picname, uploadFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return params;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setIdcardno(String idcardno) {
        this.idcardno = idcardno;
    }

    public void setPicname(String picname) {
        this.picname = picname;
    }

    public void setUploadFile(File uploadFile) {
        this.uploadFile = uploadFile;
    }
}
