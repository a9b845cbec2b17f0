/*
 * Clears the error on FakeCallSmsFragment's message field once it has text, reading messageEdit at
 * each change.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.widget.EditText;

class MessageTextWatcher extends FieldErrorWatcher {
    final FakeCallSmsFragment fragment;

    MessageTextWatcher(FakeCallSmsFragment fakeCallSmsFragment) {
        this.fragment = fakeCallSmsFragment;
    }

    @Override
    EditText field() {
        return fragment.messageEdit;
    }
}
