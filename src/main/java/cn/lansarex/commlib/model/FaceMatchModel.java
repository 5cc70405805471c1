/*
 * Data-bound model for a face-match chat prompt. It holds the message to send, both avatars, and
 * the other user's nickname and id. getMessage fills in a default the first time it finds no text,
 * and getHerNickName shortens long names.
 */
package cn.lansarex.commlib.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cn.lansarex.commlib.BR;
import cn.lansarex.commlib.utils.FaceScoreStore;

public class FaceMatchModel extends BaseObservable {

    @Bindable
    private String message; //聊天内容
    private String meAvatar; // 我的头像
    private String herAvatar; // 喜欢我的头像
    private String herNickName; //喜欢我的昵称
    private String herUserId; //喜欢我的id

    @Bindable
    public String getMessage() {
        // The store is read on every call, even when the stored message is already set.
        String tempMsg =  FaceScoreStore.INSTANCE.getMessage();
        // Null or empty text is replaced by the store's message when that is non-empty, and
        // otherwise by the built-in greeting. The result is kept in the field, so later calls skip
        // the fallback.
        if (message == null || message.isEmpty()) {
            if(!tempMsg.isEmpty()){
               message=tempMsg;
            }else{
                message = "你好呀！认识一下叭~";
            }
        }
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
        // Notifies bound views so they re-read getMessage.
        notifyPropertyChanged(BR.message);
    }


    public String getMeAvatar() {
        return meAvatar;
    }

    public void setMeAvatar(String meAvatar) {
        this.meAvatar = meAvatar;
    }

    public String getHerAvatar() {
        return herAvatar;
    }

    public void setHerAvatar(String herAvatar) {
        this.herAvatar = herAvatar;
    }

    public String getHerNickName() {
        // Names longer than 8 characters are cut to their first 7 plus "……". A 10-character name
        // therefore becomes 7 characters plus the mark, and the field itself is overwritten.
        if (herNickName != null && !herNickName.isEmpty() && herNickName.length() > 8) {
            herNickName = herNickName.substring(0, 7) + "……";
        }
        return herNickName;
    }

    public void setHerNickName(String herNickName) {
        this.herNickName = herNickName;
    }

    public String getHerUserId() {
        return herUserId;
    }

    public void setHerUserId(String herUserId) {
        this.herUserId = herUserId;
    }
}
