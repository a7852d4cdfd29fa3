/*
 * Avatar upload request that can attach one image file plus its name and size.
 * generateRequestParams adds the file to the superclass parameters, keyed by picname or by file
 * when no name is set. The signature covers only token and submittime.
 */
package com.M.net;

import com.M.model.BaseModel;
import com.M.utils.crypto.CryptoUtil;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

// 头像上传
public class M029AvatarUploadRequest extends MBaseAuthRequest<BaseModel> {
	// 请求参数对象，每个请求需要定义一个类似的xRequest类,必须继承MBaseRequest<TResModel>

	public M029AvatarUploadRequest(IMRequestFinishHandler handler) {
		super(handler, BaseModel.class);
		this.transid = "M029";
	}

	@Override
	protected String generateSignature() {
		return CryptoUtil.signature(this.token + this.submittime);
	}

	public String getPicname() {
		return picname;
	}

	public void setPicname(String picname) {
		this.picname = picname;
	}

	/**
	 * Unlike the other requests, width and height are passed as Integer both ways, so null passes
	 * through without an unboxing exception.
	 */
	public Integer getPicwidth() {
		return picwidth;
	}

	public void setPicwidth(Integer picwidth) {
		this.picwidth = picwidth;
	}

	public Integer getPicheight() {
		return picheight;
	}

	public void setPicheight(Integer picheight) {
		this.picheight = picheight;
	}

	private String picname;
	private Integer picwidth;
	private Integer picheight;

	@Override
	protected RequestParams generateRequestParams() {
		// The base parameters are built first and the file is added to them.
		RequestParams params = super.generateRequestParams();
		// A missing file makes put throw FileNotFoundException; it is logged and the parameters
		// are returned without the picture.
		try {
			// 因为附带了pic文件，所以要生成file对象到files
			if (uploadFile != null)
				params.put(picname == null ? "file" : picname, uploadFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return params;
	}

	public File getUploadFile() {
		return uploadFile;
	}

	public void setUploadFile(File uploadFile) {
		this.uploadFile = uploadFile;
	}

	/**
	 * Stays null until setUploadFile is called; with null, no file part is sent.
	 */
	private File uploadFile;
}
