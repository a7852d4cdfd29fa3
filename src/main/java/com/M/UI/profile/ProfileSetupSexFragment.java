/*
 * Lets the user pick male or female with two radio buttons and hands the choice on as a profile
 * edit. The choice lives in sexString as the label text from the string resources, not as a view
 * id. initialiseValues fills it from saved state or the current login model, defaults it to the
 * male label when empty, checks the matching button, and then attaches a listener that rewrites it
 * on each change. validated, generateRequest, saveValues and updateLoginModel all read that one
 * string.
 */
package com.M.UI.profile;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.InjectView;

import com.M.UI.AbstractProfileSetupDetailFragment;
import com.M.UI.views.NavigationBar;
import com.M.database.table.UserAccount;
import com.M.model.LoginModel;
import com.M.model.MUserManager;
import com.M.mproduct.R;
import com.M.net.IMRequestFinishHandler;
import com.M.net.M006PersonInfoEditRequest;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import org.apache.commons.lang.StringUtils;

public class ProfileSetupSexFragment extends AbstractProfileSetupDetailFragment {

    @InjectView(R.id.radio_group_sex_editor)
    RadioGroup  radioGroupSex;
    @InjectView(R.id.radio_sex_male)
    RadioButton radioButtonMale;
    @InjectView(R.id.radio_sex_female)
    RadioButton radioButtonFemale;

    /**
     * Compared against getString of the male and female resources, so a stored value in another
     * spelling or language matches neither label.
     */
    private String sexString;

    @Override public int layoutResId() {
        return R.layout.profile_setup_edit_sex;
    }

    /**
     * Only an empty sex string fails validation, and it shows an alert.
     */
    @Override public boolean validated() {
        // initialiseValues replaces an empty value with the male label, so this alert can only
        // show if validated runs before initialiseValues.
        boolean result = true;
        if (StringUtils.isEmpty(sexString)) {
            Crouton.makeText(getActivity(), getString(R.string.warn_profile_setup_sex_empty),
                             Style.ALERT).show();
            result = false;
        }
        return result;
    }

    @Override public M006PersonInfoEditRequest generateRequest(final IMRequestFinishHandler
                                                                          handler) {
        M006PersonInfoEditRequest request = new M006PersonInfoEditRequest(handler);
        request.setSex(sexString);
        return request;
    }

    /**
     * Saved state takes priority over the login model, and a missing "sex" key yields null, which
     * the empty check below treats like an empty value.
     */
    @Override public void initialiseValues(final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            sexString = savedInstanceState.getString("sex");
        } else {
            final UserAccount userAccount = MUserManager.getInstance().getCurrentUserAccount();
            LoginModel        loginModel  = userAccount.getUserLoginModel();
            sexString = loginModel.sex;
        }

        // A non-empty value that matches neither label leaves both buttons as the layout set them
        // and is kept unchanged in sexString.
        if (!StringUtils.isEmpty(sexString)) {
            if (sexString.equals(getString(R.string.profile_setup_sex_male))) {
                radioButtonMale.setChecked(true);
                radioButtonFemale.setChecked(false);
            } else if (sexString.equals(getString(R.string.profile_setup_sex_female))) {
                radioButtonMale.setChecked(false);
                radioButtonFemale.setChecked(true);
            }
        } else {
            // An empty or missing value defaults to male, both in the string and on screen, so the
            // two stay in step.
            sexString = getString(R.string.profile_setup_sex_male);
            radioButtonMale.setChecked(true);
            radioButtonFemale.setChecked(false);
        }

        // The listener is attached after the buttons are set, so those initial setChecked calls do
        // not rewrite sexString. A checked id other than the two buttons leaves it unchanged.
        radioGroupSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(final RadioGroup group, final int checkedId) {
                switch (checkedId) {
                    case R.id.radio_sex_male:

                        sexString = getString(R.string.profile_setup_sex_male);
                        break;
                    case R.id.radio_sex_female:

                        sexString = getString(R.string.profile_setup_sex_female);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Stored under the same key that initialiseValues reads back.
     */
    @Override public void saveValues(final Bundle outState) {
        if (outState != null) {
            outState.putString("sex", sexString);
        }
    }

    /**
     * The title is set only when the custom NavigationBar view is present.
     */
    @Override public void initialiseActionBar() {
        NavigationBar actionBar = (NavigationBar) getSupportActivity().getSupportActionBar()
                                               .getCustomView();
        if (actionBar != null) {
            actionBar.resetTitleMenu("性别");
        }

    }

    /**
     * Writes the chosen label into the account's login model and returns that model.
     */
    @Override
    public LoginModel updateLoginModel() {
        final UserAccount userAccount = MUserManager.getInstance().getCurrentUserAccount();
        LoginModel        loginModel  = userAccount.getUserLoginModel();
        loginModel.sex = sexString ;
        return loginModel;
    }
}
