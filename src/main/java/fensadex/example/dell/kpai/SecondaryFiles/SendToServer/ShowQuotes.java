/*
 * Lists the saved quotes of one client, chosen by the "clientid" and "clientname" extras, newest
 * first, and opens a popup of actions when a quote is tapped. onCreate opens one DatabaseAccess,
 * loads and sorts the client's quotes, and shares that connection and list with the click
 * handlers. A tap stores the quote's id in the quoteid field, looks up the full client record, and
 * shows a dimmed popup. Its four buttons delete the quote, or start FinalQuote, EditQuote or
 * SendQuote with the quote and client details as extras. Fonts come from the Calligraphy wrapper
 * applied to the base context.
 */
package fensadex.example.dell.kpai.SecondaryFiles.SendToServer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import fensadex.example.dell.kpai.Database.ClientBean;
import fensadex.example.dell.kpai.Database.DatabaseAccess;
import fensadex.example.dell.kpai.Database.Quotemobile;
import fensadex.example.dell.kpai.R;
import fensadex.example.dell.kpai.SecondaryFiles.QuotePackage.FinalQuote;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ShowQuotes extends AppCompatActivity {
    ListView listView;
    QuoteMobileAdapter quoteMobileAdapter;
    /**
     * quoteid holds the id of the last tapped quote, and the popup buttons read it when pressed,
     * not when created. value starts at 1, is not changed in this class, and is only passed on to
     * FinalQuote as the "value" extra.
     */
    int quoteid,value=1;
    // Orders quotes by id, highest (newest) first
    public static Comparator<Quotemobile> IdDescComparator = new Comparator<Quotemobile>()
    {
        @Override
        public int compare(Quotemobile quote1, Quotemobile quote2) {
            // For ids 7 and 3 the result is -1, so quote 7 sorts before quote 3.
            return quote1.getId() > quote2.getId()  ? -1 : 1;
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_quotes);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        getSupportActionBar().setTitle("Quotes");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        listView = findViewById(R.id.ux_list_showquotepage);

        // A missing "clientid" extra falls back to 0, which is then used as the client id in the
        // query below.
        final int clientId = getIntent().getIntExtra("clientid",0);
        final String clientname = getIntent().getStringExtra("clientname");
        final DatabaseAccess databaseAccess = new DatabaseAccess(this);
        // The database stays open after onCreate because the item click and delete handlers below
        // query and delete through this same instance.
        databaseAccess.open();
        final List<Quotemobile> listQuoteMobile = databaseAccess.getQuotemobileClient(clientId);
        // The sort works in place on the list handed to the adapter, so a tapped row's position
        // indexes this same list.
        Collections.sort(listQuoteMobile, IdDescComparator);
        quoteMobileAdapter = new QuoteMobileAdapter(this, listQuoteMobile,listView,clientname);
        listView.setAdapter(quoteMobileAdapter);
        quoteMobileAdapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View v, final int position, long l) {
                quoteid = listQuoteMobile.get(position).getId();
                final int clientID = listQuoteMobile.get(position).getClientid();

                // Every read of clientfullinfo.get(0) below needs this lookup to return at least
                // one client row.
                final List<ClientBean> clientfullinfo = databaseAccess.getclientbyid(clientID);


                LayoutInflater layoutInflater = (LayoutInflater) getBaseContext()
                        .getSystemService(LAYOUT_INFLATER_SERVICE);
                View popupView = layoutInflater.inflate(R.layout.popupwindow_showquotes,v.findViewById(R.id.ux_linearlayout_showquotes));
                final PopupWindow pw = new PopupWindow(popupView,ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.WRAP_CONTENT,true);

                // The popup is shown before the dimming below because its container view and
                // window LayoutParams exist only once it is attached to a window.
                pw.showAtLocation(v, Gravity.CENTER, 0, 0);
                View container = (View) pw.getContentView().getParent();
                WindowManager wm = (WindowManager) getBaseContext().getSystemService(Context.WINDOW_SERVICE);
                WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
                // Assigning flags replaces the popup window's existing flags with FLAG_DIM_BEHIND,
                // and 0.6 sets how dark the activity behind becomes on the 0 to 1 dim scale.
                p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                p.dimAmount = 0.6f;

                // The changed params take effect only when pushed back to the window manager here.
                wm.updateViewLayout(container, p);


                Button btn_showquotes = popupView.findViewById(R.id.ux_btn_showquotes_popupShowquotes);
                Button btn_deletequote = popupView.findViewById(R.id.ux_btn_delete_popupShowquotes);
                Button btn_sendquote = popupView.findViewById(R.id.ux_btn_send_popupShowquotes);
                Button btn_editquote = popupView.findViewById(R.id.ux_btn_edit_popupShowquotes);

                btn_deletequote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row is removed from the database, then from the in-memory list so
                        // the adapter stays consistent. The activity then relaunches itself with
                        // the same client extras, so the list is reloaded from the database.
                        databaseAccess.deletequote(quoteid);
                        listQuoteMobile.remove(position);
                        quoteMobileAdapter.notifyDataSetChanged();

                        Intent intent = new Intent(ShowQuotes.this,ShowQuotes.class);
                        intent.putExtra("clientid",clientId);
                        intent.putExtra("clientname",clientname);
                        startActivity(intent);
                        // Finishing closes this instance so only the relaunched screen remains,
                        // and the popup is dismissed last.
                        finish();
                        pw.dismiss();
                    }
                });

                btn_showquotes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(ShowQuotes.this, FinalQuote.class);
                        System.out.println("quoteid----"+quoteid);
                        // FinalQuote gets the quote id, the client id stored on the tapped quote
                        // rather than the clientId extra, and value.
                        i.putExtra("quoteid", quoteid);
                        i.putExtra("clientid", clientID);
                        i.putExtra("value", value);
                        startActivity(i);
                        pw.dismiss();
                    }
                });

                btn_editquote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(ShowQuotes.this,EditQuote.class);
                        i.putExtra("quoteid",quoteid);
                        i.putExtra("clientid",clientID);
                        // EditQuote receives the client's first and last name from the looked-up
                        // record.
                        i.putExtra("fname",clientfullinfo.get(0).getFirst_name());
                        i.putExtra("lname",clientfullinfo.get(0).getLast_name());
                        startActivity(i);
                        pw.dismiss();

                    }
                });

                btn_sendquote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // SendQuote receives the client's full contact and address details, with
                        // the "houseno" extra carrying getAddress().
                        Intent i = new Intent(ShowQuotes.this, SendQuote.class);
                        i.putExtra("quoteid", quoteid);
                        i.putExtra("clientid", clientID);
                        i.putExtra("fname", clientfullinfo.get(0).getFirst_name());
                        i.putExtra("lname", clientfullinfo.get(0).getLast_name());
                        i.putExtra("email", clientfullinfo.get(0).getEmail());
                        i.putExtra("contact", clientfullinfo.get(0).getPhone());

                        i.putExtra("street", clientfullinfo.get(0).getStreet());
                        i.putExtra("city", clientfullinfo.get(0).getCity());
                        i.putExtra("state", clientfullinfo.get(0).getState());
                        i.putExtra("country", clientfullinfo.get(0).getCountry());
                        i.putExtra("pin", clientfullinfo.get(0).getPin());
                        i.putExtra("houseno", clientfullinfo.get(0).getAddress());
                        startActivity(i);
                        pw.dismiss();
                    }

                });

            }
        });


    }
    @Override
    public boolean onSupportNavigateUp() {
        finish(); // close this activity and return to the previous activity (if there is any)
        // Custom slide animations replace the default transition for the return.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        // Returning true reports that up navigation was handled.
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to views inflated in this
        // activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
