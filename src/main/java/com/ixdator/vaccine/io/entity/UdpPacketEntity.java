/*
 * Holds one decoded watch packet as a flat data object that Gson fills from JSON. Each field
 * carrying a SerializedName annotation is bound to the key in that annotation, and Gson writes the
 * fields directly by reflection, so the setters play no part in parsing. Readings arrive either as
 * single values (rates, battery levels, alarm and switch flags, blood pressure, temperature) or as
 * int arrays of samples. Keys absent from the JSON leave primitive fields at 0, false or 0.0, and
 * leave the Long and array fields null. Getters return the stored values and arrays as they are,
 * with no checks or copies.
 */
package com.ixdator.vaccine.io.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

//收到的udp（手表数据）传输的对象
public class UdpPacketEntity implements Serializable {

    /**
     * Gson builds a fresh int[] sized to the JSON array, so its length is whatever the sender put
     * in. A missing key or a JSON null leaves this field null, and the same holds for every int[]
     * field below.
     */
    @SerializedName("abdominalList")
    private int[] abdominalList;

    public int getHeartUnusual() {
        return heartUnusual;
    }

    public void setHeartUnusual(int heartUnusual) {
        this.heartUnusual = heartUnusual;
    }

    public int getBreathUnusual() {
        return breathUnusual;
    }

    public void setBreathUnusual(int breathUnusual) {
        this.breathUnusual = breathUnusual;
    }

    public int getSpoUnusual() {
        return spoUnusual;
    }

    public void setSpoUnusual(int spoUnusual) {
        this.spoUnusual = spoUnusual;
    }

    /**
     * These three flags carry no SerializedName, so Gson takes their JSON key from the naming
     * policy of the Gson instance in use, which by default is the field name itself. Renaming one
     * of them therefore changes which key is read.
     */
    private int heartUnusual;
    private int breathUnusual;
    private int spoUnusual;

    /**
     * Returns the boxed Long as stored, which is null when the packet had no timeStamp key, so
     * unboxing it straight into a long would throw a NullPointerException.
     */
    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Kept apart from timeStamp; both are boxed and each can be null on its own, so one being set
     * says nothing about the other.
     */
    public Long getBloodTimeStamp() {
        return bloodTimeStamp;
    }

    public void setBloodTimeStamp(Long bloodTimeStamp) {
        this.bloodTimeStamp = bloodTimeStamp;
    }

    /**
     * The blank line below does not detach this annotation; it still binds the key to the
     * acceleration field.
     */
    @SerializedName("acceleration")

    private int acceleration;

    public int getSystolic() {
        return systolic;
    }

    public void setSystolic(int systolic) {
        this.systolic = systolic;
    }

    public int getDiastolic() {
        return diastolic;
    }

    public void setDiastolic(int diastolic) {
        this.diastolic = diastolic;
    }

    /**
     * From here on each annotation string is the JSON key, so the Java field can be renamed freely
     * while its annotation stays. Editing the string, however, makes Gson stop filling the field
     * from packets that still send the old key.
     */
    @SerializedName("apMac")
    private String apMac;
    @SerializedName("battery")
    private int battery;
    @SerializedName("batteryLowLanpSwitch")
    private int batteryLowLanpSwitch;
    @SerializedName("batteryLowShockSwitch")
    private int batteryLowShockSwitch;
    @SerializedName("bloodPressureBattery")
    private int bloodPressureBattery;
    @SerializedName("bloodPressureConnState")
    private int bloodPressureConnState;
    @SerializedName("bloodSwitch")
    private int bloodSwitch;
    @SerializedName("bluetoothSphygmomanometerBatteryAlarm")
    private int bluetoothSphygmomanometerBatteryAlarm;
    @SerializedName("bluetoothSpoBatteryAlarm")
    private int bluetoothSpoBatteryAlarm;
    @SerializedName("bluetoothTemperatureBatteryAlarm")
    private int bluetoothTemperatureBatteryAlarm;
    /**
     * Both date strings are stored exactly as received; nothing in this class parses or checks
     * their format.
     */
    @SerializedName("dateString")
    private String dateString;
    @SerializedName("dateString2")
    private String dateString2;
    /**
     * This is an int field, so Gson fails the whole parse with a syntax error when the JSON number
     * here does not fit in an int or has a fraction, for example 2147483648 or 1.5, rather than
     * truncating it.
     */
    @SerializedName("dateTime")
    private int dateTime;
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("diastolic")
    private int diastolic;
    @SerializedName("ecgLeadState")
    private int ecgLeadState;
    @SerializedName("fall")
    private int fall;
    @SerializedName("gesture")
    private String gesture;
    @SerializedName("group")
    private int group;
    @SerializedName("heartRate")
    private int heartRate;
    @SerializedName("heartRateAlarm")
    private int heartRateAlarm;
    @SerializedName("orderNum")
    private int orderNum;
    @SerializedName("outBattery")
    private int outBattery;
    @SerializedName("outBatteryAlarm")
    private int outBatteryAlarm;
    @SerializedName("packageSn")
    private int packageSn;
    @SerializedName("plusRate")
    private int plusRate;
    @SerializedName("plusRateAlarm")
    private int plusRateAlarm;
    /**
     * When absent from the JSON this stays false, the same as a packet that sent false.
     */
    @SerializedName("realTime")
    private boolean realTime;
    @SerializedName("respRate")
    private int respRate;
    @SerializedName("respRateAlarm")
    private int respRateAlarm;
    /**
     * Unlike dateTime this is a primitive long, so it takes values past the int range, and a
     * missing key reads as 0.
     */
    @SerializedName("serverDate")
    private long serverDate;
    @SerializedName("sop2Switch")
    private int sop2Switch;
    @SerializedName("spo2")
    private int spo2;
    @SerializedName("spo2Battery")
    private int spo2Battery;
    @SerializedName("spo2ConnState")
    private int spo2ConnState;
    @SerializedName("spo2LeadSate")
    private int spo2LeadSate;
    @SerializedName("spo2Signal")
    private int spo2Signal;
    @SerializedName("spo2Alarm")
    private int spo2Alarm;
    @SerializedName("systolic")
    private int systolic;
    /**
     * Stored as a float, which keeps about seven significant digits; a reading such as 36.5 is
     * held exactly, while values with many decimals are rounded to the nearest float.
     */
    @SerializedName("temperature")
    private float temperature;
    @SerializedName("temperatureAlarm")
    private int temperatureAlarm;
    @SerializedName("temperatureBattery")
    private int temperatureBattery;
    @SerializedName("temperatureConnState")
    private int temperatureConnState;
    @SerializedName("thermometerLostLowSwitch")
    private int thermometerLostLowSwitch;
    @SerializedName("thermometerLowLanpSwitch")
    private int thermometerLowLanpSwitch;
    @SerializedName("thermometerSwitch")
    private int thermometerSwitch;
    @SerializedName("userId")
    private String userId;
    @SerializedName("wifiSignal")
    private int wifiSignal;
    /**
     * These two annotated fields back the getters near the top of the class; keeping them Long
     * rather than long is what lets a missing key show as null instead of 0.
     */
    @SerializedName("bloodTimeStamp")
    private Long bloodTimeStamp;
    @SerializedName("timeStamp")
    private Long timeStamp;

    /**
     * Each sample array is decoded on its own, so nothing makes spo2List, respList, ecgList or the
     * other lists share a length; code that walks several of them together must check each length.
     */
    @SerializedName("spo2List")
    private int[] spo2List;

    @SerializedName("respList")
    private int[] respList;

    @SerializedName("ecgList")
    private int[] ecgList;

    @SerializedName("oldAbdominalRespList")
    private int[] oldAbdominalRespList;

    @SerializedName("oldRespList")
    private int[] oldRespList;

    /**
     * xList, yList and zList are likewise independent; a packet can carry one of them with values
     * and another empty or null.
     */
    @SerializedName("xList")
    private int[] xList;

    @SerializedName("yList")
    private int[] yList;

    @SerializedName("zList")
    private int[] zList;


    /**
     * calibration, eiRatio and caRatio are single ints, while tidalVolume below is an array, so
     * its getter returns null when that key is missing.
     */
    @SerializedName("calibration")
    private int calibration;

    @SerializedName("eiRatio")
    private int eiRatio;

    @SerializedName("caRatio")
    private int caRatio;

    @SerializedName("tidalVolume")
    private int[] tidalVolume;

    public int getCalibration() {
        return calibration;
    }

    public void setCalibration(int calibration) {
        this.calibration = calibration;
    }

    public int getEiRatio() {
        return eiRatio;
    }

    public void setEiRatio(int eiRatio) {
        this.eiRatio = eiRatio;
    }

    public int getCaRatio() {
        return caRatio;
    }

    public void setCaRatio(int caRatio) {
        this.caRatio = caRatio;
    }

    /**
     * Returns the stored array itself, so a caller writing into it changes this object too.
     */
    public int[] getTidalVolume() {
        return tidalVolume;
    }

    public void setTidalVolume(int[] tidalVolume) {
        this.tidalVolume = tidalVolume;
    }

    /**
     * Declared as Integer though the field is int, so the value is boxed on each call and is never
     * null. Comparing two such results with == compares objects, which for values outside -128 to
     * 127 (for example, two accelerations of 200) can be false; equals or intValue gives the
     * numeric comparison. The same holds for getHeartRate, getRespRate and getSpo2.
     */
    public Integer getAcceleration() {
        return acceleration;
    }

    /**
     * Takes an int while the getter returns Integer, so passing a null Integer here unboxes and
     * throws before the field is touched.
     */
    public void setAcceleration(int acceleration) {
        this.acceleration = acceleration;
    }

    public String getApMac() {
        return apMac;
    }

    public void setApMac(String apMac) {
        this.apMac = apMac;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getBatteryLowLanpSwitch() {
        return batteryLowLanpSwitch;
    }

    public void setBatteryLowLanpSwitch(int batteryLowLanpSwitch) {
        this.batteryLowLanpSwitch = batteryLowLanpSwitch;
    }

    public int getBatteryLowShockSwitch() {
        return batteryLowShockSwitch;
    }

    public void setBatteryLowShockSwitch(int batteryLowShockSwitch) {
        this.batteryLowShockSwitch = batteryLowShockSwitch;
    }

    public int getBloodPressureBattery() {
        return bloodPressureBattery;
    }

    public void setBloodPressureBattery(int bloodPressureBattery) {
        this.bloodPressureBattery = bloodPressureBattery;
    }

    public int getBloodPressureConnState() {
        return bloodPressureConnState;
    }

    public void setBloodPressureConnState(int bloodPressureConnState) {
        this.bloodPressureConnState = bloodPressureConnState;
    }

    public int getBloodSwitch() {
        return bloodSwitch;
    }

    public void setBloodSwitch(int bloodSwitch) {
        this.bloodSwitch = bloodSwitch;
    }

    public int getBluetoothSphygmomanometerBatteryAlarm() {
        return bluetoothSphygmomanometerBatteryAlarm;
    }

    public void setBluetoothSphygmomanometerBatteryAlarm(int bluetoothSphygmomanometerBatteryAlarm) {
        this.bluetoothSphygmomanometerBatteryAlarm = bluetoothSphygmomanometerBatteryAlarm;
    }

    public int getBluetoothSpoBatteryAlarm() {
        return bluetoothSpoBatteryAlarm;
    }

    public void setBluetoothSpoBatteryAlarm(int bluetoothSpoBatteryAlarm) {
        this.bluetoothSpoBatteryAlarm = bluetoothSpoBatteryAlarm;
    }

    public int getBluetoothTemperatureBatteryAlarm() {
        return bluetoothTemperatureBatteryAlarm;
    }

    public void setBluetoothTemperatureBatteryAlarm(int bluetoothTemperatureBatteryAlarm) {
        this.bluetoothTemperatureBatteryAlarm = bluetoothTemperatureBatteryAlarm;
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public String getDateString2() {
        return dateString2;
    }

    public void setDateString2(String dateString2) {
        this.dateString2 = dateString2;
    }

    public int getDateTime() {
        return dateTime;
    }

    public void setDateTime(int dateTime) {
        this.dateTime = dateTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getEcgLeadState() {
        return ecgLeadState;
    }

    public void setEcgLeadState(int ecgLeadState) {
        this.ecgLeadState = ecgLeadState;
    }

    /**
     * Like the other alarm and switch ints, fall is copied through as the number sent; nothing
     * here restricts it to 0 or 1.
     */
    public int getFall() {
        return fall;
    }

    public void setFall(int fall) {
        this.fall = fall;
    }

    public String getGesture() {
        return gesture;
    }

    public void setGesture(String gesture) {
        this.gesture = gesture;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public Integer getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getHeartRateAlarm() {
        return heartRateAlarm;
    }

    public void setHeartRateAlarm(int heartRateAlarm) {
        this.heartRateAlarm = heartRateAlarm;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getOutBattery() {
        return outBattery;
    }

    public void setOutBattery(int outBattery) {
        this.outBattery = outBattery;
    }

    public int getOutBatteryAlarm() {
        return outBatteryAlarm;
    }

    public void setOutBatteryAlarm(int outBatteryAlarm) {
        this.outBatteryAlarm = outBatteryAlarm;
    }

    public int getPackageSn() {
        return packageSn;
    }

    public void setPackageSn(int packageSn) {
        this.packageSn = packageSn;
    }

    public int getPlusRate() {
        return plusRate;
    }

    public void setPlusRate(int plusRate) {
        this.plusRate = plusRate;
    }

    public int getPlusRateAlarm() {
        return plusRateAlarm;
    }

    public void setPlusRateAlarm(int plusRateAlarm) {
        this.plusRateAlarm = plusRateAlarm;
    }

    /**
     * Uses the is prefix because the field is a primitive boolean, which bean-style tools read as
     * the realTime property.
     */
    public boolean isRealTime() {
        return realTime;
    }

    public void setRealTime(boolean realTime) {
        this.realTime = realTime;
    }

    public Integer getRespRate() {
        return respRate;
    }

    public void setRespRate(int respRate) {
        this.respRate = respRate;
    }

    public int getRespRateAlarm() {
        return respRateAlarm;
    }

    public void setRespRateAlarm(int respRateAlarm) {
        this.respRateAlarm = respRateAlarm;
    }

    public long getServerDate() {
        return serverDate;
    }

    public void setServerDate(long serverDate) {
        this.serverDate = serverDate;
    }

    public int getSop2Switch() {
        return sop2Switch;
    }

    public void setSop2Switch(int sop2Switch) {
        this.sop2Switch = sop2Switch;
    }

    public Integer getSpo2() {
        return spo2;
    }

    public void setSpo2(int spo2) {
        this.spo2 = spo2;
    }

    public int getSpo2Battery() {
        return spo2Battery;
    }

    public void setSpo2Battery(int spo2Battery) {
        this.spo2Battery = spo2Battery;
    }

    public int getSpo2ConnState() {
        return spo2ConnState;
    }

    public void setSpo2ConnState(int spo2ConnState) {
        this.spo2ConnState = spo2ConnState;
    }

    public int getSpo2LeadSate() {
        return spo2LeadSate;
    }

    public void setSpo2LeadSate(int spo2LeadSate) {
        this.spo2LeadSate = spo2LeadSate;
    }

    public int getSpo2Signal() {
        return spo2Signal;
    }

    public void setSpo2Signal(int spo2Signal) {
        this.spo2Signal = spo2Signal;
    }

    public int getSpo2Alarm() {
        return spo2Alarm;
    }

    public void setSpo2Alarm(int spo2Alarm) {
        this.spo2Alarm = spo2Alarm;
    }

    /**
     * Returns 0.0 when the packet carried no temperature key, the same as a sent zero.
     */
    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public int getTemperatureAlarm() {
        return temperatureAlarm;
    }

    public void setTemperatureAlarm(int temperatureAlarm) {
        this.temperatureAlarm = temperatureAlarm;
    }

    public int getTemperatureBattery() {
        return temperatureBattery;
    }

    public void setTemperatureBattery(int temperatureBattery) {
        this.temperatureBattery = temperatureBattery;
    }

    public int getTemperatureConnState() {
        return temperatureConnState;
    }

    public void setTemperatureConnState(int temperatureConnState) {
        this.temperatureConnState = temperatureConnState;
    }

    public int getThermometerLostLowSwitch() {
        return thermometerLostLowSwitch;
    }

    public void setThermometerLostLowSwitch(int thermometerLostLowSwitch) {
        this.thermometerLostLowSwitch = thermometerLostLowSwitch;
    }

    public int getThermometerLowLanpSwitch() {
        return thermometerLowLanpSwitch;
    }

    public void setThermometerLowLanpSwitch(int thermometerLowLanpSwitch) {
        this.thermometerLowLanpSwitch = thermometerLowLanpSwitch;
    }

    public int getThermometerSwitch() {
        return thermometerSwitch;
    }

    public void setThermometerSwitch(int thermometerSwitch) {
        this.thermometerSwitch = thermometerSwitch;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getWifiSignal() {
        return wifiSignal;
    }

    public void setWifiSignal(int wifiSignal) {
        this.wifiSignal = wifiSignal;
    }

    /**
     * abdominalList is declared first, above all other fields. This getter returns it without a
     * copy, or null when the key was absent.
     */
    public int[] getAbdominalList() {
        return abdominalList;
    }

    public void setAbdominalList(int[] abdominalList) {
        this.abdominalList = abdominalList;
    }

    public int[] getEcgList() {
        return ecgList;
    }

    public void setEcgList(int[] ecgList) {
        this.ecgList = ecgList;
    }

    public int[] getOldAbdominalRespList() {
        return oldAbdominalRespList;
    }

    public void setOldAbdominalRespList(int[] oldAbdominalRespList) {
        this.oldAbdominalRespList = oldAbdominalRespList;
    }

    public int[] getOldRespList() {
        return oldRespList;
    }

    public void setOldRespList(int[] oldRespList) {
        this.oldRespList = oldRespList;
    }

    public int[] getRespList() {
        return respList;
    }

    public void setRespList(int[] respList) {
        this.respList = respList;
    }

    public int[] getSpo2List() {
        return spo2List;
    }

    public void setSpo2List(int[] spo2List) {
        this.spo2List = spo2List;
    }

    /**
     * With a lowercase letter after get, bean-style introspection names this property xList. Gson
     * does not use this method, since it reads and writes the field directly.
     */
    public int[] getxList() {
        return xList;
    }

    public void setxList(int[] xList) {
        this.xList = xList;
    }

    public int[] getyList() {
        return yList;
    }

    public void setyList(int[] yList) {
        this.yList = yList;
    }

    public int[] getzList() {
        return zList;
    }

    /**
     * Stores the given array reference, so later writes by the caller to that array show through
     * getzList.
     */
    public void setzList(int[] zList) {
        this.zList = zList;
    }
}
