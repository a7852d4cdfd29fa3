/*
 * Edits the user's address, province and city through an AddressEditView in the profile edit flow.
 * The hosting activity calls validated before generateRequest, and after a successful response it
 * calls updateLoginModel, so all three read the same editor state. Values come from saved instance
 * state when it is present, and otherwise from the current account's login model. saveValues hands
 * the bundle to the editor for the next restore. The zone field passes through the editor but is
 * hidden and never sent.
 */
package com.M.UI.profile;

import android.os.Bundle;
import android.view.View;

import butterknife.InjectView;

import com.M.UI.AbstractProfileSetupDetailFragment;
import com.M.UI.views.AddressEditView;
import com.M.UI.views.NavigationBar;
import com.M.database.table.UserAccount;
import com.M.model.LoginModel;
import com.M.model.MUserManager;
import com.M.mproduct.R;
import com.M.net.IMRequestFinishHandler;
import com.M.net.M006PersonInfoEditRequest;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import eu.inmite.android.lib.validations.form.FormValidator;
import eu.inmite.android.lib.validations.form.callback.SimpleErrorPopupCallback;

import org.apache.commons.lang.StringUtils;

public class ProfileSetupAddressFragment
        extends AbstractProfileSetupDetailFragment
{
    @InjectView(R.id.view_address_edit)
    AddressEditView addressEditView;

    @Override
    public boolean validated()
    {
        boolean bRet = false;
        // The do-while(false) block acts as a breakable sequence. Checks run in order: annotated
        // form fields, address text, province, then city. The first failure breaks out with bRet
        // still false, so only that one warning is shown.
        do
        {
            if(!FormValidator.validate(this, new SimpleErrorPopupCallback(getActivity())))
                break;
            if(StringUtils.isEmpty(addressEditView.getTxtAddressEditor().getText().toString()))
            {
                addressEditView.getTxtAddressEditor().setError(getString(R.string.warn_profile_setup_address_empty));
                break;
            }
            if(StringUtils.isEmpty(addressEditView.getCurrentAddressProvince()))
            {
                Crouton.makeText(getSupportActivity(), getString(R.string.warn_profile_setup_province_empty), Style.ALERT).show();
                break;
            }
            if(StringUtils.isEmpty(addressEditView.getCurrentAddressCity()))
            {
                Crouton.makeText(getSupportActivity(), getString(R.string.warn_profile_setup_city_empty), Style.ALERT).show();
                break;
            }
            bRet = true;
        }
        while(false);
        return bRet;
    }

    @Override
    public M006PersonInfoEditRequest generateRequest(IMRequestFinishHandler handler)
    {
        M006PersonInfoEditRequest personInfoEditRequest = new M006PersonInfoEditRequest(handler);
        personInfoEditRequest.setAddress(addressEditView.getTxtAddressEditor().getText().toString());
        personInfoEditRequest.setCity(addressEditView.getCurrentAddressCity());
        personInfoEditRequest.setProvince(addressEditView.getCurrentAddressProvince());
        return personInfoEditRequest;
    }

    @Override
    public int layoutResId()
    {
        return R.layout.profile_setup_edit_address;
    }

    @Override
    public void initialiseValues(Bundle savedInstanceState)
    {
        String province = "";
        String city = "";
        String zone = "";
        String address = "";
        if(savedInstanceState == null)
        {
            UserAccount userAccount = MUserManager.getInstance().getCurrentUserAccount();
            LoginModel loginModel = userAccount.getUserLoginModel();
            province = loginModel.province;
            city = loginModel.city;
            // The account model supplies no zone, so the editor starts with a blank one.
            zone = "";
            address = loginModel.address;
        }
        else
        {
            // These key names must match what addressEditView.saveVaules writes in saveValues, or
            // the restored fields come back null.
            province = savedInstanceState.getString("province");
            city = savedInstanceState.getString("city");
            zone = savedInstanceState.getString("zone");
            address = savedInstanceState.getString("address");
        }

        addressEditView.initialiseValues(province, city, zone, address);
        // Hides the zone editor, so only province, city and address are edited; generateRequest
        // likewise sends no zone.
        addressEditView.getLayoutZoneEditor().setVisibility(View.GONE);
    }

    @Override
    public void saveValues(Bundle outState)
    {
        if(outState != null)
            addressEditView.saveVaules(outState);
    }

    @Override
    public void initialiseActionBar()
    {
        NavigationBar navigationBar = (NavigationBar) getSupportActivity().getSupportActionBar().getCustomView();
        // Tolerates an action bar without a custom view by leaving the title unchanged.
        if(navigationBar != null)
        {
            navigationBar.resetTitleMenu("地址");
        }
    }

    @Override
    public LoginModel updateLoginModel()
    {
        UserAccount userAccount = MUserManager.getInstance().getCurrentUserAccount();
        LoginModel model = userAccount.getUserLoginModel();
        // Copies the same three values that the request sent onto the account's login model, so
        // the saved account matches what the server accepted.
        model.address = addressEditView.getTxtAddressEditor().getText().toString();
        model.province = addressEditView.getCurrentAddressProvince();
        model.city = addressEditView.getCurrentAddressCity();
        return model;

    }
}
