/*
 * Robolectric tests, built on AppSteps' screen helpers, of four app rules: which call screen a
 * saved alarm targets, judged from the phone's brand and codename or from the device picker; how
 * the stored ring duration shows in settings and ends the ringing screen; insert, list, delete and
 * clear on HistoryDatabase; and the duration and size text of the voice list. The clock moves only
 * as the shadowed main looper is idled, so the hang-up can be checked to the second.
 */
package com.ralvovo.call.fake.sms.callerid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Looper;
import android.view.View;

import com.ralvovo.call.history.AppPrefs;
import com.ralvovo.call.history.CallRecord;
import com.ralvovo.call.history.HistoryDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

/** The rules the jobs rest on: call screen by device name, ring duration, history table, voice list text. */
@RunWith(RobolectricTestRunner.class)
public class CallRulesTest extends AppSteps {

    /**
     * Saves the form and returns the alarm's target class relative to the package, minus its
     * prefix, so Fake_call_sms_act_device_mi gives "device_mi"; both tests pick a time before
     * calling it.
     */
    static String screenFor(View form) {
        tap(form, R.id.linSaveFInal);
        return alarmIntent(takeAlarm()).getComponent().getShortClassName().replace(".Fake_call_sms_act_", "");
    }

    @Test
    public void deviceNameFromThePickerOrThePhoneSelectsTheCallScreen() throws Exception {
        // Brand, codename, the name the form shows (the brand plus the codename's first two
        // letters in capitals, as the rows show) and the expected screen.
        String[][] phones = {{"samsung", "hero2lte", "samsung HE", "device_sam_s7"},
                {"Xiaomi", "gemini", "Xiaomi GE", "device_mi"}, {"google", "hammerhead", "google HA", "device_andro"}};
        for (String[] phone : phones) {
            ShadowBuild.setBrand(phone[0]);
            ShadowBuild.setDevice(phone[1]);
            View form = tab(openMain(), 0);
            assertEquals(phone[2], text(form, R.id.deviceName));
            pickTime(form, 9, 0);
            assertEquals(phone[2], phone[3], screenFor(form));
        }
        // Several picker names share a screen, as the first three rows all give device_default.
        String[][] picked = {{"Samsung S3", "device_default"}, {"Samsung S4", "device_default"},
                {"Samsung note 3", "device_default"}, {"Samsung S5", "device_s5"}, {"Samsung S6", "device_sam_s6"},
                {"Samsung S7", "device_sam_s7"}, {"Samsung Note 5", "device_sam_s7"}, {"Samsung note 2", "device_sam_note2"},
                {"Samsung Note 4", "device_sam_note4"}, {"HUA WEI", "device_huawei"}, {"ASUS", "device_asus"},
                {"MI", "device_mi"}, {"MOTO GX", "device_moto"}, {"Google nexus 5", "device_moto"},
                {"android (4.1-4.3)", "device_moto"}, {"Sony L36H", "device_sony"}, {"Android (6.0)", "device_andro"}};
        // The codename stays as the loop's last row left it, so with no pick this phone gives
        // device_andro; every pick below must override that.
        ShadowBuild.setBrand("google");
        Fake_call_sms_act_slash main = openMain();
        View form = tab(main, 0);
        pickTime(form, 9, 0);
        for (String[] pick : picked) {
            tap(form, R.id.linSelectDevice);
            ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
            // Returns the picker's answer for the request just started, with the chosen name in
            // SELECTED_DEVICE.
            shadowOf(main).receiveResult(request.intent, 101, new Intent().putExtra("SELECTED_DEVICE", pick[0]));
            assertEquals(pick[0], pick[1], screenFor(form));
        }
    }

    @Test
    public void ringDurationShowsOnSettingsAndClosesTheCallScreenAfterThatManySeconds() throws Exception {
        // A 1 s ringtone with no preparation delay; ShadowMediaPlayer fails on a source it has no
        // media info for.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        Fake_call_sms_act_slash main = openMain();
        View form = tab(main, 0);
        // Each stored value and its settings text, where numbers gain an "s"; the last, "15", is
        // still stored when the call screen opens below.
        String[][] shown = {{"120", "120s"}, {"none", "none"}, {"15", "15s"}};
        for (String[] stored : shown) {
            AppPrefs.setDuration(app(), stored[0]);
            tap(form, R.id.linSetting);
            assertEquals(stored[1], text(next(main).getWindow().getDecorView(), R.id.txtDuration));
        }
        pickTime(form, 9, 0);
        tap(form, R.id.linSaveFInal);
        Intent call = alarmIntent(takeAlarm());
        Activity ringing = open(call);
        // Idling 14 s and then one more pins the hang-up to the 15 s mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertFalse(ringing.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("closes after 15 s", ringing.isFinishing());

        AppPrefs.setDuration(app(), "none");
        ringing = open(call);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertFalse("none: rings until answered", ringing.isFinishing());
    }

    @Test
    public void historyTableInsertsListsDeletesAndClears() {
        HistoryDatabase table = new HistoryDatabase(app());
        assertTrue(table.getRecords().isEmpty());
        table.insertRecord(record("Ann Lee", "07:30 PM", "3-4-2025", "call"));
        table.insertRecord(record("Bob Ray", "08:15 AM", "14-11-2025", "message"));
        table.insertRecord(record("Cy Moe", "11:00 PM", "1-12-2025", "call"));
        List<CallRecord> rows = table.getRecords();
        assertEquals(3, rows.size());
        // Rows come back in insertion order; record() supplies the number and message, which for
        // this row read 555-0101 and See you.
        CallRecord message = rows.get(1);
        assertEquals("Bob Ray|555-0101|08:15 AM|14-11-2025|See you|message", message.getName() + "|" + message.getPhoneNumber()
                + "|" + message.getPhoneTime() + "|" + message.getDate() + "|" + message.getMessage() + "|" + message.getType());
        assertNotEquals(rows.get(0).getId(), rows.get(2).getId());

        // Deleting by the fetched record removes only that row and keeps the others in order.
        table.deleteRecord(message);
        rows = table.getRecords();
        assertEquals("Ann Lee Cy Moe", rows.get(0).getName() + " " + rows.get(1).getName());
        table.clearRecords();
        assertTrue(table.getRecords().isEmpty());
        table.insertRecord(record("Dee Poe", "06:00 AM", "2-1-2026", "call"));
        rows = table.getRecords();
        assertEquals("Dee Poe", rows.get(0).getName());
    }

    @Test
    public void voiceListShowsDurationAsHhMmSsAndSizeInBytesKbOrMb() throws Exception {
        // Duration in ms, size in bytes, then the expected texts. Seconds are truncated (59999 ms
        // shows 00:00:59); units step up only above 1024, so 1024 B and 1048576 B (1024 KB) stay
        // in the lower unit, while 5000000 B is 4.768 MB, shown as 4.77 MB.
        Object[][] files = {{0, 0, "00:00:00", "0 B"}, {59999, 1023, "00:00:59", "1023 B"},
                {60000, 1024, "00:01:00", "1024 B"}, {3725000, 1536, "01:02:05", "1.5 KB"},
                {36000000, 1048576, "10:00:00", "1024 KB"}, {215000, 3145728, "00:03:35", "3 MB"},
                {1000, 5000000, "00:00:01", "4.77 MB"}};
        // Rows Music serves: index, title, the duration and size above, a path and a final "1".
        Music.files = new Object[files.length][];
        for (int i = 0; i < files.length; i++) {
            Music.files[i] = new Object[]{i, "Song " + i, files[i][0], files[i][1], "/sdcard/Music/" + i + ".mp3", "1"};
        }
        // Registered under the "media" authority before the list opens, so the list's media
        // queries return these rows.
        Robolectric.setupContentProvider(Music.class, "media");
        Fake_call_sms_act_slash main = openMain();
        tap(tab(main, 0), R.id.linNoise);
        View list = next(main).getWindow().getDecorView();
        for (int i = 0; i < files.length; i++) {
            View row = row(list, i);
            // txtDataTime carries the duration and txtDataDate the size.
            assertEquals(files[i][2] + " " + files[i][3], text(row, R.id.txtDataTime) + " " + text(row, R.id.txtDataDate));
        }
    }
}
