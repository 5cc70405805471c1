/*
 * Selectable background image entry for a personal page.
 */
package cn.lansarex.commlib.model.mineModel;

import java.io.Serializable;

/**
 * 个人主页背景图
 */
public class PersonalBgModel implements Serializable {
    public int id;
    public String url;
    public String name;
    /**
     * Plain flag; nothing here keeps only one entry selected.
     */
    public boolean selectedStatus; //是否选中
}
