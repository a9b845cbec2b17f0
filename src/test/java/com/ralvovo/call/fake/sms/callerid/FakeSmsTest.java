/*
 * One Robolectric test of the Fake SMS page, the second pager page. Saving with no message only
 * flags the field. A full save records the message in HistoryDatabase and asks to become the
 * default SMS app; only after that request returns, with the app now default, is the message
 * written to the sent box and the default handed back to the previous package, along with a toast
 * and notification 1003. A second save while the app is already default writes at once and hands
 * back again. Finally the manifest's SMS and MMS delivery receivers are checked.
 */
package com.ralvovo.call.fake.sms.callerid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.Telephony;
import android.view.View;
import android.widget.EditText;

import com.ralvovo.call.history.CallRecord;
import com.ralvovo.call.history.HistoryDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Job 12: a fake SMS goes from Save, through the default-SMS request, into the sent box. */
@RunWith(RobolectricTestRunner.class)
public class FakeSmsTest {

    @Test
    public void savedSmsIsWrittenToTheSentBoxOnceTheAppIsDefault() {
        Application app = RuntimeEnvironment.getApplication();
        String messaging = "com.android.messaging";
        // The default before the test starts; the hand-back must return the role to this package.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(messaging);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The "sms" authority is where Telephony.Sms.Sent.CONTENT_URI points, so sent-box inserts
        // land in these lists.
        CallScreensTest.Rows sms = Robolectric.setupContentProvider(CallScreensTest.Rows.class, "sms");
        Fake_call_sms_act_slash main = Robolectric.buildActivity(Fake_call_sms_act_slash.class).setup().get();
        CallScreensTest.idle(100);
        // The tag of page 1 as FragmentPagerAdapter names it.
        View page = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.mViewPagers + ":1").getView();
        ((EditText) page.findViewById(R.id.callerName)).setText("Bob");
        ((EditText) page.findViewById(R.id.callerNumbers)).setText("5551234");
        page.findViewById(R.id.callerDate).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 14:05 is stored in 12-hour form, 02:05 PM, as the history check shows.
        picker.updateTime(14, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HistoryDatabase history = new HistoryDatabase(app);

        // An empty message stops the save before anything else happens: the field gets an error,
        // no request is started and no history row is written.
        page.findViewById(R.id.linSaveMsg).performClick();
        assertEquals("Please enter message", ((EditText) page.findViewById(R.id.enterYourMsg)).getError());
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertTrue(history.getRecords().isEmpty());

        ((EditText) page.findViewById(R.id.enterYourMsg)).setText("See you at 6");
        page.findViewById(R.id.linSaveMsg).performClick();
        CallRecord row = history.getRecords().get(0);
        assertEquals("message Bob 5551234 02:05 PM See you at 6", row.getType() + " " + row.getName() + " "
                + row.getPhoneNumber() + " " + row.getPhoneTime() + " " + row.getMessage());
        // The history row is written before the default-SMS request, and nothing reaches the sent
        // box while the app is not yet default.
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT, ask.intent.getAction());
        assertEquals(app.getPackageName(), ask.intent.getStringExtra("package"));
        assertTrue(sms.rows.isEmpty());

        // The shadow default is switched before the result arrives, so the app finds itself
        // default when it handles RESULT_OK.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        shadowOf(main).receiveResult(ask.intent, Activity.RESULT_OK, null);
        CallScreensTest.idle(100);
        // The write goes to the sent box with the number as address, the text as body, and a date.
        assertEquals(Telephony.Sms.Sent.CONTENT_URI, sms.uris.get(0));
        ContentValues sent = sms.rows.get(0);
        assertEquals("5551234", sent.getAsString("address"));
        assertEquals("See you at 6", sent.getAsString("body"));
        assertNotNull(sent.getAsLong("date"));
        // Afterwards the app asks to make the earlier package the default again.
        Intent handBack = shadowOf(main).getNextStartedActivity();
        assertEquals(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT, handBack.getAction());
        assertEquals(messaging, handBack.getStringExtra("package"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Fake sms set"));
        Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1003);
        assertEquals("Message", posted.extras.getString(Notification.EXTRA_TITLE));

        // getNextStartedActivity consumed the earlier hand-back, so the one read below comes from
        // this second save.
        page.findViewById(R.id.linSaveMsg).performClick();
        CallScreensTest.idle(100);
        assertEquals("already the default: written, then handed back", 2, sms.rows.size());
        assertEquals(messaging, shadowOf(main).getNextStartedActivity().getStringExtra("package"));

        // What lets the app hold the SMS role: its SMS and MMS delivery receivers.
        List<ResolveInfo> smsReceivers = app.getPackageManager().queryBroadcastReceivers(
                new Intent(Telephony.Sms.Intents.SMS_DELIVER_ACTION).setPackage(app.getPackageName()), 0);
        assertEquals(BroadcastReceiver_SMS.class.getName(), smsReceivers.get(0).activityInfo.name);
        // Each receiver must be guarded by the system broadcast permission for its action.
        assertEquals(Manifest.permission.BROADCAST_SMS, smsReceivers.get(0).activityInfo.permission);
        List<ResolveInfo> mmsReceivers = app.getPackageManager().queryBroadcastReceivers(
                new Intent(Telephony.Sms.Intents.WAP_PUSH_DELIVER_ACTION).setType("application/vnd.wap.mms-message")
                        .setPackage(app.getPackageName()), 0);
        assertEquals(BroadcastReceiver_MMS.class.getName(), mmsReceivers.get(0).activityInfo.name);
        assertEquals(Manifest.permission.BROADCAST_WAP_PUSH, mmsReceivers.get(0).activityInfo.permission);
    }
}
