/*
 * Menu activity that only routes taps. One handler shows the main screen, one ends the app, and
 * the others send view intents for this app's store page, a store search and a privacy page. No
 * fields are used.
 */
package com.obtavan.learnaccountingbasictutorials;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.google.android.gms.ads.InterstitialAd;

public class MenuActivity extends Activity {
    ImageButton b1;
    ProgressBar pb;
    InterstitialAd interstitial;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
    }

    public void make(View view) {
        Intent i = new Intent(this, MainActivity.class);
        // Started with an explicit intent, so the menu remains under MainActivity and back returns
        // to it.
        startActivity(i);
    }

    public void close(View view) {
        finish();
        // finish only removes this activity; the exit that follows also stops the process and
        // every activity still in it.
        System.exit(0);
    }

    public void append(View view) {
        Intent j = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.obtavan.learnaccountingbasictutorials"));
        startActivity(j);
    }

    public void goapp(View view) {
        Intent j = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=writenewaccounthere"));
        try {
            // The store scheme is tried first. An ActivityNotFoundException means nothing handles
            // it, so the same query goes to the https search page.
            startActivity(j);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=writenewaccounthere")));
        }
    }

    public void privacypolicy(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example"));
        startActivity(intent);
    }
}
