package me.norvetia.supasin.android.libraries.kits.tasks.listeners;

import me.norvetia.supasin.android.libraries.kits.tasks.Task;

/**
 * Receives the Task itself, so check isSuccessful() before reading getResult().
 */
public interface OnCompleteListener<Result> {

    /**
     * Called when the call has completed.
     */
    void onComplete(Task<Result> task);

}
