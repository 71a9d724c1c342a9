package me.norvetia.supasin.android.libraries.kits.tasks;

import android.app.Activity;

import java.util.concurrent.Executor;

import me.norvetia.supasin.android.libraries.kits.tasks.listeners.OnCanceledListener;
import me.norvetia.supasin.android.libraries.kits.tasks.listeners.OnCompleteListener;
import me.norvetia.supasin.android.libraries.kits.tasks.listeners.OnFailureListener;
import me.norvetia.supasin.android.libraries.kits.tasks.listeners.OnSuccessListener;

/**
 * A call whose outcome is read through the getters or delivered to listeners. Every add method
 * returns a Task<Result>, so registrations can be chained.
 */
public interface Task<Result> {

    /**
     * Returns the result of the call.
     */
    Result getResult();

    /**
     * Returns the {@link Exception} that the failed call threw.
     */
    Exception getException();

    /**
     * Returns true if the call has been canceled.
     */
    boolean isCanceled();

    /**
     * Returns true if the call has completed.
     */
    boolean isComplete();

    /**
     * Returns true if the call has completed successfully.
     */
    boolean isSuccessful();

    /**
     * Adds an {@link OnCompleteListener} to this {@link Task}, scoped to the given {@link Activity}.
     */
    Task<Result> addOnCompleteListener(Activity activity, OnCompleteListener<Result> listener);

    Task<Result> addOnCompleteListener(OnCompleteListener<Result> listener);

    /**
     * Callbacks for this listener are handed to the given executor. For example,
     * AndroidMainThreadExecutor.getInstance() runs them on the main thread.
     */
    Task<Result> addOnCompleteListener(Executor executor, OnCompleteListener<Result> listener);

    Task<Result> addOnSuccessListener(Activity activity, OnSuccessListener<Result> listener);

    Task<Result> addOnSuccessListener(OnSuccessListener<Result> listener);

    Task<Result> addOnSuccessListener(Executor executor, OnSuccessListener<Result> listener);

    /**
     * Failure listeners receive only the Exception, so they are not generic in Result.
     */
    Task<Result> addOnFailureListener(Activity activity, OnFailureListener listener);

    Task<Result> addOnFailureListener(OnFailureListener listener);

    Task<Result> addOnFailureListener(Executor executor, OnFailureListener listener);

    /**
     * Canceled listeners take no arguments; isCanceled() reports the same state to callers that
     * poll.
     */
    Task<Result> addOnCanceledListener(Activity activity, OnCanceledListener listener);

    Task<Result> addOnCanceledListener(OnCanceledListener listener);

    Task<Result> addOnCanceledListener(Executor executor, OnCanceledListener listener);

}
