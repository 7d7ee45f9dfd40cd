/*
 * Holds five strings for one row: game, time, tip, odds and full-time, each with a getter and
 * setter. Unlike Bttsmdl it carries odds but no date or country, and the empty constructor leaves
 * every field null.
 */
package quaritra.hub.Models;

public class Premdl {
    private String Game;
    private String Time;
    private String Tip;
    private String Odds;
    private String Fulltime;

    public Premdl() {

    }


    public String getGame() {
        return Game;
    }

    public void setGame(String game) {
        Game = game;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getTip() {
        return Tip;
    }

    public void setTip(String tip) {
        Tip = tip;
    }

    public String getOdds() {
        return Odds;
    }

    public void setOdds(String odds) {
        Odds = odds;
    }

    public String getFulltime() {
        return Fulltime;
    }

    public void setFulltime(String fulltime) {
        Fulltime = fulltime;
    }
}
