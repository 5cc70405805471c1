/*
 * Holds four flags and one listener of each kind, and on dispatchSettingsEvent fires at most one
 * callback, chosen by a fixed priority.
 */
package cn.lansarex.commlib.manager

/**
 * 隐私设置与消息监听的分发管理
 */
object PushSettingsManager {

    private var privacySettingListener: PrivacySettingListener? = null

    private var msgListener: MessageListener? = null

    private var messageEnabled = false

    private var privacyAccepted = false

    private var privacyRefused = false

    private var messageFallback = false


    fun setMessageEnabled(enabled: Boolean) {
        messageEnabled = enabled
    }

    fun setPrivacyAccepted(accepted: Boolean) {
        privacyAccepted = accepted
    }

    fun setPrivacyRefused(refused: Boolean) {
        privacyRefused = refused
    }

    fun setMessageFallback(fallback: Boolean) {
        messageFallback = fallback
    }

    /**
     * Writes the same field as setPrivacySettingListener; whichever is called last wins, and null
     * removes the listener.
     */
    fun setOnPrivacySettingListener(privacySettingListener: PrivacySettingListener?) {
        this.privacySettingListener = privacySettingListener
    }

    fun setMsgListener(msgListener: MessageListener?) {
        this.msgListener = msgListener
    }

    fun setPrivacySettingListener(listener: PrivacySettingListener?) {
        privacySettingListener = listener
    }

    /**
     * Priority is messageEnabled, then privacyAccepted, then privacyRefused, then messageFallback;
     * e.g. with accepted and refused both true, only onPrivacyAccepted runs. With all flags false
     * nothing fires, and the flags are not reset afterwards, so repeated calls repeat the same
     * callback.
     */
    fun dispatchSettingsEvent() {
        if (messageEnabled) {
            msgListener?.onMessage()
        } else if (privacyAccepted) {
            privacySettingListener?.onPrivacyAccepted()
        } else if (privacyRefused) {
            privacySettingListener?.onPrivacyRefused()
        } else if (messageFallback) {
            msgListener?.onMessage()
        }
    }


    interface MessageListener {
        fun onMessage()
    }

    interface PrivacySettingListener {
        fun onPrivacyAccepted()
        fun onPrivacyRefused()
    }

}
