/*
 * Base fragment for one profile-edit screen; the subclass supplies its layout, values, validation
 * and request. onCreateView inflates layoutResId, injects the views and calls initialiseLayout.
 * onViewCreated then restores values from savedInstanceState, which is null on first creation, and
 * sets up the action bar. onSaveInstanceState passes the bundle to saveValues so that
 * initialiseValues can read it back.
 */
package com.M.UI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.M.core.BaseFragment;
import com.M.model.LoginModel;
import com.M.net.IMRequestFinishHandler;
import com.M.net.M006PersonInfoEditRequest;

public abstract class AbstractProfileSetupDetailFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(this.layoutResId(), container, false);

        // Injection runs before initialiseLayout, so the subclass can already use its bound views
        // there.
        ButterKnife.inject(this, view);
        this.initialiseLayout();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.initialiseValues(savedInstanceState);
        this.initialiseActionBar();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        this.saveValues(outState);
    }

    // 子类需要返回layout的资源id
    abstract public int layoutResId();

    // 初始化操作部分 可以重写
    public void initialiseLayout() {

    }

    /**
     * Paired with initialiseValues: the keys written here are the ones it reads back after
     * re-creation.
     */
    abstract public void saveValues(Bundle outState);

    // 初始化数据 (从绑定活动传进来的数据、或者是可能使储存的重连的数据)
    abstract public void initialiseValues(Bundle savedInstanceState);

    // 进行子数据返回的验证判断
    abstract public boolean validated();

    // 在验证成功之后进行的数据填充
    abstract public LoginModel updateLoginModel();

    // 生成提交资料修改的请求
    abstract public M006PersonInfoEditRequest generateRequest(IMRequestFinishHandler requestFinishListener);

    // 初始化Actionbar
    abstract public void initialiseActionBar();
}
