/*
 * Package-private holder for a start timestamp, an end timestamp and a finished flag, all read and
 * written through package-level accessors.
 */
package com.dalsalia.sourceanalyticssdk;

class TimeRecord {
    private long startTime;
    private long endTime;
    private boolean finished;

    TimeRecord() {
    }

    long getStartTime() {
        return this.startTime;
    }

    void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    long getEndTime() {
        return this.endTime;
    }

    void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    boolean isFinished() {
        return this.finished;
    }
}
