/*
 * Builds a message payload announcing a voice post: fixed outer type and event strings wrap a
 * MsgBody with a fixed inner type and text, the sender's avatar, user id, audio URL and duration.
 */
package cn.lansarex.commlib.model;

import cn.lansarex.commlib.manager.UserManager;

public class VoiceReply {

    public String msgType = "11";
    public String msgEvent = "sendVoiceDrunkeryReply";
    public VoiceReply.MsgBody msgBody;

    /**
     * An inner, non-static class, so building a MsgBody needs an enclosing VoiceReply instance.
     */
    public class MsgBody{
        public String msgType = "voiceDrunkeryReply";
        public String messageContent = "发布了声音动态";
        /**
         * Read from UserManager whenever a MsgBody is built; the four-argument constructor then
         * overwrites it with the given value.
         */
        public String avataUrl = UserManager.getInstance().getAvatar();

        public String userId;
        public String url;
        public int voiceTime;

        public MsgBody() {
        }

        public MsgBody(String userId, String url, int voiceTime, String avataUrl) {
            this.userId = userId;
            this.url = url;
            this.voiceTime = voiceTime;
            this.avataUrl = avataUrl;
        }
    }
}
