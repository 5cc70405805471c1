/*
 * Plain data holder for one task entry: display texts, icon, reward amount as BigDecimal with its
 * type and description, status flag and codes.
 */
package cn.lansarex.commlib.model;

import java.math.BigDecimal;

public class TaskModel {
    public String iconUrl;
    public BigDecimal awardCount;
    public int awardType;
    public String awardDesc;
    public int exposureRate;
    public int taskCode;
    public String taskName;
    public String taskDesc;
    public int id;
    public boolean taskStatus;
    public String taskEvent;
    public int taskType;
    public String title;
}
