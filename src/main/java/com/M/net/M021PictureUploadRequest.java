/*
 * Picture-upload request that carries activity, text, size, location and city fields and can
 * attach one image file. generateRequestParams takes the superclass parameters and then adds the
 * file, so the file always joins the base set and never replaces it. The signature covers only
 * token and submittime. The int and double getters unbox their fields, so each must follow its
 * setter.
 */
package com.M.net;

import com.M.model.BaseModel;
import com.M.utils.crypto.CryptoUtil;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

public class M021PictureUploadRequest extends MBaseAuthRequest<BaseModel> {
  // 请求参数对象，每个请求需要定义一个类似的xRequest类,必须继承MBaseRequest<TResModel>

  @Override
  protected RequestParams generateRequestParams() {
    // The base parameters come first; the file part is added to that same object.
    RequestParams params = super.generateRequestParams();
    // The picture name, or file when none is set, becomes the key: with picname a.jpg the file
    // goes under a.jpg. RequestParams.put with a File throws FileNotFoundException when the file
    // is missing.
    try {
      // 因为附带了pic文件，所以要生成file对象到files
      if (uploadFile != null)
        params.put(picname == null ? "file" : picname, uploadFile);
    } catch (FileNotFoundException e) {
      // The failure is only logged; the parameters are still returned without the file, so the
      // request goes out with no picture.
      e.printStackTrace();
    }
    return params;
  }

  @Override
  protected String generateSignature() {
    return CryptoUtil.signature(this.token + this.submittime);
  }

  public M021PictureUploadRequest(IMRequestFinishHandler handler) {
		super(handler, BaseModel.class);
		this.transid="M021";
	}
	
	private String aid;//活动id
	private String content;//内容
	private String picname;//文件名称
	private Integer picwidth;
	private Integer picheight;
	private Double longitude;
	private Double latitude;
	private String cityname;//城市

	public String getAid() {
		return aid;
	}
	public void setAid(String aid) {
		this.aid = aid;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getPicname() {
		return picname;
	}
	public void setPicname(String picname) {
		this.picname = picname;
	}
	public int getPicwidth() {
		// Throws NullPointerException on unboxing if setPicwidth was never called.
		return picwidth;
	}
	public void setPicwidth(int picwidth) {
		this.picwidth = new Integer(picwidth);
	}
	public int getPicheight() {
		return picheight;
	}
	public void setPicheight(int picheight) {
		this.picheight = new Integer(picheight);
	}
	public double getLongitude() {
		// Unboxes a Double; the same null rule applies to getLatitude.
		return longitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = new Double(longitude);
	}
	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = new Double(latitude);
	}

	public String getCityname() {
		return cityname;
	}
	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public File getUploadFile() {
		return uploadFile;
	}

	public void setUploadFile(File uploadFile) {
		this.uploadFile = uploadFile;
	}

	/**
	 * Attached only in generateRequestParams; while it is null the request has no file part.
	 */
	private File uploadFile;

}
