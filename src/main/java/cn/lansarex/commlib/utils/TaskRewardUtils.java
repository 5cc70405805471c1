package cn.lansarex.commlib.utils;

import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.TaskModel;
import cn.lansarex.commlib.user.UserInfoModel;

import java.util.List;

/**
 * Reads the current user's tasks (loaded at start) by task code: whether a task is done, and its
 * reward and exposure texts.
 */
public class TaskRewardUtils {

    private static TaskModel findTask(int taskCode) {
        UserInfoModel userInfo = UserManager.getInstance().getUserInfo();
        List<TaskModel> tasks = userInfo == null ? null : userInfo.getTaskModels();
        if (tasks == null) return null;
        for (TaskModel task : tasks) {
            if (task != null && task.taskCode == taskCode) return task;
        }
        return null;
    }

    /**
     * True once the task is done; an unknown task counts as done, so no reward is offered for it.
     */
    public static boolean hasTaskStatus(int taskCode) {
        TaskModel task = findTask(taskCode);
        return task == null || task.taskStatus;
    }

    public static String getRewardText(int taskCode) {
        TaskModel task = findTask(taskCode);
        return task == null || task.awardDesc == null ? "" : task.awardDesc;
    }

    public static String getRewardIcon(int taskCode) {
        TaskModel task = findTask(taskCode);
        return task == null ? "" : task.iconUrl;
    }

    public static String getExposureText(int taskCode) {
        TaskModel task = findTask(taskCode);
        return task == null || task.exposureRate <= 0 ? "" : "曝光率+" + task.exposureRate + "%";
    }
}
