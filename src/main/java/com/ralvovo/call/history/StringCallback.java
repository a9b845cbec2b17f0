/*
 * Callback that receives a changed name as a string.
 */
package com.ralvovo.call.history;

public interface StringCallback {
    void onNameChanged(String str);
}
