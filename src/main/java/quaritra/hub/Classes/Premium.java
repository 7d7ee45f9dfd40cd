/*
 * Shows the premium tips from the "Premium" node, the screen Login opens after a matching
 * password. onCreate loads a banner, sets the title, and prepares the RecyclerView and reference.
 * onStart attaches a FirebaseRecyclerAdapter that maps each child to a Premdl and fills a Premvh
 * with game, time, tip, odds and fulltime. onStop cleans up the adapter, so the rows are live only
 * while this screen is visible.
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

import quaritra.hub.Models.Premdl;
import quaritra.hub.R;
import quaritra.hub.ViewHolders.Premvh;

public class Premium extends AppCompatActivity {


    RecyclerView recyclerView;
    FirebaseDatabase firebaseDatabase;
    DatabaseReference databaseReference;
    /**
     * Created in onStart and released in onStop; each start replaces it with a new instance.
     */
    FirebaseRecyclerAdapter<Premdl,Premvh> firebaseRecyclerAdapter;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);
        //banner ad
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // loadAd runs on the layout's AdView, so that view's XML sets the banner it shows.
        mAdView.loadAd(adRequest);

        //setting toolbar title
        getSupportActionBar().setTitle("Premium Tips");

        //link a recyclerview to display database records
        recyclerView = findViewById(R.id.recyclerview_premium);
        recyclerView.setHasFixedSize(true);
        // The rows stack vertically, and their size is treated as independent of the data, so row
        // changes avoid a relayout of the list itself.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        firebaseDatabase = FirebaseDatabase.getInstance();
        // The node name is case-sensitive and must match the stored path. An empty node shows no
        // rows and no error.
        databaseReference = firebaseDatabase.getReference("Premium");


    }

    //creating a viewholder to create a dynamic view from the database

    @Override
    protected void onStart() {
        super.onStart();
        // Each child becomes one prem_rw row; the library fills Premdl by matching child keys to
        // its properties.
        firebaseRecyclerAdapter=new FirebaseRecyclerAdapter<Premdl, Premvh>(
                Premdl.class,
                R.layout.prem_rw,
                Premvh.class,
                databaseReference
        ) {
            @Override
            protected void populateViewHolder(Premvh viewHolder, Premdl model, int position) {
                // Five values in order: game, time, tip, odds, fulltime. This row has odds but no
                // country or date, unlike the free lists.
                viewHolder.Premm(getApplicationContext(),
                        model.getGame(),
                        model.getTime(),
                        model.getTip(),
                        model.getOdds(),
                        model.getFulltime());
            }
        };
        recyclerView.setAdapter(firebaseRecyclerAdapter);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detaches the listener. The next onStart reloads every premium row from the database.
        firebaseRecyclerAdapter.cleanup();
    }
}
