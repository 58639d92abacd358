package app.thread;

import android.os.Looper;

/**
 * 线程类辅助工具
 *
 */
public class ThreadUtil {

	/**
	 * 判断当前线程是否主线程
	 *
	 * @return true 是主线程
	 */
	public static boolean isMainThread() {
		// A thread without a looper gets null from myLooper() and so counts as not main.
		return Looper.myLooper() == Looper.getMainLooper();
	}
}
