package fensadex.example.dell.kpai.SecondaryFiles.CreateVisitPackage;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import fensadex.example.dell.kpai.R;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Schedules a visit for the client whose details come in the extras. The whole form is built by
 * CreateNextVisitAdapter; this screen only hosts its ListView and hands it the client's details.
 */
public class CreateNextVisit extends AppCompatActivity {
    ListView lst_createNextVisit;
    CreateNextVisitAdapter createNextVisitAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_next_visit);

        getSupportActionBar().setTitle("Create Visit");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        lst_createNextVisit = findViewById(R.id.ux_lst_createNextVisitPage);

        // The adapter reads this list by position: client id, first name, last name, email,
        // contact, house number, street, city, state, country, pin. The id is parsed back to int.
        ArrayList<String> clientDetails = new ArrayList<String>();
        clientDetails.add(String.valueOf(getIntent().getIntExtra("clientid", 0)));
        clientDetails.add(getIntent().getStringExtra("fname"));
        clientDetails.add(getIntent().getStringExtra("lname"));
        clientDetails.add(getIntent().getStringExtra("email"));
        clientDetails.add(getIntent().getStringExtra("contact"));
        clientDetails.add(getIntent().getStringExtra("houseno"));
        clientDetails.add(getIntent().getStringExtra("street"));
        clientDetails.add(getIntent().getStringExtra("city"));
        clientDetails.add(getIntent().getStringExtra("state"));
        clientDetails.add(getIntent().getStringExtra("country"));
        clientDetails.add(String.valueOf(getIntent().getIntExtra("pin", 0)));

        // The adapter casts its context to Activity to finish this screen, so it gets this one.
        createNextVisitAdapter = new CreateNextVisitAdapter(CreateNextVisit.this);
        createNextVisitAdapter.addItem(clientDetails);
        lst_createNextVisit.setAdapter(createNextVisitAdapter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
