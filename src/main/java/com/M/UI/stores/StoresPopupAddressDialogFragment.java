/*
 * Dialog that lets the user pick a province, city and zone and hands the choice to a callback.
 * show creates the dialog, stores the callback and attaches it to the activity's fragment manager
 * under TAG. build fills in the title, an address editor with its detail editor hidden, and two
 * buttons. Confirm reports the editor's current values and closes; cancel only closes.
 */
package com.M.UI.stores;

import android.content.res.TypedArray;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.M.UI.views.AddressEditView;
import com.M.mproduct.R;

import eu.inmite.android.lib.dialogs.BaseDialogFragment;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

public class StoresPopupAddressDialogFragment extends SimpleDialogFragment  {

    /**
     * Tag under which show adds the dialog to the fragment manager.
     */
    public static String TAG = "storesaddress";
    /**
     * Set only through show or the setter; with no callback, Confirm just closes the dialog.
     */
    private StoresPopupAddressCallBack storesPopupAddressCallBack;
	private AddressEditView addressEditView;
    
    public StoresPopupAddressCallBack getStoresPopupAddressCallBack() {
		return storesPopupAddressCallBack;
	}

	public void setStoresPopupAddressCallBack(
			StoresPopupAddressCallBack storesPopupAddressCallBack) {
		this.storesPopupAddressCallBack = storesPopupAddressCallBack;
	}

    /**
     * 显示dialog
     * @param activity
     */
    public static void show(FragmentActivity activity ,StoresPopupAddressCallBack storesPopupAddressCallBack) {
        // The callback is set on the new fragment before it is shown, so build's click handler
        // sees it.
        StoresPopupAddressDialogFragment f = new StoresPopupAddressDialogFragment();
        f.setStoresPopupAddressCallBack(storesPopupAddressCallBack);
        f.show(activity.getSupportFragmentManager(), TAG);
    }

    @Override
    protected TypedArray getStyledAttributes() {
        // 设置样式，@styleable/...为属性文件res/values/attrs.xml定义的
        return getActivity().obtainStyledAttributes(R.style.DialogStyleLight_Custom, R.styleable.DialogStyle);
    }

    /**
     * Returns the same builder after setting its title, view and buttons.
     */
    @Override
    public BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
    	// 标题
        builder.setTitle("请选择地址");

        // 添加自定义界面
        addressEditView = new AddressEditView(getActivity());
        // 隐藏地址编辑
        addressEditView.getLayoutAddressDetailEditor().setVisibility(View.GONE);
        addressEditView.initialiseValues("", "", "", "");
        builder.setView(addressEditView);

        // 点击空白处对话框是否取消
        setCancelable(true);

        // 设置确定按钮
        builder.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (storesPopupAddressCallBack != null) {
                    // The values are read from the editor at click time, so they reflect the
                    // user's last choice.
                    storesPopupAddressCallBack.onStoresPopupAddressConfirm(addressEditView.getCurrentAddressProvince(),
                    addressEditView.getCurrentAddressCity(), addressEditView.getCurrentAddressZone());
                }
                // The dialog closes whether or not a callback was set.
                dismiss();
            }
        });

        // 设置取消按钮
        builder.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return builder;
    }

    /**
     * Receives the province, city and zone chosen in the dialog.
     */
    public interface StoresPopupAddressCallBack {
        void onStoresPopupAddressConfirm(String province, String city, String zone);
    }

    
}
