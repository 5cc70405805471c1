/*
 * Keeps small app settings in the default MMKV store, turning model objects into JSON with the
 * shared Gson instance and parsing them back on read. Most keys start with the current user id
 * from UserManager, so each user's values are kept apart. The svga and icon URL keys and the
 * Parcelable keys carry no such prefix. The certify config and keyboard height also sit in fields
 * of this singleton, in front of the store. Every store call is a safe call, so a null store turns
 * writes into no-ops and reads into null or the default.
 */
package cn.lansarex.commlib.manager

import android.os.Parcelable

import cn.lansarex.commlib.model.CertifyConfigBean
import cn.lansarex.commlib.model.MessageTitleCompanyModel

import com.quavivex.base.data.GsonHolder
import com.tencent.mmkv.MMKV

/**
 * 本地保存数据工具类
 */

object LocalSettingsStore {

    private val store = MMKV.defaultMMKV()

    private var certifyConfig: CertifyConfigBean? = null
    /**
     * Only remembers the last height passed in, so an unchanged height is not written again.
     * getKeyboardHeight reads the store, not this field. Because it starts at 0, setting 0 first
     * writes nothing.
     */
    private var keyboardHeight = 0

    /**
     * 保存认证弹窗配置，传 null 时移除
     */
    fun setCertifyConfig(config: CertifyConfigBean?) {
        // The field is set before the write, so getCertifyConfig returns the new value without
        // decoding. Passing null clears both the field and the stored key.
        certifyConfig = config
        when (certifyConfig) {
            null -> store?.remove("certify_window_config")
            else -> store?.encode("certify_window_config", GsonHolder.getGson().toJson(certifyConfig))
        }
    }

    fun getCertifyConfig(): CertifyConfigBean? {
        // JSON is decoded only while the field is null. A missing or empty stored string keeps the
        // result null, so the store is read again on every later call.
        if (certifyConfig == null) {
            val value = store?.decodeString("certify_window_config")
            if (!value.isNullOrEmpty()) {
                certifyConfig = GsonHolder.getGson().fromJson(value, CertifyConfigBean::class.java)
            }
        }
        return certifyConfig
    }

    /**
     * 保存键盘高度，仅在高度变化时写入
     */
    fun setKeyboardHeight(height: Int) {
        if (keyboardHeight != height) {
            store?.encode("phone_keyboard_height", height)
        }
        keyboardHeight = height
    }

    fun getKeyboardHeight() = store?.decodeInt("phone_keyboard_height") ?: 0

    /**
     * 保存聊天公司信息
     */
    fun saveMessageTitle(key: String, model: MessageTitleCompanyModel?) {
        if (model == null) {
            return
        }
        // The key is the user id plus the given key, so user "42" with key "abc" gives "42abc". A
        // null model leaves any earlier entry in place instead of removing it.
        store?.encode(UserManager.getInstance().getUserId() + key, GsonHolder.getGson().toJson(model))
    }

    /**
     * 获取聊天公司信息
     */
    fun getMessageTitle(key: String): MessageTitleCompanyModel? {
        val str = store?.decodeString(UserManager.getInstance().getUserId() + key)

        return if (str.isNullOrEmpty()) {
            null
        } else {
            GsonHolder.getGson().fromJson(str, MessageTitleCompanyModel::class.java)
        }
    }

    /**
     * 保存当前用户单聊置顶信息
     */
    fun saveSessionTop(id: String, sessionTop: Long) {
        store?.encode(UserManager.getInstance().getUserId() + "session_top${id}", sessionTop)
    }

    /**
     * 移除置顶
     */
    fun removeSessionTop(id: String) {
        store?.remove(UserManager.getInstance().getUserId() + "session_top${id}")
    }

    /**
     * 获取SessionId的置顶信息
     */
    fun getSessionTop(id: String): Long? {
        // A missing entry comes back as MMKV's default long rather than null. Null is returned
        // only when the store itself is null.
        return store?.decodeLong(UserManager.getInstance().getUserId() + "session_top${id}")
    }

    /**
     * 保存用户的svgaUrl
     */
    fun saveSvgaUrl(id: String, svgaUrl: String) {
        // Not prefixed with the user id, so every user shares these values. For example, id "7" is
        // stored under "7svgaUrl".
        store?.encode("${id}svgaUrl", svgaUrl)
    }

    fun saveIconUrl(id: String, iconUrl: String) {
        store?.encode("${id}iconUrl", iconUrl)
    }

    fun getSvgaUrl(id: String): String? {
        return store?.decodeString("${id}svgaUrl")
    }

    fun getIconUrl(id: String): String? {
        return store?.decodeString("${id}iconUrl")
    }

    /**
     * 是否 发布至公告 设置过
     */
    fun isPostedNoticeOpen() = (store?.decodeBool(UserManager.getInstance().getUserId() + "posted_notice_open"))
            ?: false

    /**
     * 发布至公告 设置过
     */
    fun setPostedNoticeOpen() {
        store?.encode(UserManager.getInstance().getUserId() + "posted_notice_open", true)
    }

    /**
     * 是否 发送过默认招呼语
     */
    fun setHasSentAutoHello(value: Boolean) {
        store?.encode(UserManager.getInstance().getUserId() + "has_send_auto_hello", value)
    }

    /**
     * 是否 发送过默认招呼语
     */
    fun hasSentAutoHello() =
            (store?.decodeBool(UserManager.getInstance().getUserId() + "has_send_auto_hello", false))
                    ?: false

    // 保存布尔值
    fun saveBoolean(key: String, value: Boolean) {
        store?.encode(UserManager.getInstance().getUserId() + key, value)
    }

    /**
     * 获取布尔值
     */
    fun getBoolean(key: String, defaultValue: Boolean) =
            store?.decodeBool(UserManager.getInstance().getUserId() + key, defaultValue) ?: defaultValue

    // 保存整型值
    fun saveInt(key: String, value: Int) {
        store?.encode(UserManager.getInstance().getUserId() + key, value)
    }

    /**
     * 获取整型值
     */
    fun getInt(key: String, defaultValue: Int = 0): Int {
        return store?.decodeInt(UserManager.getInstance().getUserId() + key, defaultValue)
                ?: defaultValue
    }

    // 保存长整型值
    fun saveLong(key: String, value: Long) {
        store?.encode(UserManager.getInstance().getUserId() + key, value)
    }

    /**
     * 获取长整型值
     */
    fun getLong(key: String, defaultValue: Long = 0L): Long {
        return store?.decodeLong(UserManager.getInstance().getUserId() + key, defaultValue)
                ?: defaultValue
    }

    // 保存实现Parcelable序列化接口的数据
    fun <T : Parcelable> saveParcelable(key: String, t: T) {
        // Unlike saveInt and the other typed savers, the key is used as given, without the user id
        // prefix.
        store?.encode(key, t)
    }

    // 获取实现Parcelable序列化接口的数据
    fun <T : Parcelable> getParcelable(key: String, clazz: Class<T>): T? {
        return store?.decodeParcelable(key, clazz)
    }
}
