/*
 * Custom message sent when the companionship level between two users changes. The body carries the
 * sender and receiver, each with an id, avatar and follow flag, the grade title, content and full
 * text, a score, and the current grade's type, label, description and image. All fields are
 * private with getters, except isUpdateTitle, which is public and read directly.
 */
package cn.lansarex.commlib.model;

import java.io.Serializable;

/**
 * 陪伴（缘分）等级变化自定义消息
 */
public class CompanyLevelChangeMessageModel implements Serializable {

    private String msgEvent;
    private MsgBody msgBody;

    public String getMsgEvent() {
        return msgEvent;
    }

    public MsgBody getMsgBody() {
        return msgBody;
    }

    public static class MsgBody implements Serializable {
        private FromUser fromUser;
        private ToUser toUser;
        /**
         * 0 只提示送礼互动
         */
        private int isPromotion;
        /**
         * Public with no getter, so callers read this field directly.
         */
        public boolean isUpdateTitle;
        private String gradeTitle;
        private String gradeContent;
        private String gradeWorldFull;
        /**
         * Held as a double, so fractional scores are kept.
         */
        private double score;
        private CurrentGradeConfig currentGradeConfig;

        public FromUser getFromUser() {
            return fromUser;
        }

        public ToUser getToUser() {
            return toUser;
        }

        public int getIsPromotion() {
            return isPromotion;
        }

        public String getGradeTitle() {
            return gradeTitle;
        }

        public String getGradeContent() {
            return gradeContent;
        }

        public String getGradeWorldFull() {
            return gradeWorldFull;
        }

        public double getScore() {
            return score;
        }

        public CurrentGradeConfig getCurrentGradeConfig() {
            return currentGradeConfig;
        }

        /**
         * FromUser and ToUser have the same fields but are separate types, so code written for one
         * cannot take the other.
         */
        public static class FromUser implements Serializable {
            private int userId;
            private String avatar;
            private boolean attention;

            /**
             * User ids are int here, while other models hold them as String or long; ids beyond
             * the int range do not fit.
             */
            public int getUserId() {
                return userId;
            }

            public String getAvatar() {
                return avatar;
            }

            public boolean isAttention() {
                return attention;
            }
        }

        public static class ToUser implements Serializable {
            private int userId;
            private String avatar;
            private boolean attention;

            public int getUserId() {
                return userId;
            }

            public String getAvatar() {
                return avatar;
            }

            public boolean isAttention() {
                return attention;
            }
        }

        /**
         * The grade now reached: a numeric grade type, a short level label with its description,
         * and an image URL.
         */
        public static class CurrentGradeConfig implements Serializable {
            private int gradeType;
            private String levelCharacter;
            private String levelCharacterDescript;
            private String gradeImg;

            public int getGradeType() {
                return gradeType;
            }

            public String getLevelCharacter() {
                return levelCharacter;
            }

            public String getLevelCharacterDescript() {
                return levelCharacterDescript;
            }

            public String getGradeImg() {
                return gradeImg;
            }
        }
    }
}
