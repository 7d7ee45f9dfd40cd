/*
 * Shows the "Btts" list from the Firebase Realtime Database under a banner ad. onCreate loads the
 * banner, sets the title, and prepares the RecyclerView and the database reference. onStart then
 * builds a FirebaseRecyclerAdapter over that reference, and onStop releases it. The adapter needs
 * dref, so onCreate must run before onStart, and the activity lifecycle always calls them in that
 * order.
 */
package quaritra.hub.Classes;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import quaritra.hub.Models.Bttsmdl;
import quaritra.hub.R;
import quaritra.hub.ViewHolders.btts_vh;

public class Btts extends AppCompatActivity {

    private AdView mAdView;
    RecyclerView recyclerView;
    FirebaseDatabase btts_dbase;
    DatabaseReference dref;
    /**
     * A new adapter is created in every onStart and released in every onStop, so it only listens
     * to the database while the screen is visible.
     */
    FirebaseRecyclerAdapter<Bttsmdl,btts_vh> firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_btts);
        //banner ad
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.banner_id));
        // loadAd is called on the AdView taken from the layout, so the banner's size and unit id
        // are the ones that layout declares.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);


        //page title
        getSupportActionBar().setTitle("Win $ Double Chance");

        //firebase database reference
        recyclerView = findViewById(R.id.recyclerview_btts);
        // Tells the RecyclerView that row changes never resize the list view itself, so it can
        // skip a full relayout when rows are added or removed.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        btts_dbase = FirebaseDatabase.getInstance();
        dref = btts_dbase.getReference("Btts");


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each child under "Btts" is turned into a Bttsmdl and bound into a btts_vh inflated from
        // btts_rw, one row per child.
        firebaseRecyclerAdapter=new FirebaseRecyclerAdapter<Bttsmdl, btts_vh>(
                Bttsmdl.class,
                R.layout.btts_rw,
                btts_vh.class,
                dref
        ) {
            @Override
            protected void populateViewHolder(btts_vh viewHolder, Bttsmdl model, int position) {
             // The six values go in a fixed order: game, country, time, date, tip, fulltime.
             // Mybtts must take its parameters in the same order, or fields land in the wrong
             // views.
             viewHolder.Mybtts (getApplicationContext(),
                        model.getGame(),
                        model.getCountry(),
                        model.getTime(),
                        model.getDate(),
                        model.getTip(),
                        model.getFulltime());
            }
        };
        recyclerView.setAdapter(firebaseRecyclerAdapter);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detaches the adapter's database listener. Because onStart builds a fresh adapter, the
        // rows load again every time the user comes back to this screen.
        firebaseRecyclerAdapter.cleanup();
    }
}
