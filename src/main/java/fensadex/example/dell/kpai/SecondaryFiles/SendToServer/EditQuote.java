/*
 * Shows the packages saved for one quote and lets the user add another. onCreate reads the quote
 * and client ids from the launching intent and loads that quote's packages through DatabaseAccess.
 * It hands the list to EditQuoteAdapter, which draws each package together with its items. The add
 * button passes both ids on to SearchSpecification.
 */
package fensadex.example.dell.kpai.SecondaryFiles.SendToServer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import fensadex.example.dell.kpai.Database.DatabaseAccess;
import fensadex.example.dell.kpai.Database.QuotePackage;
import fensadex.example.dell.kpai.R;
import fensadex.example.dell.kpai.SecondaryFiles.QuotePackage.SearchSpecification;

import java.util.ArrayList;
import java.util.List;

public class EditQuote extends AppCompatActivity {
    ListView lst_editquote;
    List<QuotePackage>list=new ArrayList<>();
    EditQuoteAdapter editQuoteAdapter;
    Button btn_addnewpackage;
    int quoteId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_quote);
        // ADJUST_PAN pans the window to keep the focused field visible when the keyboard opens,
        // instead of resizing the layout, so the edit fields inside the rows stay reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        lst_editquote=findViewById(R.id.ux_lst_editquote);
        btn_addnewpackage=findViewById(R.id.ux_btn_addnewpackage_editquotePage);
        // A missing extra gives 0 for either id.
        quoteId = getIntent().getIntExtra("quoteid", 0);
        // Declared final so the click listener below can capture it.
        final int ClientId=getIntent().getIntExtra("clientid",0);
        final DatabaseAccess databaseAccess = new DatabaseAccess(this);
        databaseAccess.open();
        // The packages are read only here, so the list shows the database as it stood when the
        // activity was created.
        list = databaseAccess.getQuotePackagebyMobileid(quoteId);
        editQuoteAdapter = new EditQuoteAdapter(this,list);
        lst_editquote.setAdapter(editQuoteAdapter);
        btn_addnewpackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(EditQuote.this,SearchSpecification.class);
                i.putExtra("clientid",ClientId);
                i.putExtra("quoteId",quoteId);
                startActivity(i);
            }
        });

    }
}
