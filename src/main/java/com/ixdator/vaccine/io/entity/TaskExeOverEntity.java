/*
 * Mutable holder filled one field at a time through setters; it has no getters or other logic, and
 * any field left unset keeps its default of 0 or null.
 */
package com.ixdator.vaccine.io.entity;

/**
 * Starts or ends a monitoring task: data carries its start time or its end time.
 */
public class TaskExeOverEntity {
    private int workType;
    private String taskId;
    private String bigType;
    private String smallType;
    private String personId;
    private SelfMonitorBean data;

    public void setWorkType(int workType) {
        this.workType = workType;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setBigType(String bigType) {
        this.bigType = bigType;
    }

    public void setSmallType(String smallType) {
        this.smallType = smallType;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    /**
     * Stores a reference to the given bean, not a copy.
     */
    public void setData(SelfMonitorBean data) {
        this.data = data;
    }
}
