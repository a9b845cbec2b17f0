/*
 * Builds the screen where the user enters a caller name, number and time, saves that entry to the
 * call history and sets an alarm that opens a call-screen activity at the chosen time.
 * onCreateView inflates the layout and initViews binds the widgets, then registers this fragment
 * as their click listener; onClick sends each tap to a picker or to validation. Results from the
 * device, image, contact and music pickers come back through onActivityResult. That method fills
 * the shared fields deviceName, imageUri and songPath, which scheduleCall later puts into the
 * launch intent. The time picker must have set calendar before validateAndSchedule lets scheduling
 * run.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvovo.call.history.AppPrefs;
import com.ralvovo.call.history.CallRecord;
import com.ralvovo.call.history.HistoryDatabase;
import com.ralvovo.call.history.SongItem;

import java.util.Calendar;
import java.util.Date;

@SuppressLint("DefaultLocale")
public class CallSetupFragment extends Fragment implements View.OnClickListener {
    ImageView avatarView,contactsButton;
    EditText nameInput;
    EditText numberInput;
    EditText dateInput;
    TextView deviceNameView;
    Context context;
    /**
     * Copies of the input texts taken by validateAndSchedule; scheduleCall reads the name and
     * number from these fields rather than from the widgets.
     */
    String enteredName;
    String enteredNumber;
    String enteredDate;
    private final String TAG = getClass().getSimpleName();
    ImageView deleteHistoryButton;
    View rootView;
    ContentResolver resolver;
    /**
     * Request code for the device picker; onActivityResult tests it before any other code, and
     * only when data is non-null.
     */
    private static int DEVICE_REQUEST_CODE = 1001;
    /**
     * Key that scheduleCall uses to choose the call screen; it starts as brand plus device code
     * and is replaced by the picker's SELECTED_DEVICE extra.
     */
    String deviceName;
    LinearLayout noiseLayout;
    LinearLayout settingLayout;
    Uri pickedUri;
    HistoryDatabase database;
    LinearLayout saveLayout;
    LinearLayout deviceLayout;
    Uri imageUri;
    /**
     * Stays null until the time picker opens. Text restored into the time field without it (after
     * the screen is recreated) asks for the time again, so scheduleCall finds it set.
     */
    Calendar calendar = null;
    /**
     * Stays empty until a song comes back from the music picker, and is sent as EXTRA_SONG even
     * when empty.
     */
    String songPath = "";
    TextView songNameView;

    TextWatcher dateWatcher = new DateTextWatcher(this);


    /**
     * Must run after rootView is assigned, since every widget except the delete-history icon is
     * looked up in it; that icon belongs to the host activity and is hidden while this screen is
     * built.
     */
    private void initViews(){
        context=getActivity();
        checkStoragePermission();
        deleteHistoryButton = (ImageView) getActivity().findViewById(R.id.imgDeleteHistory);
        deleteHistoryButton.setVisibility(View.INVISIBLE);
        resolver=context.getContentResolver();

        // Brand plus the first two letters of the device code in upper case; for example BRAND
        // "foo" and DEVICE "bar7" give "foo BA".
        deviceName = android.os.Build.BRAND + " " + android.os.Build.DEVICE.substring(0,2).toUpperCase();
        Log.e(TAG,deviceName);
        nameInput=rootView.findViewById(R.id.callerName);
        numberInput=rootView.findViewById(R.id.callerNumbers);
        dateInput=rootView.findViewById(R.id.callerDate);
        deviceNameView=rootView.findViewById(R.id.deviceName);
        deviceNameView.setText(deviceName);
        // Prefilled so the name and number checks in validateAndSchedule already pass, leaving
        // only the time to be chosen.
        nameInput.setText("Private Number");
        numberInput.setText("9377777777");
        dateInput.addTextChangedListener(dateWatcher);
        // The time field opens the picker on click, so the time is normally set through the
        // dialog.
        dateInput.setOnClickListener(this);

        saveLayout =rootView.findViewById(R.id.linSaveFInal);
        saveLayout.setOnClickListener(this);

        deviceLayout =rootView.findViewById(R.id.linSelectDevice);
        deviceLayout.setOnClickListener(this);

        avatarView =rootView.findViewById(R.id.imgUserImages);
        avatarView.setOnClickListener(this);

        settingLayout =rootView.findViewById(R.id.linSetting);
        settingLayout.setOnClickListener(this);

        noiseLayout =rootView.findViewById(R.id.linNoise);
        noiseLayout.setOnClickListener(this);
        database = new HistoryDatabase(context);
        contactsButton=rootView.findViewById(R.id.userContacts);
        contactsButton.setOnClickListener(this);
        songNameView=rootView.findViewById(R.id.txtName);

    }

    /**
     * Reads the picked contact's id and display name from the returned URI, then queries the phone
     * table for that id. Any exception is caught and printed, and the fields keep whatever was set
     * before it.
     */
    private void loadContact(Intent  data) {
        ContentResolver contentResolver=getActivity().getContentResolver();
        Cursor cursor = null;
        try {
            Uri uri = data.getData();
            cursor = contentResolver.query(uri, null, null, null, null);
            // Only the first row of the picked-contact cursor is read.
            cursor.moveToFirst();
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            String username = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            cursor.close();
            nameInput.setText(username);

            Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    new String[]{contactId}, null);
            // Each phone row overwrites the number field, so when a contact has several numbers
            // the last one returned stays.
            while (phone.moveToNext()) {
                String contactNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                numberInput.setText(contactNumber);
            }
            phone.close();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void pickContact() {
        Intent startContact = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // Request code 1002 is matched in onActivityResult, which passes the returned data to
        // loadContact.
        startActivityForResult(startContact, 1002);
    }

    //  show permission dialog ...
    private void checkStoragePermission() {
        int grantResult = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        // Does nothing when the permission is already held. Otherwise it shows an explanation
        // dialog first if the platform says a rationale is due, and that dialog's only button
        // makes the request.
        if (grantResult != PackageManager.PERMISSION_GRANTED) {
            boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
            if (showRationale) {
                android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(getActivity())
                        .setMessage("Permission issue")
                        .setCancelable(false)
                        .setPositiveButton("Give Permission", new PermissionRequestListener(this));
                alertDialog.create().show();
            } else {
                requestStoragePermission();
            }
        }
    }

    // show imagechooser and user is select pick image files...
    private void pickImage() {
        int grantResult = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        // The chooser opens only when read access is already granted; the other branches only ask
        // for the permission.
        if (grantResult == PackageManager.PERMISSION_GRANTED) {
            openImageChooser();
        } else {
            boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
            if (showRationale) {
                android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(getActivity())
                        .setMessage("Permission issue")
                        .setCancelable(false)
                        .setPositiveButton("Give Permission", new PermissionRetryListener(this));
                alertDialog.create().show();
            } else {
                requestStoragePermission();
            }
        }
    }


    // select image files by user ....
    private void openImageChooser() {
        Intent pickIntent;
        // Before KitKat uses GET_CONTENT; from KitKat on uses OPEN_DOCUMENT with
        // CATEGORY_OPENABLE, so only documents that can be opened are offered.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        } else {
            pickIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
        }
        pickIntent.setType("image/*");
        Intent chooserIntent = Intent.createChooser(pickIntent, "Select Picture");
        // onActivityResult accepts request code 9072 only with RESULT_OK and non-null data.
        startActivityForResult(chooserIntent, 9072);
    }

    //  request permission
    final void requestStoragePermission() {
        // Package-visible so both dialog listeners can call it; the request goes through the
        // activity, so the grant result is delivered to the activity.
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
    }

    @SuppressLint("NewApi")
    private void validateAndSchedule() {
        enteredName= nameInput.getText().toString();
        enteredNumber= numberInput.getText().toString();
        enteredDate= dateInput.getText().toString();
        // The checks run in order and only the first failing field gets focus and an error; for
        // example, with name and number both blank only the name is flagged.
        if (enteredName.trim().length()<=0){
            nameInput.requestFocus();
            nameInput.setError("Please enter Name");
        }else if (enteredNumber.trim().length()<=0){
            numberInput.requestFocus();
            numberInput.setError("Please enter Number");
        }else if (enteredDate.trim().length()<=0 || calendar == null){
            dateInput.requestFocus();
            dateInput.setError("Please select call time");
        }else {
            // The history record is written before the alarm is set.
            saveRecord();
            scheduleCall();
        }
    }

    private void saveRecord() {
        // Today's date with the day padded and the month not, so the fifth day of the third month
        // gives "05-3-" followed by the four-digit year.
        String date = String.valueOf(DateFormat.format("dd-M-yyyy", new Date()));
        CallRecord record = new CallRecord();
        record.setName(nameInput.getText().toString());
        record.setPhoneNumber(numberInput.getText().toString());
        record.setDate(date);
        // Stores the time text exactly as shown, for example "07:30 PM".
        record.setPhoneTime(dateInput.getText().toString());
        record.setType("call");
        record.setMessage("");
        database.insertRecord(record);
    }

    /**
     * Compares deviceName case-insensitively against a fixed list of names and the first match
     * wins. When none match, the real build brand chooses between one fallback screen and the
     * generic one.
     */
    private void scheduleCall() {
        Intent intent;
        if (deviceName.equalsIgnoreCase("SAMSUNG S3")){
            intent = new Intent(getActivity(), Fake_call_sms_act_device_default.class);
        } else if (deviceName.equalsIgnoreCase("SAMSUNG S7")){
            intent = new Intent(getActivity(), Fake_call_sms_act_device_sam_s7.class);
        }else if (deviceName.equalsIgnoreCase("SAMSUNG S6")){
            intent = new Intent(getActivity(), Fake_call_sms_act_device_sam_s6.class);
        }else if (deviceName.equalsIgnoreCase("SAMSUNG NOTE 5")){
            intent = new Intent(getActivity(), Fake_call_sms_act_device_sam_s7.class);
        }else if (deviceName.equalsIgnoreCase("SAMSUNG NOTE 4")){
            intent = new Intent(getActivity(), Fake_call_sms_act_device_sam_note4.class);
        }else if (deviceName.equalsIgnoreCase("SAMSUNG S5")){
            intent = new Intent(getActivity(), Fake_call_sms_act_device_s5.class);
        }else if (deviceName.equalsIgnoreCase("SAMSUNG NOTE 3")){
            intent = new Intent(getActivity(), Fake_call_sms_act_device_default.class);
        }else if (deviceName.equalsIgnoreCase("SAMSUNG S4")){
            intent = new Intent(getActivity(), Fake_call_sms_act_device_default.class);
        }else if (deviceName.equalsIgnoreCase("HUA WEI")) {
            intent = new Intent(getActivity(), Fake_call_sms_act_device_huawei.class);
        }else if (deviceName.equalsIgnoreCase("ASUS")) {
            intent = new Intent(getActivity(), Fake_call_sms_act_device_asus.class);
        }else if (deviceName.equalsIgnoreCase("Sony L36H")) {
            intent = new Intent(getActivity(), Fake_call_sms_act_device_sony.class);
        } else if (deviceName.equalsIgnoreCase("MI")){
            intent = new Intent(getActivity(), Fake_call_sms_act_device_mi.class);
        } else if (deviceName.equalsIgnoreCase("MOTO GX")
                || deviceName.equalsIgnoreCase("Google nexus 5")
                || deviceName.equalsIgnoreCase("android (4.1-4.3)")) {
            intent = new Intent(getActivity(), Fake_call_sms_act_device_moto.class);
        }
        else if (deviceName.equalsIgnoreCase("SAMSUNG NOTE 2")){
            intent = new Intent(getActivity(), Fake_call_sms_act_device_sam_note2.class);
        } else if (deviceName.equalsIgnoreCase("MI") || deviceName.equalsIgnoreCase("Xiaomi GE")) {
            intent = new Intent(getActivity(), Fake_call_sms_act_device_mi.class);
        }  else if (Build.BRAND.equalsIgnoreCase("samsung")) {
            intent = new Intent(getActivity(), Fake_call_sms_act_device_sam_s7.class);
        } else {
            intent = new Intent(getActivity(), Fake_call_sms_act_device_andro.class);
        }

        intent.putExtra("EXTRA_NAME",enteredName);
        intent.putExtra("EXTRA_NUMBER",enteredNumber);
        intent.putExtra("EXTRA_SONG",songPath);
        // EXTRA_IMAGE is added only after an image has been picked.
        if (imageUri!=null) {
            intent.putExtra("EXTRA_IMAGE",imageUri.toString());
        }

        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP fires at the wall-clock time held in calendar, which is today's date; a
        // chosen time earlier than now is not moved forward, so the alarm is due at once.
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                PendingIntent.getActivity(context,(int) System.currentTimeMillis(),intent,PendingIntent.FLAG_ONE_SHOT));

        Toast.makeText(context,"Fake call set,\nNow click home button and wait.",Toast.LENGTH_LONG).show();
    }

    private void showTimePicker() {

        // A new calendar at the current time both seeds the dialog and is the object
        // CallTimeListener edits. Because it is set before the dialog shows, cancelling leaves it
        // non-null, and the empty-text check then still blocks scheduling.
        calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // The false argument shows the dialog in 12-hour mode.
        TimePickerDialog timePickerDialog = new TimePickerDialog(context,
                new CallTimeListener(this), hour, minute, false);

        // Back and outside taps do not close the dialog; only its own buttons do.
        timePickerDialog.setCancelable(false);
        timePickerDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A device result is accepted whatever the result code, as long as data is present.
        if (requestCode == DEVICE_REQUEST_CODE && data != null) {
            deviceName = data.getStringExtra("SELECTED_DEVICE");
            deviceNameView.setText(deviceName);
        } else {
            if (resultCode == Activity.RESULT_OK && requestCode == 9072) {
                if (data != null) {
                    pickedUri = data.getData();
                    imageUri=data.getData();
                    avatarView.setImageURI(imageUri);
                }
            }
            // The contact and music results are checked only for non-null data, not for RESULT_OK.
            if (requestCode==1002 && data!=null) {
                loadContact(data);
            } else if (data != null && requestCode==8) {
                SongItem songItem=(SongItem) data.getSerializableExtra("song");
                songNameView.setText(songItem.getTitle());
                songPath=songItem.getPath();
                // The song path is also saved to preferences, beyond this fragment's field.
                AppPrefs.setMusic(getContext(),songPath);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Compares the view by identity with the stored widgets, each of which has this fragment
        // as its click listener.
        if (view==saveLayout){
            validateAndSchedule();
        } else if (view==dateInput){
            showTimePicker();
        } else if (view== deviceLayout){
            startActivityForResult(new Intent(getActivity(), Fake_call_sms_act_select_device.class), DEVICE_REQUEST_CODE);
        } else if (view== avatarView){
            pickImage();
        } else if (view==contactsButton){
            pickContact();
        } else if (view== settingLayout){
            // Settings open without expecting a result.
            Intent settingsIntent= new Intent(getActivity(), Fake_call_sms_act_custom.class);
            startActivity(settingsIntent);
        } else if (view==noiseLayout){
            Intent intent = new Intent(getActivity(), Fake_call_sms_act_music.class);
            // Request code 8 brings the chosen song back to onActivityResult.
            startActivityForResult(intent, 8);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        // Inflated without attaching because the fragment manager adds the view; initViews needs
        // rootView assigned first.
        rootView=inflater.inflate(R.layout.view_slash_call, container, false);
        initViews();
        return rootView;
    }
}
