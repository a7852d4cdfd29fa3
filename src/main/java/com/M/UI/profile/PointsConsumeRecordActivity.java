/*
 * Shows consumption records and activity records as two PointsActivityConsumeFragment instances in
 * one container, switched by a segmented control. The type 1 fragment, tagged "consume", is
 * created at start. The type 2 fragment, tagged "activity", is added only on the first switch to
 * it. Later switches hide one fragment and show the other, so each keeps its loaded list. After
 * recreation both fragments are found by tag and their types are set again.
 */
package com.M.UI.profile;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.M.UI.views.NavigationBar;
import com.M.UI.views.SegmentedRadioGroup;
import com.M.core.BaseActivity;
import com.M.mproduct.R;

public class PointsConsumeRecordActivity extends BaseActivity {

    @InjectView(R.id.viewSegmented)
    SegmentedRadioGroup segmentedRadioGroup;
    @InjectView(R.id.btnPointsConsume)
    RadioButton btnPointsConsume;
    @InjectView(R.id.btnPointsActivity)
    RadioButton btnPointsActivity;
    private PointsActivityConsumeFragment pointsConsumeFragment;
    private PointsActivityConsumeFragment pointsActivityFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_consume_record);
        // Injection must follow setContentView so the views exist, and it must precede
        // initialiseLayout, which uses the injected fields.
        ButterKnife.inject(this);
        initialiseValues(savedInstanceState);
        initialiseActionBar();
        initialiseLayout();

        // Only the type-1 fragment is created on first launch. After recreation the fragment
        // manager restores the fragments under their tags, without their types.
        if (savedInstanceState == null) {
            pointsConsumeFragment = new PointsActivityConsumeFragment();
            // 消费记录
            pointsConsumeFragment.setConsumeType(1);
            getSupportFragmentManager().beginTransaction().replace(R.id.listConsumeRecord, pointsConsumeFragment, "consume").commit();
        } else {
            // The "consume" fragment is assumed to exist after recreation, because it is always
            // added on first creation.
            pointsConsumeFragment = (PointsActivityConsumeFragment) getSupportFragmentManager().findFragmentByTag("consume");
            pointsConsumeFragment.setConsumeType(1);
            // The "activity" fragment is absent when the user never switched to that tab.
            pointsActivityFragment = (PointsActivityConsumeFragment) getSupportFragmentManager().findFragmentByTag("activity");
            if (pointsActivityFragment != null) {
                pointsActivityFragment.setConsumeType(2);
            }
        }
    }

    private void initialiseActionBar() {
        initDefaultActionbar();
        NavigationBar navigationBar = (NavigationBar) getSupportActionBar().getCustomView();
        navigationBar.disableRightMenu(true);
        navigationBar.resetTitleMenu("我的消费记录");
    }

    private void initialiseValues(Bundle savedInstanceState) {
    }

    private void initialiseLayout() {
        segmentedRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

                // The checked id is matched against the two buttons' ids; any other id leaves the
                // transaction empty.
                if (i == btnPointsConsume.getId()) {
                    if(pointsActivityFragment != null) {
                        ft.hide(pointsActivityFragment);
                    }

                    ft.show(pointsConsumeFragment);
                } else if (i == btnPointsActivity.getId()) {
                    ft.hide(pointsConsumeFragment);

                    // On the first switch the activity fragment is created and added under its
                    // tag; after that it is only shown.
                    if(pointsActivityFragment == null){
                        pointsActivityFragment = new PointsActivityConsumeFragment();
                        // 活动记录
                        pointsActivityFragment.setConsumeType(2);
                        ft.add(R.id.listConsumeRecord, pointsActivityFragment, "activity");
                    }
                    else{
                        ft.show(pointsActivityFragment);
                    }
                }

                ft.commit();
                // Runs the committed transaction at once instead of later on the main thread, so
                // the add or show has taken effect before the listener returns.
                getSupportFragmentManager().executePendingTransactions();
            }
        });
    }

}
