/*
 * Incoming-call screen in the default style. onCreate reads the extras, and setupViews binds the
 * name, number and optional background photo, mutes the ringer and starts the default ringtone
 * with a looping vibration. After that, scheduleAutoHangUp is given this activity and two animated
 * drawables are loaded into their image views. A tap on the accept area stops the alerts and opens
 * the ongoing-call activity with name, number and song, and a tap on reject posts a missed-call
 * notification and finishes. onDestroy releases the wake lock and sets the ringer mode and ring
 * and music volumes back from the ringerMode, callVolume and ringVolume fields.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.annotation.SuppressLint;
import android.content.Context;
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

public class Fake_call_sms_act_device_default extends AbstractCallActivity implements View.OnClickListener {
    TextView nameText, numberText;
    LinearLayout acceptLayout, green1Layout, green2Layout, backgroundLayout;
    RelativeLayout rejectLayout, mainLayout;
    Window window;
    private Vibrator vibrator;
    private Ringtone ringtone;

    private void setupViews() {
        this.window = getWindow();
        // setupAudio runs first, before the wake lock and ringer calls below.
        setupAudio();
        this.nameText = (TextView) findViewById(R.id.txtUserNamehuawei);
        this.numberText = (TextView) findViewById(R.id.txtUserNumber);
        this.acceptLayout = (LinearLayout) findViewById(R.id.linCallAccept);
        this.acceptLayout.setOnClickListener(this);
        this.rejectLayout = (RelativeLayout) findViewById(R.id.relNormalCallReject);
        this.rejectLayout.setOnClickListener(this);
        this.green1Layout = (LinearLayout) findViewById(R.id.linGreen1);
        this.green2Layout = (LinearLayout) findViewById(R.id.linGreen2);
        this.nameText.setText(this.contactName);
        this.numberText.setText(this.phoneNumber);
        this.mainLayout = (RelativeLayout) findViewById(R.id.relMainNormal2);
        this.backgroundLayout = (LinearLayout) findViewById(R.id.linBackgrounds);
        try {
            // On API 16 and above, where View.setBackground exists, the photo becomes the main
            // background and the default background layer is hidden. A null or empty URL, or an
            // IOException, keeps the layout's own background.
            if (!(this.imageUrl == null || this.imageUrl.equals(""))) {
                Drawable image = loadImage(Uri.parse(this.imageUrl));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    this.backgroundLayout.setVisibility(View.INVISIBLE);
                    this.mainLayout.setBackground(image);
                }
            }
        } catch (IOException e) {
        }
        // Show over the lock screen, turn the screen on and dismiss the keyguard.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        this.window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        this.window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // Turning reference counting off lets one release in onDestroy free the lock however many
        // times acquire ran.
        this.wakeLock.setReferenceCounted(false);
        muteRinger();
        Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        this.ringtone = RingtoneManager.getRingtone(getApplicationContext(), defaultUri);
        this.vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        this.ringtone.play();
        // Repeat index 0 loops the vibration pattern until stopAlerts cancels it.
        this.vibrator.vibrate(this.vibrationPattern, 0);
    }

    private void stopAlerts() {
        this.vibrator.cancel();
        this.ringtone.stop();
    }

    private void answerCall() {
        stopAlerts();
        // The proximity wake lock is held from the moment the call is answered.
        this.wakeLock.acquire();
        Intent intent = new Intent(this, Fake_call_sms_act_going_default.class);
        intent.putExtra("EXTRA_NAME", this.contactName);
        intent.putExtra("EXTRA_NUMBER", this.phoneNumber);
        intent.putExtra("EXTRA_SONG", this.songPath);
        startActivity(intent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // finishAffinity on API 16 and above also closes activities below this one in the task
            // with the same affinity, so Back does not return to the ringing screen.
            finishAffinity();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == this.acceptLayout) {
            answerCall();
        } else if (view == this.rejectLayout) {
            // Reject counts as a missed call. The notification is posted here because this
            // onDestroy only restores audio and never posts one.
            showMissedCallNotification();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fake_call_device_default);
        readIntentExtras();
        setupViews();
        // Runs after setupViews, so the ringtone and vibration are already playing when this
        // activity is passed to scheduleAutoHangUp.
        scheduleAutoHangUp(this);
        ImageView imageView = (ImageView) findViewById(R.id.normalGifViews);
        ImageView imageView2 = (ImageView) findViewById(R.id.animationRed);
        DrawableImageViewTarget drawableImageViewTarget = new DrawableImageViewTarget(imageView);
        // The animated drawables are loaded through ImageLoader and drawn into their ImageViews by
        // DrawableImageViewTarget wrappers.
        ImageLoader.with(this).load(R.drawable.animation_green1).into(drawableImageViewTarget);
        DrawableImageViewTarget drawableImageViewTarget2 = new DrawableImageViewTarget(imageView2);
        ImageLoader.with(this).load(R.drawable.animation_reject2).into(drawableImageViewTarget2);
    }

    @Override
    @SuppressLint("Wakelock")
    protected void onDestroy() {
        super.onDestroy();
        // Restores the ringer mode and the ring and music volumes, whichever button closed the
        // screen.
        this.wakeLock.release();
        this.audioManager.setRingerMode(this.ringerMode);
        this.audioManager.setStreamVolume(AudioManager.STREAM_RING, this.callVolume, 0);
        // stopAlerts runs on every close, so the alerts stop whether the screen ends by accept,
        // reject or any other way.
        stopAlerts();
        unmuteRinger();
        this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.ringVolume, 0);
    }
}
