/*
 * Shows one client's profile and acts as a hub to that client's other screens. The client id and
 * the display fields arrive as intent extras. The id also drives the visit tabs and a local
 * database lookup, whose first row feeds the edit screen. Each button builds an intent carrying
 * the client id and contact details, then starts the next activity with a slide animation. Delete
 * removes the client row and returns to Home, and tapping the phone button dials the shown number,
 * asking for the call permission first when needed.
 */
package fensadex.example.dell.kpai.SecondaryFiles;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import fensadex.example.dell.kpai.Database.ClientBean;
import fensadex.example.dell.kpai.Database.DatabaseAccess;
import fensadex.example.dell.kpai.Database.Quotemobile;
import fensadex.example.dell.kpai.Database.User;
import fensadex.example.dell.kpai.EditClient;
import fensadex.example.dell.kpai.ExtraFiles.GPSTracker;
import fensadex.example.dell.kpai.ExtraFiles.TodaysvisitFragment;
import fensadex.example.dell.kpai.ExtraFiles.UpcomingvisitFragment;
import fensadex.example.dell.kpai.ExtraFiles.previousvisitFragment;
import fensadex.example.dell.kpai.Home;
import fensadex.example.dell.kpai.R;
import fensadex.example.dell.kpai.SecondaryFiles.CreateVisitPackage.CreateNextVisit;
import fensadex.example.dell.kpai.SecondaryFiles.QuotePackage.ShippingAddress;
import fensadex.example.dell.kpai.SecondaryFiles.SendToServer.Sendemail;
import fensadex.example.dell.kpai.SecondaryFiles.SendToServer.ShowQuotes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ClientProfile extends AppCompatActivity   {
    public ViewPager mViewPager ;
    TabLayout tabLayout ;
    TextView  txt_address_ClientProfile,txt_email_ClientProfile,txt_name_ClientProfile,txt_delete,txt_edit ;
    /**
     * fullinfoclient holds the rows getclientbyid returns for clientId; the edit handler reads
     * only index 0, so it must hold at least one row when edit is tapped.
     */
    List<ClientBean> fullinfoclient,getclientlist;
    Button btn_createquote,btn_sendPI,btn_sendemail,btn_createVisit,btn_contact_call ;
    int clientId ,clientid ;
    /**
     * Set by onCall from the call button's text just before dialing.
     */
    String phonenumber ;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_profile);

        getSupportActionBar().setTitle("Client Profile");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Defaults to 1 when the extra is missing, so a caller that omits it sees client 1's
        // visits, and the delete button would remove client 1.
        clientId = getIntent().getIntExtra("clientid",1);

        mViewPager = findViewById(R.id.viewpager_clientProfile);
        // Runs after clientId is read because setupViewPager passes it to every tab fragment; the
        // tabs are linked next so each tab takes its title from getPageTitle.
        setupViewPager(mViewPager);
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);

         // This opened instance is reused later by the delete, send-PI and send-email click
         // handlers.
         DatabaseAccess db=DatabaseAccess.getInstance(this);
         db.open();
         fullinfoclient = db.getclientbyid(clientId);

        GPSTracker gps = new GPSTracker(ClientProfile.this);
        double latitude_user = gps.getLatitude();
        double longitude_user = gps.getLongitude();

        String lat = String.valueOf(latitude_user);
        String lng = String.valueOf(longitude_user);

        txt_delete=findViewById(R.id.ux_txt_delete);
        txt_edit=findViewById(R.id.ux_txt_edit);
        txt_name_ClientProfile=findViewById(R.id.ux_txt_name_clientProfilePage);
        txt_email_ClientProfile=findViewById(R.id.ux_txt_email_clientProfilePage);
        txt_address_ClientProfile=findViewById(R.id.ux_txt_address_clientProfilePage);
        btn_contact_call=findViewById(R.id.ux_btn_contact_call_clientProfilePage);

        // The displayed and forwarded fields come from the extras, not from the database row; pin
        // defaults to 1, and a missing name or address part appears as the word null in the joined
        // text.
        final String fname=getIntent().getStringExtra("fname");
        final String lname=getIntent().getStringExtra("lname");
        final String email=getIntent().getStringExtra("email");
        final String contact=getIntent().getStringExtra("contact");
        final String houseno=getIntent().getStringExtra("address");
        final String street=getIntent().getStringExtra("street");
        final String city=getIntent().getStringExtra("city");
        final String state=getIntent().getStringExtra("state");
        final String country=getIntent().getStringExtra("country");
        final int pin=getIntent().getIntExtra("pin",1);



        txt_name_ClientProfile.setText(fname+" "+lname);
        txt_email_ClientProfile.setText(email);
        // With the default pin the line ends in ", Pin: 1".
        txt_address_ClientProfile.setText("House no: "+houseno+", Street: "+street+ ", City: "+city+", State: "+state+ ", Country: "+country+", Pin: "+pin);
        btn_contact_call.setText(contact);

        btn_createVisit=findViewById(R.id.ux_btn_schedulemeeting_clientProfilePage);
        btn_createVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the extras to CreateNextVisit; the value read under "address" is passed
                // on under "houseno".
                Intent i = new Intent(ClientProfile.this,CreateNextVisit.class);
                i.putExtra("clientid",clientId);
                i.putExtra("fname",fname);
                i.putExtra("lname",lname);
                i.putExtra("email",email);
                i.putExtra("contact",contact);
                i.putExtra("houseno",houseno);
                i.putExtra("street",street);
                i.putExtra("city",city);
                i.putExtra("state",state);
                i.putExtra("country",country);
                i.putExtra("pin",pin);
                startActivity(i);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        txt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes the row first, then starts Home and finishes this activity so Back
                // cannot return to a profile whose client is gone.
                db.deleteclient(clientId);
                Intent delete=new Intent(ClientProfile.this,Home.class);
                startActivity(delete);
                finish();
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);

            }
        });

        txt_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other handlers, most values here come from the database row at index
                // 0 rather than the intent extras; only pin still comes from the intent. An empty
                // result list would throw IndexOutOfBoundsException at the first get(0).
                Intent i = new Intent(ClientProfile.this,EditClient.class);
                i.putExtra("clientid",clientId);
                i.putExtra("compname",fullinfoclient.get(0).getCompany_name());
                i.putExtra("nametit",fullinfoclient.get(0).getName_title());
                i.putExtra("fname",fullinfoclient.get(0).getFirst_name());
                i.putExtra("lname",fullinfoclient.get(0).getLast_name());
                i.putExtra("emailid",fullinfoclient.get(0).getEmail());
                i.putExtra("ccode",fullinfoclient.get(0).getC_code());
                i.putExtra("phone", fullinfoclient.get(0).getPhone());
                i.putExtra("website", fullinfoclient.get(0).getWebsite());
                i.putExtra("houseno",fullinfoclient.get(0).getAddress());
                i.putExtra("street",fullinfoclient.get(0).getStreet());
                i.putExtra("country",fullinfoclient.get(0).getCountry());
                i.putExtra("state",fullinfoclient.get(0).getState());
                i.putExtra("city",fullinfoclient.get(0).getCity());
                i.putExtra("pin", pin);
                i.putExtra("pancard",fullinfoclient.get(0).getPancard());
                i.putExtra("companypancard",fullinfoclient.get(0).getCompany_pancard());
                i.putExtra("companytype", fullinfoclient.get(0).getCompany_type());
                i.putExtra("bankname", fullinfoclient.get(0).getBank_name());
                i.putExtra("accountname", fullinfoclient.get(0).getAccount_name());
                i.putExtra("accountno", fullinfoclient.get(0).getAccount_no());
                i.putExtra("ifsc",fullinfoclient.get(0).getIfsc());
                startActivity(i);
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);

            }
        });

        btn_createquote=findViewById(R.id.ux_btn_sendquote_clientProfilePage);
        btn_createquote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                //to add date and time interface to databse
                Calendar c = Calendar.getInstance();
                // The pattern contains exactly one space, so the split gives a date part and a
                // time part on the 24-hour clock, such as "14:30".
                SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                String formattedDate = dateTimeFormat.format(c.getTime());
                String[] parts = formattedDate.split(" ");

                // Stores a quote row for this client before ShippingAddress starts, with zeros and
                // empty strings in its other fields and the date and time parts from the split.
                DatabaseAccess databaseAccess= new DatabaseAccess(ClientProfile.this);
                databaseAccess.open();

                Quotemobile quotemobile=new Quotemobile(0,clientId,0,0,"","",parts[0],parts[1]);
                databaseAccess.addQoutemobile(quotemobile);


                Intent i=new Intent(ClientProfile.this,ShippingAddress.class);
                i.putExtra("clientid",clientId);
                i.putExtra("houseno",houseno);
                i.putExtra("fname",fname);
                i.putExtra("lname",lname);
                i.putExtra("email",email);
                i.putExtra("contact",contact);
                i.putExtra("street",street);
                i.putExtra("city",city);
                i.putExtra("state",state);
                i.putExtra("country",country);
                i.putExtra("pin",pin);

                startActivity(i);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        btn_sendPI=findViewById(R.id.ux_btn_sendPI_clientProfilePage);
        btn_sendPI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sender's name and employee code come from the first stored user row, so at
                // least one user must exist or get(0) throws; the designation is a fixed string.
                User user=db.getuser().get(0);
                Intent i=new Intent(ClientProfile.this,Sendemail.class);
                i.putExtra("clientemail",email);
                i.putExtra("clientname",fname+" "+lname);
                i.putExtra("username",user.getFirst_name()+" "+user.getLast_name());
                i.putExtra("phonenumber",contact);
                i.putExtra("designation","MManager");
                i.putExtra("employeecode",user.getEmp_code());
                startActivity(i);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        btn_sendemail=findViewById(R.id.ux_btn_sendemail_clientProfilePage);
        btn_sendemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // deleteEmptyQuote runs before ShowQuotes opens. Unlike Send PI, the username and
                // employee code here are fixed literals rather than values from the stored user.
                db.deleteEmptyQuote();
                Intent i=new Intent(ClientProfile.this,ShowQuotes.class);
                i.putExtra("clientid",clientId);
                i.putExtra("clientemail",email);
                // First and last name are joined with a space; "A" and "B" give "A B".
                i.putExtra("clientname",fname+" "+lname);

                i.putExtra("username","user1");
                i.putExtra("phonenumber",contact);
                i.putExtra("designation","MManager");
                i.putExtra("employeecode","001");

                startActivity(i);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        btn_contact_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to onCall, which reads the number back from this button's text.
                onCall(v);
            }
        });


    }

    /**
     * Adds the three visit fragments in tab order (today, previous, upcoming), each built for the
     * same client id. The title list is filled in step, so position i gets both fragment i and
     * title i.
     */
    public void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(),clientId);
        adapter.addFragment(TodaysvisitFragment.newInstance(clientId), "Today's Visit",clientId);
        adapter.addFragment(previousvisitFragment.newInstance(clientId), "Previous Visit",clientId);
        adapter.addFragment(UpcomingvisitFragment.newInstance(clientId), "Upcoming Visit",clientId);
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists; getItem, getCount and getPageTitle all
     * index them by position, so addFragment has to add to both.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();
        private int clientId;
        public ViewPagerAdapter(FragmentManager manager, int clientId) {
            super(manager);
            this.clientId=clientId;
        }
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }
        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title, int clientId) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
            this.clientId = clientId;
        }
        @Override
        public CharSequence getPageTitle(int position) {

            return  mFragmentTitleList.get(position);
        }
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its font handling applies to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Closes the screen for the action-bar Up arrow and plays the same slide-out animation as
        // Back.
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        return true;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds no items and returns true.
        return true;


    }

    public void onCall(View view) {
        // The number is whatever text onCreate put on the button from the contact extra; for
        // example, 12345 gives the URI tel:12345.
        phonenumber=btn_contact_call.getText().toString();

        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:"+ phonenumber));

        // ask for the call permission first if it has not been granted yet
        if (ActivityCompat.checkSelfPermission(ClientProfile.this,Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

            // On this path the call intent is not started; only the permission request, with
            // request code 10, is shown.
            ActivityCompat.requestPermissions(ClientProfile.this,new String[]{Manifest.permission.CALL_PHONE},10);
        }
        else {
            try {
                startActivity(callIntent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }

            catch (ActivityNotFoundException activityException) {
                // ActivityNotFoundException means no app handles the call intent, so the user is
                // told to dial manually instead of the activity crashing.
                Toast.makeText(getApplicationContext(),"try calling manually",Toast.LENGTH_SHORT).show();
            }

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super.onBackPressed so the reverse slide replaces the default exit transition.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }



}
