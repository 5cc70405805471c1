/*
 * Carries an int refreshType, which its only constructor sets.
 */
package cn.lansarex.commlib.event;

public class RefreshMinePageInfoEvent {

    public int refreshType;

    public RefreshMinePageInfoEvent(int refreshType) {
        this.refreshType = refreshType;
    }

}
