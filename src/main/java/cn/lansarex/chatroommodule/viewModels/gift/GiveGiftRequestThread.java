package cn.lansarex.chatroommodule.viewModels.gift;

import cn.lansarex.chatroommodule.models.gift.GiveGiftParameter;

/**
 * Sends the parameter through the callback, then waits 2 s without holding the lock. After each send it marks itself
 * stopped and waits in wait() until stopThreadStatus(false) is called.
 */
public class GiveGiftRequestThread extends Thread {

    private boolean stop;
    private GiveGiftParameter parameter;
    public interface GiveGiftRequestThreadCallBack {
        void giveGiftThreadRequest(GiveGiftParameter parameter);
    }
    private GiveGiftRequestThreadCallBack callBack;

    public void initGiveGiftRequestThread(GiveGiftRequestThreadCallBack callBack) {
        this.callBack = callBack;
    }

    public void setRequestParameter(GiveGiftParameter parameter) {
        this.parameter = parameter;
    }


    /**
     * With no parameter set, the thread counts as stopped and keeps waiting.
     */
    public boolean isStopRequest() {
        if (parameter == null) {
            return true;
        }
        return stop;
    }

    public void stopThreadStatus(boolean stopStatus) {
        synchronized (this) {
            // Only a WAITING thread is notified. During the 2 s pause the state is TIMED_WAITING,
            // so only the flag changes, and the next send follows the pause.
            if (!stopStatus) {
                if (this.getState() == Thread.State.WAITING) {
                    notify();
                }
            }
            stop = stopStatus;
        }
    }

    @Override
    public void run() {
        super.run();
        synchronized (this) {
            while (!currentThread().isInterrupted()) {
                try {
                    if (isStopRequest()) {
                        wait();
                    } else {
                        // The flag is set before the callback, so a restart gives one send unless
                        // stopThreadStatus(false) is called again.
                        stop = true;
                        if (callBack != null) {
                            callBack.giveGiftThreadRequest(parameter);
                        }
                        wait(2000);
                    }
                }catch (InterruptedException e) {
                    e.printStackTrace();
                    currentThread().interrupt();
                }
            }
        }
    }
}
