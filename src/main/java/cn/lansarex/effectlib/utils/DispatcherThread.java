/*
 * A worker thread that owns an unbounded blocking queue, which producers fill through produce and
 * the worker drains through consume. run first applies the configured priority on the worker
 * itself and then calls doInBackground over and over, so a subclass supplies one unit of work
 * there and may block in consume. The loop ends only when an InterruptedException arrives after
 * finish has set the quit flag. Any other exception is logged and the loop goes on.
 */
package cn.lansarex.effectlib.utils;

import android.os.Process;
import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class DispatcherThread<T> extends Thread {
    protected String TAG = getClass().getSimpleName();
    protected final BlockingQueue<T> mQueue;
    protected int mPriority;
    /**
     * Volatile because finish writes it from the calling thread while run reads it on the worker.
     */
    protected volatile boolean mQuit = false;

    public DispatcherThread(String name, int priority) {
        super(name);
        this.mQueue = new LinkedBlockingQueue<>();
        this.mPriority = priority;
    }

    public DispatcherThread(String name) {
        this(name, Process.THREAD_PRIORITY_BACKGROUND);
    }

    protected boolean produce(T element) {
        return mQueue.add(element);
    }

    public void dispatch(T element) {
        // do nothing need implemental in subClass
    }

    protected T consume() throws InterruptedException {
        return mQueue.take();
    }

    @SuppressWarnings("all")
    protected void doInBackground() throws InterruptedException {
        // do nothing need implemental in subclass
    }


    public void waitLock() throws InterruptedException {
        // do nothing need implemental in subclass
    }


    public void wakenLock() {
        // do nothing need implemental in subclass
    }

    /**
     * The flag must be set before the interrupt, or the worker could catch the interruption, still
     * see false and keep looping.
     */
    public void finish() {
        this.mQuit = true;
        interrupt();
    }

    @Override
    public void run() {
        super.run();
        presetInBackground();
        while (true) {
            try {
                doInBackground();
            } catch (InterruptedException e) {
                if (mQuit) {
                    return;
                }
            } catch (Exception e) {
                Log.e(TAG, String.format("%s线程异常:%s", getName(), e.getMessage()));
            }
        }
    }

    protected void presetInBackground() {
        Process.setThreadPriority(mPriority);
    }
}
