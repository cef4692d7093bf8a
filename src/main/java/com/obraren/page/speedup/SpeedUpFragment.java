/*
 * Runs the speed-up screen: an optional start state, an animated checklist, then a result view,
 * with an optional rewarded ad in between. Either initView (auto play) or the start button calls
 * initDetectRv, and its adapter calls onDetectFinished after the last row. With rewards off that
 * shows the result directly. With rewards on it asks the view model to show the ad, whose outcome
 * arrives in onAdResult through adWorkLive, which unlocks back and shows the result.
 */
package com.obraren.page.speedup;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tools.base.fragment.BaseBindingFragment;
import com.obraren.page.databinding.FragmentSpeedUpBinding;
import com.obraren.tool.core.bus.BusHelper;
import com.obraren.toolutil.log.Logger;

import unnamed.AppContextProvider;
import unnamed.ToastUtils3;

@Route(path = "/wifi/SpeedUpFragment")
public class SpeedUpFragment extends BaseBindingFragment<FragmentSpeedUpBinding> implements DetectListAdapter.DetectFinishListener {

    private SpeedUpViewModel viewModel;
    @Autowired
    public boolean isAutoPlay = false;
    /**
     * Cleared only by onAdResult, which runs as an observer, and read on each back press.
     */
    private volatile boolean isLockBack = true;


    @Override
    protected void initListener() {

    }

    private void initDetectRv() {
        final DetectListAdapter adapter = new DetectListAdapter(this);
        RecyclerView rv = binding.layoutSpeeding.speedUpRv;
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds 8 dp above and below each row, so neighbouring rows sit 16 dp apart.
                outRect.top = SizeUtils.dp2px(8);
                outRect.bottom = SizeUtils.dp2px(8);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        // Setting the data binds row 0, which starts the animation chain.
        adapter.setData(viewModel.getRepo().getDetectItems());
    }

    @Override
    public boolean onBackPressed() {
        return isLockBack();
    }

    private boolean isLockBack() {
        // With rewards off, back is never locked and no toast shows.
        if (!AppContextProvider.isRewardEnabled()) {
            return false;
        }

        if (isLockBack) {
            ToastUtils3.showToast(getContext(), "正在加速中,请稍后...", false);
        }
        return isLockBack;
    }

    @Override
    protected FragmentSpeedUpBinding getBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return FragmentSpeedUpBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initData() {
        if (viewModel != null) {
            // Both outcomes arrive here: true when the ad is closed, false when showing fails or
            // the load timed out.
            viewModel.getAdWorkLive().observe(this, this::onAdResult);
            if (AppContextProvider.isRewardEnabled()) {
                // Loading starts before the checklist ends, and the view model allows it 9 s.
                viewModel.preLoadReward(true);
            }
        }
    }

    @SensorsDataInstrumented
    private void onStartClicked(View view) {
        binding.speedUpFragmentInitState.setVisibility(View.GONE);
        binding.layoutSpeeding.layoutSpeeding.setVisibility(View.VISIBLE);
        initDetectRv();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onAdResult(Boolean result) {
        // Success or failure alike unlocks back and shows the result.
        this.isLockBack = false;
        Logger.info(this, "getAdWorkLive:" + result);
        //广告返回直接显示结果页面
        showResult();
    }

    @Override
    protected void initView() {
        if (isAutoPlay) {
            binding.layoutSpeeding.layoutSpeeding.setVisibility(View.VISIBLE);
            initDetectRv();
        }
        if (AppContextProvider.isRewardEnabled()) {
            binding.resultView.playOnShow(AppContextProvider.isRewardEnabled());
        }
    }

    @Override
    public void lazyInit() {
        // Without auto play the user starts the checklist from the button, and the title-bar back
        // icon stays hidden.
        if (!isAutoPlay) {
            binding.speedUpFragmentInitState.setVisibility(View.VISIBLE);
            binding.startSpeed.setOnClickListener(this::onStartClicked);
            binding.baseTitleBar.getBackImageView().setVisibility(View.GONE);
        }
    }

    @Override
    public void onDetectFinished() {
        if (!AppContextProvider.isRewardEnabled()) {
            showResult();
            return;
        }

        if (viewModel != null) {
            viewModel.showReward();
        }
    }

    private void showResult() {
        binding.layoutSpeeding.layoutSpeeding.setVisibility(View.GONE);
        binding.resultView.setVisibility(View.VISIBLE);
        binding.resultView.startAnimation();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = vm(this, SpeedUpViewModel.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.resultView.release();
    }

    @Override
    public void onDestroy() {
        // Posts the finish event whenever the fragment is destroyed, whether or not the checklist
        // completed.
        super.onDestroy();
        //发送新用户加速完成消息
        BusHelper.post("NEW_USER_SPEED_UP_FINISH", "NEW_USER_SPEED_UP_FINISH");
    }
}
