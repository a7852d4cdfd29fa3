/*
 * Update-check request that reads the app version name, version code and channel id once, at
 * construction. It signs version, channel id and submittime, leaving the token out, and expects an
 * UpdateCheckModel reply.
 */
package com.M.net;

import com.M.model.UpdateCheckModel;
import com.M.utils.AppUtility;
import com.M.utils.crypto.CryptoUtil;

public class M005UpdateCheckRequest extends MBaseAuthRequest<UpdateCheckModel> {
  // 请求参数对象，每个请求需要定义一个类似的xRequest类,必须继承MBaseRequest<TResModel>
  public M005UpdateCheckRequest(IMRequestFinishHandler handler) {
		super(handler, UpdateCheckModel.class);
		this.transid = "M005";
	}

  @Override
  protected String generateSignature() {
    // versioncode is collected but is not part of the signed string.
    return CryptoUtil.signature(version+channelid + submittime);
  }

  private String version;
  private Integer versioncode;
  private String channelid;
  {
    version = AppUtility.getAppVersionName();
    versioncode = AppUtility.getAppVersionCode();
    channelid = AppUtility.getAppChannelId();
  }
}
