/*
 * Builds the request for posting a picture with text and a place. buildSendRequest shows an alert
 * and returns null when no picture is chosen. Otherwise it fills an M021 upload request from the
 * intent extra, the typed text, the location name and the picture file with its pixel size. The
 * other overrides turn on the picture and location bars and set the hint and title.
 */
package com.M.UI.share;

import com.M.UI.MConstant;
import com.M.model.BaseModel;
import com.M.net.M021PictureUploadRequest;
import com.M.net.MBaseAuthRequest;
import com.M.utils.picture.ImageTool;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.File;

import org.apache.commons.lang.StringUtils;

/**
 * 晒照片：图片、文字和位置，发给 "aid" 所指的活动（空为普通分享）。
 */
public class WriteShareActivity extends AbstractWiteShareActivity {

    @Override
    protected MBaseAuthRequest<BaseModel> buildSendRequest() {
        String picturePath = getPicturePath();
        if (StringUtils.isEmpty(picturePath)) {
            Crouton.makeText(this, "请添加图片", Style.ALERT).show();
            return null;
        }
        M021PictureUploadRequest request = new M021PictureUploadRequest(this);
        // defaultString turns an absent extra into an empty string rather than null.
        request.setAid(StringUtils.defaultString(getIntent().getStringExtra(MConstant.WRITESHARE_KEY_AID)));
        request.setContent(getContentText());
        request.setCityname(getLocationName());
        request.setPicname("file");
        request.setUploadFile(new File(picturePath));
        int[] size = ImageTool.getBitmapSize(picturePath);
        // A negative size is sent as 0: a width of -1 becomes max(-1, 0) = 0.
        request.setPicwidth(Math.max(size[0], 0));
        request.setPicheight(Math.max(size[1], 0));
        return request;
    }

    @Override
    protected boolean showAddPictureBar() {
        return true;
    }

    @Override
    protected boolean showAddLocationBar() {
        return true;
    }

    @Override
    protected String hintText() {
        return "分享内容";
    }

    @Override
    protected String titleText() {
        return "晒照片";
    }
}
