package me.norvetia.supasin.android.libraries.kits.tasks.listeners;

/**
 * Receives only the result; failures go to OnFailureListener instead.
 */
public interface OnSuccessListener<Result> {

    /**
     * Called with the result of a successful task.
     */
    void onSuccess(Result result);

}
