/*
 * Writes one call entry into the system call log through the ContentResolver, but only when
 * WRITE_CALL_LOG is granted. Otherwise it returns without writing and without reporting anything
 * to the caller.
 */
package com.ralvovo.call.history;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.CallLog;
import android.support.v4.content.ContextCompat;

public class CallLogWriter {

    public static void insertCallLog(Context context, ContentResolver contentResolver,
                                     String number,
                                     long duration, int type, long date){
        ContentValues values = new ContentValues();
        values.put(CallLog.Calls.NUMBER, number);
        // The provider reads DATE as epoch milliseconds and DURATION as seconds; type is stored
        // unchanged in TYPE.
        values.put(CallLog.Calls.DATE, date);
        values.put(CallLog.Calls.DURATION, duration);
        values.put(CallLog.Calls.TYPE, type);
        // NEW set to 1 marks the entry as unseen. The cached name and label are blank and the
        // cached number type is 0.
        values.put(CallLog.Calls.NEW, 1);
        values.put(CallLog.Calls.CACHED_NAME, "");
        values.put(CallLog.Calls.CACHED_NUMBER_TYPE, 0);
        values.put(CallLog.Calls.CACHED_NUMBER_LABEL, "");

        if(ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALL_LOG) != PackageManager.PERMISSION_GRANTED)
            return;

        contentResolver.insert(CallLog.Calls.CONTENT_URI, values);
    }

}
