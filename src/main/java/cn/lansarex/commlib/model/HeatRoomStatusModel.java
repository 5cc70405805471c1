package cn.lansarex.commlib.model;

import java.io.Serializable;

/**
 * <p>
 * 功能: 房间状态
 * <p>
 */
public class HeatRoomStatusModel implements Serializable {

    /**
     * A boxed Integer, so it is null when unset, not 0.
     */
    public Integer roomStatus; //房间状态

}
