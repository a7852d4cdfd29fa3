/*
 * Feedback request that carries text and can attach one file. generateRequestParams builds on the
 * superclass parameters and adds the file under picname, or under file when no name is set. The
 * signature covers only token and submittime, so content does not affect it.
 */
package com.M.net;

import com.M.model.BaseModel;
import com.M.utils.crypto.CryptoUtil;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

public class M026FeedbackRequest extends MBaseAuthRequest<BaseModel> {
  // 请求参数对象，每个请求需要定义一个类似的xRequest类,必须继承MBaseRequest<TResModel>

  @Override
  protected RequestParams generateRequestParams() {
    // Taken from the superclass first so that the file is added to the full base set.
    RequestParams params = super.generateRequestParams();
    // When the file is absent on disk, put throws FileNotFoundException; it is logged here and the
    // parameters are returned without the file.
    try {
      // 因为附带了pic文件，所以要生成file对象到files
      if (uploadFile != null)
        params.put(picname == null ? "file" : picname, uploadFile);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }
    return params;
  }

  @Override
  protected String generateSignature() {
    return CryptoUtil.signature(this.token + this.submittime);
  }

  public M026FeedbackRequest(IMRequestFinishHandler handler) {
		super(handler, BaseModel.class);
		this.transid="M026";
	}
	
	private String content;
	private String picname;
	/**
	 * Left null when there is nothing to attach; then no file part is added.
	 */
	private File uploadFile;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public File getUploadFile() {
		return uploadFile;
	}

	public void setUploadFile(File uploadFile) {
		this.uploadFile = uploadFile;
	}

	public String getPicname() {
		return picname;
	}

	public void setPicname(String picname) {
		this.picname = picname;
	}

}
