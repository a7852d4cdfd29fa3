/*
 * Provides a compose-and-send screen whose subclasses choose which inputs appear (text, real name
 * and ID number, picture, location), the title and hint, and the request that sends them. The
 * right navigation button checks the visible fields, builds the request through buildSendRequest
 * and starts it with this activity as the finish handler. onTaskFinished accepts only that same
 * request, closing with RESULT_OK on success or showing the error. Picture choice and preview run
 * through startActivityForResult and location through LocationManager callbacks. Sending and
 * locating share one progress dialog, and cancelling it stops whichever operation it belongs to.
 */
package com.M.UI.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.M.UI.MConstant;
import com.M.UI.picture.BrowserLocalPictureActivity;
import com.M.UI.picture.SelectPictureActivity;
import com.M.UI.views.NavigationBar;
import com.M.core.BaseActivity;
import com.M.library.IMyLocationListener;
import com.M.library.LocationManager;
import com.M.model.BaseModel;
import com.M.mproduct.R;
import com.M.net.IMRequestFinishHandler;
import com.M.net.MBaseAuthRequest;
import com.M.net.MProductClientUsage;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import eu.inmite.android.lib.dialogs.ISimpleDialogCancelListener;
import eu.inmite.android.lib.dialogs.ProgressDialogFragment;

import org.apache.commons.lang.StringUtils;

/**
 * 编写并发送内容：文字（或身份证信息）、图片、位置；导航栏右键发送，成功后以 RESULT_OK 返回。
 */
public abstract class AbstractWiteShareActivity extends BaseActivity
        implements IMRequestFinishHandler, ISimpleDialogCancelListener, IMyLocationListener, View.OnClickListener {

    private EditText editContent;
    private EditText editRealName;
    private EditText editIDCardNo;
    private ImageView imgPicture;
    private TextView txtPicture;
    private TextView txtLocation;

    /**
     * An empty string, not null, means no picture: initialiseValues turns a missing saved value
     * into "", and the refresh and click code test for empty.
     */
    private String picturePath = "";
    /**
     * Follows the same empty-not-null rule as picturePath; empty means no location has been added.
     */
    private String locationName = "";
    /**
     * True from startLocating until stopLocating; it stops the listener being registered twice and
     * makes late location callbacks be dropped.
     */
    private boolean locating = false;

    /**
     * Non-null while a send is in flight; it blocks a second send and identifies which finish
     * callback to accept.
     */
    private MBaseAuthRequest<BaseModel> sendRequest;
    /**
     * The single progress dialog, shared by sending and locating; null when none is showing.
     */
    private ProgressDialogFragment progressDialog;

    /** 发送的请求；返回 null 时不发送 */
    protected abstract MBaseAuthRequest<BaseModel> buildSendRequest();

    protected abstract boolean showAddPictureBar();

    protected abstract boolean showAddLocationBar();

    /**
     * Subclasses override this to hide the text box, and validation then skips the content check.
     */
    protected boolean showContent() {
        return true;
    }

    /**
     * When true, the real-name and ID-number fields are shown and both must be filled before
     * sending.
     */
    protected boolean showIDCard() {
        return false;
    }

    protected abstract String hintText();

    protected abstract String titleText();

    /** 发送成功、界面关闭之前调用 */
    protected void onRequestFinish() {
    }

    /**
     * Trimmed, so input made only of spaces counts as empty in onRightMenuClicked.
     */
    protected String getContentText() {
        return editContent.getText().toString().trim();
    }

    protected String getPicturePath() {
        return picturePath;
    }

    protected String getLocationName() {
        return locationName;
    }

    protected String getIDCardRealName() {
        return editRealName.getText().toString().trim();
    }

    protected String getIDCardNo() {
        return editIDCardNo.getText().toString().trim();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_share);
        // Values are restored before the layout is built, so refreshPictureBar and
        // refreshLocationBar show the restored picture and location.
        initialiseValues(savedInstanceState);
        initialiseActionbar();
        initialiseLayout();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(MConstant.WRITESHARE_KEY_PICPATH, picturePath);
        outState.putString(MConstant.WRITESHARE_KEY_LOCNAME, locationName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the LocationManager singleton so it stops calling back into a destroyed
        // activity; a send still in flight is cancelled for the same reason.
        stopLocating();
        if (sendRequest != null) {
            sendRequest.cancelRequest();
            sendRequest = null;
        }
    }

    private void initialiseValues(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // defaultString turns a missing key into "" to keep the empty-not-null rule.
            picturePath = StringUtils.defaultString(savedInstanceState.getString(MConstant.WRITESHARE_KEY_PICPATH));
            locationName = StringUtils.defaultString(savedInstanceState.getString(MConstant.WRITESHARE_KEY_LOCNAME));
        }
    }

    private void initialiseActionbar() {
        initDefaultActionbar();
        NavigationBar navigationBar = (NavigationBar) getSupportActionBar().getCustomView();
        if (navigationBar != null) {
            navigationBar.resetTitleMenu(titleText());
            navigationBar.disableRightMenu(false);
            navigationBar.getMenuNaviRight().setText("发送");
        }
    }

    private void initialiseLayout() {
        editContent = (EditText) findViewById(R.id.edit_write_share_content);
        editRealName = (EditText) findViewById(R.id.edit_write_share_realname);
        editIDCardNo = (EditText) findViewById(R.id.edit_write_share_idcardno);
        imgPicture = (ImageView) findViewById(R.id.img_write_share_picture);
        txtPicture = (TextView) findViewById(R.id.txt_write_share_picture);
        txtLocation = (TextView) findViewById(R.id.txt_write_share_location);

        editContent.setVisibility(showContent() ? View.VISIBLE : View.GONE);
        editContent.setHint(hintText());
        findViewById(R.id.layout_write_share_idcard).setVisibility(showIDCard() ? View.VISIBLE : View.GONE);
        // The ID-number field reuses the subclass hint, which also fills the ID-number error
        // message in onRightMenuClicked.
        editIDCardNo.setHint(hintText());

        View pictureBar = findViewById(R.id.layout_write_share_picture);
        pictureBar.setVisibility(showAddPictureBar() ? View.VISIBLE : View.GONE);
        // Both bars are routed to onClick, which tells them apart by view id.
        pictureBar.setOnClickListener(this);
        View locationBar = findViewById(R.id.layout_write_share_location);
        locationBar.setVisibility(showAddLocationBar() ? View.VISIBLE : View.GONE);
        locationBar.setOnClickListener(this);

        refreshPictureBar();
        refreshLocationBar();
    }

    private void refreshPictureBar() {
        if (StringUtils.isEmpty(picturePath)) {
            imgPicture.setImageResource(android.R.drawable.ic_menu_camera);
            txtPicture.setText("添加图片");
        } else {
            ImageLoader.getInstance().displayImage("file://" + picturePath, imgPicture);
            txtPicture.setText("点击预览或删除图片");
        }
    }

    private void refreshLocationBar() {
        txtLocation.setText(StringUtils.isEmpty(locationName) ? "添加位置" : locationName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_write_share_picture:
                // With no picture this opens the picker; with a picture it opens the preview with
                // deletion enabled.
                if (StringUtils.isEmpty(picturePath)) {
                    startActivityForResult(new Intent(this, SelectPictureActivity.class),
                            MConstant.WRITESHARE_REQUEST_GET_PICTURE);
                } else {
                    Intent intent = new Intent(this, BrowserLocalPictureActivity.class);
                    intent.putExtra(MConstant.BROWSERLOCALPICTURE_KEY_FILE_PATH, picturePath);
                    intent.putExtra(MConstant.BROWSERLOCALPICTURE_KEY_DELETE_ON, true);
                    startActivityForResult(intent, MConstant.BROWSERLOCALPICTURE_REQUEST_BROWSER);
                }
                break;
            case R.id.layout_write_share_location:
                // A second tap drops the location already shown.
                if (StringUtils.isEmpty(locationName)) {
                    startLocating();
                } else {
                    locationName = "";
                    refreshLocationBar();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the current picture unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == MConstant.WRITESHARE_REQUEST_GET_PICTURE) {
            String path = data.getStringExtra(SelectPictureActivity.SELECTPICTURE_RESULT_KEY);
            if (!StringUtils.isEmpty(path)) {
                picturePath = path;
                refreshPictureBar();
            }
        } else if (requestCode == MConstant.BROWSERLOCALPICTURE_REQUEST_BROWSER) {
            // The preview reports deletion through a boolean extra, and a missing extra means the
            // picture is kept.
            if (data.getBooleanExtra(MConstant.BROWSERLOCALPICTURE_KEY_DELETE, false)) {
                picturePath = "";
                refreshPictureBar();
            }
        }
    }

    private void startLocating() {
        // A repeated tap while locating only shows the progress dialog again.
        if (!locating) {
            locating = true;
            LocationManager locationManager = LocationManager.getInstance(getApplicationContext());
            locationManager.registerLocationListener(this);
            locationManager.startLocationRequest();
        }
        showProgress("正在定位...", MConstant.PROGRESS_LBS_REQUEST);
    }

    private void stopLocating() {
        if (locating) {
            locating = false;
            LocationManager.getInstance(getApplicationContext()).unRegisterLocationListener(this);
        }
    }

    /**
     * Handled in a posted runnable: the manager is iterating its listeners when it calls this, so
     * the listener is removed only after the call returns.
     */
    @Override
    public void onReceiveLocation(double latitude, double longitude, final String address) {
        txtLocation.post(new Runnable() {
            @Override
            public void run() {
                // A result that arrives after cancelling or destroying is dropped, because
                // stopLocating has already cleared the flag.
                if (!locating) {
                    return;
                }
                stopLocating();
                dismissProgress();
                // An empty address is treated as a failed fix; the latitude and longitude are not
                // used.
                if (StringUtils.isEmpty(address)) {
                    Crouton.makeText(AbstractWiteShareActivity.this, "定位失败，请稍后再试", Style.ALERT).show();
                } else {
                    locationName = address;
                    refreshLocationBar();
                }
            }
        });
    }

    @Override
    public void onRightMenuClicked() {
        // Taps are ignored while a send is still in flight.
        if (sendRequest != null) {
            return;
        }
        if (showContent() && StringUtils.isEmpty(getContentText())) {
            Crouton.makeText(this, "请输入" + hintText(), Style.ALERT).show();
            return;
        }
        if (showIDCard()) {
            if (StringUtils.isEmpty(getIDCardRealName())) {
                Crouton.makeText(this, "请输入真实姓名", Style.ALERT).show();
                return;
            }
            if (StringUtils.isEmpty(getIDCardNo())) {
                Crouton.makeText(this, "请输入" + hintText(), Style.ALERT).show();
                return;
            }
        }
        sendRequest = buildSendRequest();
        // A null request means the subclass declined to send; sendRequest stays null, so the
        // button works again.
        if (sendRequest != null) {
            showProgress("正在发送...", MConstant.PROGRESS_SEND_REQUEST);
            sendRequest.startRequest(this);
        }
    }

    @Override
    public void onTaskFinished(Object tag, int code, String error) {
        // Callbacks for any other request, or for a cancelled one, are ignored, because cancelling
        // resets sendRequest to null.
        if (tag != sendRequest) {
            return;
        }
        sendRequest = null;
        dismissProgress();
        // onRequestFinish runs before the result is set and the activity finishes.
        if (code == MProductClientUsage.RESP_ERROR_SUCCESS) {
            onRequestFinish();
            setResult(RESULT_OK);
            finish();
        } else {
            Crouton.makeText(this, error, Style.ALERT).show();
        }
    }

    @Override
    public void onCancelled(int requestCode) {
        // The dialog has already closed when it is cancelled, so only the reference is cleared.
        progressDialog = null;
        // The request code given in showProgress tells which operation the cancelled dialog
        // belonged to.
        if (requestCode == MConstant.PROGRESS_SEND_REQUEST) {
            if (sendRequest != null) {
                sendRequest.cancelRequest();
                sendRequest = null;
            }
        } else if (requestCode == MConstant.PROGRESS_LBS_REQUEST) {
            stopLocating();
        }
    }

    private void showProgress(String message, int requestCode) {
        // Only one dialog shows at a time, so a new one replaces any that is already open.
        dismissProgress();
        progressDialog = (ProgressDialogFragment) ProgressDialogFragment.createBuilder(this, getSupportFragmentManager())
                .setTitle("提示").setMessage(message)
                .setTargetFragment(null, requestCode)
                .setRequestCode(requestCode).show();
        progressDialog.setDialogCancelListener(this);
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            // Allowing state loss stops a dismiss that comes after onSaveInstanceState, such as
            // one from a late callback, from throwing.
            progressDialog.dismissAllowingStateLoss();
            progressDialog = null;
        }
    }
}
