/*
 * Shows the mini jackpot list from "minijp" under a banner ad, with one row per child holding its
 * game and tip. onCreate sets up the banner, title, list and reference once. Each onStart builds a
 * new FirebaseRecyclerAdapter over that reference, and each onStop cleans it up. As a result, the
 * rows follow database changes only while the screen is visible and reload when the user returns.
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

import quaritra.hub.Models.minmdl;
import quaritra.hub.R;
import quaritra.hub.ViewHolders.min_vh;

public class Minjp extends AppCompatActivity {

    RecyclerView recyclerView;
    FirebaseDatabase firebaseDatabase;
    DatabaseReference dref;
    /**
     * Holds the adapter between onStart and onStop, and is replaced on every start.
     */
    FirebaseRecyclerAdapter<minmdl,min_vh> firebaseRecyclerAdapter;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minjp);
        //banner ad
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.banner_id));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Loads the banner into the AdView from activity_minjp, whose XML supplies the size and
        // unit id.
        mAdView.loadAd(adRequest);

        //setting toolbar title
        getSupportActionBar().setTitle("Mini Jackpot");

        //link a recyclerview to display database records
        recyclerView = findViewById(R.id.recyclerview_minjp);
        recyclerView.setHasFixedSize(true);
        // A vertical LinearLayoutManager stacks the rows one under another in database order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        //database
        firebaseDatabase = FirebaseDatabase.getInstance();
        // Must point at the same path the jackpot data is written to. An empty or missing node
        // just shows no rows.
        dref = firebaseDatabase.getReference("minijp");

    }

    //create viewholder to create a dynamic layout viewer.
    @Override
    protected void onStart() {
        super.onStart();
        // Binds each child of "minijp" to a min_vh inflated from mnjp_rw, after the library fills
        // a minmdl from it.
        firebaseRecyclerAdapter=new FirebaseRecyclerAdapter<minmdl, min_vh>(
                minmdl.class,
                R.layout.mnjp_rw,
                min_vh.class,
                dref
        ) {
            @Override
            protected void populateViewHolder(min_vh viewHolder, minmdl model, int position) {
                // Passes only game and tip; the order must match min_vh.Mini's parameters.
                viewHolder.Mini(getApplicationContext(),model.getGame(),
                        model.getTip());
            }
        };
        recyclerView.setAdapter(firebaseRecyclerAdapter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops database updates while the screen is hidden. The following onStart starts over
        // with a new adapter.
        firebaseRecyclerAdapter.cleanup();
    }
}
