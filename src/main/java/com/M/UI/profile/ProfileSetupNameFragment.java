/*
 * Edits the user's real name as one detail screen of the profile setup flow, filling in the hooks
 * that AbstractProfileSetupDetailFragment declares. The editor starts from saved state or from the
 * stored realname. validated runs the NotEmpty check, generateRequest sends only the new realname,
 * and updateLoginModel writes it into the shared LoginModel.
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
import eu.inmite.android.lib.validations.form.annotations.NotEmpty;
import eu.inmite.android.lib.validations.form.callback.SimpleErrorPopupCallback;

public class ProfileSetupNameFragment extends AbstractProfileSetupDetailFragment {

    @InjectView(R.id.txt_name_editor)
    @NotEmpty(order = 1, messageId = R.string.warn_profile_setup_name_empty)
    EditText txtNameEditor;

    @Override
    public boolean validated() {

        // FormValidator reads the annotations on this fragment's fields, so the NotEmpty rule on
        // txtNameEditor is the whole check; a failure is shown as a popup and returns false.
        return FormValidator.validate(this, new SimpleErrorPopupCallback(getActivity()));
    }

    @Override
    public M006PersonInfoEditRequest generateRequest(IMRequestFinishHandler handler) {
        M006PersonInfoEditRequest personInfoEditRequest = new M006PersonInfoEditRequest(handler);

        personInfoEditRequest.setRealname(txtNameEditor.getText().toString());

        return personInfoEditRequest;
    }

    @Override
    public int layoutResId() {
        return R.layout.profile_setup_edit_name;
    }

    @Override
    public void initialiseValues(Bundle savedInstanceState) {
        // Saved state takes priority over the stored name, so text typed before the fragment was
        // recreated is kept; the "name" key must match the one used in saveValues.
        if (savedInstanceState != null) {
            txtNameEditor.setText(savedInstanceState.getString("name"));
        } else {
            UserAccount userAccount = MUserManager.getInstance().getCurrentUserAccount();
            LoginModel userLoginModel = userAccount.getUserLoginModel();
            txtNameEditor.setText(userLoginModel.realname);
        }
    }

    @Override
    public void saveValues(Bundle outState) {
        if (outState != null) {
            outState.putString("name", txtNameEditor.getText().toString());
        }
    }

    @Override
    public void initialiseActionBar() {
        NavigationBar navigationBar = ((NavigationBar)getSupportActivity().getSupportActionBar().getCustomView());

        // The title is left alone when the action bar has no custom view.
        if(navigationBar != null){
            navigationBar.resetTitleMenu("姓名");
        }
    }


    @Override
    public LoginModel updateLoginModel() {

        UserAccount userAccount = MUserManager.getInstance().getCurrentUserAccount();
        LoginModel userLoginModel = userAccount.getUserLoginModel();

        // The shared model is changed in place and returned, so the profile list shows the new
        // name once it redraws.
        userLoginModel.realname = txtNameEditor.getText().toString();

        return userLoginModel;
    }
}
