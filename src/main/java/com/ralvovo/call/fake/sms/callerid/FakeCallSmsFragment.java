/*
 * Builds a fake text message from a form and writes it into the phone's sent messages. submit
 * checks the name, number, message and time fields, saves a history record, and then asks to
 * become the default SMS app. The answer comes back through onActivityResult with request code 1
 * and leads to sendSms. sendSms inserts the row, asks to give the role back to the app recorded in
 * initViews, and posts a notification. Request code 1002 carries a picked contact, whose name and
 * number are copied into the form.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ralvovo.call.history.CallRecord;
import com.ralvovo.call.history.HistoryDatabase;

import java.util.Calendar;
import java.util.Date;

public class FakeCallSmsFragment extends Fragment implements View.OnClickListener {
    ImageView contactsButton;
    EditText dateEdit;
    HistoryDatabase database;
    String defaultSmsPackage;
    ImageView deleteHistoryButton;
    LinearLayout saveLayout;
    Context context;
    /**
     * Copied from the form in submit so that they are still available when onActivityResult runs
     * after the default-app prompt.
     */
    String recipientNumber;
    String message;
    View rootView;
    ImageView userImagesButton;
    protected NotificationManager notificationManager;
    /**
     * Created by showTimePicker and then set by SmsTimeSetListener; it is null until the picker
     * first opens.
     */
    Calendar calendar = null;
    EditText nameEdit, numberEdit;
    EditText messageEdit;

    @SuppressLint({"NewApi"})
    private void initViews() {
        this.context = getActivity();
        nameEdit = (EditText) rootView.findViewById(R.id.callerName);
        numberEdit = (EditText) rootView.findViewById(R.id.callerNumbers);
        dateEdit = (EditText) rootView.findViewById(R.id.callerDate);
        messageEdit = (EditText) rootView.findViewById(R.id.enterYourMsg);
        // Found through getActivity rather than rootView, so the host layout must contain this
        // view or the setVisibility call throws.
        deleteHistoryButton = (ImageView) getActivity().findViewById(R.id.imgDeleteHistory);
        deleteHistoryButton.setVisibility(View.INVISIBLE);
        nameEdit.addTextChangedListener(this.nameWatcher);
        numberEdit.addTextChangedListener(this.numberWatcher);
        dateEdit.addTextChangedListener(this.dateWatcher);
        messageEdit.addTextChangedListener(this.messageWatcher);
        dateEdit.setOnClickListener(this);
        database = new HistoryDatabase(context);
        saveLayout = (LinearLayout) this.rootView.findViewById(R.id.linSaveMsg);
        saveLayout.setOnClickListener(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Read here, before this app asks for the SMS role, so it still names the previous
            // default app that sendSms hands the role back to.
            defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(this.context);
        }
        contactsButton = (ImageView) rootView.findViewById(R.id.userContacts);
        contactsButton.setOnClickListener(this);
        userImagesButton = (ImageView) rootView.findViewById(R.id.imgUserImages);
        userImagesButton.setOnClickListener(this);
    }
    /**
     * Fills the name from the picked contact, then queries that contact's phone rows by id. Each
     * row overwrites the number field, so when a contact has several numbers the last row wins.
     * Any exception, such as from a null cursor, is printed, and the fields keep whatever was set
     * before it.
     */
    private void loadContact(Intent data) {
        ContentResolver cr = getActivity().getContentResolver();
        try {
            Cursor contact = cr.query(data.getData(), null, null, null, null);
            contact.moveToFirst();
            String contactId = contact.getString(contact.getColumnIndex(ContactsContract.Contacts._ID));
            String name = contact.getString(contact.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            contact.close();

            nameEdit.setText(name);

            Cursor phoneCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    new String[]{contactId}, null);
            while (phoneCursor.moveToNext()) {

                String number = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                numberEdit.setText(number);
            }
            phoneCursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    // Stores the message in the sent box, then hands the default SMS role back
    @SuppressLint("NewApi")
    private void sendSms(String body, String recipientNumber) {
        // Besides the body, the row gets the address and a date column. The date is the current
        // time in milliseconds, not the time chosen in the form, which goes only into the history
        // record.
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("address", recipientNumber);
        contentvalues.put("date", System.currentTimeMillis());
        contentvalues.put("body", body);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            context.getContentResolver().insert(Telephony.Sms.Sent.CONTENT_URI, contentvalues);
        } else {
            // Before KitKat, the sent box is reached through its raw content URI.
            context.getContentResolver().insert(Uri.parse("content://sms/sent"), contentvalues);
        }
        // sendSms is only called on API 19 or later, so defaultSmsPackage has already been read
        // by this point.
        Intent intent = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
        intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, defaultSmsPackage);
        context.startActivity(intent);
        Toast.makeText(context, "Fake sms set,\nNow click home button and wait.\nAnd then go to your message.", Toast.LENGTH_LONG).show();
        this.notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context);
        builder.setSmallIcon(R.drawable.device_mail);
        builder.setContentTitle("Message");
        builder.setContentText("New message from");
        builder.setColor(Color.rgb(4, 137, 209));
        builder.setAutoCancel(true);
        Intent messagesIntent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        messagesIntent.setType("vnd.android-dir/mms-sms");
        // FLAG_CANCEL_CURRENT cancels any earlier pending intent with the same request code before
        // this one is created.
        builder.setContentIntent(PendingIntent.getActivity(this.context, 0, messagesIntent, PendingIntent.FLAG_CANCEL_CURRENT));
        // Because the id is fixed at 1003, a later message replaces this notification instead of
        // adding another.
        this.notificationManager.notify(1003, builder.build());
    }
    /**
     * Stores a history record of type message. Its date is today in the dd-M-yyyy pattern (day
     * with two digits, month without a leading zero), and its phone time is the text of the time
     * field.
     */
    private void saveMessage() {
        String date = String.valueOf(DateFormat.format("dd-M-yyyy", new Date()));
        CallRecord callRecord = new CallRecord();
        callRecord.setName(nameEdit.getText().toString());
        callRecord.setPhoneNumber(numberEdit.getText().toString());
        callRecord.setDate(date);
        callRecord.setPhoneTime(dateEdit.getText().toString());
        callRecord.setType("message");
        callRecord.setMessage(messageEdit.getText().toString());
        this.database.insertRecord(callRecord);
    }
    /**
     * Opens the picker at the current hour and minute in 12-hour mode and keeps the calendar on
     * the fragment for SmsTimeSetListener. Because it is not cancelable, back or outside taps do
     * not close it.
     */
    private void showTimePicker() {
        this.calendar = Calendar.getInstance();
        TimePickerDialog timePickerDialog = new TimePickerDialog(this.context, new SmsTimeSetListener(this), this.calendar.get(Calendar.HOUR_OF_DAY), this.calendar.get(Calendar.MINUTE), false);
        timePickerDialog.setCancelable(false);
        timePickerDialog.show();
    }
    private void pickContact() {
        // The picked contact returns to onActivityResult under request code 1002.
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 1002);
    }

    /**
     * Checks name, number, message and time in that order, and stops at the first empty field by
     * focusing it and showing an error. Name and number are trimmed, so spaces alone fail, but the
     * message is not trimmed, so a single space passes.
     */
    private void submit() {

        if (nameEdit.getText().toString().trim().length() <= 0) {
            nameEdit.requestFocus();
            nameEdit.setError("Please enter name");
        } else if (numberEdit.getText().toString().trim().length() <= 0) {
            numberEdit.requestFocus();
            numberEdit.setError("Please enter number");
        } else if (messageEdit.getText().toString().length() <= 0) {
            messageEdit.requestFocus();
            messageEdit.setError("Please enter message");
        } else if (dateEdit.getText().toString().length() > 0) {
            recipientNumber = numberEdit.getText().toString();
            message = messageEdit.getText().toString();
            // The history record is saved before the SMS step, so it is kept even if the user
            // declines the default-app prompt.
            saveMessage();
            requestDefaultSms();
        } else {
            dateEdit.requestFocus();
            dateEdit.setError("Please select time");
        }
    }

    // Only the default SMS app may write to the sent box, so ask for that role first
    @SuppressLint("NewApi")
    private void requestDefaultSms() {

        String packageName = context.getPackageName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !Telephony.Sms.getDefaultSmsPackage(context).equals(packageName)) {
            Intent intent = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
            intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, context.getPackageName());
            // Request code 1 routes the prompt's answer to the first branch of onActivityResult.
            startActivityForResult(intent, 1);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Already the default SMS app, so no role answer will come back: write it now.
            sendSms(message, recipientNumber);
        }
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String packageName = context.getPackageName();
                // The default role is checked again after RESULT_OK, so the message is written
                // only if the switch really happened.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Telephony.Sms.getDefaultSmsPackage(context).equals(packageName)) {

                    sendSms(this.message, this.recipientNumber);

                }
            }
        } else if (requestCode == 1002 && data != null) {
            loadContact(data);
        }
    }
    /**
     * The watchers are created during field initialization, before onCreateView, so initViews can
     * attach them.
     */
    TextWatcher messageWatcher = new MessageTextWatcher(this);

    TextWatcher nameWatcher = new NameTextWatcher(this);

    TextWatcher numberWatcher = new NumberTextWatcher(this);

    TextWatcher dateWatcher = new DateTextWatcher(this);

    @Override
    public void onClick(View view) {
        // Views are compared by identity with the ones stored in initViews. Both the contacts
        // button and the user-images button open the contact picker.
        if (view == this.saveLayout) {

            submit();
        } else if (view == this.dateEdit) {
            showTimePicker();
        } else if (view == this.contactsButton || view == this.userImagesButton) {
            pickContact();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.view_slash_sms, container, false);
        initViews();
        return this.rootView;
    }
}
