/*
 * Shows the login form and runs sign-in. Fields are bound from the layout, filled from saved state
 * or the last stored account, checked on submit through the field annotations, and sent as a login
 * request through SingleRequestHelper. The helper reports back through the three listener
 * callbacks, and each callback drops the helper reference. On success the result is saved as a
 * UserAccount, and the screen moves to MainActivity or, when mobilebind marks the number unbound,
 * to BindMobileActivity. Results from the register, bind and password-recovery screens return
 * through onActivityResult.
 */
package com.M.UI.launch;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.M.UI.MConstant;
import com.M.UI.SingleRequestHelper;
import com.M.UI.main.MainActivity;
import com.M.core.BaseActivity;
import com.M.database.table.UserAccount;
import com.M.model.LoginModel;
import com.M.model.MUserManager;
import com.M.mproduct.R;
import com.M.net.M003LoginRequest;
import com.M.net.MBaseRequest;
import com.M.utils.TimeUtil;
import com.M.utils.Utility;
import com.igexin.slavesdk.MessageManager;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import eu.inmite.android.lib.validations.form.FormValidator;
import eu.inmite.android.lib.validations.form.annotations.MinLength;
import eu.inmite.android.lib.validations.form.annotations.NotEmpty;
import eu.inmite.android.lib.validations.form.callback.SimpleErrorPopupCallback;

import org.apache.commons.lang.StringUtils;

public class LoginActivity extends BaseActivity implements SingleRequestHelper.OnSingleRequestListener {
    /**
     * The order values rank checks across both fields: 1 and 2 here, 3 and 4 on the password. For
     * example, a one-character username passes NotEmpty and then fails MinLength 2.
     */
    @MinLength(value = 2, messageId = R.string.user_account_minlength, order = 2)
    @NotEmpty(messageId = R.string.user_account_empty, order = 1)
    @InjectView(R.id.edit_login_username)
    EditText userCard;

    @MinLength(value = 3, messageId = R.string.user_passwd_minlength, order = 4)
    @NotEmpty(messageId = R.string.user_passwd_empty, order = 3)
    @InjectView(R.id.edit_login_passwd)
    EditText userPasswd;

    @InjectView(R.id.checkbox_remember_username)
    CheckBox rememberUserName;

    /**
     * Both fields are replaced on every valid submit. Each request callback sets requestHelper
     * back to null, and initialiseValues rebinds it to this activity when it is still non-null.
     */
    M003LoginRequest mLoginRequest;
    SingleRequestHelper requestHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onResume repeats this call, so the push manager is initialised both at creation and on
        // each return to the foreground.
        MessageManager.getInstance().initialize(this.getApplicationContext());
        setContentView(R.layout.activity_login);
        // Views must be bound before initialiseValues runs, because it writes into userCard,
        // userPasswd and rememberUserName.
        ButterKnife.inject(this);
        initialiseValues(savedInstanceState);
        initialiseActionBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MessageManager.getInstance().initialize(this.getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones initialiseValues reads when the activity is recreated.
        outState.putString("username", userCard.getText().toString());
        outState.putString("passwd", userPasswd.getText().toString());
        outState.putBoolean("savepasswd", rememberUserName.isChecked());
    }

    /**
     * 初始化 ActionBar
     */
    private void initialiseActionBar() {
        getSupportActionBar().hide();
    }

    /**
     * 初始化各字段的默认状况，实例字段
     *
     * @param savedInstanceState
     */
    private void initialiseValues(Bundle savedInstanceState) {
        // Saved state takes precedence. After recreation the typed text and checkbox are restored;
        // on a fresh start only the last account's user name and save flag are filled, and the
        // password stays empty.
        if (savedInstanceState != null) {
            userCard.setText(savedInstanceState.getString("username"));
            userPasswd.setText(savedInstanceState.getString("passwd"));
            rememberUserName.setChecked(savedInstanceState.getBoolean("savepasswd", false));
        } else {
            UserAccount userAccount = MUserManager.getInstance().getLastLoginUserAccount();
            if (userAccount != null) {
                userCard.setText(userAccount.getUserName());
                rememberUserName.setChecked(userAccount.isSavePasswd());
            }
        }

        if (requestHelper != null) {
            requestHelper.setActivity(this);
            requestHelper.setTargetFragment(null);
        }

        rememberUserName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Returns to LaunchActivity with FLAG_ACTIVITY_CLEAR_TOP, which removes activities above
        // it in the task, and sets the EXIT extra to true. The login screen is then finished.
        Intent intent = new Intent(this, LaunchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXIT", true);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results act. Register and bind success both go straight to MainActivity
        // and close the login; password recovery only shows a message and keeps the form open.
        if (resultCode == RESULT_OK) {
            if (requestCode == MConstant.REGISTER_ACTIVITY_REQUEST_CODE)        //注册成功，直接登录跳转
            {
                Crouton.makeText(LoginActivity.this, "注册成功，请登录!", Style.INFO).show();
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            } else if (requestCode == MConstant.BINDUSER_ACTIVITY_REQUEST_CODE)        //绑定用户成功
            {
                Crouton.makeText(LoginActivity.this, "绑定用户成功，请重新登录!", Style.INFO).show();
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            } else if (requestCode == MConstant.FINDPASSWD_ACTIVITY_REQUEST_CODE)    //找回密码
            {
                Crouton.makeText(LoginActivity.this, "找回密码成功，请重新登录!", Style.INFO).show();
            }
        }
    }

    /**
     * 提交登录按钮
     */
    @OnClick(R.id.btn_login_confirm)
    public void onSubmit() {
        // validate checks the annotated fields and reports the first failures through the popup
        // callback. Nothing is sent unless it returns true.
        boolean isValid = FormValidator.validate(this, new SimpleErrorPopupCallback(this));
        if (isValid) {
            // Each submit gets a fresh helper and request, with the request built around the
            // helper. This activity then receives the outcome through the OnSingleRequestListener
            // methods.
            requestHelper = new SingleRequestHelper(this, null);
            mLoginRequest = new M003LoginRequest(requestHelper);
            mLoginRequest.setUsername(userCard.getText().toString());
            mLoginRequest.setPassword(userPasswd.getText().toString());
            requestHelper.startRequest(mLoginRequest, "正在登陆中...", MConstant.LOGIN_PROGRESS_REQUEST);
        }
    }

    @OnClick(R.id.btn_login_register)
    public void onRegister() {
        Intent intent = new Intent();
        intent.setClass(LoginActivity.this, RegisterActivity.class);
        startActivityForResult(intent, MConstant.REGISTER_ACTIVITY_REQUEST_CODE);
    }

    @OnClick(R.id.btn_forget_passwd)
    public void onForgetPasswd() {
        Intent intent = new Intent();
        intent.setClass(LoginActivity.this, FindPasswordActivity.class);
        startActivityForResult(intent, MConstant.FINDPASSWD_ACTIVITY_REQUEST_CODE);
    }

    @Override
    public void onSingleRequestSuccess(MBaseRequest request) {
        // Cleared here just as in the fail and cancel callbacks, so a non-null helper means a
        // request is still outstanding.
        requestHelper = null;
        LoginModel datamodel = (LoginModel) request.getModel();
        // The mobile number counts as bound unless mobilebind equals LOGIN_USER_MOBILE_NOT_BIND.
        if (datamodel != null && datamodel.mobilebind != MConstant.LOGIN_USER_MOBILE_NOT_BIND)        //已经绑定手机号码，直接跳转
        {
            // The account is saved with login true. The user name is trimmed, so " bob " becomes
            // "bob", while the password is stored exactly as typed.
            UserAccount userAccount = new UserAccount();
            userAccount.setUserAccount(datamodel.usercardno);
            userAccount.setUserName(StringUtils.trimToEmpty(userCard.getText().toString()));
            userAccount.setUserPasswd(userPasswd.getText().toString());
            userAccount.setLastLoginTime(TimeUtil.getAPINowTime());
            userAccount.setLogin(true);
            userAccount.setUserToken(datamodel.token);
            userAccount.setSavePasswd(rememberUserName.isChecked());
            userAccount.setUserInfoModel(Utility.generateDataString(datamodel));
            MUserManager.getInstance().saveUserAccount(userAccount);

            Intent intent = new Intent();
            intent.setClass(LoginActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        } else                                                                    //未绑定手机号码，跳转到绑定页面
        {
            // Same record as the bound case, but with login set false.
            UserAccount userAccount = new UserAccount();
            userAccount.setUserAccount(datamodel.usercardno);
            userAccount.setUserName(StringUtils.trimToEmpty(userCard.getText().toString()));
            userAccount.setUserPasswd(userPasswd.getText().toString());
            userAccount.setLastLoginTime(TimeUtil.getAPINowTime());
            userAccount.setLogin(false);
            userAccount.setUserToken(datamodel.token);
            userAccount.setSavePasswd(rememberUserName.isChecked());
            userAccount.setUserInfoModel(Utility.generateDataString(datamodel));
            MUserManager.getInstance().saveUserAccount(userAccount);

            // The binding screen is opened for a result, which onActivityResult handles under
            // BINDUSER_ACTIVITY_REQUEST_CODE.
            Intent intent = new Intent();
            intent.setClass(LoginActivity.this, BindMobileActivity.class);
            intent.putExtra("nickname", userAccount.getUserName());
            intent.putExtra("mobile", datamodel.mobile);
            intent.putExtra("passwd", userPasswd.getText().toString());
            startActivityForResult(intent, MConstant.BINDUSER_ACTIVITY_REQUEST_CODE);
        }
    }

    @Override
    public void onSingleRequestFail(MBaseRequest baseRequest) {
        // Failure and cancel only drop the helper and leave the form as it was for another
        // attempt.
        requestHelper = null;
    }

    @Override
    public void onSingleRequestCancel(MBaseRequest baseRequest) {
        requestHelper = null;
    }
}
