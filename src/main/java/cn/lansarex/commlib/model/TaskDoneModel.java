/*
 * Task completion notice; its nested ParamBean carries the task id, task name and RewardsBean
 * list.
 */
package cn.lansarex.commlib.model;

import java.io.Serializable;
import java.util.List;

/**
 * 任务完成通知
 */
public class TaskDoneModel implements Serializable {

    public static class ParamBean implements Serializable {
        public int taskId;
        public String taskName;
        public List<RewardsBean> rewards;
    }
}
