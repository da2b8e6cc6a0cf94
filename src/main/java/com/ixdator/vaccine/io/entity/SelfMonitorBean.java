/*
 * Collects the results of one self-test run as plain fields: a pair of type strings, start and end
 * times, durations, a satisfaction score, sleep, energy and heart-rate summaries, an end status
 * and two ids. Every numeric field is boxed, so null means not set. Several summaries are single
 * delimited strings that the class neither builds nor checks, so the producer and the reader must
 * agree on the order and count of items.
 */
package com.ixdator.vaccine.io.entity;

import java.io.Serializable;

/**
 * 自测的上传内容
 */
public class SelfMonitorBean implements Serializable {

	//自测项目
	private String bigType;
	/**
	 * Paired with bigType; the two strings together name the test, and nothing here checks that
	 * they fit each other.
	 */
	private String smallType;

	//自测任务开始时间
	private Long startTime;
	//自测任务结束时间
	private Long endTime;
	//自测项目完成之后的用户对自测的满意度
	private Integer satisfaction;
	//自测项目时长
	private Long exeMillis;
	//自测项目告警时长
	private Long severMillis;
	/**
	 * A String, unlike the Long millisecond fields above, so its format is whatever the code
	 * filling it chose.
	 */
	private String guardTime;
	//每个睡眠阶段的开始时间集合,以逗号分割
	private String sleepTime;
	//每个睡眠阶段的质量集合,以逗号分割
	private String sleepQuality;
	//最大能量级以及总能量消耗
	private String energyQuality;
	//每个阶段心率区间以及消耗的热量，以逗号分割
	private String energyConsume;
	//一天中的最大心率
	private String maxHr;
	//一天中的最小心率
	private String minHr;

	//自测任务是正常结束还是异常结束
	private Integer status;

	//自测父zid
	private String taskZid;


	/**
	 * Kept separate from taskZid; both are plain strings with no format check here.
	 */
	private String zid;

	public String getBigType() {
		return bigType;
	}

	public void setBigType(String bigType) {
		this.bigType = bigType;
	}

	public String getSmallType() {
		return smallType;
	}

	public void setSmallType(String smallType) {
		this.smallType = smallType;
	}

	public Long getStartTime() {
		return startTime;
	}

	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}

	public Long getEndTime() {
		return endTime;
	}

	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}

	public Integer getSatisfaction() {
		return satisfaction;
	}

	public void setSatisfaction(Integer satisfaction) {
		this.satisfaction = satisfaction;
	}

	public Long getExeMillis() {
		return exeMillis;
	}

	public void setExeMillis(Long exeMillis) {
		this.exeMillis = exeMillis;
	}

	public Long getSeverMillis() {
		return severMillis;
	}

	public void setSeverMillis(Long severMillis) {
		this.severMillis = severMillis;
	}

	public String getZid() {
		return zid;
	}

	public void setZid(String zid) {
		this.zid = zid;
	}

	public String getTaskZid() {
		return taskZid;
	}

	public void setTaskZid(String taskZid) {
		this.taskZid = taskZid;
	}

	public String getGuardTime() {
		return guardTime;
	}

	public void setGuardTime(String guardTime) {
		this.guardTime = guardTime;
	}

	public String getSleepTime() {
		return sleepTime;
	}

	public void setSleepTime(String sleepTime) {
		this.sleepTime = sleepTime;
	}

	public String getSleepQuality() {
		return sleepQuality;
	}

	public void setSleepQuality(String sleepQuality) {
		this.sleepQuality = sleepQuality;
	}

	public String getEnergyQuality() {
		return energyQuality;
	}

	public void setEnergyQuality(String energyQuality) {
		this.energyQuality = energyQuality;
	}

	public String getEnergyConsume() {
		return energyConsume;
	}

	public void setEnergyConsume(String energyConsume) {
		this.energyConsume = energyConsume;
	}

	public String getMaxHr() {
		return maxHr;
	}

	public void setMaxHr(String maxHr) {
		this.maxHr = maxHr;
	}

	public String getMinHr() {
		return minHr;
	}

	public void setMinHr(String minHr) {
		this.minHr = minHr;
	}

	/**
	 * Returns null when no status was set, so a caller comparing it as an int must check for null
	 * first.
	 */
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
