// Stand-in for the MSA device identifier SDK (com.bun.miitmdid), not served by any registry. No OAID
// can be read here: the listener is told at once that the device is not supported.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {

    public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        listener.OnSupport(false, null);
        return 0;
    }
}
