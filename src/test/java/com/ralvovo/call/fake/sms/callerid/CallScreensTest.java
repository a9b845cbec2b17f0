/*
 * Robolectric tests that drive the incoming-call and in-call screens the way a user would.
 * alarms() goes through the Fake Call form and returns the intents its saved alarms would fire,
 * while call() builds such intents by hand; open() starts the named activity and idles the looper,
 * and answer() and drag() imitate taps and swipes. phone() runs before each test: it registers
 * media for the ringtone and the voice file, installs Rows as the call-log provider and collects
 * every MediaPlayer created into players, which playing() searches. Timers and ring-duration
 * hang-ups move only as idle() advances the shadowed main looper clock, so checks can land a
 * fraction of a second either side of a deadline.
 */
package com.ralvovo.call.fake.sms.callerid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.CallLog;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.load.resource.drawable.AnimatedDrawable;
import com.ralvovo.call.history.AppPrefs;
import com.ralvovo.call.history.SongItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Jobs 10 (incoming call) and 11 (in-call), then the rules of the call screens. */
@RunWith(RobolectricTestRunner.class)
public class CallScreensTest {
    /**
     * NUMBER is digits only; checks strip non-digits from what screens show or pass on, so a
     * formatted 555-0123 still matches.
     */
    static final String NAME = "Alice", NUMBER = "5550123", VOICE = "/sdcard/Music/voice.mp3";
    /** Device name from the picker, the screen it opens, its animation images, where accept leads (null: in place). */
    static final Object[][] STYLES = {
            {"Samsung S3", Fake_call_sms_act_device_default.class, 2, Fake_call_sms_act_going_default.class},
            {"Samsung S5", Fake_call_sms_act_device_s5.class, 2, Fake_call_sms_act_going_s5.class},
            {"Samsung S6", Fake_call_sms_act_device_sam_s6.class, 0, Fake_call_sms_act_going_s7.class},
            {"Samsung S7", Fake_call_sms_act_device_sam_s7.class, 3, Fake_call_sms_act_going_s7.class},
            {"Samsung note 2", Fake_call_sms_act_device_sam_note2.class, 0, Fake_call_sms_act_going_note2.class},
            {"Samsung Note 4", Fake_call_sms_act_device_sam_note4.class, 3, Fake_call_sms_act_going_note4.class},
            {"HUA WEI", Fake_call_sms_act_device_huawei.class, 0, Fake_call_sms_act_going_default.class},
            {"MI", Fake_call_sms_act_device_mi.class, 0, Fake_call_sms_act_going_mi.class},
            {"Sony L36H", Fake_call_sms_act_device_sony.class, 0, Fake_call_sms_act_going_sony.class},
            {"ASUS", Fake_call_sms_act_device_asus.class, 0, Fake_call_sms_act_going_asus.class},
            {"MOTO GX", Fake_call_sms_act_device_moto.class, 0, null},
            {"Android (6.0)", Fake_call_sms_act_device_andro.class, 0, null}};

    private final Application app = RuntimeEnvironment.getApplication();
    private final AudioManager audio = app.getSystemService(AudioManager.class);
    /**
     * Every MediaPlayer created since the last open(), added by the create listener set in
     * phone().
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    /**
     * The source the ringing screens play; playing(ringtone) compares players against it.
     */
    private final DataSource ringtone = DataSource.toDataSource(app, Settings.System.DEFAULT_RINGTONE_URI);
    /**
     * The Rows instance behind the "call_log" authority, set up anew before each test by phone().
     */
    private Rows callLog;

    /** Receives what the app writes to a system provider. */
    public static class Rows extends ContentProvider {
        /**
         * Parallel lists: entry i of uris is the URI that entry i of rows was inserted under.
         */
        final List<Uri> uris = new ArrayList<>();
        final List<ContentValues> rows = new ArrayList<>();

        /**
         * Only insert keeps anything; the other operations answer null or 0.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) { uris.add(uri); rows.add(values); return uri; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The phone: its ringtone and a voice file, a call log and a ring volume. */
    @Before
    public void phone() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALL_LOG, Manifest.permission.READ_EXTERNAL_STORAGE);
        // CallLog's authority is "call_log", so inserts into CallLog.Calls land in this provider's
        // lists.
        callLog = Robolectric.setupContentProvider(Rows.class, "call_log");
        // A one-minute entry with no preparation delay for each source; ShadowMediaPlayer fails on
        // a data source it has no media info for.
        ShadowMediaPlayer.addMediaInfo(ringtone, new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VOICE), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
    }

    @Test
    public void incomingCallOfEachStyleRingsThenRejectsOrAccepts() throws Exception {
        ShadowChoreographer.setPaused(true); // Mi's entry animation repeats while it rings: frames only as the clock moves
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        String[] devices = new String[STYLES.length];
        for (int i = 0; i < STYLES.length; i++) devices[i] = (String) STYLES[i][0];
        // One alarm intent per STYLES row, in the same order, so index i matches row i.
        List<Intent> alarms = alarms(devices);
        for (int i = 0; i < STYLES.length; i++) {
            String style = devices[i];
            assertEquals(style, ((Class<?>) STYLES[i][1]).getName(), alarms.get(i).getComponent().getClassName());
            // Each style is opened twice from its alarm intent, first rejected and then accepted,
            // each time as a new activity.
            for (boolean accept : new boolean[] {false, true}) {
                // Cleared so the missed-call notification and log row checked below come from this
                // attempt only.
                notifications.cancelAll();
                callLog.rows.clear();
                ActivityController<? extends Activity> call = open(alarms.get(i));
                Activity screen = call.get();
                List<View> views = views(screen.getWindow().getDecorView());
                assertTrue(style, texts(views).contains(NAME));
                // Screens show the number in txtUserNumber or txtUserNumbers; a screen with
                // neither skips the number check.
                TextView number = screen.findViewById(R.id.txtUserNumber) != null
                        ? (TextView) screen.findViewById(R.id.txtUserNumber) : (TextView) screen.findViewById(R.id.txtUserNumbers);
                if (number != null) assertEquals(style, NUMBER, number.getText().toString().replaceAll("\\D", ""));
                // The window must carry FLAG_SHOW_WHEN_LOCKED so the call shows over the lock
                // screen.
                assertTrue(style, (screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
                assertTrue(style, playing(ringtone));
                Vibrator vibrator = screen.getSystemService(Vibrator.class);
                assertTrue(style, shadowOf(vibrator).isVibrating());
                // Every style vibrates in the same pattern of five 1000 ms entries.
                assertArrayEquals(style, new long[] {1000, 1000, 1000, 1000, 1000}, shadowOf(vibrator).getPattern());
                int animations = 0;
                // Counts ImageViews holding an AnimatedDrawable; the expected count is the row's
                // third entry, zero for most styles.
                for (View v : views) if (v instanceof ImageView && ((ImageView) v).getDrawable() instanceof AnimatedDrawable) animations++;
                assertEquals(style, STYLES[i][2], animations);

                answer(screen, accept);
                destroyIfFinishing(call);
                // Whether rejected or accepted, the ringtone must have stopped once the screen has
                // handled the answer.
                assertFalse(style, playing(ringtone));
                if (!accept) {
                    assertTrue(style, screen.isFinishing());
                    // Rejecting posts notification 1002 and writes exactly one MISSED_TYPE row for
                    // the number.
                    Notification missed = shadowOf(notifications).getNotification(1002);
                    assertEquals(style, NAME, missed.extras.getString(Notification.EXTRA_TITLE));
                    assertEquals(style, "Missed call", missed.extras.getString(Notification.EXTRA_TEXT));
                    assertEquals(style, 1, callLog.rows.size());
                    assertEquals(style, CallLog.Calls.MISSED_TYPE, (int) callLog.rows.get(0).getAsInteger(CallLog.Calls.TYPE));
                    assertEquals(style, NUMBER, callLog.rows.get(0).getAsString(CallLog.Calls.NUMBER));
                } else if (STYLES[i][3] != null) {
                    Intent inCall = shadowOf(screen).getNextStartedActivity();
                    assertEquals(style, ((Class<?>) STYLES[i][3]).getName(), inCall.getComponent().getClassName());
                    assertEquals(style, NAME, inCall.getStringExtra("EXTRA_NAME"));
                    assertEquals(style, NUMBER, inCall.getStringExtra("EXTRA_NUMBER").replaceAll("\\D", ""));
                    assertEquals(style, VOICE, inCall.getStringExtra("EXTRA_SONG"));
                } else {
                    // Styles answered in place keep the screen open, reset its timer to 00:00 and
                    // play the voice until the screen closes.
                    assertFalse(style, screen.isFinishing());
                    assertEquals(style, "00:00", ((TextView) screen.findViewById(R.id.txtUserCallDuration)).getText().toString());
                    assertTrue(style, playing(DataSource.toDataSource(VOICE)));
                    if (screen instanceof Fake_call_sms_act_device_moto) idle(30000); // Moto's answered call ends after 30 s
                    else screen.finish(); // as the ring-duration hang-up does
                    destroyIfFinishing(call);
                    assertTrue(style, screen.isFinishing());
                    assertFalse(style, playing(DataSource.toDataSource(VOICE)));
                }
            }
        }
    }

    @Test
    public void inCallCountsSecondsPlaysTheVoiceAndLogsTheCallOnEnd() throws Exception {
        // Accepting on the first style's ringing screen starts the in-call screen, which is then
        // opened from that started intent.
        Activity ringing = open(alarms("Samsung S3").get(0)).get();
        ringing.findViewById(R.id.linCallAccept).performClick();
        ActivityController<? extends Activity> call = open(shadowOf(ringing).getNextStartedActivity());
        Activity screen = call.get();
        // In this screen the call timer lives in txtIncomingCallMI.
        TextView timer = screen.findViewById(R.id.txtIncomingCallMI);
        assertTrue(texts(views(screen.getWindow().getDecorView())).contains(NAME));
        assertTrue(playing(DataSource.toDataSource(VOICE)));
        assertEquals("00:00", timer.getText().toString());
        // Each one-second idle moves the timer on by one second.
        idle(1000);
        assertEquals("00:01", timer.getText().toString());
        idle(1000);
        assertEquals("00:02", timer.getText().toString());

        // Ending the call stops the voice and writes one INCOMING_TYPE row with the number and a
        // duration in whole seconds.
        screen.findViewById(R.id.imgEnd).performClick();
        destroyIfFinishing(call);
        assertTrue(screen.isFinishing());
        assertFalse(playing(DataSource.toDataSource(VOICE)));
        assertEquals(1, callLog.rows.size());
        ContentValues row = callLog.rows.get(0);
        assertEquals(CallLog.Calls.INCOMING_TYPE, (int) row.getAsInteger(CallLog.Calls.TYPE));
        assertEquals(NUMBER, row.getAsString(CallLog.Calls.NUMBER));
        assertEquals(3, (long) row.getAsLong(CallLog.Calls.DURATION));

        DataSource gone = DataSource.toDataSource("/sdcard/Music/gone.mp3");
        // addException makes setDataSource throw for this source; open() must still return, and no
        // player ends up started on it.
        ShadowMediaPlayer.addException(gone, new IOException("unreadable"));
        open(call(Fake_call_sms_act_going_default.class).putExtra("EXTRA_SONG", "/sdcard/Music/gone.mp3"));
        assertFalse(playing(gone));
    }

    @Test
    public void numbersThatCannotBeFormattedStayAsGiven() throws Exception {
        // A one-digit number cannot be formatted, so the screen shows it unchanged.
        Activity moto = open(call(Fake_call_sms_act_device_moto.class).putExtra("EXTRA_NUMBER", "1")).get();
        assertEquals("1", ((TextView) moto.findViewById(R.id.txtUserNumbers)).getText().toString());
        Activity asus = open(call(Fake_call_sms_act_device_asus.class).putExtra("EXTRA_NUMBER", "1")).get();
        // A 101 px right swipe on imgDesign accepts, and the started in-call intent must carry the
        // number as given too.
        drag(asus.findViewById(R.id.imgDesign), 101, 0);
        assertEquals("1", shadowOf(asus).getNextStartedActivity().getStringExtra("EXTRA_NUMBER"));
    }

    @Test
    public void timersShowMinutesAndSecondsSinceAnswer() throws Exception {
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(1)); // each frame moves Robolectric's clock, a phone's not
        // Checkpoints in seconds since the answer, paired with the timer text expected at each.
        int[] seconds = {0, 1, 29, 60};
        String[] shown = {"00:00", "00:01", "00:29", "01:00"};
        // Screen, timer view, checkpoints it lives through (Moto ends its answered call at 30 s).
        Object[][] timers = {
                {Fake_call_sms_act_going_default.class, R.id.txtIncomingCallMI, 4},
                {Fake_call_sms_act_going_s5.class, R.id.txtIncomingCallMI, 4},
                {Fake_call_sms_act_going_s7.class, R.id.txtIncomingCallMI, 4},
                {Fake_call_sms_act_going_note2.class, R.id.txtIncomingCallMI, 4},
                {Fake_call_sms_act_going_note4.class, R.id.txtIncomingCallMI, 4},
                {Fake_call_sms_act_going_mi.class, R.id.txtIncomingCallMI, 4},
                {Fake_call_sms_act_going_sony.class, R.id.txtIncomingCallMI, 4},
                {Fake_call_sms_act_going_asus.class, R.id.txtIncomingCallMI, 4},
                {Fake_call_sms_act_device_andro.class, R.id.txtUserCallDuration, 4},
                {Fake_call_sms_act_device_moto.class, R.id.txtUserCallDuration, 3}};
        for (Object[] t : timers) {
            // The timer counts from opening, or from the accept swipe on screens that have
            // ibAccept3, so start is taken again just before that swipe.
            long start = SystemClock.uptimeMillis();
            Activity screen = open(call((Class<?>) t[0])).get();
            if (screen.findViewById(R.id.ibAccept3) != null) {
                start = SystemClock.uptimeMillis();
                drag(screen.findViewById(R.id.ibAccept3), 250, 0);
            }
            TextView timer = screen.findViewById((Integer) t[1]);
            for (int i = 0; i < (Integer) t[2]; i++) {
                // Idles to half a second past the checkpoint (for 29 s, start + 29500 ms), so the
                // timer has ticked for that second and not yet for the next.
                idle(start + seconds[i] * 1000L + 500 - SystemClock.uptimeMillis());
                assertEquals(((Class<?>) t[0]).getSimpleName(), shown[i], timer.getText().toString());
            }
        }
    }

    @Test
    public void ringingEndsAfterTheSetSecondsAndNeverWithNone() throws Exception {
        AppPrefs.setDuration(app, "15");
        Activity timed = open(call(Fake_call_sms_act_device_default.class)).get();
        // With the 100 ms that open() already idled, the screen is checked at 14.9 s and then at
        // 15.1 s.
        idle(14800);
        assertFalse(timed.isFinishing());
        idle(200);
        assertTrue(timed.isFinishing());

        AppPrefs.setDuration(app, "none");
        Activity endless = open(call(Fake_call_sms_act_device_default.class)).get();
        idle(600_000);
        assertFalse(endless.isFinishing());
    }

    @Test
    public void swipesPastTheirThresholdsAnswerOrClose() throws Exception {
        // On both screens a 199 px drag in any direction does nothing, while 201 px decides: right
        // answers in place, and left, down or up closes the screen, so the threshold lies between
        // the two.
        for (Class<?> cls : new Class<?>[] {Fake_call_sms_act_device_moto.class, Fake_call_sms_act_device_andro.class}) {
            String name = cls.getSimpleName();
            Activity screen = open(call(cls)).get();
            View button = screen.findViewById(R.id.ibAccept3);
            for (float[] d : new float[][] {{199, 0}, {-199, 0}, {0, 199}, {0, -199}}) drag(button, d[0], d[1]);
            idle(100);
            assertFalse(name, screen.isFinishing());
            // ibReject2 stays GONE until the call is answered and is VISIBLE after.
            assertEquals(name, View.GONE, screen.findViewById(R.id.ibReject2).getVisibility());
            drag(button, 201, 0);
            idle(100);
            assertEquals(name, View.VISIBLE, screen.findViewById(R.id.ibReject2).getVisibility());
            assertFalse(name, screen.isFinishing());
            // Each closing direction gets a fresh screen.
            for (float[] d : new float[][] {{-201, 0}, {0, 201}, {0, -201}}) {
                Activity other = open(call(cls)).get();
                drag(other.findViewById(R.id.ibAccept3), d[0], d[1]);
                assertTrue(name, other.isFinishing());
            }
        }
        // The imgDesign target has a lower bar: 99 px sideways or 150 px vertically changes
        // nothing, 101 px right starts the in-call screen, and 101 px left closes without starting
        // anything.
        Activity asus = open(call(Fake_call_sms_act_device_asus.class)).get();
        View design = asus.findViewById(R.id.imgDesign);
        for (float[] d : new float[][] {{99, 0}, {-99, 0}, {0, 150}, {0, -150}}) drag(design, d[0], d[1]);
        idle(100);
        assertFalse(asus.isFinishing());
        assertNull(shadowOf(asus).getNextStartedActivity());
        drag(design, 101, 0);
        assertEquals(Fake_call_sms_act_going_asus.class.getName(), shadowOf(asus).getNextStartedActivity().getComponent().getClassName());
        Activity declined = open(call(Fake_call_sms_act_device_asus.class)).get();
        drag(declined.findViewById(R.id.imgDesign), -101, 0);
        assertTrue(declined.isFinishing());
        assertNull(shadowOf(declined).getNextStartedActivity());
    }

    @Test
    public void closingPutsBackRingerModeAndVolumes() throws Exception {
        ShadowChoreographer.setPaused(true); // for Mi, as above
        for (Object[] style : STYLES) {
            // The values set before opening are what closing must restore; the ringer mode and
            // both volumes are then changed while the screen is up.
            audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
            audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
            ActivityController<? extends Activity> call = open(call((Class<?>) style[1]));
            audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            audio.setStreamVolume(AudioManager.STREAM_RING, 1, 0);
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
            call.get().finish();
            destroyIfFinishing(call);
            assertEquals((String) style[0], AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
            assertEquals((String) style[0], 5, audio.getStreamVolume(AudioManager.STREAM_RING));
            assertEquals((String) style[0], 7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
            // The music and alarm streams must also end unmuted.
            assertFalse((String) style[0], audio.isStreamMute(AudioManager.STREAM_MUSIC));
            assertFalse((String) style[0], audio.isStreamMute(AudioManager.STREAM_ALARM));
        }
    }

    /** Fills the Fake Call tab, picks 10:30 and the voice, then saves once per device; returns the alarms' intents. */
    private List<Intent> alarms(String... devices) {
        // setup() runs create, start and resume; the idle lets posted work, such as attaching the
        // pager's pages, run.
        Fake_call_sms_act_slash main = Robolectric.buildActivity(Fake_call_sms_act_slash.class).setup().get();
        idle(100);
        // FragmentPagerAdapter tags page 0 as "android:switcher:<pager id>:0", which is how the
        // Fake Call page is found.
        CallSetupFragment form = (CallSetupFragment) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.mViewPagers + ":0");
        View page = form.getView();
        ((EditText) page.findViewById(R.id.callerName)).setText(NAME);
        ((EditText) page.findViewById(R.id.callerNumbers)).setText(NUMBER);
        // Opens the time picker and confirms 10:30 through its positive button.
        page.findViewById(R.id.callerDate).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(10, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Delivers the voice choice straight to the fragment as the result for request 8.
        form.onActivityResult(8, Activity.RESULT_OK, new Intent().putExtra("song", new SongItem(1, "Voice", "00:01:00", "1 MB", VOICE)));
        List<Intent> intents = new ArrayList<>();
        for (String device : devices) {
            // Each device is set through request 1001 just before its save, so each alarm carries
            // that device's screen.
            form.onActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("SELECTED_DEVICE", device));
            page.findViewById(R.id.linSaveFInal).performClick();
            AlarmManager alarmManager = app.getSystemService(AlarmManager.class);
            // Unwraps the PendingIntent of the alarm just scheduled into the intent it would fire.
            intents.add(shadowOf(shadowOf(alarmManager).getNextScheduledAlarm().operation).getSavedIntent());
        }
        return intents;
    }

    /**
     * An incoming-call intent with all three extras, for tests that open a screen without going
     * through the form.
     */
    private Intent call(Class<?> screen) {
        return new Intent(app, screen).putExtra("EXTRA_NAME", NAME).putExtra("EXTRA_NUMBER", NUMBER).putExtra("EXTRA_SONG", VOICE);
    }

    private ActivityController<? extends Activity> open(Intent intent) throws Exception {
        // Cleared first so playing() sees only players created from this screen onward.
        players.clear();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        // Lets 100 ms of posted work run before the screen is checked.
        idle(100);
        return controller;
    }

    /** Destroys a screen that finished, as the system would. */
    private static void destroyIfFinishing(ActivityController<? extends Activity> controller) {
        // The idle runs posted work first; Robolectric does not destroy a finished activity on its
        // own, so the controller drives pause, stop and destroy.
        idle(100);
        if (controller.get().isFinishing()) controller.pause().stop().destroy();
    }

    private boolean playing(DataSource source) {
        for (MediaPlayer p : players) {
            // Only a player in STARTED state counts; a paused, stopped or released player on the
            // same source does not.
            if (source.equals(shadowOf(p).getDataSource()) && shadowOf(p).getState() == ShadowMediaPlayer.State.STARTED) return true;
        }
        return false;
    }

    /** Accepts or rejects as the screen offers it: its buttons, else a drag (Moto, Android 6.0) or a fling (Asus). */
    private static void answer(Activity screen, boolean accept) {
        View button = screen.findViewById(accept ? R.id.linCallAccept : R.id.relNormalCallReject);
        if (button != null) {
            button.performClick();
        } else {
            View target = screen.findViewById(R.id.ibAccept3) != null ? screen.findViewById(R.id.ibAccept3) : screen.findViewById(R.id.imgDesign);
            // A 250 px drag clears both the 200 px and 100 px thresholds that
            // swipesPastTheirThresholdsAnswerOrClose pins down; a positive drag accepts.
            drag(target, accept ? 250 : -250, 0);
        }
    }

    /** Press at (100, 100), move by (dx, dy) and release, 20 ms apart. */
    private static void drag(View view, float dx, float dy) {
        // All three events share the down time t; coordinates are in the view's own frame, and the
        // events are dispatched at once, without idling.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
    }

    private static List<View> views(View view) {
        // Depth-first, each parent before its children, with the root included.
        List<View> all = new ArrayList<>();
        all.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.addAll(views(((ViewGroup) view).getChildAt(i)));
        }
        return all;
    }

    private static List<String> texts(List<View> views) {
        List<String> texts = new ArrayList<>();
        // EditTexts and Buttons are TextViews too, so their text is included.
        for (View v : views) if (v instanceof TextView) texts.add(((TextView) v).getText().toString());
        return texts;
    }

    /**
     * Advances the main looper's clock by millis and runs each task due by then;
     * SystemClock.uptimeMillis moves with it, and FakeSmsTest uses it as well.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
