/*
 * Follows the device's rotation from OrientationEventListener degree readings and snaps each
 * reading to 0, 90, 180 or 270 in mCurrentOrientation. getOrientation maps that snapped value to
 * "portrait" for 0 or 180 and "landscape" for 90 or 270. Readings arrive only after the base
 * listener has been enabled.
 */
package com.dalsalia.sourceanalyticssdk;

import android.content.Context;
import android.view.OrientationEventListener;

public class SourceDataScreenOrientationDetector extends OrientationEventListener {

    /**
     * Starts at 0, so getOrientation reports portrait until a reading changes it.
     */
    private int mCurrentOrientation;

    public SourceDataScreenOrientationDetector(Context context, int rate) {
        super(context, rate);
    }

    public String getOrientation() {
        switch (mCurrentOrientation) {
            case 0:
            case 180:
                return "portrait";
            case 90:
            case 270:
                return "landscape";
            default:
                return null;
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // ORIENTATION_UNKNOWN (-1) is what Android reports when the angle can't be told, e.g. with
        // the device lying flat; the last value is kept.
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        //根据 0 90 180 270 来判断
        if (orientation >= 45 && orientation <= 315) {
            // The exact borders 135, 225 and 315 match no branch and leave the previous value;
            // e.g. 135 keeps whatever was set before. 45 also passes the outer test and matches
            // none.
            if (orientation > 45 && orientation < 135) {
                mCurrentOrientation = 90;
            } else if (orientation > 135 && orientation < 225) {
                mCurrentOrientation = 180;
            } else if (orientation > 225 && orientation < 315) {
                mCurrentOrientation = 270;
            }
        } else {
            // Readings under 45 or over 315, e.g. 10 or 350, snap to 0.
            mCurrentOrientation = 0;
        }
    }

}
