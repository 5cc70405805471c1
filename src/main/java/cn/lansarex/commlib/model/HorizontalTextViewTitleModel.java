/*
 * Settings for a sideways-switching title bar: its texts, normal and selected colours, and text
 * size.
 */
package cn.lansarex.commlib.model;

import java.io.Serializable;
import java.util.List;

/**
 * 横向切换标题栏的配置
 */
public class HorizontalTextViewTitleModel implements Serializable {

    public List<String> textArray;
    public int textColor;
    public int textColorSelect;
    public int textSize;
}
