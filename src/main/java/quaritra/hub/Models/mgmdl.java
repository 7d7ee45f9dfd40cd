/*
 * Holds a game string and a tip string with getters and setters; the empty constructor leaves both
 * null.
 */
package quaritra.hub.Models;

public class mgmdl {
    private String Game;
    private String Tip;

    public mgmdl() {

    }

    public String getGame() {
        return Game;
    }

    public void setGame(String game) {
        Game = game;
    }

    public String getTip() {
        return Tip;
    }

    public void setTip(String tip) {
        Tip = tip;
    }
}
