// Stand-in for the OpenInstall attribution SDK (com.fm.openinstall), not served by any registry:
// receives the install attribution.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppInstallAdapter {

    public abstract void onInstall(AppData appData);
}
