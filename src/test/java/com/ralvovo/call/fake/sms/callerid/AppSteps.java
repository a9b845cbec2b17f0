package com.ralvovo.call.fake.sms.callerid;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralvovo.call.history.CallRecord;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** Steps the job tests share: start the app as a phone does and follow its screens. Not a test. */
abstract class AppSteps {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    static void tap(Activity screen, int id) {
        tap(screen.getWindow().getDecorView(), id);
    }

    /** Builds the screen the intent names, as the system would start it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** The next app screen the activity started (permission requests are passed over), or null. */
    static Intent started(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Follows the next app screen that the activity started. */
    static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = started(from);
        assertNotNull("no screen was started", intent);
        return open(intent);
    }

    static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void type(View screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static CallRecord record(String name, String time, String date, String type) {
        CallRecord record = new CallRecord();
        record.setName(name);
        record.setPhoneNumber("555-0101");
        record.setPhoneTime(time);
        record.setDate(date);
        record.setType(type);
        record.setMessage(type.equals("message") ? "See you" : "");
        return record;
    }

    /** Answers the activity's last permission request as the system does, one result a permission. */
    static void answer(Activity screen, int... results) {
        Intent request = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES",
                        shadowOf(screen).getLastRequestedPermission().requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        idle();
    }

    /** Starts the launcher activity with a contacts permission granted and taps start. */
    static Fake_call_sms_act_slash openMain() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Fake_call_sms_act_splash splash = Robolectric.buildActivity(Fake_call_sms_act_splash.class).setup().get();
        tap(splash, R.id.txtStart);
        return next(splash);
    }

    /** Selects a tab of a tabbed screen and returns its page (the view of the pager's fragment). */
    static View tab(FragmentActivity screen, int position) {
        ((TabLayout) screen.findViewById(R.id.mainTabViews)).getTabAt(position).select();
        idle();
        return screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.mViewPagers + ":" + position).getView();
    }

    /** The row at a list position, scrolled into view. */
    static View row(View screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recycle123);
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int rows(View screen) {
        return ((RecyclerView) screen.findViewById(R.id.recycle123)).getAdapter().getItemCount();
    }

    /** Taps the form's time field and sets the time in the picker it opens. */
    static void pickTime(View form, int hour, int minute) {
        tap(form, R.id.callerDate);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Takes the next alarm set, or null. */
    static ShadowAlarmManager.ScheduledAlarm takeAlarm() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
    }

    static Intent alarmIntent(ShadowAlarmManager.ScheduledAlarm alarm) {
        return shadowOf(alarm.operation).getSavedIntent();
    }

    /** The phone's contacts: ids 7 (two numbers) and 8 (one number). */
    public static class Contacts extends QueryOnly {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor;
            if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
                cursor = new MatrixCursor(new String[]{"contact_id", "data1"});
                for (Object[] phone : new Object[][]{{7, "555-0101"}, {7, "555-0102"}, {8, "555-0200"}}) {
                    if (phone[0].toString().equals(args[0])) cursor.addRow(phone);
                }
            } else {
                cursor = new MatrixCursor(new String[]{"_id", "display_name"});
                String id = uri.getLastPathSegment();
                cursor.addRow(new Object[]{id, id.equals("7") ? "Ann Lee" : "Bob Ray"});
            }
            return cursor;
        }
    }

    /** The device's audio files; each test sets the rows it needs. */
    public static class Music extends QueryOnly {
        static Object[][] files = {};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_display_name", "duration", "_size", "_data", "is_music"});
            for (Object[] file : files) cursor.addRow(file);
            return cursor;
        }
    }

    public abstract static class QueryOnly extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
