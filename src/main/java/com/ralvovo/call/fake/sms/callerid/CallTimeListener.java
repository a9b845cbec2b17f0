/*
 * Takes the time chosen in the dialog and writes it into the fragment's calendar, with seconds set
 * to zero. It then shows that time in the time field as 12-hour text.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

class CallTimeListener implements TimePickerDialog.OnTimeSetListener {
    final CallSetupFragment fragment;

    CallTimeListener(CallSetupFragment callSetupFragment) {
        this.fragment = callSetupFragment;
    }


    @Override
    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
        // showTimePicker assigns calendar before the dialog exists, so it is non-null here and
        // keeps today's date.
        fragment.calendar.set(Calendar.HOUR_OF_DAY, selectedHour);
        fragment.calendar.set(Calendar.MINUTE, selectedMinute);
        fragment.calendar.set(Calendar.SECOND, 0);
        Date time = fragment.calendar.getTime();
        // For example, 19:05 becomes "07:05 PM"; Locale.US keeps the AM/PM marker in English
        // whatever the device locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a", Locale.US);
        fragment.dateInput.setText(dateFormat.format(time));
    }
}
