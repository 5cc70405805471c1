/*
 * A worker thread that owns an unbounded blocking queue and repeatedly calls processNext, which
 * subclasses override along with waitForWork and wakeUp. Calling quit sets the quitting flag
 * before interrupting, so the interrupt then ends run; an interrupt without quit is swallowed and
 * the loop continues. Any other exception is logged and the loop goes on.
 */
package cn.lansarex.effectlib.animation;

import android.os.Process;
import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 描述：后台动画处理线程
 */
public class QueueThread<T> extends Thread {
	protected String tag = getClass().getSimpleName();
	protected volatile boolean quitting = false;
	protected final BlockingQueue<T> queue = new LinkedBlockingQueue<>();
	protected int priority;

	public QueueThread(String name){
		this(name, Process.THREAD_PRIORITY_BACKGROUND);
	}

	public QueueThread(String name,int priority){
		super(name);
		this.priority = priority;
	}

	protected boolean enqueue(T element){
		return queue.add(element);
	}

	protected T take() throws InterruptedException {
		return queue.take();
	}

	public void quit(){
		quitting = true;
		interrupt();
	}

	@Override
	public void run() {
		super.run();
		// Process.setThreadPriority(int) affects the calling thread, so this must run inside run
		// on the worker itself.
		applyPriority();
		while (true){
			try {
				processNext();
			} catch (InterruptedException e){
				if(quitting)return;
			}catch (Exception e){
				Log.e(tag,String.format("%s线程异常:%s", getName(), e.getMessage()));
			}
		}
	}

	protected void processNext() throws InterruptedException {}

	public void waitForWork() throws InterruptedException {}

	public void wakeUp(){}

	protected void applyPriority(){
		Process.setThreadPriority(priority);
	}
}
