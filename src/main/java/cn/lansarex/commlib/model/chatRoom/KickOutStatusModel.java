/*
 * Serializable holder for a single boolean status, false until set.
 */
package cn.lansarex.commlib.model.chatRoom;

import java.io.Serializable;

public class KickOutStatusModel implements Serializable {

    /**
     * status : true
     */

    public boolean status;
}
