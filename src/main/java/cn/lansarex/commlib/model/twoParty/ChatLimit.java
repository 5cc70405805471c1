/*
 * Plain data holder carrying one public integer count, dayCount.
 */
package cn.lansarex.commlib.model.twoParty;

public class ChatLimit {

    public int dayCount;
}
