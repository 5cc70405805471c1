/*
 * Named group of prompt texts, each a Demo holding text and a colour. voice in CheeseRxRepository
 * returns a list of these.
 */
package cn.lansarex.commlib.model.voice;

import java.io.Serializable;
import java.util.List;

/**
 * 录音引导词分类
 */
public class VoiceDesc implements Serializable {

    public String typeName;
    public List<Demo> items;

    /**
     * 引导词，color 为展示时按位置分配的背景色
     */
    public static class Demo implements Serializable {
        public String content;
        public String color;
    }
}
