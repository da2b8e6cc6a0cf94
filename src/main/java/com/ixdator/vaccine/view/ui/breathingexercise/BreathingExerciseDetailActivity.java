package com.ixdator.vaccine.view.ui.breathingexercise;

import android.os.Bundle;

import com.ixdator.vaccine.R;
import com.ixdator.vaccine.base.databind.IABindingActivity;
import com.ixdator.vaccine.databinding.ActivityBreathingExerciseDetailBinding;
import com.ixdator.vaccine.view.ui.breathingexercise.vm.BreathingExerciseDetailViewModel;

/**
 * description 呼吸锻炼 详情
 */
public class BreathingExerciseDetailActivity extends IABindingActivity<BreathingExerciseDetailViewModel, ActivityBreathingExerciseDetailBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_breathing_exercise_detail;
    }

    @Override
    public BreathingExerciseDetailViewModel createViewModel() {
        return createViewModel(BreathingExerciseDetailViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding.setViewModel(viewModel);
        if (titleUtil != null) titleUtil.initTitle(1, "呼吸锻炼");
    }

    @Override
    protected void onResume() {
        super.onResume();
        dataBinding.breathCurveView.startAnim();
    }

    @Override
    protected void onPause() {
        super.onPause();
        dataBinding.breathCurveView.stopAnim();
    }
}
