/*
 * Menu screen that leads to the mini and mega jackpot lists, with an interstitial ad in front of
 * each. onCreate loads two InterstitialAds, one per card. A click shows the matching ad if it has
 * finished loading, and that ad's onAdClosed opens the target activity and requests a new ad. If
 * the ad is not ready, the click opens the target at once, so navigation never waits on the ad.
 */
package quaritra.hub.Classes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import quaritra.hub.R;

public class Jackpot extends AppCompatActivity implements View.OnClickListener{
    private CardView minjp,megjp;
    /**
     * interstitialAd guards the Minjp route and interstitial guards the Megjp route. Each has its
     * own listener, so the two load states never mix.
     */
    InterstitialAd interstitialAd,interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jackpot);
        //page title
        getSupportActionBar().setTitle("Sportpesa Jackpot");
        //interstitial ad

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        AdRequest ad = new AdRequest.Builder().build();
        interstitialAd.loadAd(ad);

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.interstitial_id));
        AdRequest request = new AdRequest.Builder().build();
        interstitial.loadAd(request);


        //assign cardview ids
        minjp = findViewById(R.id.mini_jackpot);
        megjp = findViewById(R.id.mega_jackpot);

        //set on click
        minjp.setOnClickListener(this);
        megjp.setOnClickListener(this);
        // Navigation happens here in onAdClosed rather than in onClick, so the list opens only
        // after the user dismisses the ad.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                startActivity(new Intent(Jackpot.this,Minjp.class));
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                // An interstitial can be shown once per load, so a new ad is requested right away
                // for the next click.
                interstitialAd.loadAd(adRequest);
            }
        });
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                startActivity(new Intent(Jackpot.this,Megjp.class));
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                interstitial.loadAd(adRequest);
            }
        });


    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Example: a tap on the mini card while interstitialAd is still loading skips the ad and
        // starts Minjp directly. Once the ad has loaded, the same tap shows it, and Minjp starts
        // when the ad closes.
        if (i == R.id.mini_jackpot) {
            if (interstitialAd.isLoaded()){
                interstitialAd.show();
            }else {
                startActivity(new Intent(Jackpot.this,Minjp.class));
            }

        } else if (i == R.id.mega_jackpot) {
            if (interstitial.isLoaded()){
                interstitial.show();
            }else {
                startActivity(new Intent(Jackpot.this,Megjp.class));

            }
        }
    }

}
