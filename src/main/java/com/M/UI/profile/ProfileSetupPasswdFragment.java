/*
 * Changes the account password as one detail screen of the profile setup flow. Three editors take
 * the old password, the new one and its confirmation. validated applies the annotation rules and
 * then requires the two new entries to match, and generateRequest sends the old and new passwords.
 * Nothing is prefilled from the account, and updateLoginModel leaves the LoginModel as it was.
 */
package com.M.UI.profile;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.InjectView;

import com.M.UI.AbstractProfileSetupDetailFragment;
import com.M.UI.views.NavigationBar;
import com.M.database.table.UserAccount;
import com.M.model.LoginModel;
import com.M.model.MUserManager;
import com.M.mproduct.R;
import com.M.net.IMRequestFinishHandler;
import com.M.net.M006PersonInfoEditRequest;

import eu.inmite.android.lib.validations.form.FormValidator;
import eu.inmite.android.lib.validations.form.annotations.MinLength;
import eu.inmite.android.lib.validations.form.annotations.NotEmpty;
import eu.inmite.android.lib.validations.form.callback.SimpleErrorPopupCallback;

import org.apache.commons.lang.StringUtils;

public class ProfileSetupPasswdFragment extends AbstractProfileSetupDetailFragment {

    /**
     * The order values rank the rules with the old password first, and each field's emptiness rule
     * comes before its 6-character minimum.
     */
    @InjectView(R.id.txt_passwd_old_editor)
    @NotEmpty(order = 10, messageId = R.string.warn_profile_setup_old_passwd_empty)
    @MinLength(order = 11, value = 6, messageId = R.string.warn_profile_setup_passwd_min_length)
    EditText txtPasswdOld;


    @InjectView(R.id.txt_passwd_new_editor)
    @NotEmpty(order = 20, messageId = R.string.warn_profile_setup_new_passwd_empty)
    @MinLength(order = 21, value = 6, messageId = R.string.warn_profile_setup_passwd_min_length)
    EditText txtPasswdNew;

    @InjectView(R.id.txt_passwd_new_confirm_editor)
    @NotEmpty(order = 30, messageId = R.string.warn_profile_setup_new_passwd_confirm_empty)
    @MinLength(order = 31, value = 6, messageId = R.string.warn_profile_setup_passwd_min_length)
    EditText txtPasswdNewConfirm;

    @Override
    public boolean validated() {

        boolean validFlag = false;

        if (FormValidator.validate(this, new SimpleErrorPopupCallback(getActivity()))) {

            // The match check runs only after every annotation rule passes; StringUtils.equals
            // compares the texts exactly, so "abc123" and "abc123 " do not match.
            if (!StringUtils.equals(
                    txtPasswdNew.getText().toString(),
                    txtPasswdNewConfirm.getText().toString())) {
                // A mismatch shows its error on the confirm field and leaves validFlag false.
                txtPasswdNewConfirm.setError(getString(R.string.warn_profile_setup_passwd_not_match));
            } else {
                validFlag = true;
            }

        }

        return validFlag;
    }

    @Override
    public M006PersonInfoEditRequest generateRequest(IMRequestFinishHandler handler) {
        M006PersonInfoEditRequest personInfoEditRequest = new M006PersonInfoEditRequest(handler);

        personInfoEditRequest.setOldpassword(txtPasswdOld.getText().toString());

        // The confirmation is not sent; it only serves the match check in validated.
        personInfoEditRequest.setPassword(txtPasswdNew.getText().toString());

        return personInfoEditRequest;
    }

    @Override
    public int layoutResId() {
        return R.layout.profile_setup_edit_passwd;
    }

    @Override
    public void initialiseValues(Bundle savedInstanceState) {
        // Without saved state the editors start empty; the keys must match those written in
        // saveValues.
        if (savedInstanceState != null) {
            txtPasswdOld.setText(savedInstanceState.getString("oldpasswd"));
            txtPasswdNew.setText(savedInstanceState.getString("newpasswd"));
            txtPasswdNewConfirm.setText(savedInstanceState.getString("newpasswdconfirm"));
        }
    }

    @Override
    public void saveValues(Bundle outState) {
        if (outState != null) {
            outState.putString("oldpasswd", txtPasswdOld.getText().toString());
            outState.putString("newpasswd", txtPasswdNew.getText().toString());
            outState.putString("newpasswdconfirm", txtPasswdNewConfirm.getText().toString());
        }
    }

    @Override
    public void initialiseActionBar() {
        NavigationBar navigationBar = ((NavigationBar)getSupportActivity().getSupportActionBar().getCustomView());

        if(navigationBar != null){
            navigationBar.resetTitleMenu("修改密码");
        }
    }

    /**
     * Returns the current model untouched, so a password change leaves every profile row as it
     * was.
     */
    @Override
    public LoginModel updateLoginModel() {

        UserAccount userAccount = MUserManager.getInstance().getCurrentUserAccount();
        LoginModel userLoginModel = userAccount.getUserLoginModel();

        //do nothing ...

        return userLoginModel;
    }
}
