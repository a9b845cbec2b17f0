/*
 * Exercises the Fake Call form on tab 0 of main and the screens and pickers it starts: contacts,
 * avatar, phone style and voice. A save is traced to two effects: a CallRecord in HistoryDatabase,
 * and an AlarmManager alarm whose saved intent names the ringing screen and carries the name,
 * number, song and image extras. Contacts and media are served by AppSteps' query-only providers,
 * which a test registers when it needs them. Results from started screens are handed back to main
 * with receiveResult, as the system would deliver them.
 */
package com.ralvovo.call.fake.sms.callerid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.design.widget.TabLayout;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralvovo.call.history.CallRecord;
import com.ralvovo.call.history.HistoryDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** Jobs 4 to 7 and 9: the Fake Call form, its contact, avatar, phone style and voice. */
@RunWith(RobolectricTestRunner.class)
public class CallFormTest extends AppSteps {

    @Test
    public void job4_saveChecksFieldsThenStoresHistoryAndSetsTheCallAlarm() throws Exception {
        View form = tab(openMain(), 0);
        // A new form is prefilled with these name and number values.
        assertEquals("Private Number", text(form, R.id.callerName));
        assertEquals("9377777777", text(form, R.id.callerNumbers));
        // Each row holds a field, the error a blank value gives it, and the text typed afterwards.
        // Filling name and number lets the next save reach the next field's check. The time is
        // blanked again, so it stays empty.
        Object[][] blanks = {{R.id.callerName, "Please enter Name", "Ann Lee"},
                {R.id.callerNumbers, "Please enter Number", "555-0101"}, {R.id.callerDate, "Please select call time", " "}};
        for (Object[] blank : blanks) {
            type(form, (Integer) blank[0], " ");
            tap(form, R.id.linSaveFInal);
            assertEquals(blank[1], ((TextView) form.findViewById((Integer) blank[0])).getError().toString());
            type(form, (Integer) blank[0], (String) blank[2]);
        }
        // Text typed by hand is rejected as well, because the form takes the time only from its
        // picker.
        type(form, R.id.callerDate, "07:30 PM"); // as restored when the screen is recreated: the picker never opened
        tap(form, R.id.linSaveFInal);
        assertEquals("Please select call time", ((TextView) form.findViewById(R.id.callerDate)).getError().toString());
        // A rejected save sets no alarm and stores no history row.
        assertNull(takeAlarm());
        assertTrue(new HistoryDatabase(app()).getRecords().isEmpty());

        // 19:30 from the picker is shown in 12-hour form as "07:30 PM".
        pickTime(form, 19, 30);
        assertEquals("07:30 PM", text(form, R.id.callerDate));
        tap(form, R.id.linSaveFInal);
        List<CallRecord> rows = new HistoryDatabase(app()).getRecords();
        assertEquals(1, rows.size());
        CallRecord row = rows.get(0);
        assertEquals("Ann Lee|555-0101|07:30 PM|call", row.getName() + "|" + row.getPhoneNumber() + "|" + row.getPhoneTime() + "|" + row.getType());
        // The row stores today's date in dd-M-yyyy form. For example, 3 April 2025 becomes
        // "03-4-2025", with a padded day and an unpadded month.
        assertEquals(DateFormat.format("dd-M-yyyy", new Date()).toString(), row.getDate());

        ShadowAlarmManager.ScheduledAlarm alarm = takeAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        Calendar today = Calendar.getInstance();
        // The alarm is due today at the picked hour and minute, with the seconds set to zero.
        assertEquals(today.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        assertEquals("19:30:00", DateFormat.format("HH:mm:ss", at).toString());
        Intent call = alarmIntent(alarm);
        assertEquals(Fake_call_sms_act_device_andro.class.getName(), call.getComponent().getClassName());
        assertEquals("Ann Lee", call.getStringExtra("EXTRA_NAME"));
        assertEquals("555-0101", call.getStringExtra("EXTRA_NUMBER"));
        // With no voice picked, the song extra is an empty string, and with no avatar the image
        // extra is absent.
        assertEquals("", call.getStringExtra("EXTRA_SONG"));
        assertFalse(call.hasExtra("EXTRA_IMAGE"));
        assertEquals("Fake call set,\nNow click home button and wait.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job5_pickedContactFillsNameAndNumberOnCallAndSmsTabs() throws Exception {
        // The contacts provider answers the form's queries. It has contact 7 with two numbers and
        // contact 8 with one.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Fake_call_sms_act_slash main = openMain();
        // Each row holds a tab, a contact id, and the expected name and number. Contact 7 has
        // 555-0101 and 555-0102, and the form ends on 555-0102, the last row the provider returns.
        Object[][] tabs = {{0, 7L, "Ann Lee", "555-0102"}, {1, 8L, "Bob Ray", "555-0200"}};
        for (Object[] step : tabs) {
            View form = tab(main, (Integer) step[0]);
            String nameBefore = text(form, R.id.callerName);
            tap(form, R.id.userContacts);
            ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.intent.getData());
            // A cancelled pick with no data leaves the fields unchanged.
            shadowOf(main).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
            assertEquals("back from the picker keeps the name", nameBefore, text(form, R.id.callerName));

            tap(form, R.id.userContacts);
            pick = shadowOf(main).getNextStartedActivityForResult();
            // The provider reads the display name from the URI's last path segment and the phone
            // rows from the selection argument, which here is the contact id.
            shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK,
                    new Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, (Long) step[1])));
            assertEquals(step[2], text(form, R.id.callerName));
            assertEquals(step[3], text(form, R.id.callerNumbers));
        }
    }

    @Test
    public void job6_avatarAsksForStorageThenPicksAnImageThatReachesTheCallScreen() throws Exception {
        // With this brand, the ringing screen built at the end is Fake_call_sms_act_device_sam_s7.
        ShadowBuild.setBrand("samsung");
        Fake_call_sms_act_slash main = openMain();
        View form = tab(main, 0);
        ImageView avatar = form.findViewById(R.id.imgUserImages);
        // Main has already made a permission request when it opens. That request is answered with
        // a single denial.
        ShadowActivity.PermissionsRequest before = shadowOf(main).getLastRequestedPermission();
        answer(main, PackageManager.PERMISSION_DENIED);
        tap(form, R.id.imgUserImages);
        // Tapping the avatar without storage access makes a new request, led by
        // READ_EXTERNAL_STORAGE.
        assertNotSame(before, shadowOf(main).getLastRequestedPermission());
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertNotEquals("no chooser without storage access", Intent.ACTION_CHOOSER,
                shadowOf(main).getNextStartedActivityForResult().intent.getAction());

        // Once the permission is granted, the next tap goes straight to an image chooser.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(form, R.id.imgUserImages);
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals("image/*", ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // An android.resource URI to an app drawable lets the image load without any file on
        // storage.
        Uri picked = Uri.parse("android.resource://" + app().getPackageName() + "/" + R.drawable.device_mail);
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(R.drawable.device_mail, shadowOf(avatar.getDrawable()).getCreatedFromResId());

        pickTime(form, 8, 5);
        tap(form, R.id.linSaveFInal);
        Intent call = alarmIntent(takeAlarm());
        assertEquals(picked.toString(), call.getStringExtra("EXTRA_IMAGE"));
        // Registers media info (1000 ms, no preparation delay) for the default ringtone, so the
        // ringing screen's player can load it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        Activity screen = open(call);
        assertTrue(screen instanceof Fake_call_sms_act_device_sam_s7);
        // A bitmap background shows the picked image reached the ringing screen through the image
        // extra.
        assertTrue(screen.findViewById(R.id.relMainNormal2).getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void job7_phoneStylePickerReturnsTheTappedTileToTheForm() throws Exception {
        Fake_call_sms_act_slash main = openMain();
        View form = tab(main, 0);
        pickTime(form, 9, 0);
        // Each row holds a picker tab, a tile position, the tile's name, and the ringing screen
        // class it leads to. The time is picked once before the loop and stays set for both saves.
        Object[][] picks = {{0, 2, "MI", Fake_call_sms_act_device_mi.class}, {1, 3, "Samsung Note 4", Fake_call_sms_act_device_sam_note4.class}};
        for (Object[] pickTile : picks) {
            tap(form, R.id.linSelectDevice);
            ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
            // The picker is built from the requested intent, as the system would start it.
            Fake_call_sms_act_select_device picker = open(request.intent);
            TabLayout tabs = picker.findViewById(R.id.mainTabViews);
            assertEquals("Android", tabs.getTabAt(0).getText());
            assertEquals("Samsung", tabs.getTabAt(1).getText());
            View page = tab(picker, (Integer) pickTile[0]);
            // The first tab lists 8 tiles and the second lists 9.
            assertEquals(pickTile[0].equals(0) ? 8 : 9, rows(page));
            View tile = row(page, (Integer) pickTile[1]);
            assertEquals(pickTile[2], text(tile, R.id.imgDeviceName));
            tap(tile, R.id.imgDeviceViews);
            assertTrue(picker.isFinishing());
            // The picker's own result code and intent are passed back to main, as its
            // onActivityResult would receive them.
            shadowOf(main).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            assertEquals(pickTile[2], text(form, R.id.deviceName));
            tap(form, R.id.linSaveFInal);
            // The new alarm's intent targets the class that belongs to the tapped tile.
            assertEquals(((Class<?>) pickTile[3]).getName(), alarmIntent(takeAlarm()).getComponent().getClassName());
        }
    }

    @Test
    public void job9_voiceListPlaysOneSelectionAndMarksItForTheCall() throws Exception {
        // Columns: id, display name, duration in ms, size, path, is_music. Beep.ogg has is_music
        // "0".
        Music.files = new Object[][]{
                {1, "Morning.mp3", 215000, 3145728, "/sdcard/Music/Morning.mp3", "1"},
                {2, "Beep.ogg", 1000, 2048, "/sdcard/Notifications/Beep.ogg", "0"},
                {3, "Evening.mp3", 3725000, 1536, "/sdcard/Music/Evening.mp3", "1"}};
        // Registered under the media authority, so the voice screen's queries reach these rows.
        Robolectric.setupContentProvider(Music.class, "media");
        for (Object[] file : Music.files) {
            // Each path gets media info with its own duration, so the screen's player can load any
            // of them.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource((String) file[4]), new ShadowMediaPlayer.MediaInfo((Integer) file[2], 0));
        }
        Fake_call_sms_act_slash main = openMain();
        View form = tab(main, 0);
        tap(form, R.id.linNoise);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        Fake_call_sms_act_music voices = open(request.intent);
        View list = voices.getWindow().getDecorView();
        // Beep.ogg is left out because it is not music.
        assertEquals("only music is listed", 2, rows(list));
        assertEquals("Morning.mp3", text(row(list, 0), R.id.txtDataName));
        assertEquals("Evening.mp3", text(row(list, 1), R.id.txtDataName));
        // Confirming with nothing selected shows a toast and keeps the screen open.
        tap(voices, R.id.imgMarks);
        assertEquals("Please select voice", ShadowToast.getTextOfLatestToast());
        assertFalse(voices.isFinishing());

        // Tapping a row checks its radio button and loads that file into the screen's player.
        row(list, 0).performClick();
        idle();
        assertTrue(((RadioButton) row(list, 0).findViewById(R.id.radioBtnSongSelect)).isChecked());
        assertEquals(DataSource.toDataSource("/sdcard/Music/Morning.mp3"), shadowOf(voices.player).getDataSource());
        // Checking the second radio button unchecks the first, so only one voice is selected and
        // only that one plays.
        tap(row(list, 1), R.id.radioBtnSongSelect);
        assertFalse(((RadioButton) row(list, 0).findViewById(R.id.radioBtnSongSelect)).isChecked());
        assertTrue(((RadioButton) row(list, 1).findViewById(R.id.radioBtnSongSelect)).isChecked());
        assertEquals(DataSource.toDataSource("/sdcard/Music/Evening.mp3"), shadowOf(voices.player).getDataSource());
        assertTrue(voices.player.isPlaying());
        tap(voices, R.id.imgMarks);
        assertTrue(voices.isFinishing());
        // Returning the result shows the display name on the form, and the path later becomes the
        // song extra.
        shadowOf(main).receiveResult(request.intent, shadowOf(voices).getResultCode(), shadowOf(voices).getResultIntent());
        assertEquals("Evening.mp3", text(form, R.id.txtName));
        pickTime(form, 10, 0);
        tap(form, R.id.linSaveFInal);
        assertEquals("/sdcard/Music/Evening.mp3", alarmIntent(takeAlarm()).getStringExtra("EXTRA_SONG"));

        tap(form, R.id.linNoise);
        voices = open(shadowOf(main).getNextStartedActivityForResult().intent);
        // The exception is registered only after the new screen opens. Selecting Morning.mp3 then
        // fails to load, and the player does not play.
        ShadowMediaPlayer.addException(DataSource.toDataSource("/sdcard/Music/Morning.mp3"), new IOException("unreadable"));
        row(voices.getWindow().getDecorView(), 0).performClick();
        idle();
        assertFalse(voices.player.isPlaying());
        // imgNoSounds stops the player and closes the screen.
        tap(voices, R.id.imgNoSounds);
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(voices.player).getState());
        assertTrue(voices.isFinishing());
    }
}
