/*
 * Singleton holding a server time value and a separate offset, each only stored and returned, with
 * no arithmetic joining them.
 */
package cn.lansarex.commlib.manager;

public class TimeState {

    private long serverTime = 0;
    private long localTime = 0;
    private long offset = 0;

    private TimeState(){
    }

    private static class SingletonHolder{
        private static final TimeState instance = new TimeState();
    }

    public static TimeState getInstance(){
        return SingletonHolder.instance;
    }

    /**
     * The value is kept in localTime, which getServerTime also reads.
     */
    public void setServerTime(long time){
        localTime = time;
    }

    public long getServerTime(){
        return localTime;
    }

    public void setOffset(long off){
        offset = off;
    }

    public long getOffset() {
        return offset;
    }
}
