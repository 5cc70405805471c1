/*
 * Carries one public play description string and no other state.
 */
package cn.lansarex.commlib.event;

public class BasePlayMusicEvent {

    public String playDes;

}
