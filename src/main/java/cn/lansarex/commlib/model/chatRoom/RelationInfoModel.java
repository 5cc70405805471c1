/*
 * Serializable holder for a relation code string and a day count. getRelationOfTheTwo in
 * CheeseRxRepository returns it.
 */
package cn.lansarex.commlib.model.chatRoom;

import java.io.Serializable;

/**
 * 两个用户之间的关系
 */
public class RelationInfoModel implements Serializable {

    /**
     * 关系类型，如 "1"、"2"、"3"、"5"、"6"
     */
    public String relation;
    /**
     * 关系天数（relation 为 "2" 时展示）
     */
    public int day;

    /**
     * Returns the code as a String, so compare it with equals rather than ==.
     */
    public String getRelation() {
        return relation;
    }
}
