// Stand-in for the TRTC SDK (com.tencent.liteav:LiteAVSDK_Professional): the beauty filter
// settings of the local camera. TRTCCloud's instance only keeps the values set.
package com.tencent.liteav.beauty;

import android.graphics.Bitmap;

public interface TXBeautyManager {
    void setBeautyStyle(int beautyStyle);

    void setBeautyLevel(float beautyLevel);

    void setWhitenessLevel(float whitenessLevel);

    void setRuddyLevel(float ruddyLevel);

    void setFilter(Bitmap image);

    void setFilterStrength(float strength);
}
