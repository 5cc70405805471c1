/*
 * A mutable holder for a moment id, offset and limit; until the setters are called, momentId stays
 * null and offset and limit stay 0.
 */
package cn.lansarex.minemodule.models;

/**
 * 动态评论分页请求参数
 */
public class MineParameter {
    private String momentId;
    private int offset;
    private int limit;

    public String getMomentId() {
        return momentId;
    }

    public void setMomentId(String momentId) {
        this.momentId = momentId;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
