/*
 * Base fragment that sets the lifecycle order for subclasses. Arguments are injected through
 * ARouter in onCreate. initView, initData and initListener run in that order each time the view is
 * created, and lazyInit runs on the first onResume only. Pause and resume bracket page tracking
 * under the class name and forward to the Sensors Data track helper. An activity-result launcher
 * registered at construction sends its results to onActivityResult.
 */
package com.tools.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.obraren.analysis.PageTracker;
import com.obraren.toolutil.log.Logger;

public abstract class AbstractFragment extends Fragment implements
        ActivityResultCallback<ActivityResult> {

    public static final String TAB = "TAB_NAME";
    /**
     * Fully qualified runtime class name, so each subclass is tracked and logged under its own
     * key.
     */
    private final String TAG = this.getClass().getName();

    //是否已经加载，懒加载判断
    protected volatile boolean isLoaded = false;

    /**
     * Keeps "" unless ARouter.inject supplies a value from the TAB_NAME argument.
     */
    @Autowired(name = TAB)
    protected String mTabName = "";

    protected abstract void initListener();

    protected abstract void initView();

    protected abstract void initData();


    /**
     * 懒加载，只执行一次
     */
    public abstract void lazyInit();

    /**
     * 返回键拦截
     */
    public boolean onBackPressed() {
        return false;
    }


    /**
     * 创建时强制绑定tabName
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection is skipped when there are no arguments, so @Autowired fields keep their
        // defaults.
        if (getArguments() != null) {
            ARouter.getInstance().inject(this);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        PageTracker.getInstance().endPage(TAG);
        Logger.log(this, "Fragment onPause-" + mTabName);
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        PageTracker.getInstance().startPageTracking(TAG);
        Logger.log(this, "Fragment onResume-" + mTabName);
        //如果未加载就执行具体逻辑
        if (!isLoaded) {
            // isLoaded is set only after lazyInit returns, so an exception thrown there leaves it
            // false and the next onResume tries again.
            lazyInit();
            isLoaded = true;
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, including when the view is destroyed and rebuilt for the
        // same fragment, unlike lazyInit.
        initView();
        initData();
        initListener();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Registering in a field initializer happens during construction, before the fragment is
     * created, as the Activity Result API requires; launches made through it report back to
     * onActivityResult.
     */
    private final ActivityResultLauncher<Intent> mActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this
    );

    protected ActivityResultLauncher<Intent> getActivityResultLauncher() {
        return mActivityResultLauncher;
    }

    /**
     * Converts any stored value with String.valueOf, so an int 5 becomes "5". A missing key, a
     * null value or absent arguments all give "".
     */
    protected String getBundleString(String key) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            Object value = bundle.get(key);
            if (value != null) {
                return String.valueOf(value);
            }
        }
        return "";
    }

    /**
     * Receives the result of every launch made through getActivityResultLauncher(); here it is
     * only logged.
     */
    @Override
    public void onActivityResult(ActivityResult result) {
        Logger.log(this, result.toString());
    }


    public String getTabName() {
        return mTabName;
    }

    public void setTabName(String mTabName) {
        this.mTabName = mTabName;
    }
}
