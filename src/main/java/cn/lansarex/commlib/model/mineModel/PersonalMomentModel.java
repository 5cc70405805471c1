/*
 * Serializable data holder for one posted moment: location, text, publish time, comment and favour
 * counts, top and favour status, and its attached media.
 */
package cn.lansarex.commlib.model.mineModel;

import java.io.Serializable;
import java.util.List;

public class PersonalMomentModel implements Serializable {

    public double latitude;
    public double longitude;
    public String position;
    public int commentCount;
    public String id;
    public String publishTime;
    public int favourCount;
    public int topStatus;
    public String content;
    public boolean favourStatus;
    public List<ResourceEntity> resource;

    /**
     * One attached media item, given by url, numeric type and duration.
     */
    public class ResourceEntity implements Serializable {

        public int duration;
        public int type;
        public String url;
    }
}
