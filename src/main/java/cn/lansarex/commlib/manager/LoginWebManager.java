/*
 * Holds one process-wide flag, reached through ins(), that records whether the login web view
 * should be shown; it reads false until setLoginWeb is called.
 */
package cn.lansarex.commlib.manager;

public class LoginWebManager {
    private boolean isShow = false;

    private LoginWebManager() {
    }

    public static LoginWebManager ins() {
        return LoginWebManagerHolder.INSTANCE;
    }
    private static class LoginWebManagerHolder {
        private static final LoginWebManager INSTANCE = new LoginWebManager();
    }

    public void setLoginWeb(boolean isShow){
        this.isShow = isShow;
    }

    public boolean isShowLoginWeb(){
        return isShow;
    }
}
