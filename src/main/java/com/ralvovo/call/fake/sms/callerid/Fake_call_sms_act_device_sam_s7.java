/*
 * Presents a ringing incoming-call screen with three animated image views. onCreate inflates the
 * layout, reads the intent extras, runs initViews, then loads the animation drawables. initViews
 * fills the caller name and number, optionally paints the main layout's background, raises the
 * window over the lock screen and starts the default ringtone with a looping vibration. Accept
 * stops the ringing and opens Fake_call_sms_act_going_s7 with the caller data. Reject shows a
 * missed-call notification and closes. onDestroy runs on both paths and restores the ringer mode
 * and volumes.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.image.ImageLoader;
import com.image.target.DrawableImageViewTarget;

import java.io.IOException;

@SuppressLint("Wakelock")
public class Fake_call_sms_act_device_sam_s7 extends AbstractCallActivity implements View.OnClickListener {
    private Vibrator vibrator;

    private Ringtone ringtone;

    Window window;

    TextView nameText;
    TextView numberText;
    LinearLayout acceptButton;
    LinearLayout greenLayout1;
    LinearLayout greenLayout2;
    RelativeLayout rejectButton;
    RelativeLayout mainLayout;

    /**
     * Must follow setContentView and readIntentExtras, because it finds views in the inflated
     * layout and reads contactName, phoneNumber and imageUrl.
     */
    private void initViews() {

        window = getWindow();

        setupAudio();

        nameText = (TextView) findViewById(R.id.txtUserNamehuawei);
        numberText = (TextView) findViewById(R.id.txtUserNumber);

        acceptButton = (LinearLayout) findViewById(R.id.linCallAccept);
        acceptButton.setOnClickListener(this);

        rejectButton = (RelativeLayout) findViewById(R.id.relNormalCallReject);
        rejectButton.setOnClickListener(this);

        greenLayout1 = (LinearLayout) findViewById(R.id.linGreen1);
        greenLayout2 = (LinearLayout) findViewById(R.id.linGreen2);

        nameText.setText(contactName);
        numberText.setText(phoneNumber);

        mainLayout = (RelativeLayout) findViewById(R.id.relMainNormal2);

        // A null or empty imageUrl leaves the layout's background untouched. On devices below API
        // 16, setBackground is unavailable, so a loaded image is simply dropped.
        try{
            if ((imageUrl != null) && !imageUrl.equals("")) {
                Uri imageUri = Uri.parse(imageUrl);
                Drawable image = loadImage(imageUri);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    mainLayout.setBackground(image);
            }
        }catch (IOException fe)
        {
            // keep the layout's default background
        }

        // These flags let the call screen appear over the lock screen, dismiss a non-secure
        // keyguard and wake the display.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        // Not reference-counted, so one release in onDestroy undoes the acquire made in
        // acceptCall.
        wakeLock.setReferenceCounted(false);

        muteRinger();

        Uri path = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        ringtone = RingtoneManager.getRingtone(getApplicationContext(), path);


        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        ringtone.play();
        // Index 0 makes the vibration pattern repeat from its first element until cancel is called
        // in stopRinging.
        vibrator.vibrate(vibrationPattern, 0);
    }

    private void stopRinging() {
        vibrator.cancel();
        ringtone.stop();

    }

    /**
     * Silences the ring before handing off. finishAffinity, on API 16 and later, also finishes the
     * activities beneath this one in the task with the same affinity. Earlier versions finish only
     * this screen.
     */
    private void acceptCall() {
        stopRinging();
        wakeLock.acquire();
        Intent i = new Intent(Fake_call_sms_act_device_sam_s7.this, Fake_call_sms_act_going_s7.class);
        i.putExtra("EXTRA_NAME", contactName);
        i.putExtra("EXTRA_NUMBER", phoneNumber);
        i.putExtra("EXTRA_SONG", songPath);
        startActivity(i);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            finishAffinity();
        else
            finish();
    }

    @Override
    public void onClick(View v) {
        if (v == acceptButton) {
            acceptCall();
        } else if (v == rejectButton) {
            showMissedCallNotification();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fake_call_device_sam_s7);
        readIntentExtras();
        initViews();

        // Runs after initViews so the layout is already inflated. Each ImageView is wrapped in a
        // DrawableImageViewTarget and fed one drawable resource through ImageLoader, bound to this
        // activity.
        ImageView imgAnimation1,imgAnimation2,imgAnimation3;

        imgAnimation1 = (ImageView) findViewById(R.id.imgAnim1);
        imgAnimation2 = (ImageView) findViewById(R.id.imgAnimS72);
        imgAnimation3 = (ImageView) findViewById(R.id.imgAnimS71);

        DrawableImageViewTarget gifImage1 = new DrawableImageViewTarget(imgAnimation1);
        DrawableImageViewTarget gifImage2 = new DrawableImageViewTarget(imgAnimation2);
        DrawableImageViewTarget gifImage3 = new DrawableImageViewTarget(imgAnimation3);

        ImageLoader.with(Fake_call_sms_act_device_sam_s7.this).load(R.drawable.animation_white_point).into(gifImage1);
        ImageLoader.with(Fake_call_sms_act_device_sam_s7.this).load(R.drawable.animation_green7).into(gifImage2);
        ImageLoader.with(Fake_call_sms_act_device_sam_s7.this).load(R.drawable.animation_green6).into(gifImage3);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wakeLock.release();
        // Restores the saved ringer mode and ring-stream volume first. It then stops any remaining
        // ringing and vibration and sets the music stream back to ringVolume.
        audioManager.setRingerMode(ringerMode);
        audioManager.setStreamVolume(AudioManager.STREAM_RING, callVolume, 0);
        stopRinging();
        unmuteRinger();
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, ringVolume, 0);
    }
}
