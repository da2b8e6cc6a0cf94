/*
 * Wraps a list of report rows, each a ListBean that mixes paging fields, ids, a report date and
 * person details with several measured items. Six items (jsyl, mse, sleep, activity, hrv,
 * physical) each come as a value string, a status string and a description typed as Object, while
 * mmhg and holter keep all three parts as Object. A row also carries two values the class sets
 * itself: status starts at 1 and isSelected starts at false. Lists and nested values are held by
 * reference, so changes made through a getter affect the stored object.
 */
package com.ixdator.vaccine.io.entity;

import java.io.Serializable;
import java.util.List;

public class TotalReportData implements Serializable {


    /**
     * May be null when no list was supplied, since the outer class sets no empty-list default.
     */
    private List<ListBean> list;//列表

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A static nested class, so rows can be created without an outer instance; its implicit
     * no-argument constructor is what applies the field initializers below.
     */
    public static class ListBean implements Serializable {

        /**
         * Paging values (currentPage, pageSize, start, orderBy) sit inside each row rather than on
         * the outer list; all but orderBy are primitives, so unset ones read 0.
         */
        private int currentPage;
        private int pageSize;
        private int start;
        private Object orderBy;
        private String zid;
        private String personZid;
        private String reportDate;
        private String personName;
        private String hisId;
        private String orgZid;
        /**
         * startTime and endTime are typed as Object while time below is a Long, so only time can
         * be used as a number without a cast.
         */
        private Object startTime;
        private Object endTime;
        private String bedShownum;
        /**
         * First of the value, status and description triples: value and status are strings, and
         * the description is an Object whose real type depends on the data.
         */
        private String jsyl;
        private String jsylStatus;
        private Object jsylDesc;
        private String mse;
        private String mseStatus;
        private Object mseDesc;
        private String sleep;
        private String sleepStatus;
        private Object sleepDesc;
        private String activity;
        private String activityStatus;
        private Object activityDesc;
        private String hrv;
        private String hrvStatus;
        private Object hrvDesc;
        private String physical;
        private String physicalStatus;
        private Object physicalDesc;
        /**
         * mmhg and holter keep value, status and description all as Object, unlike the triples
         * above, so each part needs a type check before use.
         */
        private Object mmhg;
        private Object mmhgStatus;
        private Object mmhgDesc;
        private Object holter;
        private Object holterStatus;
        private Object holterDesc;
        /**
         * Starts at 1 for rows made through the constructor, so a row whose data never sets status
         * still reads 1 rather than null; setStatus(null) can still clear it.
         */
        private Integer status=1;
        private Long time;
        /**
         * The field is named isSelected with accessors isSelected() and setSelected(), so
         * field-based mappers such as Gson use the key isSelected while bean-style tools see a
         * property named selected.
         */
        private boolean isSelected = false;

        /**
         * Non-null unless setStatus(null) was called or a deserializer wrote null into it; only in
         * those cases does unboxing throw.
         */
        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public boolean isSelected() {
            return isSelected;
        }

        /**
         * Sets the flag on this row only; other rows in the list keep their own flags, so a
         * single-selection rule has to be kept by the caller.
         */
        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        /**
         * A boxed Long that stays null until set, and unboxing a null throws.
         */
        public Long getTime() {
            return time;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * A plain int with no link to currentPage or pageSize in this class; nothing here computes
         * it from them.
         */
        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public Object getOrderBy() {
            return orderBy;
        }

        public void setOrderBy(Object orderBy) {
            this.orderBy = orderBy;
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

        public String getReportDate() {
            return reportDate;
        }

        public void setReportDate(String reportDate) {
            this.reportDate = reportDate;
        }

        public String getPersonName() {
            return personName;
        }

        public void setPersonName(String personName) {
            this.personName = personName;
        }

        public String getHisId() {
            return hisId;
        }

        public void setHisId(String hisId) {
            this.hisId = hisId;
        }

        public String getOrgZid() {
            return orgZid;
        }

        public void setOrgZid(String orgZid) {
            this.orgZid = orgZid;
        }

        /**
         * Returns whatever object was stored, which may be a number, a string or a nested
         * structure depending on the source, so callers must cast.
         */
        public Object getStartTime() {
            return startTime;
        }

        public void setStartTime(Object startTime) {
            this.startTime = startTime;
        }

        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public String getBedShownum() {
            return bedShownum;
        }

        public void setBedShownum(String bedShownum) {
            this.bedShownum = bedShownum;
        }

        public String getJsyl() {
            return jsyl;
        }

        public void setJsyl(String jsyl) {
            this.jsyl = jsyl;
        }

        public String getJsylStatus() {
            return jsylStatus;
        }

        public void setJsylStatus(String jsylStatus) {
            this.jsylStatus = jsylStatus;
        }

        /**
         * The description comes back as a raw Object, and so do the other Desc getters below.
         */
        public Object getJsylDesc() {
            return jsylDesc;
        }

        public void setJsylDesc(Object jsylDesc) {
            this.jsylDesc = jsylDesc;
        }

        public String getMse() {
            return mse;
        }

        public void setMse(String mse) {
            this.mse = mse;
        }

        public String getMseStatus() {
            return mseStatus;
        }

        public void setMseStatus(String mseStatus) {
            this.mseStatus = mseStatus;
        }

        public Object getMseDesc() {
            return mseDesc;
        }

        public void setMseDesc(Object mseDesc) {
            this.mseDesc = mseDesc;
        }

        public String getSleep() {
            return sleep;
        }

        public void setSleep(String sleep) {
            this.sleep = sleep;
        }

        public String getSleepStatus() {
            return sleepStatus;
        }

        public void setSleepStatus(String sleepStatus) {
            this.sleepStatus = sleepStatus;
        }

        public Object getSleepDesc() {
            return sleepDesc;
        }

        public void setSleepDesc(Object sleepDesc) {
            this.sleepDesc = sleepDesc;
        }

        public String getActivity() {
            return activity;
        }

        public void setActivity(String activity) {
            this.activity = activity;
        }

        public String getActivityStatus() {
            return activityStatus;
        }

        public void setActivityStatus(String activityStatus) {
            this.activityStatus = activityStatus;
        }

        public Object getActivityDesc() {
            return activityDesc;
        }

        public void setActivityDesc(Object activityDesc) {
            this.activityDesc = activityDesc;
        }

        public String getHrv() {
            return hrv;
        }

        public void setHrv(String hrv) {
            this.hrv = hrv;
        }

        public String getHrvStatus() {
            return hrvStatus;
        }

        public void setHrvStatus(String hrvStatus) {
            this.hrvStatus = hrvStatus;
        }

        public Object getHrvDesc() {
            return hrvDesc;
        }

        public void setHrvDesc(Object hrvDesc) {
            this.hrvDesc = hrvDesc;
        }

        public String getPhysical() {
            return physical;
        }

        public void setPhysical(String physical) {
            this.physical = physical;
        }

        public String getPhysicalStatus() {
            return physicalStatus;
        }

        public void setPhysicalStatus(String physicalStatus) {
            this.physicalStatus = physicalStatus;
        }

        public Object getPhysicalDesc() {
            return physicalDesc;
        }

        public void setPhysicalDesc(Object physicalDesc) {
            this.physicalDesc = physicalDesc;
        }

        /**
         * Returns the raw stored object for mmhg, with no string form as the items above have.
         */
        public Object getMmhg() {
            return mmhg;
        }

        public void setMmhg(Object mmhg) {
            this.mmhg = mmhg;
        }

        public Object getMmhgStatus() {
            return mmhgStatus;
        }

        public void setMmhgStatus(Object mmhgStatus) {
            this.mmhgStatus = mmhgStatus;
        }

        public Object getMmhgDesc() {
            return mmhgDesc;
        }

        public void setMmhgDesc(Object mmhgDesc) {
            this.mmhgDesc = mmhgDesc;
        }

        public Object getHolter() {
            return holter;
        }

        public void setHolter(Object holter) {
            this.holter = holter;
        }

        public Object getHolterStatus() {
            return holterStatus;
        }

        public void setHolterStatus(Object holterStatus) {
            this.holterStatus = holterStatus;
        }

        public Object getHolterDesc() {
            return holterDesc;
        }

        public void setHolterDesc(Object holterDesc) {
            this.holterDesc = holterDesc;
        }
    }
}
