/*
 * One page of tags: total is the overall count and records holds this page. Each record has a
 * public selected flag that can be set directly.
 */
package cn.lansarex.commlib.model.mineModel;

import java.io.Serializable;
import java.util.List;

/**
 * 某一类型下的个性标签（分页）
 */
public class TagDetailModel implements Serializable {

    public int total;
    public List<RecordsEntity> records;

    public static class RecordsEntity implements Serializable {
        public String id;
        public String name;
        public String color;
        public String colorWord;
        public boolean selected;
    }
}
