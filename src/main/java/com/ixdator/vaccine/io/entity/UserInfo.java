/*
 * Carries one person's record as plain properties: identifiers, personal details, a device number,
 * isolation start and end times, day counts and a group, each with a matching getter and setter.
 * Every field is a reference type, so any of them can be null, and nothing here validates or links
 * the values. toString joins the fields into a single line of text.
 */
package com.ixdator.vaccine.io.entity;

import java.io.Serializable;

/**
 * Implements Serializable; every field type here is String, Long or Integer, and all of these are
 * serializable themselves.
 */
public class UserInfo implements Serializable {
    /**
     * zid, personZid and orgZid are separate string identifiers; the class never checks that they
     * are set or that they agree.
     */
    private String zid;
    private String personZid;
    private String name;
    private String gender;
    private String nation;
    /**
     * birth is a boxed Long, so a record without it returns null, and unboxing that to long
     * throws.
     */
    private Long birth;
    private String nativePlace;
    private String phone;
    private String isolates;
    private String symptom;//症状
    private String way;
    private String deviceNum;
    /**
     * The start and end times are stored independently; nothing here keeps start before end or
     * makes isolateDays match the span between them.
     */
    private Long isolateStartTime;
    private Long isolateEndTime;
    private String orgZid;//部门ID
    private Integer isolateDays;//隔离天数
    private String idcard;
    /**
     * type, total and remian are boxed Integers with no relation enforced, so remian can exceed
     * total, or be null while total is set.
     */
    private Integer type;
    private Integer total;
    private Integer remian;
    private String isoPhone;
    private String isolateGroup;


    public String getIsolateGroup() {
        return isolateGroup;
    }

    public void setIsolateGroup(String isolateGroup) {
        this.isolateGroup = isolateGroup;
    }
    public String getZid() {
        return zid;
    }

    public void setZid(String zid) {
        this.zid = zid;
    }

    public String getPersonZid() {
        return personZid;
    }

    public void setPersonZid(String personZid) {
        this.personZid = personZid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public Long getBirth() {
        return birth;
    }

    public void setBirth(Long birth) {
        this.birth = birth;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    /**
     * idcard has accessors but is left out of toString, so it never appears in that text.
     */
    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIsolates() {
        return isolates;
    }

    public void setIsolates(String isolates) {
        this.isolates = isolates;
    }

    public String getSymptom() {
        return symptom;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public String getDeviceNum() {
        return deviceNum;
    }

    public void setDeviceNum(String deviceNum) {
        this.deviceNum = deviceNum;
    }

    public Long getIsolateStartTime() {
        return isolateStartTime;
    }

    public void setIsolateStartTime(Long isolateStartTime) {
        this.isolateStartTime = isolateStartTime;
    }

    public Long getIsolateEndTime() {
        return isolateEndTime;
    }

    public void setIsolateEndTime(Long isolateEndTime) {
        this.isolateEndTime = isolateEndTime;
    }

    public String getOrgZid() {
        return orgZid;
    }

    public void setOrgZid(String orgZid) {
        this.orgZid = orgZid;
    }

    public Integer getIsolateDays() {
        return isolateDays;
    }

    public void setIsolateDays(Integer isolateDays) {
        this.isolateDays = isolateDays;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getRemian() {
        return remian;
    }

    public void setRemian(Integer remian) {
        this.remian = remian;
    }

    public String getIsoPhone() {
        return isoPhone;
    }

    public void setIsoPhone(String isoPhone) {
        this.isoPhone = isoPhone;
    }

    @Override
    public String toString() {
        // Builds the text by plain concatenation in declaration order, skipping idcard. Strings
        // are wrapped in single quotes while numbers are not, and a null string still prints
        // quoted, so a missing name shows as name='null'. That output cannot be told apart from a
        // name whose text is literally null.
        return "UserInfo{" +
                "zid='" + zid + '\'' +
                ", personZid='" + personZid + '\'' +
                ", name='" + name + '\'' +
                ", gender='" + gender + '\'' +
                ", nation='" + nation + '\'' +
                ", birth=" + birth +
                ", nativePlace='" + nativePlace + '\'' +
                ", phone='" + phone + '\'' +
                ", isolates='" + isolates + '\'' +
                ", symptom='" + symptom + '\'' +
                ", way='" + way + '\'' +
                ", deviceNum='" + deviceNum + '\'' +
                ", isolateStartTime=" + isolateStartTime +
                ", isolateEndTime=" + isolateEndTime +
                ", orgZid='" + orgZid + '\'' +
                ", isolateDays=" + isolateDays +
                ", type=" + type +
                ", total=" + total +
                ", remian=" + remian +
                ", isoPhone='" + isoPhone + '\'' +
                ", isolateGroup='" + isolateGroup + '\'' +
                '}';
    }
}
