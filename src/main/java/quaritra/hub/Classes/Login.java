/*
 * Checks a typed phone number and password against the records under "Users". A match opens
 * Premium and an unknown phone opens Register. Login is the button's click handler, UserLogin
 * reads and screens the two fields, and atemptLogin runs a single query whose callback picks the
 * next screen. The answer comes back asynchronously, so this screen stays open and can be tapped
 * again while a query is pending.
 */
package quaritra.hub.Classes;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import quaritra.hub.R;

public class Login extends AppCompatActivity{

    private EditText textInputLayoutphone,textInputLayoutpassword;
    Button btnlogin;
    FirebaseDatabase firebaseDatabase;
    DatabaseReference databaseReference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getSupportActionBar().setTitle("Login to Premium Tips");

        //assign edittexts
        textInputLayoutphone = (EditText) findViewById(R.id.phone_no);
        textInputLayoutpassword = (EditText) findViewById(R.id.password_login);

        //assign button
        btnlogin = (Button) findViewById(R.id.login_btn);
    }

    //creating onclick to call login
    public void Login (View v){
        // Only a click from the login button goes on; any other view passed in is ignored.
        if (v==btnlogin){
            UserLogin();
        }

    }
    //setting up login
    private void UserLogin() {
        String name = textInputLayoutphone.getText().toString();
        String password = textInputLayoutpassword.getText().toString();

        // Both fields must be non-empty. If either is blank, nothing happens and no message is
        // shown. For example, phone "0712" with an empty password stops here.
        if (!(name.isEmpty() || password.isEmpty())){
            atemptLogin(name,password);
        }

    }

    private void atemptLogin(final String name,final String password) {
        firebaseDatabase = FirebaseDatabase.getInstance();
        databaseReference = firebaseDatabase.getReference("Users");
        // Finds users whose "phone" child equals the typed text exactly. A single-value listener
        // reads once and then detaches, so later database changes cannot trigger navigation again.
        databaseReference.orderByChild("phone").equalTo(name)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                        // Every user with that phone is checked in turn. If the phone appears
                        // twice, each record can open Premium or show a toast on its own.
                        for (DataSnapshot child: dataSnapshot.getChildren()){
                             // A record with no password child gives null, which never equals the
                             // typed string, so it counts as a wrong password.
                             String getpassword = (String) child.child("password").getValue();
                            if (password.equals(getpassword)){
                                OpenPremium();
                            }else {
                                Toast.makeText(Login.this, "Incorrect password.. try again", Toast.LENGTH_SHORT).show();
                            }
                        }

                        }else {
                            // No user has this phone, so the user is sent to registration instead
                            // of being told the login failed.
                            RegisterPremium();
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        // onCancelled fires when the read is refused or fails, and the user stays
                        // on this screen.
                        Toast.makeText(Login.this, "Login failed.. try again", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void RegisterPremium() {
        startActivity(new Intent(Login.this,Register.class));

    }

    private void OpenPremium() {
        startActivity(new Intent(Login.this,Premium.class));

    }



}
