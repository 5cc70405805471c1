/*
 * Photo record whose only constructor sets all seven public fields at once; the fields stay public
 * and can be changed afterwards.
 */
package cn.lansarex.commlib.model.mineModel;

public class LifePhotoModel {
    public int auditStatus;
    public String desc;
    public int id;
    public String url;
    public int userId;
    public int type;
    public boolean isCanEdit;

    /**
     * Declaring this constructor removes Java's implicit no-arg constructor, so new
     * LifePhotoModel() does not compile.
     */
    public LifePhotoModel(int auditStatus, String desc, int id, String url, int userId, int type, boolean isCanEdit) {
        this.auditStatus = auditStatus;
        this.desc = desc;
        this.id = id;
        this.url = url;
        this.userId = userId;
        this.type = type;
        this.isCanEdit = isCanEdit;
    }
}
