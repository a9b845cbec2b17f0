/*
 * Shows the start screen and lets the user into the main screen only after a permission check.
 * onCreate creates the interstitial with its ad unit, starts loading it, and hands taps on the
 * start text to SplashStartListener. That listener calls checkPermissions: a true result opens the
 * main screen, and showAd then displays the interstitial if loading has finished. A false result
 * shows the system request, and onRequestPermissionsResult opens the warning dialog if storage
 * reading was denied. The dialog's later button only dismisses it, and its other button goes to
 * DialogConfirmListener.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Fake_call_sms_act_splash extends android.support.v7.app.AppCompatActivity
{
    private TextView startText;
    private InterstitialAd interstitialAd;

    /**
     * Shows the interstitial ad if it is loaded.
     */
    final void showAd()
    {
        if (interstitialAd != null && interstitialAd.isLoaded())
        {
            interstitialAd.show();
        }
    }

    private void loadAd()
    {
        // Skips a new request while an ad is already loaded; interstitialAd must exist with its ad
        // unit set, as onCreate arranges before calling this.
        if (!interstitialAd.isLoaded())
        {
            AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).tagForChildDirectedTreatment(true)
                    .build();
            interstitialAd.loadAd(adRequest);
        }
    }

    // Shows warning Dialog box
    private void showWarningDialog()
    {
        final Dialog dialog = new Dialog(Fake_call_sms_act_splash.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.first_granted);
        // The transparent window background lets the first_granted layout draw its own shape;
        // tapping outside does not close the dialog, but the back key still can.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        Button btLater = (Button) dialog.findViewById(R.id.warning_later);
        Button btDos = (Button) dialog.findViewById(R.id.warning_dos);
        btLater.setOnClickListener(new DialogDismissListener(this,dialog));
        btDos.setOnClickListener(new DialogConfirmListener(this,dialog));
        dialog.show();
    }

    // Requests the permissions when none of them is granted; returns false after requesting
    @SuppressLint("NewApi")
    public boolean checkPermissions()
    {
        // All four checks must fail for the request to run: with only READ_CONTACTS granted the
        // condition is false, nothing is requested and true is returned. Below Android M the
        // method returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED)
        {
            android.support.v4.app.ActivityCompat.requestPermissions(
                    Fake_call_sms_act_splash.this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}, 1);
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fake_call_splash);
        interstitialAd = new InterstitialAd(this);
        // The ad unit has to be set before loadAd is called.
        interstitialAd.setAdUnitId(getString(R.string.full_screen));
        loadAd();
        startText = (TextView) findViewById(R.id.txtStart);
        startText.setOnClickListener(new SplashStartListener(this));
    }

    // Shows the warning dialog when the first permission was denied
    @Override
    @SuppressLint("NewApi")
    public void onRequestPermissionsResult(
            int requestCode, String permissions[], int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only index 0 is checked, which is READ_EXTERNAL_STORAGE, the first entry in the request
        // array. An interrupted request comes back with no results and shows nothing.
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED)
        {
            showWarningDialog();
        }
    }
}
