/*
 * Read-only Serializable entry for one score change: operation type, score and type name.
 * getFateValueConfig in CheeseRxRepository returns a list of these.
 */
package cn.lansarex.commlib.model.chatRoom;

import java.io.Serializable;

/**
 * 缘分值明细
 */
public class FateValueDetailModel implements Serializable {

    /**
     * 1、3 增加缘分值，其他为减少
     */
    private int operationType;
    /**
     * A magnitude only; whether it adds or subtracts comes from operationType.
     */
    private int score;
    private String scoreTypeName;

    public int getOperationType() {
        return operationType;
    }

    public int getScore() {
        return score;
    }

    public String getScoreTypeName() {
        return scoreTypeName;
    }
}
