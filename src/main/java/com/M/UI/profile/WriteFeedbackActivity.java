/*
 * Sends the text typed into the shared write/share screen, plus an optional picture, as a feedback
 * request, with the picture bar enabled and the location bar off.
 */
package com.M.UI.profile;

import com.M.UI.share.AbstractWiteShareActivity;
import com.M.model.BaseModel;
import com.M.net.M026FeedbackRequest;
import com.M.net.MBaseAuthRequest;

import java.io.File;

import org.apache.commons.lang.StringUtils;

public class WriteFeedbackActivity extends AbstractWiteShareActivity {
    /**
     * The picture goes under the part name "file" only when a path is set, and an empty path sends
     * the text alone.
     */
    @Override
    protected MBaseAuthRequest<BaseModel> buildSendRequest() {
        M026FeedbackRequest request = new M026FeedbackRequest(this);
        request.setContent(getContentText());
        if (!StringUtils.isEmpty(getPicturePath())) {
            request.setPicname("file");
            request.setUploadFile(new File(getPicturePath()));
        }
        return request;
    }

    /**
     * Picture bar on, location bar off; the hint and title are fixed strings.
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
    protected String hintText() {
        return "反馈信息";
    }

    @Override
    protected String titleText() {
        return "意见反馈";
    }
}
