/*
 * Runs tasks in the background on one shared pool of ten threads; extra tasks wait in a queue.
 */
package com.draremex.framwork.http.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池 
 */
public class ThreadPool {
	private static final ExecutorService executorService = Executors
			.newFixedThreadPool(10); // 固定大小线程池

	public static void asyncExcute(Runnable task) {
		executorService.submit(task);
	}
}
