/*
 * Shows a breathing curve fed by a UDP client. The client is configured and started in onCreate
 * and stopped in onDestroy. The packet subscriber is attached only between onResume and onPause,
 * matching the curve animation's start and stop. Each packet's respiration rate is posted to the
 * main thread and set on the curve view.
 */
package com.ixdator.vaccine.view.ui.breathingexercise;

import android.os.Bundle;

import com.ixdator.vaccine.R;
import com.ixdator.vaccine.base.databind.IABindingActivity;
import com.ixdator.vaccine.base.manager.UserManager;
import com.ixdator.vaccine.databinding.ActivityBreathingExerciseDetailBinding;
import com.ixdator.vaccine.io.udp.BreathUdpClient;
import com.ixdator.vaccine.utils.TitleUtil;
import com.ixdator.vaccine.view.ui.breathingexercise.vm.BreathingExerciseDetailViewModel;

/**
 * description 呼吸锻炼 详情
 */
public class BreathingExerciseDetailActivity extends IABindingActivity<BreathingExerciseDetailViewModel, ActivityBreathingExerciseDetailBinding> {
    private BreathUdpClient client;
    // the curve follows the person's breathing rate from each breath-training packet
    private final BreathUdpClient.BreathPacketSubscriber subscriber = (packet, json) ->
            runOnUiThread(() -> dataBinding.breathCurveView.setIntervalRate(packet.getRespRate()));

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
        // titleUtil may be null, in which case no title is set.
        if (titleUtil != null) titleUtil.initTitle(TitleUtil.LEFT_TEXT, "呼吸锻炼");
        client = new BreathUdpClient();
        // setHost and setRemotePort return the client, so the calls chain; the person id comes
        // from UserManager.
        client.setHost("203.0.113.10").setRemotePort(52014).addUser("44444444", UserManager.getInstance().getPersonZid());
        client.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        dataBinding.breathCurveView.startAnim();
        client.subscribe(subscriber);
    }

    @Override
    protected void onPause() {
        super.onPause();
        dataBinding.breathCurveView.stopAnim();
        // Unsubscribing here stops view updates while the screen is paused, though the client
        // keeps running until onDestroy.
        client.unsubscribe(subscriber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        client.stop();
    }
}
