/*
 * Process-wide singleton holding one flag; while it is true, both matching services reschedule the
 * check instead of fetching or flagging a view.
 */
package cn.lansarex.commlib.manager;

public class MatchingUserShowManager {

    private MatchingUserShowManager() {
    }

    /**
     * The holder idiom creates the instance on the first ins() call.
     */
    private static class MatchingHolder {
        private static MatchingUserShowManager INSTANCE = new MatchingUserShowManager();
    }

    public static MatchingUserShowManager ins() {
        return MatchingHolder.INSTANCE;
    }

    private boolean isShow = false;

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean getShow() {
        return isShow;
    }
}
