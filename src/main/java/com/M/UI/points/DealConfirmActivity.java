/*
 * Collects a contact name, phone number and address for claiming a redeemed item, and returns them
 * to the caller. The display data arrives as intent extras on first start: welcome text, icon URL,
 * item intro and an id code. It is kept in the saved-state Bundle under the same keys, and
 * initialiseValues must run before initialiseLayouts reads it. The form is prefilled from the
 * current user's login profile and checked by FormValidator against the field annotations. Only a
 * passing form returns RESULT_OK with the trimmed values.
 */
package com.M.UI.points;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.M.core.BaseActivity;
import com.M.database.table.UserAccount;
import com.M.model.LoginModel;
import com.M.model.MUserManager;
import com.M.mproduct.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import eu.inmite.android.lib.validations.form.FormValidator;
import eu.inmite.android.lib.validations.form.annotations.NotEmpty;
import eu.inmite.android.lib.validations.form.annotations.RegExp;
import eu.inmite.android.lib.validations.form.callback.SimpleErrorPopupCallback;

import org.apache.commons.lang.StringUtils;

/**
 * 兑换商品确认，主要时设置可能会用到的 联系人、电话号码和地址
 */
public class DealConfirmActivity extends BaseActivity {

    @InjectView(R.id.txt_deal_confirm_welcome)
    TextView txtDealConfirmWelcome;

    @InjectView(R.id.img_deal_item_icon)
    ImageView imgDealItemIcon;

    @InjectView(R.id.txt_deal_item_intro)
    TextView txtDealItemIntro;

    /**
     * The order values set the checking sequence: name (10), then phone empty (20) and phone
     * format (21), then address (30).
     */
    @NotEmpty(messageId = R.string.deal_confirm_name_notempty, order = 10)
    @InjectView(R.id.edit_name)
    EditText editName;

    @NotEmpty(messageId = R.string.deal_confirm_phone_notempty, order = 20)
    @RegExp(value = "((\\d{11})|^((\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1})|(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))$)", messageId = R.string.deal_confirm_phone_notcorrect,
            order = 21)
    @InjectView(R.id.edit_phone)
    EditText editPhone;

    @NotEmpty(messageId = R.string.deal_confirm_address_notempty, order = 30)
    @InjectView(R.id.edit_address)
    EditText editAddress;

    private String welcomeTips;
    private String dealItemIcon;
    private String dealItemIntro;
    private String dealIdencode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_confirm);

        // Injection must come after setContentView so the views can be found, and before
        // initialiseLayouts, which writes into them.
        ButterKnife.inject(this);

        initialiseValues(savedInstanceState);
        initialiseLayouts();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("idencode", dealIdencode);
        outState.putString("welcome", welcomeTips);
        outState.putString("icon", dealItemIcon);
        outState.putString("tips", dealItemIntro);
    }

    private void initialiseValues(Bundle savedInstanceState) {
        // The keys "idencode", "welcome", "icon" and "tips" are the same for the intent extras and
        // for the saved Bundle in onSaveInstanceState.
        if (savedInstanceState == null) {
            dealIdencode = getIntent().getStringExtra("idencode");
            welcomeTips = getIntent().getStringExtra("welcome");
            dealItemIcon = getIntent().getStringExtra("icon");
            dealItemIntro = getIntent().getStringExtra("tips");
        } else {
            dealIdencode = savedInstanceState.getString("idencode");
            welcomeTips = savedInstanceState.getString("welcome");
            dealItemIcon = savedInstanceState.getString("icon");
            dealItemIntro = savedInstanceState.getString("tips");
        }
    }

    private void initialiseLayouts() {
        txtDealConfirmWelcome.setText(welcomeTips);

        // The intro value is inserted directly into the markup and shown bold and red, so any tags
        // or entities it contains are rendered by Html.fromHtml rather than shown literally.
        String intro = "恭喜您获得 <b><font color=\"#da4242\">" + dealItemIntro + "</font></b> ,请您务必填写好个人联系信息，我们的客服会尽快与您联系";
        txtDealItemIntro.setText(Html.fromHtml(intro));

        // The placeholder is shown until ImageLoader has loaded and displayed the icon URL.
        imgDealItemIcon.setImageResource(R.drawable.default_placeholder);
        ImageLoader.getInstance().displayImage(dealItemIcon, imgDealItemIcon);

        // Only the login model is null-checked. With no login model, the three fields stay empty
        // for the user to fill in.
        UserAccount userAccount = MUserManager.getInstance().getCurrentUserAccount();
        LoginModel loginModel = userAccount.getUserLoginModel();
        if (loginModel != null) {
            editName.setText(StringUtils.trimToEmpty(loginModel.realname));
            editPhone.setText(StringUtils.trimToEmpty(loginModel.mobile));

            // The parts are joined with no separator, so province "A", city "B" and address "C"
            // become "ABC". trimToEmpty turns null parts into empty strings.
            String address =
                    StringUtils.trimToEmpty(loginModel.province) + StringUtils.trimToEmpty(loginModel.city) + StringUtils.trimToEmpty(loginModel.address);
            editAddress.setText(address);
        }
    }

    @OnClick(R.id.btn_edit_confirm)
    public void onConfirm() {

        // When validation fails, nothing else happens and the activity stays open. The popup
        // callback is what reports the errors.
        boolean isValid = FormValidator.validate(this, new SimpleErrorPopupCallback(this));

        if (isValid) {
            Intent intent = new Intent();
            // Values are trimmed again before returning, because validation ran on the untrimmed
            // text.
            intent.putExtra("name", StringUtils.trimToEmpty(editName.getText().toString()));
            intent.putExtra("phone", StringUtils.trimToEmpty(editPhone.getText().toString()));
            intent.putExtra("address", StringUtils.trimToEmpty(editAddress.getText().toString()));
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @OnClick(R.id.btn_edit_cancel)
    public void onCancel() {
        // Cancel returns an intent with no extras.
        Intent intent = new Intent();
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }
}
