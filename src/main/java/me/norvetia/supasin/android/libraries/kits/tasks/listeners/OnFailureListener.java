package me.norvetia.supasin.android.libraries.kits.tasks.listeners;

/**
 * Not generic: a failure delivers only the Exception, never a Result.
 */
public interface OnFailureListener {

    /**
     * Called with the exception of a failed task.
     */
    void onFailure(Exception e);

}
