/*
 * Row holder that shows a game and a tip in two text views of its item view, looking both up by id
 * each time Mega runs.
 */
package quaritra.hub.ViewHolders;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import quaritra.hub.R;

public class mg_vh extends RecyclerView.ViewHolder {

    View mgV;

    public mg_vh(@NonNull View itemView) {
        super(itemView);


        mgV = itemView;
    }

    /**
     * Writes game to mg_game and tip to mg_tip; a null string leaves that view empty.
     */
    public void Mega (Context ctx,String game,String tip) {

        TextView mg_game = mgV.findViewById(R.id.mg_game);
        TextView mg_tip = mgV.findViewById(R.id.mg_tip);

        mg_game.setText(game);
        mg_tip.setText(tip);
    }
}
