/*
 * Row holder that fills six text views with game, country, time, date, tip and full-time strings,
 * finding each view by id on every Overs call.
 */
package quaritra.hub.ViewHolders;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import quaritra.hub.R;

public class overs_vh extends RecyclerView.ViewHolder {

    View oversV;


    public overs_vh(@NonNull View itemView) {
        super(itemView);

        oversV = itemView;
    }

    /**
     * As in btts_vh, time is the third argument and date the fourth, even though the views are
     * looked up date first. The full-time value arrives in the capitalised Fulltime parameter, and
     * null strings display as empty.
     */
    public void Overs (Context context,String game,String country,String time, String date, String tip, String Fulltime){

        TextView overs_game = oversV.findViewById(R.id.overs_game);
        TextView overs_country = oversV.findViewById(R.id.overs_country);
        TextView overs_date = oversV.findViewById(R.id.overs_date);
        TextView overs_time = oversV.findViewById(R.id.overs_time);
        TextView overs_tip = oversV.findViewById(R.id.overs_tip);
        TextView overs_fulltime = oversV.findViewById(R.id.overs_fulltime);

        overs_game.setText(game);
        overs_country.setText(country);
        overs_date.setText(date);
        overs_time.setText(time);
        overs_tip.setText(tip);
        overs_fulltime.setText(Fulltime);
    }
}
