/*
 * Carries one boolean completion flag per task kind, plus three user-data flags for photo, profile
 * and tag. Every flag starts true, so a flag that is never set reads as complete. The fourteen
 * task flags are public and also have a plain setter and getter. The three user-data flags have no
 * accessors and are reached only through their public fields. The class keeps no other state and
 * does no checks, so it acts as a plain snapshot of which tasks are done.
 */
package cn.lansarex.commlib.model;

public class TaskCompleteModel {

    /**
     * Defaults to true: a task counts as done unless something sets its flag to false.
     */
    public boolean realAvatarTask = true;
    public boolean memoTask = true;
    public boolean voiceTask = true;
    public boolean publishMomentTask = true;
    public boolean openRoomLiveTask = true;
    public boolean momentLikeTask = true;
    public boolean momentCommentTask = true;
    public boolean roomRewardGiftTask = true;
    public boolean noticeTask = true;
    public boolean locationTask = true;
    public boolean educationTask = true;
    public boolean realCheckTask = true;
    public boolean onlineSixtyMinTask = true;
    public boolean inRoomThirtyMinTask = true;// 在房间30分钟

    /**
     * These share the true default but have no setter or getter, so code reads and writes them
     * directly.
     */
    public boolean userPhoto = true;
    public boolean userProfile = true;
    public boolean userTag = true;

    /**
     * Each setter assigns the field directly, with no validation and no change notification to
     * listeners.
     */
    public void setRealAvatarTask(boolean realAvatarTask) {
        this.realAvatarTask = realAvatarTask;
    }

    public void setMemoTask(boolean memoTask) {
        this.memoTask = memoTask;
    }

    public void setVoiceTask(boolean voiceTask) {
        this.voiceTask = voiceTask;
    }

    public void setPublishMomentTask(boolean publishMomentTask) {
        this.publishMomentTask = publishMomentTask;
    }

    public void setOpenRoomLiveTask(boolean openRoomLiveTask) {
        this.openRoomLiveTask = openRoomLiveTask;
    }

    public void setMomentLikeTask(boolean momentLikeTask) {
        this.momentLikeTask = momentLikeTask;
    }

    public void setMomentCommentTask(boolean momentCommentTask) {
        this.momentCommentTask = momentCommentTask;
    }

    public void setRoomRewardGiftTask(boolean roomRewardGiftTask) {
        this.roomRewardGiftTask = roomRewardGiftTask;
    }

    public void setNoticeTask(boolean noticeTask) {
        this.noticeTask = noticeTask;
    }

    public void setLocationTask(boolean locationTask) {
        this.locationTask = locationTask;
    }

    public void setEducationTask(boolean educationTask) {
        this.educationTask = educationTask;
    }

    public void setRealCheckTask(boolean realCheckTask) {
        this.realCheckTask = realCheckTask;
    }

    public void setOnlineSixtyMinTask(boolean onlineSixtyMinTask) {
        this.onlineSixtyMinTask = onlineSixtyMinTask;
    }

    public void setInRoomThirtyMinTask(boolean inRoomThirtyMinTask) {
        this.inRoomThirtyMinTask = inRoomThirtyMinTask;
    }

    /**
     * Each getter returns its public field unchanged, so reading the field directly gives the same
     * value.
     */
    public boolean getRealAvatarTask() {
        return this.realAvatarTask;
    }

    public boolean getMemoTask() {
        return this.memoTask;
    }

    public boolean getVoiceTask() {
        return this.voiceTask;
    }

    public boolean getPublishMomentTask() {
        return this.publishMomentTask;
    }

    public boolean getOpenRoomLiveTask() {
        return this.openRoomLiveTask;
    }

    public boolean getMomentLikeTask() {
        return this.momentLikeTask;
    }

    public boolean getMomentCommentTask() {
        return this.momentCommentTask;
    }

    public boolean getRoomRewardGiftTask() {
        return this.roomRewardGiftTask;
    }

    public boolean getNoticeTask() {
        return this.noticeTask;
    }

    public boolean getLocationTask() {
        return this.locationTask;
    }

    public boolean getEducationTask() {
        return this.educationTask;
    }

    public boolean getRealCheckTask() {
        return this.realCheckTask;
    }

    public boolean getOnlineSixtyMinTask() {
        return this.onlineSixtyMinTask;
    }

    public boolean getInRoomThirtyMinTask() {
        return this.inRoomThirtyMinTask;
    }


}
