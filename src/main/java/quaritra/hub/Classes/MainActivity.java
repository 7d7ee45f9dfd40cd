/*
 * Home screen with cards for the free tip lists, the jackpot menu, premium login and two chat
 * links. It also has an options menu with a Telegram link and a share action. The btts, overs and
 * jackpot cards each own a preloaded InterstitialAd: onClick shows the ad if it is loaded, and the
 * ad's onAdClosed listener opens the target and loads the next ad. When the ad is not loaded, the
 * target opens straight away. The premium, chat and WhatsApp cards never show an ad.
 */
package quaritra.hub.Classes;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import quaritra.hub.R;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * interstitialAd goes with Btts, interstitialOvers with Overs and interstitialJackpot with
     * Jackpot. All share one unit id from resources, but each keeps its own load state.
     */
    InterstitialAd interstitialAd,interstitialJackpot,interstitialOvers,interstitialUnused;
    /**
     * All six cards send their clicks to the single onClick below, which tells them apart by view
     * id.
     */
    private CardView bttsCard,oversCard,jackpotCard,premiumCard,chatCard,joinwhatsapp;
@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        //assign cardview ids
        bttsCard = findViewById(R.id.btts);
        oversCard = findViewById(R.id.overs);
        jackpotCard = findViewById(R.id.jackpot);
        premiumCard = findViewById(R.id.premium);
        chatCard = findViewById(R.id.chat_support);
        joinwhatsapp = findViewById(R.id.joinwhatsapp);

     //interstitial ad
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        AdRequest  adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        interstitialOvers = new InterstitialAd(this);
        interstitialOvers.setAdUnitId(getString(R.string.interstitial_id));
        AdRequest  request = new AdRequest.Builder().build();
        interstitialOvers.loadAd(request);

        interstitialJackpot = new InterstitialAd(this);
        interstitialJackpot.setAdUnitId(getString(R.string.interstitial_id));
        AdRequest req = new AdRequest.Builder().build();
        interstitialJackpot.loadAd(req);

        interstitialUnused = new InterstitialAd(this);
        interstitialUnused.setAdUnitId(getString(R.string.interstitial_id));
        interstitialUnused.loadAd(new AdRequest.Builder().build());



        //set on click
        bttsCard.setOnClickListener(this);
        oversCard.setOnClickListener(this);
        jackpotCard.setOnClickListener(this);
        premiumCard.setOnClickListener(this);
        chatCard.setOnClickListener(this);
        joinwhatsapp.setOnClickListener(this);
        // These listeners are set inside onCreate on the main thread, so no click can be handled
        // before they are in place, and a shown ad always has its close handler.
        interstitialOvers.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                //if ad is closed launch the target activity
                startActivity(new Intent(MainActivity.this,Overs.class));
                //prepare or load interstitial ad again
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                interstitialOvers.loadAd(adRequest);
            }
        });
        interstitialJackpot.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                startActivity(new Intent(MainActivity.this,Jackpot.class));
                //prepare or load interstitial ad again
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                interstitialJackpot.loadAd(adRequest);
            }
        });
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                startActivity(new Intent(MainActivity.this,Btts.class));
                //prepare or load interstitial ad again
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                interstitialAd.loadAd(adRequest);
            }
        });


    }

    @Override
    public void onClick(View v) {

        // A view whose id matches none of the cards falls through every branch and does nothing.
        int i = v.getId();
        if (i == R.id.btts) {
            // Example: if the Btts ad is still loading, the tap opens Btts directly. If it is
            // loaded, the ad shows and Btts opens when it closes.
            if (interstitialAd.isLoaded()){
                interstitialAd.show();
            }else {
                startActivity(new Intent(MainActivity.this,Btts.class));
            }

        } else if (i == R.id.overs) {
            if (interstitialOvers.isLoaded()){
                interstitialOvers.show();
            }else {
                startActivity(new Intent(MainActivity.this,Overs.class));
            }

        } else if (i == R.id.jackpot) {
            if (interstitialJackpot.isLoaded()){
                interstitialJackpot.show();
            }else{
                startActivity(new Intent(MainActivity.this,Jackpot.class));

            }
        } else if (i == R.id.premium) {
            //premium opens without an ad
            startActivity(new Intent(MainActivity.this,Login.class));
        }else if (i == R.id.chat_support) {

                // ACTION_VIEW with a web URL lets the system choose a handler, such as the
                // WhatsApp app or a browser. If nothing can handle it, startActivity throws
                // ActivityNotFoundException.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://api.whatsapp.com/send?phone=+254700000000&text=Hello Admin,how do I subscribe for the premium tips to win more?")));
            }else if (i == R.id.joinwhatsapp) {

            // Opens the group invite the same way, with no ad in front.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://chat.whatsapp.com/EXAMPLEINVITE")));
        }

    }

    //creating menu items for social media

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the items from R.menu.menu; returning the base class result lets the menu be shown.
        getMenuInflater().inflate(R.menu.menu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    int id =item.getItemId();
        // The ids are tested with separate ifs, but an item has only one id, so at most one branch
        // runs.
        if (id ==R.id.telegram) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://t.me/joinchat/EXAMPLEINVITE")));
        }
        if (id == R.id.share){
            //share intent to share on other social media
            Intent shareApp = new Intent(Intent.ACTION_SEND);
            // text/plain with EXTRA_TEXT sends the store link as plain text. createChooser makes
            // the picker appear every time instead of reusing a remembered app.
            shareApp.setType("text/plain");
            shareApp.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=quaritra.hub");
            startActivity(Intent.createChooser(shareApp,"Share via"));
        }

        // The base class result is returned even for items handled above.
        return super.onOptionsItemSelected(item);
    }


}
