/*
 * Registers a phone number and an amount from two text fields and stores them with a generated
 * numeric password under the "Users" node of the Firebase realtime database. The click handler
 * checks that both fields are filled. successTrial then stamps the current time, makes a password
 * and looks up Users children whose phone child equals the entered number. Every match has its
 * date, amount and password overwritten; with no match, processPay pushes a new record instead.
 * Both paths use the reference set in onCreate, so onCreate must have run before any click.
 */
package quaritra.hub.Classes;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

import quaritra.hub.Models.Users;
import quaritra.hub.R;

public class Register extends AppCompatActivity {

    /**
     * Input fields for the number and the amount, bound in onCreate to ids aa and bb.
     */
    private TextView phone,amount;
    DatabaseReference databaseReference;
    FirebaseDatabase firebaseDatabase;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        getSupportActionBar().setTitle("Register for Premium Tips");
        phone = findViewById(R.id.aa);
        amount = findViewById(R.id.bb);
        // Hidden at start and shown only while a lookup or write is pending.
        progressBar = findViewById(R.id.progress);
        progressBar.setVisibility(View.GONE);

        firebaseDatabase = FirebaseDatabase.getInstance();
        // Every query and write in this activity goes through this reference to the Users node.
        databaseReference = firebaseDatabase.getReference("Users");

    }

    /**
     * Click handler bound from the layout. Empty text in either field stops here with a toast;
     * otherwise the raw strings go on untrimmed, so a single space counts as filled.
     */
    public void clickRegister(View view) {
        String phn = phone.getText().toString();
        String money = amount.getText().toString();

        if (phn.isEmpty() || money.isEmpty()){

            Toast.makeText(this,"Check all fields",Toast.LENGTH_SHORT).show();
        }else{
            successTrial(phn,money);

        }
    }

    private void successTrial(final String phn, final String amount) {

        //generate a random password
        SecureRandom random = new SecureRandom();
        // nextInt(10000) yields 0 to 9999, so adding 1000 gives 1000 to 10999. For example, a draw
        // of 234 becomes "1234", and 9500 becomes the five-digit "10500".
        final String user_pass = String.valueOf(random.nextInt(10000) + 1000);


        //date
        String timeformat = "yyyy/MM/dd HH:mm:ss";
        SimpleDateFormat timeFormat = new SimpleDateFormat(timeformat);
        // Uses the device's default time zone, giving a four-digit year, slashes, then 24-hour
        // time to the second.
        final String date_here = timeFormat.format(new Date());

       progressBar.setVisibility(View.VISIBLE);
        // One-time read of all Users children whose phone equals phn. The callback runs later on
        // the main thread, which is why the values it needs are captured as finals.
        databaseReference.orderByChild("phone").equalTo(phn).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()){

                    // If several records share the phone, all of them get the same date, amount
                    // and password, and each one shows its own toast. The password is written bare
                    // here, without the S and T wrapping that processPay adds.
                    for (DataSnapshot dh : dataSnapshot.getChildren()){
                        progressBar.setVisibility(View.INVISIBLE);
                        dh.getRef().child("date").setValue(date_here);
                        dh.getRef().child("amount").setValue(amount);
                        dh.getRef().child("password").setValue(user_pass);
                        Toast.makeText(Register.this,"Account created",Toast.LENGTH_SHORT).show();
                    }
                }else
                {
                    // No match, so a new record is created; the progress bar stays visible until
                    // processPay's listener fires.
                    processPay(phn,amount,date_here,user_pass);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });




    }

    /**
     * Writes the record under a push key, which the client generates unique and time-ordered, then
     * listens on the Users node to report completion.
     */
    private void processPay(final String phn, final String amount, final String date, final String user_pass) {

        String key = databaseReference.push().getKey();
        // Stores the password wrapped as "S" + digits + "T", so 1234 is saved as "S1234T".
        Users users = new Users(phn,amount,date,"S"+user_pass+"T");
        databaseReference.child(key).setValue(users);
        // This listener stays attached after it first fires. It runs once with the current data
        // and again on every later change under Users, each time hiding the bar and showing the
        // toast.
        databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                progressBar.setVisibility(View.GONE);
                Toast.makeText(Register.this,"Account created",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * Opens Login without passing any of the entered values.
     */
    public void ProceedLogin(View view) {
        startActivity(new Intent(Register.this,Login.class));
    }
}
