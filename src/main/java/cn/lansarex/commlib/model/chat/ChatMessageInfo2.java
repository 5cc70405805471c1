/*
 * Wraps a chat message for display, pairing the IM SDK's V2TIMMessage with local state: selection,
 * deletion, revoke, send status, read flag, transfer progress and a file path or URI. The
 * constructor gives each instance a fresh id and zero sequence and send status. The custom int is
 * not stored here. It is read from and written to the wrapped message, so it only persists once a
 * V2TIMMessage is attached. An untyped extra object can ride along, and callers choose its type
 * when reading it.
 */
package cn.lansarex.commlib.model.chat;

import android.net.Uri;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.UUID;

public class ChatMessageInfo2 {
    private final String TAG = "MessageInfo";

    private boolean selected;
    private boolean deleted;
    private boolean revoked;
    private int messageType;
    private String text;

    private String dataPath;
    private String extra; //扩展字段

    private V2TIMMessage timMessage;
    private Uri dataUri;
    private int sendStatus;
    private long timestamp;
    private int uploadProgress;
    private int downloadProgress;
    private String fileName;


    private String msgId;
    private long sequence;

    private boolean isRead;

    /**
     * Can hold any object; getExtraData casts it to whatever type the caller asks for.
     */
    private Object extraData;

    /**
     * 获取消息自定义数据
     */
    public int getCustomInt() {
        // Without a wrapped message, reads give 0 rather than failing.
        if (timMessage == null) return 0;
        return timMessage.getLocalCustomInt();
    }

    /**
     * 设置消息自定义数据
     */
    public void setCustomInt(int customInt) {
        // Without a wrapped message the value is silently dropped, so call setTimMessage before
        // setting it.
        if (timMessage == null) return;
        timMessage.setLocalCustomInt(customInt);
    }

    public ChatMessageInfo2() {
        // A random UUID gives each new instance a distinct id until setMsgId replaces it.
        msgId = UUID.randomUUID().toString();
        sequence = 0;
        sendStatus = 0;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getSequence() {
        return sequence;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setDataPath(String path) {
        this.dataPath = path;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int type) {
        this.messageType = type;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int status) {
        this.sendStatus = status;
    }


    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }


    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isRevoked() {
        return revoked;
    }

    public void setRevoked(boolean revoked) {
        this.revoked = revoked;
    }

    public Uri getDataUri() {
        return dataUri;
    }

    public void setDataUri(Uri uri) {
        this.dataUri = uri;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public void setTimMessage(V2TIMMessage message) {
        this.timMessage = message;
    }


    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }


    /**
     * The cast is unchecked: a wrong type is not caught here but throws ClassCastException where
     * the result is used as that type.
     */
    public <T> T getExtraData() {
        if (extraData == null) {
            return null;
        }
        return (T) extraData;
    }

    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }


    /**
     * Progress values are stored as given, with no range check.
     */
    public int getUploadProgress() {
        return uploadProgress;
    }

    public void setUploadProgress(int progress) {
        this.uploadProgress = progress;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int progress) {
        this.downloadProgress = progress;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
