/*
 * Holds one process-wide oaid string behind ins(); it starts empty and changes only through
 * setOaid, so any read before that gets an empty string.
 */
package cn.lansarex.commlib.manager;

public class OaidManager {
    private OaidManager() {
    }

    public static OaidManager ins() {
        return OaidManagerHolder.INSTANCE;
    }

    private String oaid = "";

    private static class OaidManagerHolder {
        private static final OaidManager INSTANCE = new OaidManager();
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getOaid() {
        return this.oaid;
    }
}
