/*
 * Event object carrying one flag, isFromMasquerade, fixed by its constructor.
 */
package cn.lansarex.chatroommodule.event;

/**
 * 语音房|心动私聊：恭喜私奔成功
 */
public class ElopeSuccessEvent {
    public boolean isFromMasquerade;

    public ElopeSuccessEvent(boolean isFromMasquerade) {
        this.isFromMasquerade = isFromMasquerade;
    }
}
