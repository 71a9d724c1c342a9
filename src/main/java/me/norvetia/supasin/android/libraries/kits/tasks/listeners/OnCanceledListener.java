package me.norvetia.supasin.android.libraries.kits.tasks.listeners;

/**
 * Takes no arguments: cancellation carries neither a result nor an exception.
 */
public interface OnCanceledListener {

    /**
     * Called when the call is canceled.
     */
    void onCanceled();

}
