/*
 * Hosts one profile field editor, chosen by an integer type, and submits its change to the server.
 * The type comes from the launching intent or from saved state, and it picks a detail fragment
 * that is placed in the content view. Tapping the navigation bar's right menu runs the fragment's
 * validation. If that passes, it shows a cancellable progress dialog and starts the request the
 * fragment builds, with this activity as its finish handler. On success the fragment's updated
 * login model is serialised into the current account, the account is saved, and the activity
 * finishes with RESULT_OK. On failure the server's error text is shown.
 */
package com.M.UI.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import butterknife.ButterKnife;

import com.M.UI.AbstractProfileSetupDetailFragment;
import com.M.UI.MConstant;
import com.M.UI.views.NavigationBar;
import com.M.core.BaseActivity;
import com.M.database.table.UserAccount;
import com.M.model.MUserManager;
import com.M.net.IMRequestFinishHandler;
import com.M.net.M006PersonInfoEditRequest;
import com.M.net.MProductClientUsage;
import com.M.utils.Utility;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import eu.inmite.android.lib.dialogs.ISimpleDialogCancelListener;
import eu.inmite.android.lib.dialogs.ProgressDialogFragment;

public class ProfileSetupEditActiviy
        extends BaseActivity
        implements IMRequestFinishHandler, ISimpleDialogCancelListener
{
    /**
     * Says which field is being edited. It is kept in saved state so that recreation rebuilds the
     * same editor.
     */
    private int profileSetupType;
    private AbstractProfileSetupDetailFragment profileSetupDetailFragment;
    private M006PersonInfoEditRequest personInfoEditRequest;

    private DialogFragment dialogFragment;


    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt("type", profileSetupType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ButterKnife.inject(this);
        initialiseValues(savedInstanceState);
        initialiseActionbar();
        initialiseLayout();

        if(savedInstanceState == null)
        {
            // Must run after initialiseValues, because the choice of fragment depends on
            // profileSetupType.
            profileSetupDetailFragment = getDetailFragment();
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content,
                                                                   profileSetupDetailFragment).commit();
        }
        else
        {
            // the restored fragment is re-attached by the fragment manager
            profileSetupDetailFragment = (AbstractProfileSetupDetailFragment) getSupportFragmentManager()
                    .findFragmentById(android.R.id.content);
        }

    }

    /**
     * Initialise values of the activity from savedInstanceState or the intent
     *
     * @param savedInstanceState
     */
    private void initialiseValues(Bundle savedInstanceState)
    {
        // Defaults to the name editor when the extra or the key is absent.
        if(savedInstanceState == null)
            profileSetupType = getIntent().getIntExtra("type", MConstant.PROFILESETUP_EDIT_TYPE_NAME);
        else
            profileSetupType = savedInstanceState.getInt("type", MConstant.PROFILESETUP_EDIT_TYPE_NAME);
    }

    private void initialiseActionbar()
    {
        initDefaultActionbar();
        NavigationBar navigationBar = (NavigationBar) getSupportActionBar().getCustomView();
        navigationBar.disableRightMenu(false);
        navigationBar.getMenuNaviRight().setText("提交");
    }

    private void initialiseLayout()
    {

    }

    /**
     * Maps the edit type to its fragment. An unrecognised value falls back to the name editor, the
     * same default used when no type is supplied.
     */
    private AbstractProfileSetupDetailFragment getDetailFragment()
    {
        AbstractProfileSetupDetailFragment fragment = null;
        switch(profileSetupType)
        {
            case MConstant.PROFILESETUP_EDIT_TYPE_NAME:
                fragment = new ProfileSetupNameFragment();
                break;
            case MConstant.PROFILESETUP_EDIT_TYPE_SEX:
                fragment = new ProfileSetupSexFragment();
                break;
            case MConstant.PROFILESETUP_EDIT_TYPE_BIRTH:
                fragment = new ProfileSetupBirthdayFragment();
                break;
            case MConstant.PROFILESETUP_EDIT_TYPE_EMAIL:
                fragment = new ProfileSetupEmailFragment();
                break;
            case MConstant.PROFILESETUP_EDIT_TYPE_ADDRESS:
                fragment = new ProfileSetupAddressFragment();
                break;
            case MConstant.PROFILESETUP_EDIT_TYPE_PASSWD:
                fragment = new ProfileSetupPasswdFragment();
                break;
            case MConstant.PROFILESETUP_EDIT_TYPE_SECRET:
                fragment = new ProfileSetupSecretFragment();
                break;
            default:
                fragment = new ProfileSetupNameFragment();
                break;

        }
        return fragment;
    }

    @Override
    public void onRightMenuClicked()
    {
        // Does nothing until a fragment exists. An invalid form shows its own warnings from
        // validated and sends nothing.
        if(profileSetupDetailFragment != null)
        {
            if(profileSetupDetailFragment.validated())
            {
                startRequest();
            }
        }
    }

    private void startRequest()
    {
        // The dialog's request code is what onCancelled checks, so cancelling this dialog cancels
        // the request.
        dialogFragment = ProgressDialogFragment.createBuilder(this, getSupportFragmentManager())
                                               .setTitle("提示").setMessage("发送请求中...")
                                               .setTargetFragment(null, MConstant.PROFILESETUP_EDIT_PROGRESS_REQUEST)
                                               .setRequestCode(MConstant.PROFILESETUP_EDIT_PROGRESS_REQUEST).show();
        // The request object is kept so that stopRequest can cancel it when the dialog is
        // cancelled or the activity is destroyed.
        personInfoEditRequest = profileSetupDetailFragment.generateRequest(this);
        personInfoEditRequest.startRequest(this);
    }

    // A request still in flight would answer a screen that is gone.
    @Override
    protected void onDestroy()
    {
        stopRequest();
        super.onDestroy();
    }

    private void stopRequest()
    {
        // Clearing the reference makes a second call do nothing, for example a cancel followed by
        // onDestroy.
        if(personInfoEditRequest != null)
        {
            personInfoEditRequest.cancelRequest();
            personInfoEditRequest = null;
        }
    }

    @Override
    public void onTaskFinished(Object baseRequest, int errorCode, String errorString)
    {
        // Dismisses with state loss allowed, because the response can arrive after the activity's
        // state was saved, when a normal dismiss would throw.
        if(dialogFragment != null)
        {
            ((ProgressDialogFragment) dialogFragment).dismissAllowingStateLoss();
            dialogFragment = null;
        }
        if(errorCode == MProductClientUsage.RESP_ERROR_SUCCESS)
        {
            UserAccount userAccount = MUserManager.getInstance().getCurrentUserAccount();
            // Serialises the model that the fragment filled with its edited values and stores it
            // as the account's user info before the account is saved.
            userAccount.setUserInfoModel(Utility.generateDataString(profileSetupDetailFragment.updateLoginModel()));
            MUserManager.getInstance().saveCurrentUserAccount();
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }
        else
        {
            // The activity stays open so the user can correct the value and submit again.
            Crouton.makeText(ProfileSetupEditActiviy.this, errorString, Style.ALERT).show();
        }

    }

    @Override
    public void onCancelled(int requestCode)
    {
        // Only the progress dialog's code stops the request; other cancellations are ignored.
        switch(requestCode)
        {
            case MConstant.PROFILESETUP_EDIT_PROGRESS_REQUEST:
                stopRequest();
                break;
            default:
                break;
        }
    }
}
