/*
 * Serializable record of match state: a first-time flag and two counters, each paired with its
 * maximum. Every field goes through its getter and setter, and no code here keeps a count at or
 * below its maximum.
 */
package cn.lansarex.commlib.model;

import java.io.Serializable;

public class CheckSoulmatchModel implements Serializable {

    private boolean first;
    private int totalMatchCount;
    private int maxTotalMatchCount;
    private int inMatchCount;
    private int maxInMatchCount;

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public int getTotalMatchCount() {
        return totalMatchCount;
    }

    public void setTotalMatchCount(int totalMatchCount) {
        this.totalMatchCount = totalMatchCount;
    }

    public int getMaxTotalMatchCount() {
        return maxTotalMatchCount;
    }

    public void setMaxTotalMatchCount(int maxTotalMatchCount) {
        this.maxTotalMatchCount = maxTotalMatchCount;
    }

    public int getInMatchCount() {
        return inMatchCount;
    }

    public void setInMatchCount(int inMatchCount) {
        this.inMatchCount = inMatchCount;
    }

    public int getMaxInMatchCount() {
        return maxInMatchCount;
    }

    public void setMaxInMatchCount(int maxInMatchCount) {
        this.maxInMatchCount = maxInMatchCount;
    }

    @Override
    public String toString() {
        // Output uses the prefix SoulmatchInfoModel and lists all five fields, for example
        // "SoulmatchInfoModel{first=true, totalMatchCount=2, maxTotalMatchCount=5, inMatchCount=0,
        // maxInMatchCount=3}".
        return "SoulmatchInfoModel{" +
                "first=" + first +
                ", totalMatchCount=" + totalMatchCount +
                ", maxTotalMatchCount=" + maxTotalMatchCount +
                ", inMatchCount=" + inMatchCount +
                ", maxInMatchCount=" + maxInMatchCount +
                '}';
    }
}
