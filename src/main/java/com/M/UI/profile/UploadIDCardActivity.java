/*
 * Sends the user's real name, ID card number and an optional picture as an upload request, reusing
 * the shared write/share screen with only the picture bar and ID card fields turned on. When the
 * request finishes, the stored user info on the current account is parsed into a LoginModel and
 * its isupdate flag is set to 0. The result is then serialized back and the account saved.
 */
package com.M.UI.profile;

import com.M.UI.share.AbstractWiteShareActivity;
import com.M.database.table.UserAccount;
import com.M.model.BaseModel;
import com.M.model.LoginModel;
import com.M.model.MUserManager;
import com.M.net.M008IDCardUploadRequest;
import com.M.net.MBaseAuthRequest;
import com.M.utils.Utility;

import java.io.File;

import org.apache.commons.lang.StringUtils;

public class UploadIDCardActivity extends AbstractWiteShareActivity {
    /**
     * Name and number come from the base screen's fields. The picture is attached under the part
     * name "file" only when a picture path is set; otherwise the request goes without a file.
     */
    @Override
    protected MBaseAuthRequest<BaseModel> buildSendRequest() {
        M008IDCardUploadRequest request = new M008IDCardUploadRequest(this);
        request.setRealname(getIDCardRealName());
        request.setIdcardno(getIDCardNo());
        if (!StringUtils.isEmpty(getPicturePath())) {
            request.setPicname("file");
            request.setUploadFile(new File(getPicturePath()));
        }
        return request;

    }

    /**
     * These flags choose the base screen's sections: the picture bar and ID card fields are shown,
     * while the location bar and free-text content are hidden.
     */
    @Override
    protected boolean showAddPictureBar() {
        return true;
    }

    @Override
    protected boolean showAddLocationBar() {
        return false;
    }

    @Override
    protected boolean showContent() {
        return false;
    }

    @Override
    protected boolean showIDCard() {
        return true;
    }

    @Override
    protected String hintText() {
        return "身份证号";
    }

    @Override
    protected String titleText() {
        return "上传身份证";
    }


    /**
     * Each step is skipped when its input is missing: no current account, an empty stored info
     * string, or a string that does not parse into a LoginModel. Only when all three are present
     * is isupdate cleared and the account saved.
     */
    @Override
    protected void onRequestFinish() {
        UserAccount userAccount = MUserManager.getInstance().getCurrentUserAccount();
        if (userAccount != null) {
            String model = userAccount.getUserInfoModel();
            if (!StringUtils.isEmpty(model)) {
                LoginModel loginModel = Utility.generateDataFromString(model, LoginModel.class);
                if (loginModel != null) {
                    loginModel.isupdate = 0;
                    userAccount.setUserInfoModel(Utility.generateDataString(loginModel));
                    MUserManager.getInstance().saveCurrentUserAccount();
                }
            }
        }
    }
}
