/*
 * Wraps one list row and fills five of its text views with game, time, tip, odds and full-time
 * strings. A caller binds a row by calling Premm, which looks the views up again by id on each
 * call; nothing is cached between binds.
 */
package quaritra.hub.ViewHolders;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import quaritra.hub.R;

public class Premvh extends RecyclerView.ViewHolder {

    /**
     * The row view given to the constructor; every findViewById in Premm searches only its
     * subtree.
     */
    View Vprem;


    public Premvh(@NonNull View itemView) {
        super(itemView);

        Vprem = itemView;
    }

    /**
     * Arguments go, in order, to prem_game, prem_time, prem_tip, prem_odd and prem_fulltime. A
     * null string shows as empty text.
     */
    public void Premm (Context context,String game, String time, String tip, String odd, String fulltime){

        TextView prem_game = Vprem.findViewById(R.id.prem_game);
        TextView prem_time = Vprem.findViewById(R.id.prem_time);
        TextView prem_tip = Vprem.findViewById(R.id.prem_tip);
        TextView prem_odd = Vprem.findViewById(R.id.prem_odd);
        TextView prem_fulltime = Vprem.findViewById(R.id.prem_fulltime);

        prem_game.setText(game);
        prem_time.setText(time);
        prem_tip.setText(tip);
        prem_odd.setText(odd);
        prem_fulltime.setText(fulltime);

    }
}
