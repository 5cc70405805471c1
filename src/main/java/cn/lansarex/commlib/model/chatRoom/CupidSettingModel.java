/*
 * Holds one int status value behind a getter and setter; the value starts at 0.
 */
package cn.lansarex.commlib.model.chatRoom;

public class CupidSettingModel {

    private int cupidStatus;

    public int getCupidStatus() {
        return cupidStatus;
    }

    public void setCupidStatus(int cupidStatus) {
        this.cupidStatus = cupidStatus;
    }
}
