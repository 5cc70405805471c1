/*
 * Serializable gift list with a version number. Each entry holds an id, an icon URL and an
 * optional SVGA URL, and its local file name is derived from them.
 */
package cn.lansarex.commlib.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class GiftModel implements Serializable {

    public long version;
    public List<DataEntity> data;

    /**
     * Inner, non-static class, so each entry is tied to an enclosing GiftModel instance.
     */
    public class DataEntity implements Serializable {

        public String id;
        public String iconUrl;
        public String svgaUrl;

        public String getSdLocalPath() {
            // For id "12", an empty or null svgaUrl gives "12.png"; otherwise the name is
            // "12.svga".
            return id + (TextUtils.isEmpty(svgaUrl) ? ".png" : ".svga");
        }

        public String getSdLocalPngPath() {
            return id + ".png";
        }
    }


}
