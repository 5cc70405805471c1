/*
 * Cupid letter message: an event name and a body with title, content, message text, icon URL, item
 * name and count, all read through getters.
 */
package cn.lansarex.commlib.model;

import java.io.Serializable;

/**
 * 丘比特信件自定义消息
 */
public class CustomCupidMessageModel implements Serializable {

    private String msgEvent;
    /**
     * Stored in a field named body rather than msgBody, unlike the other message models here.
     */
    private Body body;

    public String getMsgEvent() {
        return msgEvent;
    }

    public Body getBody() {
        return body;
    }

    public static class Body implements Serializable {
        private String title;
        private String content;
        private String messageContent;
        private String iconUrl;
        private String name;
        private int count;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }
    }
}
