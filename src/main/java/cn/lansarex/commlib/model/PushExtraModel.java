/*
 * Push extras: text fields plus a nested entity that carries its own content.
 */
package cn.lansarex.commlib.model;

public class PushExtraModel {

    public String content;
    public String text;
    public String param;
    public Entity entity;

    public class Entity {

        public String content;
    }
}
