/*
 * Receives the time chosen in the SMS form's picker, writes it into the fragment's calendar with
 * seconds cleared, and shows it as 12-hour text in the time field.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class SmsTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final FakeCallSmsFragment fragment;

    SmsTimeSetListener(FakeCallSmsFragment fakeCallSmsFragment) {
        this.fragment = fakeCallSmsFragment;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // This writes into the calendar that showTimePicker created, so the picker must have
        // opened first or calendar is null.
        this.fragment.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        this.fragment.calendar.set(Calendar.MINUTE, minute);
        this.fragment.calendar.set(Calendar.SECOND, 0);
        // With hh:mm a and Locale.US, hourOfDay 15 and minute 45 give 03:45 PM, and hourOfDay 0
        // gives 12:xx AM.
        String format = new SimpleDateFormat("hh:mm a", Locale.US).format(this.fragment.calendar.getTime());
        this.fragment.dateEdit.setText(format);
    }
}
