/*
 * Drives the app screen by screen through the AppSteps helpers and checks both what the screens
 * show and what they store. It covers the splash permission flow, the three-tab main screen with
 * its online and offline back behaviour, the exit screen, the call settings that write AppPrefs,
 * and the history list backed by HistoryDatabase. Each screen after the first is built from the
 * intent the previous screen started. Each tap or dialog button is followed by idling the main
 * looper, so posted work finishes before the next assertion.
 */
package com.ralvovo.call.fake.sms.callerid;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.ralvovo.call.history.AppPrefs;
import com.ralvovo.call.history.HistoryDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;

/** Jobs 1, 2, 3, 8 and 13: start, main screen, exit screen, call settings and history. */
@RunWith(RobolectricTestRunner.class)
public class AppScreensTest extends AppSteps {

    @Test
    public void job1_startAsksForPermissionsWarnsWhenDeniedThenOpensMain() throws Exception {
        Fake_call_sms_act_splash splash = Robolectric.buildActivity(Fake_call_sms_act_splash.class).setup().get();
        // With no permission granted, tapping start makes the splash request all four permissions
        // in one call, and the shadow records that request.
        tap(splash, R.id.txtStart);
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS), Arrays.asList(asked.requestedPermissions));
        // Because no result reaches the splash, it must show no warning dialog.
        answer(splash); // an interrupted request comes back with no results
        assertNull(ShadowDialog.getLatestDialog());
        tap(splash, R.id.txtStart);
        // One result is given per requested permission, in request order. Here only the first is
        // granted, and the splash neither warns, starts a screen nor finishes, so this grant alone
        // does not open the main screen.
        answer(splash, PERMISSION_GRANTED, PERMISSION_DENIED, PERMISSION_DENIED, PERMISSION_DENIED);
        assertNull("first granted: no warning", ShadowDialog.getLatestDialog());
        assertNull(started(splash));
        assertFalse(splash.isFinishing());
        tap(splash, R.id.txtStart);
        // Denying the first permission brings up the warning dialog, even though the second is
        // granted.
        answer(splash, PERMISSION_DENIED, PERMISSION_GRANTED, PERMISSION_DENIED, PERMISSION_DENIED);
        Dialog warning = ShadowDialog.getLatestDialog();
        tap(warning.getWindow().getDecorView(), R.id.warning_later);
        assertFalse(warning.isShowing());
        // answer() has already consumed the previous request intent, so any new started intent
        // here would be a fresh permission request.
        assertNull("later does not ask again", shadowOf(splash).getNextStartedActivity());
        tap(splash, R.id.txtStart);
        answer(splash, PERMISSION_DENIED, PERMISSION_DENIED, PERMISSION_DENIED, PERMISSION_DENIED);
        warning = ShadowDialog.getLatestDialog();
        // The last request is kept so the warning_dos button can be shown to create a new request
        // object.
        ShadowActivity.PermissionsRequest before = shadowOf(splash).getLastRequestedPermission();
        tap(warning.getWindow().getDecorView(), R.id.warning_dos);
        assertFalse(warning.isShowing());
        assertNotSame("the other button asks again", before, shadowOf(splash).getLastRequestedPermission());
        // Answers the repeated request so that it is resolved before contacts access is granted.
        answer(splash, PERMISSION_DENIED, PERMISSION_DENIED, PERMISSION_DENIED, PERMISSION_DENIED);

        // Granting through the application shadow makes the next tap find the permission already
        // held, so no request is made. openMain grants READ_CONTACTS instead, so either contacts
        // permission leads to main in these tests.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_CONTACTS);
        tap(splash, R.id.txtStart);
        // next() passes over permission-request intents, which have no component, and builds the
        // screen that was actually started.
        assertTrue(next(splash) instanceof Fake_call_sms_act_slash);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void job2_mainScreenTabsDeleteIconBackOnlineAndOffline() throws Exception {
        Fake_call_sms_act_slash main = openMain();
        TabLayout tabs = main.findViewById(R.id.mainTabViews);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Fake Call", tabs.getTabAt(0).getText());
        assertEquals("Fake SMS", tabs.getTabAt(1).getText());
        assertEquals("History", tabs.getTabAt(2).getText());
        View delete = main.findViewById(R.id.imgDeleteHistory);
        // This only checks that the icon is not VISIBLE, so either INVISIBLE or GONE passes before
        // any tab change.
        assertNotEquals(View.VISIBLE, delete.getVisibility());
        // Each pair is a tab position and the icon's expected visibility. Tab 2 is visited again
        // after tab 1, to show that returning to History shows the icon again.
        int[][] visibleOn = {{2, View.VISIBLE}, {1, View.INVISIBLE}, {2, View.VISIBLE}, {0, View.INVISIBLE}};
        for (int[] step : visibleOn) {
            tab(main, step[0]);
            assertEquals("tab " + step[0], step[1], delete.getVisibility());
        }
        // Robolectric's default connectivity reports a connected network. Online, mainLayout1
        // keeps a non-zero height, while the offline run below expects it collapsed to 0.
        assertNotEquals(0, main.findViewById(R.id.mainLayout1).getLayoutParams().height);
        main.onBackPressed();
        // Online, back opens HomeAds and finishes main, without asking first.
        assertTrue(next(main) instanceof HomeAds);
        assertTrue(main.isFinishing());

        ConnectivityManager network = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Installs a disconnected Wi-Fi network as the active one before a new main screen is
        // built, so that screen reads the offline state.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        main = openMain();
        assertEquals(0, main.findViewById(R.id.mainLayout1).getLayoutParams().height);
        main.onBackPressed();
        // Offline, back asks for confirmation instead of opening HomeAds.
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure want to Exit ?", shadowOf(exit).getMessage());
        // The negative button closes the dialog and leaves main running.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
        // Confirming the exit finishes main without starting HomeAds.
        assertNull(started(main));
    }

    @Test
    public void job3_exitScreenReturnsToMainOrCloses() throws Exception {
        Fake_call_sms_act_slash main = openMain();
        main.onBackPressed();
        HomeAds exit = next(main);
        // appreturns finishes the exit screen and starts a new main screen, which next() builds
        // fresh.
        tap(exit, R.id.appreturns);
        assertTrue(exit.isFinishing());
        Fake_call_sms_act_slash again = next(exit);
        // Three tabs confirm that the returned screen is a working main screen, not just a started
        // intent.
        assertEquals(3, ((TabLayout) again.findViewById(R.id.mainTabViews)).getTabCount());

        again.onBackPressed();
        exit = next(again);
        // closebtn finishes the exit screen and starts nothing.
        tap(exit, R.id.closebtn);
        assertTrue(exit.isFinishing());
        assertNull(started(exit));
    }

    @Test
    public void job8_callSettingsStoreDurationAndVibrateThenBack() throws Exception {
        Fake_call_sms_act_slash main = openMain();
        // tab() returns the page of tab 0, the call form. Its settings row opens the settings
        // screen.
        tap(tab(main, 0), R.id.linSetting);
        Fake_call_sms_act_custom settings = next(main);
        TextView shown = settings.findViewById(R.id.txtDuration);
        // With no duration stored yet, the screen shows "none".
        assertEquals("none", shown.getText().toString());
        // Each row holds the dialog view to tap, the value then stored in AppPrefs, and the label
        // shown. For example, txtCallTime15 stores "15" and shows "15s", while the infinity choice
        // stores and shows "none". Infinity sits between numbers, so switching back to a number
        // after it is also covered.
        Object[][] choices = {{R.id.txtCallTime15, "15", "15s"}, {R.id.txtCallTimeInfinity, "none", "none"},
                {R.id.txtCallTime60, "60", "60s"}, {R.id.txtCallTime120, "120", "120s"}, {R.id.txtCallTime30, "30", "30s"}};
        for (Object[] choice : choices) {
            tap(settings, R.id.linDuration);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            tap(dialog.getWindow().getDecorView(), (Integer) choice[0]);
            assertFalse(dialog.isShowing());
            assertEquals(choice[1], AppPrefs.getDuration(app()));
            assertEquals(choice[2], shown.getText().toString());
        }
        tap(settings, R.id.linDuration);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Dismissing the dialog keeps the last choice, "30", in both the preferences and the
        // label.
        tap(dialog.getWindow().getDecorView(), R.id.txtDismiss);
        assertFalse(dialog.isShowing());
        assertEquals("30", AppPrefs.getDuration(app()));
        assertEquals("30s", shown.getText().toString());

        // The first tap on the switch stores "OFF".
        tap(settings, R.id.moresetting_switch);
        assertEquals("OFF", AppPrefs.getVibrate(app()));
        tap(settings, R.id.imgBackBtns);
        assertTrue(settings.isFinishing());
        tap(tab(main, 0), R.id.linSetting);
        settings = next(main);
        // A newly built settings screen shows the switch unchecked, so its state is loaded from
        // the stored value.
        assertFalse(((Switch) settings.findViewById(R.id.moresetting_switch)).isChecked());
        // Tapping the row, not the switch, also toggles the value, here back to "ON".
        tap(settings, R.id.linMoreSettings);
        assertEquals("ON", AppPrefs.getVibrate(app()));
    }

    @Test
    public void job13_historyListsRowsDeletesOneAndClearsAll() throws Exception {
        // Rows are inserted before main opens, so the history page is filled from the database
        // when it is built.
        HistoryDatabase table = new HistoryDatabase(app());
        table.insertRecord(record("Ann Lee", "07:30 PM", "3-4-2025", "call"));
        table.insertRecord(record("Bob Ray", "08:15 AM", "14-11-2025", "message"));
        Fake_call_sms_act_slash main = openMain();
        View history = tab(main, 2);
        assertEquals(2, rows(history));
        // Rows are expected in insertion order. A "call" row shows device_s_gray and a "message"
        // row shows device_mail.
        Object[][] expected = {{"Ann Lee", "07:30 PM", "3-4-2025", R.drawable.device_s_gray},
                {"Bob Ray", "08:15 AM", "14-11-2025", R.drawable.device_mail}};
        for (int i = 0; i < expected.length; i++) {
            View row = row(history, i);
            assertEquals(expected[i][0], ((TextView) row.findViewById(R.id.txtDataName)).getText().toString());
            assertEquals(expected[i][1], ((TextView) row.findViewById(R.id.txtDataTime)).getText().toString());
            assertEquals(expected[i][2], ((TextView) row.findViewById(R.id.txtDataDate)).getText().toString());
            ImageView icon = row.findViewById(R.id.imgDataImage);
            assertEquals(expected[i][3], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }

        // A long press on a row asks "Delete Record?". The negative button leaves both rows in
        // place.
        row(history, 0).performLongClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete Record?", shadowOf(ask).getTitle().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, rows(history));
        row(history, 0).performLongClick();
        // Confirming deletes the first row (Ann Lee), so Bob Ray moves up to position 0.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, rows(history));
        assertEquals("Bob Ray", ((TextView) row(history, 0).findViewById(R.id.txtDataName)).getText().toString());

        // The delete icon can be tapped here because the History tab is the one selected.
        tap(main, R.id.imgDeleteHistory);
        ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete All?", shadowOf(ask).getTitle().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, rows(history));
        // Clearing all empties the table as well as the adapter.
        assertTrue(table.getRecords().isEmpty());
    }
}
