/*
 * Row holder that writes six strings (game, country, time, date, tip and full-time) into the
 * matching text views of its item view. The views are looked up by id again on every Mybtts call
 * instead of being kept in fields.
 */
package quaritra.hub.ViewHolders;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import quaritra.hub.R;

public class btts_vh extends RecyclerView.ViewHolder{

    View myview;


    public btts_vh(@NonNull View itemView) {
        super(itemView);
        myview = itemView;
    }

    /**
     * The parameter order puts time before date, while the lookups below list date first, so
     * callers must pass time third and date fourth. A null value displays as empty text.
     */
    public void Mybtts (Context context,String game, String country, String time, String date, String tip, String fulltime){

        TextView btts_game = myview.findViewById(R.id.btts_game);
        TextView btts_country = myview.findViewById(R.id.btts_country);
        TextView btts_date = myview.findViewById(R.id.btts_date);
        TextView btts_time = myview.findViewById(R.id.btts_time);
        TextView btts_tip = myview.findViewById(R.id.btts_tip);
        TextView btts_fulltime = myview.findViewById(R.id.btts_fulltime);

        btts_game.setText(game);
        btts_country.setText(country);
        btts_date.setText(date);
        btts_time.setText(time);
        btts_tip.setText(tip);
        btts_fulltime.setText(fulltime);

    }
}
