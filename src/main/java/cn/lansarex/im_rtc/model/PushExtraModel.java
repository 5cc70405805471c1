/*
 * Public-field data holder with three strings and a nested Entity holding one more string.
 */
package cn.lansarex.im_rtc.model;

public class PushExtraModel {

    public String param;
    public Entity entity;
    public String content;
    public String text;

    public class Entity{
        public String content;
    }

}
