/*
 * Holds available and frozen coin balances as strings for Java serialization.
 */
package cn.lansarex.commlib.model.chatRoom;

import java.io.Serializable;

public class CheeseCoinModel implements Serializable {
    public String availableBalance;
    public String freezedBalance;
}
