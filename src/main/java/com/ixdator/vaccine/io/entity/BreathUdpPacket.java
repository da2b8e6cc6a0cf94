/*
 * Holds one decoded packet of breathing and vital-sign readings, with Gson mapping each JSON key
 * to the same-named field through its SerializedName annotation. The scalars are primitives, so a
 * key missing from the JSON leaves the value at 0 rather than null, and callers cannot tell an
 * absent reading from a true zero. The five int arrays are stored and returned by reference, so a
 * caller that edits an array after a get or set changes the packet itself.
 */
package com.ixdator.vaccine.io.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BreathUdpPacket implements Serializable {

    /**心率值*/
    @SerializedName("heartRate")
    private int heartRate;

    /**呼吸速率*/
    @SerializedName("respRate")
    private int respRate;

    /**吸呼比*/
    @SerializedName("outIERatio")
    private float outIERatio;

    /**血氧*/
    @SerializedName("spo2")
    private int spo2;

    /**设置项*/
    @SerializedName("settingList")
    private int[] settingList ;

    /**呼吸波*/
    @SerializedName("respList")
    private int[] respList ;

    /**腹腔阻抗*/
    @SerializedName("respAbList")
    private int[] respAbList ;

    /**胸腔阻抗*/
    @SerializedName("respChList")
    private int[] respChList ;

    /**胸腔呼吸贡献率*/
    @SerializedName("respContributionList")
    private int[] respContributionList ;

    /**protocol协议*/
    @SerializedName("agreement")
    private int agreement ;

    /**当前udp数据对应人的id*/
    @SerializedName("personZid")
    private String personZid ;

    /**当前udp数据对应的设备id*/
    @SerializedName("deviceId")
    private String deviceId ;

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getRespRate() {
        return respRate;
    }

    public void setRespRate(int respRate) {
        this.respRate = respRate;
    }

    /**
     * A float, unlike the other scalars, so a ratio such as 1.5 keeps its fraction when parsed.
     */
    public float getOutIERatio() {
        return outIERatio;
    }

    public void setOutIERatio(float outIERatio) {
        this.outIERatio = outIERatio;
    }

    public int getSpo2() {
        return spo2;
    }

    public void setSpo2(int spo2) {
        this.spo2 = spo2;
    }

    /**
     * Returns the stored array itself, or null when the JSON had no settingList key; the other
     * array getters below behave the same way.
     */
    public int[] getSettingList() {
        return settingList;
    }

    public void setSettingList(int[] settingList) {
        this.settingList = settingList;
    }

    public int[] getRespList() {
        return respList;
    }

    public void setRespList(int[] respList) {
        this.respList = respList;
    }

    public int[] getRespAbList() {
        return respAbList;
    }

    public void setRespAbList(int[] respAbList) {
        this.respAbList = respAbList;
    }

    public int[] getRespChList() {
        return respChList;
    }

    public void setRespChList(int[] respChList) {
        this.respChList = respChList;
    }

    public int[] getRespContributionList() {
        return respContributionList;
    }

    public void setRespContributionList(int[] respContributionList) {
        this.respContributionList = respContributionList;
    }

    /**
     * A plain int taken from the JSON as is; no range or value is checked here.
     */
    public int getAgreement() {
        return agreement;
    }

    public void setAgreement(int agreement) {
        this.agreement = agreement;
    }

    public String getPersonZid() {
        return personZid;
    }

    public void setPersonZid(String personZid) {
        this.personZid = personZid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
