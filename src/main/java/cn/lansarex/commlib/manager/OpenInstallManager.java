/*
 * Fetches install parameters from the OpenInstall SDK and keeps the channel in slot 0 and the
 * custom data in slot 1 of a two-element array. fetchInstall returns at once and the slots fill
 * when the SDK callback arrives, so getInstallData can return nulls before then.
 */
package cn.lansarex.commlib.manager;

import android.util.Log;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstallManager {

    private String[] installData = new String[2];

    private static class SingletonHolder{
        public static final OpenInstallManager instance = new OpenInstallManager();
    }

    public static OpenInstallManager getInstance(){
        return SingletonHolder.instance;
    }

    public void fetchInstall(){
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                Log.d("OpenInstall","getInstall : installData = " + appData.toString());
                installData[0] = appData.getChannel();
                installData[1] = appData.getData();
            }
        });
    }

    /**
     * Returns the stored array itself, so a caller's changes are seen by later callers.
     */
    public String[] getInstallData(){
        Log.d("OpenInstall","getInstall : installData = " + installData[0] + ":" + installData[1]);
        return installData;
    }
}
