/*
 * Serializable tag type entry with display colours, text dates and a selection flag.
 */
package cn.lansarex.commlib.model.mineModel;

import java.io.Serializable;

public class TagTypeListModel implements Serializable {

    public String id;
    public String name;
    public String color;
    public String colorWord;
    public String createdDate;
    public String updatedDate;
    /**
     * Plain flag; nothing here limits how many entries are selected.
     */
    public boolean isSelected;
}
