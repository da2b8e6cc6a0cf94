/*
 * Shows live ECG, respiration and SpO2 waveforms from WaveRTViewModel, with a RealTimeViewModel
 * made here and handed to the binding for the abnormal-value display. Each packet from packetData
 * goes to the real-time view model and then to the three wave views, or clears them when it is
 * null. The view model's lifecycle calls and the waves' pause state follow the fragment's start,
 * stop and destroy, and a showTip signal opens a confirm dialog that posts a time point.
 */
package com.ixdator.vaccine.view.ui.home.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.ixdator.vaccine.R;
import com.ixdator.vaccine.base.databind.IABindingFragment;
import com.ixdator.vaccine.databinding.FragmentWaveMonitoringBinding;
import com.ixdator.vaccine.view.ui.home.vm.WaveRTViewModel;
import com.ixdator.vaccine.view.ui.layoutvm.RealTimeViewModel;
import com.ixdator.vaccine.widget.CustomTipDialog;

/**
 * description 实时波形界面
 */
public class WaveRTFragment extends IABindingFragment<WaveRTViewModel, FragmentWaveMonitoringBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wave_monitoring;
    }

    @Override
    public WaveRTViewModel createViewModel() {
        return createViewModel(WaveRTViewModel.class);
    }

    public static WaveRTFragment newInstance() {
        return new WaveRTFragment();
    }

    private RealTimeViewModel realTimeViewModel;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dataBinding.setViewModel(viewModel);
        dataBinding.setRealTimeViewModel(createViewModel(RealTimeViewModel.class));
        // Read back from the binding so the field and the layout share the same instance.
        realTimeViewModel = dataBinding.getRealTimeViewModel();
        initData();
        setObsever();
    }

    /**
     * 监听清屏、波形数据和提示
     */
    private void setObsever() {
        // When the ECG view clears its screen, the heart rate, respiration rate and SpO2 readouts
        // are blanked as well.
        dataBinding.ecgWave.setCleanScreenListener(() -> resetShow());

        viewModel.packetData.observe(this, packetEntity -> {
            // Called before the null check, so the real-time view model also receives null
            // packets.
            realTimeViewModel.setUnusual(packetEntity, dataBinding.realTimeRoot);

            // A null packet clears all three waves instead of drawing new points.
            if (packetEntity == null) {
                dataBinding.ecgWave.clear();
                dataBinding.respWave.clear();
                dataBinding.spo2Wave.clear();
            } else {
                //传入心率波形点数据
                dataBinding.ecgWave.addData(new int[][]{packetEntity.getEcgList()});
                //传入呼吸波形点数据
                dataBinding.respWave.addData(packetEntity.getRespList(), packetEntity.getAbdominalList());
                //传入血氧波形点数据
                dataBinding.spo2Wave.addData(new int[][]{packetEntity.getSpo2List()});
            }

        });

        viewModel.showTip.observe(this, s -> {
            // Only the two exact values open a dialog: showTip gives type 0 and showTip1 type 1;
            // any other value is ignored.
            if (s.equals("showTip")) {
                tipDialog(0);
            } else if (s.equals("showTip1")) {
                tipDialog(1);
            }
        });
    }

    /**
     * 提示框
     */
    private void tipDialog(int type) {
        String content = "";
        if (type == 0) {
            content = "监测时长太短，请您尽量连续穿戴24小时，现在停止监测,您的数据将不被保存！";
        } else {
            content = "监测时长太短，请您尽量连续穿戴24小时，现在停止监测,您获得的监测结果可能会不完整哦，再坚持一下啦！";
        }
        CustomTipDialog dialog = new CustomTipDialog(getContext());
        dialog.setTitle("提示");
        dialog.setContent(content);
        dialog.hideCancelBtn(true);
        dialog.setPositiveButton("确认", v -> {
            dialog.dismiss();
            // Confirming closes the dialog and then posts a time point with a null first argument
            // and the current time in milliseconds.
            viewModel.postTimePoint(null, System.currentTimeMillis());
        });
        dialog.setNegativeButton("取消", v -> dialog.dismiss());
        dialog.show();
        // The window is fetched after show(), and its background is made transparent so only the
        // dialog's own layout is drawn.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setAttributes(lp);
    }

    private void initData() {
        viewModel.setParams(null, "3", "guard", -1);
        viewModel.onCreate("44444444");
    }

    private void resetShow() {
        viewModel.heartRate.set("");
        viewModel.respRate.set("");
        viewModel.spo2.set("");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Waves are unpaused before the view model starts; in onStop the view model stops first
        // and the waves pause after it.
        dataBinding.ecgWave.setPauseState(false);
        dataBinding.respWave.setPauseState(false);
        dataBinding.spo2Wave.setPauseState(false);
        viewModel.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        viewModel.onStop();
        dataBinding.ecgWave.setPauseState(true);
        dataBinding.respWave.setPauseState(true);
        dataBinding.spo2Wave.setPauseState(true);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.onDestroy();
        // Tears down the real-time view model created in onActivityCreated, after the wave view
        // model has been destroyed.
        realTimeViewModel.onDes();
    }

}
