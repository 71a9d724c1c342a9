/*
 * Base type for converting a raw result of one type into a result of another.
 */
package me.norvetia.supasin.android.libraries.kits.tasks.internal;

public abstract class ResultInterceptor<RawResult, Result> {

    public abstract Result intercept(RawResult result);

}
