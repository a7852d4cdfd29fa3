/*
 * Edits the user's email in one text field whose annotations carry the validation rules that
 * FormValidator enforces. The text is seeded from saved state or from the current account. It is
 * sent to the server in the request and copied onto the account's login model after success.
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
import eu.inmite.android.lib.validations.form.annotations.RegExp;
import eu.inmite.android.lib.validations.form.callback.SimpleErrorPopupCallback;

public class ProfileSetupEmailFragment
        extends AbstractProfileSetupDetailFragment
{
    /**
     * Checks run by order: emptiness first, then the pattern. The pattern needs a local part of
     * two or more characters that starts with a letter and ends with a letter or digit. It then
     * needs a domain of at least two characters, a dot, and a tail of two or more letters and dots
     * that begins and ends with a letter.
     */
    @InjectView(R.id.txt_email_editor)
    @NotEmpty(messageId = R.string.warn_profile_setup_email_empety, order = 1)
    @RegExp(value = "^[a-zA-Z][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$", messageId = R.string.warn_profile_setup_email_invalid, order = 2)
    EditText txtEmailEditor;


    @Override
    public boolean validated()
    {
        // Returns false when a rule fails, and the message id from the failing annotation is shown
        // through the popup callback.
        return FormValidator.validate(this, new SimpleErrorPopupCallback(getActivity()));
    }

    @Override
    public M006PersonInfoEditRequest generateRequest(IMRequestFinishHandler handler)
    {
        M006PersonInfoEditRequest personInfoEditRequest = new M006PersonInfoEditRequest(handler);
        personInfoEditRequest.setEmail(txtEmailEditor.getText().toString());
        return personInfoEditRequest;

    }

    @Override
    public int layoutResId()
    {
        return R.layout.profile_setup_edit_email;
    }

    @Override
    public void initialiseValues(Bundle savedInstanceState)
    {
        if(savedInstanceState != null)
        {
            // getString yields null for a missing key, which leaves the field empty.
            txtEmailEditor.setText(savedInstanceState.getString("email"));
        }
        else
        {
            UserAccount userAccount = MUserManager.getInstance().getCurrentUserAccount();
            LoginModel loginModel = userAccount.getUserLoginModel();
            txtEmailEditor.setText(loginModel.email);
        }
    }

    @Override
    public void saveValues(Bundle outState)
    {
        if(outState != null)
            outState.putString("email", txtEmailEditor.getText().toString());
    }


    @Override
    public void initialiseActionBar()
    {
        NavigationBar navigationBar = (NavigationBar) getSupportActivity().getSupportActionBar().getCustomView();
        if(navigationBar != null)
        {
            navigationBar.resetTitleMenu("邮箱");
        }
    }

    @Override
    public LoginModel updateLoginModel()
    {
        UserAccount userAccount = MUserManager.getInstance().getCurrentUserAccount();
        LoginModel model = userAccount.getUserLoginModel();
        model.email = txtEmailEditor.getText().toString();
        return model;

    }
}
