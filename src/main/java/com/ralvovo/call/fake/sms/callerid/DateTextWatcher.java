/*
 * Clears the time field's error for whichever fragment built this watcher: field() reads
 * CallSetupFragment's dateInput when that constructor was used, else FakeCallSmsFragment's
 * dateEdit.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.widget.EditText;

/**
 * Serves the time field of both forms.
 */
class DateTextWatcher extends FieldErrorWatcher {
    private CallSetupFragment callFragment;
    private FakeCallSmsFragment smsFragment;

    DateTextWatcher(CallSetupFragment callSetupFragment) {
        this.callFragment = callSetupFragment;
    }

    DateTextWatcher(FakeCallSmsFragment fakeCallSmsFragment) {
        this.smsFragment = fakeCallSmsFragment;
    }

    @Override
    EditText field() {
        return callFragment != null ? callFragment.dateInput : smsFragment.dateEdit;
    }
}
