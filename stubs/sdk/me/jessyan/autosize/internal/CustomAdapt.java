// Stand-in for AndroidAutoSize (me.jessyan.autosize), not served by any registry: the per-page
// adaptation settings a fragment or activity declares (the stand-in does not rescale).
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    boolean isBaseOnWidth();

    float getSizeInDp();
}
