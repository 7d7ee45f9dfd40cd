/*
 * Same pattern as mg_vh, but Mini binds to the mn_game and mn_tip ids and finds both views anew on
 * each call.
 */
package quaritra.hub.ViewHolders;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import quaritra.hub.R;

public class min_vh extends RecyclerView.ViewHolder {
    View minV;


    public min_vh(@NonNull View itemView) {
        super(itemView);

        minV = itemView;
    }

    /**
     * Writes game to mn_game and tip to mn_tip; a null string shows as empty text.
     */
    public void Mini(Context context,String game,String tip) {

        TextView mn_game = minV.findViewById(R.id.mn_game);
        TextView mn_tip = minV.findViewById(R.id.mn_tip);

        mn_game.setText(game);
        mn_tip.setText(tip);

    }
}
