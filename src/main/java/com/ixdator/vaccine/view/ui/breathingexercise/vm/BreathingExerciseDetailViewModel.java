/*
 * Holds no state or behaviour of its own: its only constructor hands the application and the
 * shared common view model unchanged to the IAViewModel parent.
 */
package com.ixdator.vaccine.view.ui.breathingexercise.vm;

import android.app.Application;

import com.ixdator.vaccine.base.databind.IACommonViewModel;
import com.ixdator.vaccine.base.databind.IAViewModel;

/**
 * description 呼吸锻炼 详情
 */
public class BreathingExerciseDetailViewModel extends IAViewModel {
    public BreathingExerciseDetailViewModel(@androidx.annotation.NonNull Application application, @androidx.annotation.NonNull IACommonViewModel viewModel) {
        super(application,viewModel);
    }
}
