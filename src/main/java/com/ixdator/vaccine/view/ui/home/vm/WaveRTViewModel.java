/*
 * Drives a live monitoring screen. It starts and ends a monitoring session by posting a start or
 * end time to the server, and reloads the current session from the server. From that session it
 * shows the start time and a running duration that updates every second. It also copies vital-sign
 * packets from a UDP client into bindable fields and LiveData. setParams must run before a button
 * press, because the request body and the session query use its values; onCreate fetches the
 * session state and starts the UDP client, onStart and onStop attach and detach this object as the
 * packet subscriber, and onDestroy stops both the client and the handler.
 */
package com.ixdator.vaccine.view.ui.home.vm;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.ixdator.android.handler.AsyncHandler;
import com.ixdator.vaccine.base.databind.IACommonViewModel;
import com.ixdator.vaccine.base.databind.IAViewModel;
import com.ixdator.vaccine.base.manager.UserManager;
import com.ixdator.vaccine.io.entity.HttpResult;
import com.ixdator.vaccine.io.entity.SelfMonitorBean;
import com.ixdator.vaccine.io.entity.SelfMonitorStatusData;
import com.ixdator.vaccine.io.entity.TaskExeOverEntity;
import com.ixdator.vaccine.io.entity.UdpPacketEntity;
import com.ixdator.vaccine.io.http.DialogObserver;
import com.ixdator.vaccine.io.http.HttpClient;
import com.ixdator.vaccine.io.udp.UdpClient;
import com.ixdator.vaccine.utils.TimeUtil;
import com.ixdator.vaccine.utils.ToastUtil;
import com.ixdator.vaccine.utils.Tools;

public class WaveRTViewModel extends IAViewModel implements UdpClient.PacketSubscriber {

    private String taskZid;
    private String taskBigType;
    private String taskSmallType;
    /**
     * Must be non-null before postTimePoint or getSelfMonitorData runs, since both compare it with
     * 3 by unboxing.
     */
    private Integer entranceType;//入口参数 3 时 workType 为 0，其余为 1
    public final MutableLiveData<UdpPacketEntity> packetData = new MutableLiveData<>();
    public final MutableLiveData<String> showTip = new MutableLiveData<>();
    public final MutableLiveData<String> monitorOver = new MutableLiveData<>();
    private final AsyncHandler syncHandler = AsyncHandler.getInstance();

    //监护状态展示数据
    public final ObservableField<String> heartRate = new ObservableField<>();//心率
    public final ObservableField<String> respRate = new ObservableField<>();//呼吸率
    public final ObservableField<String> spo2 = new ObservableField<>();//血氧
    public final ObservableField<String> execStartTime = new ObservableField<>();//填报开始时间
    public final ObservableField<String> execEndTime = new ObservableField<>();//填报结束时间
    public final ObservableField<String> execDurationStr = new ObservableField<>();//执行时长

    //局部ui状态数据
    public boolean isPostData = false;//是否正在发送请求
    public final ObservableField<Boolean> execState = new ObservableField<>(false);//是否正在执行任务 默认 false
    //时间补偿
    private volatile long timeDiff;
    private volatile long startTime;

    public WaveRTViewModel(Application application, IACommonViewModel iaCommVM) {
        super(application, iaCommVM);
    }

    public void setParams(String taskZid, String taskBigType, String taskSmallType, Integer entranceType) {
        this.taskZid = taskZid;
        this.taskBigType = taskBigType;
        this.taskSmallType = taskSmallType;
        this.entranceType = entranceType;
    }

    public void ExeBtnClick() {
        if (isPostData) return;
        // While a session runs, the first two branches only emit a key on showTip for the observer
        // to show a notice, and the end time is posted from Tools._DAY of elapsed time onward.
        // With no session, the device's current time is sent as the start.
        if (execState.get()) {
            // 12 * 4320000 = 51,840,000 ms, which is 14.4 hours; Tools._DAY is 24 hours. The
            // elapsed time is taken on the server's clock, as the duration is.
            long elapsed = System.currentTimeMillis() + timeDiff - startTime;
            if (elapsed < 12 * 4320000) {
                showTip.setValue("showTip");
            } else if ((elapsed < Tools._DAY) && (elapsed > 12 * 4320000)) {
                showTip.setValue("showTip1");
            } else {
                postTimePoint(null, System.currentTimeMillis());
            }
        } else {
            postTimePoint(System.currentTimeMillis(), null);
        }
    }

    /**
     * ExeBtnClick passes exactly one non-null time, and the bean carries that point. The response
     * is read against execState at that moment: true means this was an end request, false means a
     * start.
     */
    public void postTimePoint(Long startTime, Long endTime) {
        isPostData = true;
        TaskExeOverEntity body = new TaskExeOverEntity();
        body.setWorkType(entranceType == 3 ? 0 : 1);
        body.setTaskId(taskZid);
        body.setBigType(taskBigType);
        body.setSmallType(taskSmallType);
        body.setPersonId(UserManager.getInstance().getUserId());
        SelfMonitorBean bean = new SelfMonitorBean();
        bean.setStartTime(startTime);
        bean.setEndTime(endTime);
        body.setData(bean);
        HttpClient.getInstance().saveTaskDetail(body).subscribe(new DialogObserver<HttpResult>() {
            @Override
            public void onNext(HttpResult result, boolean isOk) {
                if (isOk) {
                    if (execState.get()) {
                        ToastUtil.show("结束监护");
                        // Drops every queued task on syncHandler, which stops the per-second
                        // duration updates.
                        syncHandler.removeCallbacksAndMessages(null);
                        // With entranceType 3, the end is reported only through monitorOver and
                        // the fields are left as they are; other entrances reset the state here
                        // and show a computed end time.
                        if (execState.get() && entranceType == 3) {
                            monitorOver.setValue("monitorOver");
                        } else {
                            execState.set(false);
                            taskZid = "";
                            long start = TimeUtil.convertToMills(execStartTime.get(), "MM月dd日 HH时mm分");
                            long diff = TimeUtil.convertToMills(execDurationStr.get(), "HH:mm:ss");
                            long ct = TimeUtil.convertToMills("1900-01-01 00:00:00", "1900-01-01 00:00:00");
                            // End time = start + elapsed; the elapsed value is parsed from the
                            // HH:mm:ss text (hours past 23 roll into days), and the reference value
                            // ct is subtracted from it.
                            execEndTime.set(TimeUtil.convertMillisToData(start + diff - ct, "MM月dd日 HH时mm分"));
                        }
                    } else {
                        ToastUtil.show("开始监护");
                        // Reloads the session so that startTime, timeDiff and the displayed start
                        // time come from the server, and the duration ticker starts.
                        getSelfMonitorData();
                    }
                } else {
                    ToastUtil.show(result.getMessage());
                }
            }

            @Override
            public void onFinish(boolean isOk) {
                super.onFinish(isOk);
                // Re-enables ExeBtnClick once the request finishes.
                isPostData = false;
            }
        });

    }

    /**
     * 获取当前用户生命体征信息
     */
    private void getSelfMonitorData() {
        // The second argument uses the same workType mapping as postTimePoint.
        HttpClient.getInstance().getSelfMonitoringData(UserManager.getInstance().getUserId(), entranceType == 3 ? 0 : 1).subscribe(new DialogObserver<HttpResult<SelfMonitorStatusData>>() {
            @Override
            public void onNext(HttpResult<SelfMonitorStatusData> result, boolean isOk) {
                if (isOk) {
                    SelfMonitorStatusData data = result.getData();
                    if (data == null) {//不在监护时 data 为空
                        execStartTime.set("");
                        execEndTime.set("");
                        execDurationStr.set("");
                        execState.set(false);
                    } else {
                        // A session is running: its task ids replace those from setParams, so a
                        // following end request targets this session.
                        execState.set(true);
                        execEndTime.set("");
                        taskBigType = data.getBigType();
                        taskSmallType = data.getSmallType();
                        taskZid = data.getTaskZid();
                        startTime = data.getStartTime();
                        timeDiff = data.getServerTime() - System.currentTimeMillis();
                        execStartTime.set(TimeUtil.convertMillisToData(data.getStartTime(), "MM月dd日 HH时mm分"));
                        // Initial duration uses server time.
                        execDurationStr.set(durationText(data.getServerTime() - data.getStartTime()));
                        // updateDurationTask keeps rescheduling itself until its callbacks are
                        // removed.
                        syncHandler.postDelayed(updateDurationTask, 1000);//启动执行时长的定时更新
                    }
                } else {
                    ToastUtil.show(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.show("服务器错误");
            }
        });
    }


    //Udp job -----------------------------
    private UdpClient client;

    /**
     * Fetches the session state on every call. The UDP client is rebuilt only when none exists or
     * its thread has ended, and it registers personZid together with the logged-in user's person
     * id before it starts.
     */
    public void onCreate(String personZid) {
        getSelfMonitorData();//每次进入页面都查询当前信息
        if (this.client == null || !this.client.isThreadLife()) {
            this.client = new UdpClient();
            this.client.setHost("203.0.113.10");
            this.client.setRemotePort(52014);
            //此客户机为独立的使用者
            this.client.addUser(personZid, UserManager.getInstance().getPersonZid());
        }
        //开启客户机
        if (!this.client.isRunning())
            this.client.start();
    }

    /**
     * Packets reach onHandleUdpPacket only between onStart and onStop, while this object is
     * subscribed.
     */
    public void onStart() {
        if (this.client != null) this.client.subscribe(this);
    }

    public void onStop() {
        if (this.client != null) this.client.unsubscribe(this);
    }

    /**
     * Stops the UDP client and drops it, so a later onCreate builds a new one; then clears every
     * queued task on syncHandler and calls its quitSafely.
     */
    public void onDestroy() {
        updateDurationTask = null;
        syncHandler.removeCallbacks(updateDurationTask);
        if (this.client != null) {
            this.client.stop();
            this.client = null;
        }
        syncHandler.removeCallbacksAndMessages(null);
        syncHandler.quitSafely();
    }

    /**
     * Whole hours, then the UTC clock's minutes and seconds: 3,723,000 ms shows as 01:02:03 and 25
     * hours as 25:00:00.
     */
    private static String durationText(long elapsed) {
        return Tools.fmtStr("%02d:", elapsed / Tools._HOUR) + TimeUtil.convertMillisToDataUTC(elapsed, "mm:ss");
    }

    /**
     * setValue must run on the main thread, whereas onHandleUdpPacket uses postValue so it may be
     * called off the main thread.
     */
    public void setData(UdpPacketEntity udpData) {
        packetData.setValue(udpData);
    }

    @Override
    public void onHandleUdpPacket(UdpPacketEntity packetEntity) {
        heartRate.set(Tools.getStr(packetEntity.getHeartRate()));
        respRate.set(Tools.getStr(packetEntity.getRespRate()));
        spo2.set(Tools.getStr(packetEntity.getSpo2()));
        packetData.postValue(packetEntity);
    }


    @Override
    public void onHandleUdpTimeout() {
        heartRate.set("");
        respRate.set("");
        spo2.set("");
        packetData.postValue(null);
    }

    //触发时间更新任务
    private Runnable updateDurationTask = new Runnable() {
        @Override
        public void run() {
            if (startTime > 0) {
                execDurationStr.set(durationText(System.currentTimeMillis() + timeDiff - WaveRTViewModel.this.startTime));
                syncHandler.postDelayed(this, 1000);
            }
        }
    };
}
