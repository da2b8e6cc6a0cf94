/*
 * Shows one set of vital readings and three status labels, for heart, breath and oxygen, from a
 * UDP packet, using a layout binding passed in with each update. setUnusual fills in the readings,
 * picks each label's text from the packet's status codes, and keeps the binding so that onDes can
 * release the labels later.
 */
package com.ixdator.vaccine.view.ui.layoutvm;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.ixdator.vaccine.base.databind.IACommonViewModel;
import com.ixdator.vaccine.base.databind.IAViewModel;
import com.ixdator.vaccine.databinding.LayoutRealTimeDataBinding;
import com.ixdator.vaccine.io.entity.UdpPacketEntity;
import com.ixdator.vaccine.utils.Tools;

public class RealTimeViewModel extends IAViewModel {
    public final ObservableField<String> heartRate = new ObservableField<>();//心率
    public final ObservableField<String> respRate = new ObservableField<>();//呼吸率
    public final ObservableField<String> spo2 = new ObservableField<>();//血氧
    private LayoutRealTimeDataBinding realTimeRoot;

    public RealTimeViewModel(Application application, IACommonViewModel iaCommVM) {
        super(application, iaCommVM);
    }

    /**
     * A null packet blanks all six outputs. An ECG lead state of 1 takes priority over the
     * heart-rate code, so a heart code of 2 with lead state 1 shows the lead-off text. For heart
     * and breath, code 1 means low and 2 means high; for oxygen, 1 means low; any other code
     * leaves the label blank.
     */
    public void setUnusual(UdpPacketEntity data, LayoutRealTimeDataBinding realTimeRoot) {
        this.realTimeRoot = realTimeRoot;
        if (data == null) {
            realTimeRoot.unusual1.setTextRes("");
            realTimeRoot.unusual2.setTextRes("");
            realTimeRoot.unusual3.setTextRes("");
            heartRate.set("");
            respRate.set("");
            spo2.set("");
        } else {
            heartRate.set(Tools.getStr(data.getHeartRate()));
            respRate.set(Tools.getStr(data.getRespRate()));
            spo2.set(Tools.getStr(data.getSpo2()));
            //异常状态显示
            // 心率异常状态
            if (data.getEcgLeadState() == 1) {
                realTimeRoot.unusual1.setTextRes("导联脱落");
            } else {
                int heartUnusual = data.getHeartUnusual();
                if (heartUnusual == 1) {
                    realTimeRoot.unusual1.setTextRes("心率过低");
                } else if (heartUnusual == 2) {
                    realTimeRoot.unusual1.setTextRes("心率过高");
                } else {
                    realTimeRoot.unusual1.setTextRes("");
                }
            }
            // 血氧异常状态
            if (data.getSpoUnusual() == 1) {
                realTimeRoot.unusual3.setTextRes("血氧过低");
            } else {
                realTimeRoot.unusual3.setTextRes("");
            }
            // 呼吸率异常状态
            int breathUnusual = data.getBreathUnusual();  //2为高 1为低
            if (breathUnusual == 1) {
                realTimeRoot.unusual2.setTextRes("呼吸率低");
            } else if (breathUnusual == 2) {
                realTimeRoot.unusual2.setTextRes("呼吸率高");
            } else {
                realTimeRoot.unusual2.setTextRes("");
            }
        }
    }

    /**
     * Works on the binding from the last setUnusual call. If none was passed nothing happens;
     * otherwise each label that is present has its onDes called.
     */
    public void onDes() {
        if (realTimeRoot != null) {
            if (realTimeRoot.unusual1 != null) realTimeRoot.unusual1.onDes();
            if (realTimeRoot.unusual2 != null) realTimeRoot.unusual2.onDes();
            if (realTimeRoot.unusual3 != null) realTimeRoot.unusual3.onDes();
        }
    }
}
