/*
 * Bean-style holder for one row of six strings: date, time, game, tip, country and full-time. It
 * has a no-argument constructor and a getter and setter for each field. Nothing validates or
 * parses the text, and every field stays null until its setter runs.
 */
package quaritra.hub.Models;

public class Bttsmdl {

    private String Date;
    private String Time;
    private String Game;
    private String Tip;
    private String Country;
    private String Fulltime;

    public Bttsmdl() {

    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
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

    public String getFulltime() {
        return Fulltime;
    }

    public void setFulltime(String fulltime) {
        Fulltime = fulltime;
    }
}
