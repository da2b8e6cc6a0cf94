/*
 * Holds a breathing-training packet whose payload arrives as a JSON string; setJson stores the
 * string and unpacks nine training values from it into typed fields. Only json and length carry
 * SerializedName annotations. Gson fills fields by reflection, so deserializing a packet does not
 * run setJson. The derived values stay null unless a caller invokes setJson or the outer JSON also
 * has keys of those names. toString reports length and the derived values but leaves out the raw
 * json string.
 */
package com.ixdator.vaccine.io.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONObject;

public class UdpBreathWavePacket implements Serializable {

    @SerializedName("json")
    private String json ;

    @SerializedName("length")
    private int length ;

    /**实时呼吸跟随率rr_reality*/
    private Integer rr_reality;

    /**引导是否改变，0：否，非0：是 guideChange*/
    private Integer guideChange;

    /**当前引导速率rr_guide*/
    private Integer rr_guide;

    /**最近训练评价trainingEvaluation*/
    private Integer trainingEvaluation;

    /**吸呼变化变量, 0, 1inAndOutFlag*/
    private Integer inAndOutFlag;

    /**模式能量 score*/
    private Integer score;

    /**训练时长 trainingTime*/
    private Long trainingTime;

    /**有效训练时长effectiveTime*/
    private Long effectiveTime;

    /**训练模式breathPattern*/
    private Integer breathPattern;

    public String getJson() {
        return json;
    }

    /**
     * Parses on every call and replaces all nine derived fields together, overwriting any values
     * set earlier through the setters below.
     */
    public void setJson(String json) {
        this.json = json;
        try {
            // Null or malformed text throws here before any field is assigned, so on failure json
            // holds the new string while the nine fields keep their previous values.
            JSONObject jsonObject = new JSONObject(json);
            // optInt returns 0 for a missing or non-numeric key and truncates decimals, so
            // {"rr_reality":12.8} yields 12, and every absent key yields 0, never null.
            rr_reality = jsonObject.optInt("rr_reality");
            guideChange = jsonObject.optInt("guideChange");
            rr_guide = jsonObject.optInt("rr_guide");
            trainingEvaluation = jsonObject.optInt("trainingEvaluation");
            inAndOutFlag = jsonObject.optInt("inAndOutFlag");
            score = jsonObject.optInt("score");
            // optLong also gives 0 for a missing key, so a packet without trainingTime reads as a
            // zero duration rather than an unknown one.
            trainingTime = jsonObject.optLong("trainingTime");
            effectiveTime = jsonObject.optLong("effectiveTime");
            breathPattern = jsonObject.optInt("breathPattern");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public int getLength() {
        return length;
    }

    /**
     * Stored as given and never compared with the size of json.
     */
    public void setLength(int length) {
        this.length = length;
    }

    public Integer getRr_reality() {
        return rr_reality;
    }

    public void setRr_reality(Integer rr_reality) {
        this.rr_reality = rr_reality;
    }

    public Integer getGuideChange() {
        return guideChange;
    }

    public void setGuideChange(Integer guideChange) {
        this.guideChange = guideChange;
    }

    public Integer getRr_guide() {
        return rr_guide;
    }

    public void setRr_guide(Integer rr_guide) {
        this.rr_guide = rr_guide;
    }

    public Integer getTrainingEvaluation() {
        return trainingEvaluation;
    }

    public void setTrainingEvaluation(Integer trainingEvaluation) {
        this.trainingEvaluation = trainingEvaluation;
    }

    public Integer getInAndOutFlag() {
        return inAndOutFlag;
    }

    public void setInAndOutFlag(Integer inAndOutFlag) {
        this.inAndOutFlag = inAndOutFlag;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Long getTrainingTime() {
        return trainingTime;
    }

    public void setTrainingTime(Long trainingTime) {
        this.trainingTime = trainingTime;
    }

    public Long getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(Long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public Integer getBreathPattern() {
        return breathPattern;
    }

    public void setBreathPattern(Integer breathPattern) {
        this.breathPattern = breathPattern;
    }

    @Override
    public String toString() {
        return "UdpBreathWavePacket{" +
                "length=" + length +
                ", rr_reality=" + rr_reality +
                ", guideChange=" + guideChange +
                ", rr_guide=" + rr_guide +
                ", trainingEvaluation=" + trainingEvaluation +
                ", inAndOutFlag=" + inAndOutFlag +
                ", score=" + score +
                ", trainingTime=" + trainingTime +
                ", effectiveTime=" + effectiveTime +
                ", breathPattern=" + breathPattern +
                '}';
    }
}
