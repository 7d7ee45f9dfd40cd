/*
 * Holds one account as four strings (phone, amount, date and password), fixed by the constructor
 * and readable only through the getters; an object of this class has no setters and no no-argument
 * constructor.
 */
package quaritra.hub.Models;

public class Users {

    private String Phone;
    private String Amount;
    private String Date;
    private String Password;

    public Users(String phone, String amount, String date, String password) {
        Phone = phone;
        Amount = amount;
        Date = date;
        Password = password;
    }

    public String getPhone() {
        return Phone;
    }

    public String getAmount() {
        return Amount;
    }

    public String getDate() {
        return Date;
    }

    public String getPassword() {
        return Password;
    }
}
