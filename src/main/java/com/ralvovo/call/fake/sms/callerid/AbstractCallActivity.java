/*
 * Serves as the shared base for call-screen activities, holding the audio, power and content
 * services plus the call details that subclasses show. setupAudio has to run first, because it
 * fills audioManager, contentResolver and resources and saves the ringer mode and two stream
 * volumes into fields. readIntentExtras then fills the caller fields from the launching Intent,
 * picks the vibration pattern and ringtone from AppPrefs, and may post a delayed FinishRunnable on
 * handler. The other methods play a ringtone through the mediaPlayer field, mute or unmute the
 * alarm and music streams, and record answered or missed calls through CallLogWriter.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.CallLog;
import android.support.v4.app.NotificationCompat;

import com.ralvovo.call.history.AppPrefs;
import com.ralvovo.call.history.CallLogWriter;

import java.io.IOException;
import java.io.InputStream;

// Base class for call screen
// Initializes variables and has methods to make a call
// Has a scheduler method which can be used to finish the activity automatically
public abstract class AbstractCallActivity extends android.support.v7.app.AppCompatActivity
{
    protected AudioManager audioManager;
    protected ContentResolver contentResolver;
    protected Resources resources;
    protected PowerManager.WakeLock wakeLock;
    protected int ringerMode, callVolume, ringVolume;
    long[] vibrationPattern;
    Uri ringtoneUri;
    protected String contactName, phoneNumber, imageUrl, songPath;
    protected long callDuration;
    /**
     * Built along with the activity object, so it posts to the looper of the thread that created
     * the activity; scheduleAutoHangUp puts its delayed runnable here.
     */
    final Handler handler = new Handler();
    MediaPlayer mediaPlayer;
    long timeoutSeconds = 30;

    /**
     * Reads the saved duration as whole seconds, and "none" or null leaves the call open. For "45"
     * the runnable is posted with a 45 * 1000 = 45000 ms delay. A value Long.parseLong cannot read
     * throws NumberFormatException to the caller.
     */
    public void scheduleAutoHangUp(Context context)
    {
        String duration = AppPrefs.getDuration(context);
        if (duration != null && !duration.equals("none"))
        {
            long durationSeconds = Long.parseLong(duration);
            handler.postDelayed(new FinishRunnable(this), durationSeconds * 1000);
        }
    }

    // Plays given ringtone
    protected void playRingtone(String uri)
    {
        // mediaPlayer must already be non-null here; reset returns it to the idle state, so
        // setDataSource is accepted even after an earlier ringtone.
        mediaPlayer.reset();
        try
        {

            mediaPlayer.setDataSource(uri);
            // The stream type has to be set before prepare for MediaPlayer to use it, so this
            // order matters.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e)
        {
            // A source that cannot be opened or prepared is only logged, and the call screen stays
            // silent.
            e.printStackTrace();
        }
    }

    // Decodes the caller's image, closing its stream once read
    protected Drawable loadImage(Uri uri) throws IOException
    {
        InputStream imageStream = getContentResolver().openInputStream(uri);
        Drawable image = Drawable.createFromStream(imageStream, uri.toString());
        imageStream.close();
        return image;
    }

    // Initializes variables
    protected void readIntentExtras()
    {
        // Without an Intent the four caller fields keep their earlier values, which are null on a
        // fresh activity.
        if (getIntent() != null)
        {
            // Get needed Intent extras
            contactName = getIntent().getStringExtra("EXTRA_NAME");
            phoneNumber = getIntent().getStringExtra("EXTRA_NUMBER");
            imageUrl = getIntent().getStringExtra("EXTRA_IMAGE");
            songPath = getIntent().getStringExtra("EXTRA_SONG");
        }

        // "ON" gives five 1000 ms entries and "OFF" gives five zeros; any other stored value
        // leaves vibrationPattern unchanged, which is null if it was never set.
        if (AppPrefs.getVibrate(this).equalsIgnoreCase("ON"))
        {
            vibrationPattern = new long[]{1000, 1000, 1000, 1000, 1000};
        } else if (AppPrefs.getVibrate(this).equalsIgnoreCase("OFF"))
        {
            vibrationPattern = new long[5];
        }
        // The ringtone comes from AppPrefs, separate from the EXTRA_SONG value read into songPath
        // above.
        ringtoneUri = Uri.parse(AppPrefs.getMusic(this));
        // Auto hang-up is scheduled here, so calling readIntentExtras twice posts two runnables.
        scheduleAutoHangUp(this);
    }

    // Adds call to CallLog
    protected void logCall()
    {
        // An incoming call is logged with the call's duration.
        CallLogWriter.insertCallLog(this, contentResolver, phoneNumber, callDuration, CallLog.Calls.INCOMING_TYPE, System.currentTimeMillis());
    }

    // Builds a missed call notification and adds a missed call to CallLog
    protected void showMissedCallNotification()
    {
        // The notification is posted under the fixed id 1002, so a newer missed call replaces one
        // that is still shown instead of adding a second entry.
        NotificationCompat.Builder callNotificationBuilder = new NotificationCompat.Builder(this);
        callNotificationBuilder.setSmallIcon(android.R.drawable.stat_notify_missed_call);
        callNotificationBuilder.setContentTitle(contactName);
        callNotificationBuilder.setContentText(resources.getString(R.string.str_missed));
        callNotificationBuilder.setColor(Color.rgb(4, 137, 209));
        callNotificationBuilder.setAutoCancel(true);
        Intent callLogIntent = new Intent(Intent.ACTION_VIEW);
        callLogIntent.setType(CallLog.Calls.CONTENT_TYPE);
        // Tapping opens the activity that handles viewing the call-log type; NEW_TASK lets it
        // start from the notification, outside this activity's task.
        callNotificationBuilder.setContentIntent(PendingIntent.getActivity(this, 0, callLogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), 0));
        callLogIntent.setType(CallLog.Calls.CONTENT_TYPE);
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(1002, callNotificationBuilder.build());
        // A missed call is logged with zero duration.
        CallLogWriter.insertCallLog(this, contentResolver, phoneNumber, 0, CallLog.Calls.MISSED_TYPE, System.currentTimeMillis());
    }

    /**
     * Pairs with unmuteRinger, which clears the same two streams.
     */
    protected void muteRinger()
    {
        audioManager.setStreamMute(AudioManager.STREAM_ALARM, true);
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
    }

    /**
     * Must run before muteRinger, playRingtone, logCall or showMissedCallNotification, because it
     * sets audioManager, contentResolver and resources.
     */
    protected void setupAudio()
    {
        // Initialize variables
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        contentResolver = getContentResolver();
        resources = getResources();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The speaker is turned off, and the hardware volume keys control the voice-call stream
        // while this activity is in front, the same stream playRingtone uses.
        audioManager.setSpeakerphoneOn(false);
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        // The proximity wake lock is only created here, not acquired; it turns the screen off near
        // the sensor only while it is held.
        wakeLock = pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "Tag");
        // Get sound states before change
        ringerMode = audioManager.getRingerMode();
        // callVolume stores the ring stream's volume and ringVolume stores the music stream's, so
        // any code that restores them must keep the same pairing.
        callVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        ringVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    protected void unmuteRinger()
    {
        audioManager.setStreamMute(AudioManager.STREAM_ALARM, false);
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
    }
}
