/*
 * Shows a full-screen web page in a WebView when AdUtils.isOnline reports a connection, and hides
 * the view when offline. The close button finishes this screen, and the return button reopens the
 * main screen. The page address joins the result of Fake_call_sms_act_custom.decrypt on
 * AdUtils.adsUrl with the file name rings_exit.html.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.ralvovo.call.history.AdUtils;

public class HomeAds extends Activity
{
    private int screenWidth;
    ImageView returnButton, closeButton;
    private WebView webView;

    /**
     * Called when the activity is first created.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_screen_ads);
        closeButton = (ImageView) findViewById(R.id.closebtn);
        returnButton = (ImageView) findViewById(R.id.appreturns);
        closeButton.setOnClickListener(new HomeCloseListener(this));
        returnButton.setOnClickListener(new HomeReturnListener(this));
        // Any exception here is swallowed; the buttons were wired above, so they still work if the
        // page setup fails.
        try
        {
            webView = (WebView) findViewById(R.id.webAds);
            screenWidth = getWindowManager().getDefaultDisplay().getWidth();
            if (AdUtils.isOnline(getApplicationContext()))
            {
                ViewGroup.LayoutParams params = webView.getLayoutParams();
                webView.setLayoutParams(params);
                // JavaScript and DOM storage let the page's scripts run, and overview mode with a
                // wide viewport scales the page to the view's width.
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);
                webView.getSettings().setDomStorageEnabled(true);
                webView.loadUrl(String.valueOf(Fake_call_sms_act_custom.decrypt(AdUtils.adsUrl)) + "rings_exit.html");
                webView.setBackgroundColor(Color.TRANSPARENT);
                webView.setVisibility(View.VISIBLE);
            } else
            {
                webView.setVisibility(View.GONE);
            }
        } catch (Exception e)
        {
        }
    }
}
