/*
 * Edits the user's birthday with a DatePicker and keeps two forms of the same value. A yyyy-MM-dd
 * string is validated, saved and written to the account. A Calendar is updated by the picker, and
 * the request is formatted from it. Initial values come from saved state or the current account,
 * and the picker's change listener keeps the two forms in step.
 */
package com.M.UI.profile;

import android.os.Bundle;
import android.widget.DatePicker;

import butterknife.InjectView;

import com.M.UI.AbstractProfileSetupDetailFragment;
import com.M.UI.views.NavigationBar;
import com.M.database.table.UserAccount;
import com.M.model.LoginModel;
import com.M.model.MUserManager;
import com.M.mproduct.R;
import com.M.net.IMRequestFinishHandler;
import com.M.net.M006PersonInfoEditRequest;
import com.M.utils.TimeUtil;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class ProfileSetupBirthdayFragment
        extends AbstractProfileSetupDetailFragment
{
    @InjectView(R.id.picker_birthday_editor)
    DatePicker pickerDate;
    private Calendar personBirthCalendar;
    private String personBirthDay;


    @Override
    public boolean validated()
    {
        // Only the string is checked. With no stored birthday the calendar defaults to today but
        // the string stays empty, so submitting fails until the user moves the picker at least
        // once.
        return !StringUtils.isEmpty(personBirthDay);
    }

    @Override
    public M006PersonInfoEditRequest generateRequest(IMRequestFinishHandler handler)
    {
        M006PersonInfoEditRequest personInfoEditRequest = new M006PersonInfoEditRequest(handler);
        // Formats the calendar, not the string. After the picker is set to 5 March 1990, both give
        // 1990-03-05.
        String birthday = TimeUtil.generateAPITime(personBirthCalendar.getTime(), "yyyy-MM-dd");
        personInfoEditRequest.setBirthday(birthday);
        return personInfoEditRequest;
    }

    @Override
    public int layoutResId()
    {
        return R.layout.profile_setup_edit_birthday;
    }

    @Override
    public void initialiseValues(Bundle savedInstanceState)
    {

        if(savedInstanceState != null)
        {
            personBirthDay = savedInstanceState.getString("birth");
        }
        else
        {
            UserAccount userAccount = MUserManager.getInstance().getCurrentUserAccount();
            LoginModel loginModel = userAccount.getUserLoginModel();

            personBirthDay = loginModel.birthday;
        }
        if(StringUtils.isEmpty(personBirthDay))
        {
            personBirthCalendar = Calendar.getInstance();
        }
        else
        {
            personBirthCalendar = TimeUtil.getCalendarFromApiTime(personBirthDay, "yyyy-MM-dd");
        }
        // Without the injected picker the values still load, but no listener is attached, so the
        // string cannot change.
        if(pickerDate == null)
            return;
        pickerDate.init(personBirthCalendar.get(Calendar.YEAR), personBirthCalendar.get(Calendar.MONTH), personBirthCalendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener()
        {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth)
            {
                // DatePicker months are zero-based like Calendar.MONTH, so they pass through
                // unchanged. set keeps the calendar's existing time of day.
                personBirthCalendar.set(year, monthOfYear, dayOfMonth);
                Date date = personBirthCalendar.getTime();
                personBirthDay = TimeUtil.generateAPITime(date, "yyyy-MM-dd");
            }
        });
    }

    @Override
    public void saveValues(Bundle outState)
    {
        if(outState != null)
            outState.putString("birth", personBirthDay);
    }

    @Override
    public void initialiseLayout()
    {

    }

    @Override
    public void initialiseActionBar()
    {
        NavigationBar navigationBar = (NavigationBar) getSupportActivity().getSupportActionBar().getCustomView();
        if(navigationBar != null)
        {
            navigationBar.resetTitleMenu("生日");
        }
    }

    @Override
    public LoginModel updateLoginModel()
    {
        UserAccount userAccount = MUserManager.getInstance().getCurrentUserAccount();
        LoginModel model = userAccount.getUserLoginModel();
        model.birthday = personBirthDay;
        return model;

    }
}
