/*
 * Hands each command to a Handler on the main Looper, so work submitted from any thread runs later
 * on the Android UI thread; getInstance returns one shared instance built lazily.
 */
package me.norvetia.supasin.android.libraries.kits.tasks.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class AndroidMainThreadExecutor implements Executor {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private AndroidMainThreadExecutor() {
    }

    public static Executor getInstance() {
        return LazyHolder.INSTANCE;
    }

    @Override
    public void execute(Runnable command) {
        // post only queues the command, so it never runs inline, even when execute is called on
        // the main thread.
        mHandler.post(command);
    }

    private static final class LazyHolder {

        /**
         * LazyHolder is initialized on the first getInstance call, and class initialization runs
         * only once, so a single executor is created.
         */
        private static final Executor INSTANCE = new AndroidMainThreadExecutor();

    }

}
