/*
 * Callback that receives the CallRecord reported as selected.
 */
package com.ralvovo.call.history;

public interface ItemSelectListener {
    void onItemSelected(CallRecord callRecord);
}
