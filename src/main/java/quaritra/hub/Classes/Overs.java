/*
 * Shows the over/under tips from the "Overs" node under a banner ad. onCreate loads the banner,
 * sets the title and prepares the RecyclerView and reference. onStart creates a
 * FirebaseRecyclerAdapter that maps each child to an oversmdl and fills an overs_vh row with six
 * fields. onStop cleans up that adapter, so it listens only while the screen is visible.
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

import quaritra.hub.Models.oversmdl;
import quaritra.hub.R;
import quaritra.hub.ViewHolders.overs_vh;

public class Overs extends AppCompatActivity {

    private AdView mAdView;
    RecyclerView recyclerView;
    FirebaseDatabase ov_dbase;
    DatabaseReference dref;
    /**
     * Exists only from onStart to onStop; a new one is assigned on every start.
     */
    FirebaseRecyclerAdapter<oversmdl,overs_vh> firebaseRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overs);
        //banner ad
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.banner_id));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // The banner request goes to the layout's AdView, so the size and unit id come from
        // activity_overs.
        mAdView.loadAd(adRequest);


        //page title
        getSupportActionBar().setTitle("Over $ Under");

        //firebase database reference
        recyclerView = findViewById(R.id.recyclerview_overs);
        recyclerView.setHasFixedSize(true);
        // Lays rows out in a single vertical column.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ov_dbase = FirebaseDatabase.getInstance();
        // Every row comes from the children of this path. If it holds no children, the list stays
        // empty without an error.
        dref = ov_dbase.getReference("Overs");

    }

    //creating a viewholder to create a dynamic display from the database
    @Override
    protected void onStart() {
        super.onStart();
        // One overs_rw row per child of "Overs", updated live while the adapter is attached.
        firebaseRecyclerAdapter=new FirebaseRecyclerAdapter<oversmdl, overs_vh>(
                oversmdl.class,
                R.layout.overs_rw,
                overs_vh.class,
                dref
        ) {
            @Override
            protected void populateViewHolder(overs_vh viewHolder, oversmdl model, int position) {
                // Order is game, country, time, date, tip, fulltime, matching overs_vh.Overs.
                // Swapping two arguments of the same type would compile but show the wrong text.
                viewHolder.Overs(getApplicationContext(),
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
        // Detaching here means changes made while the screen is hidden do not touch the views. The
        // next onStart reads everything again.
        firebaseRecyclerAdapter.cleanup();
    }
}
