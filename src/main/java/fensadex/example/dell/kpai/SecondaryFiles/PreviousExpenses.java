/*
 * Lists expense records under the stored user's name. onCreate reads the first user row for the
 * name header, then loads the expenses with getExpenses and hands them to PreviousExpensesAdapter
 * for the ListView. Up and Back both close the screen with a slide animation, and Calligraphy
 * wraps the context for fonts.
 */
package fensadex.example.dell.kpai.SecondaryFiles;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import fensadex.example.dell.kpai.Adapters.PreviousExpensesAdapter;
import fensadex.example.dell.kpai.Database.DatabaseAccess;
import fensadex.example.dell.kpai.Database.ExpensesBean;
import fensadex.example.dell.kpai.Database.User;
import fensadex.example.dell.kpai.R;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PreviousExpenses extends AppCompatActivity {
    ListView lst_expenses ;
    List<ExpensesBean> expensesBeanList ;
    PreviousExpensesAdapter previousExpensesAdapter ;
    TextView txt_price,txt_date,txt_type,txt_username;
    int id;
    String fname;
    String lname;
    List<User> userlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previous_expenses);
        getSupportActionBar().setTitle("Previous Expenses");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        //assigning values with respect to ids
        lst_expenses=findViewById(R.id.lst_expenses);
        txt_username=findViewById(R.id.ux_txt_username);

        //fetching the user data
        DatabaseAccess databaseAccess=DatabaseAccess.getInstance(PreviousExpenses.this);
        databaseAccess.open();
        userlist=databaseAccess.getuser();
        // At least one user row must exist or get(0) throws; only the first row is read.
        id=userlist.get(0).getUser_id();
        fname=userlist.get(0).getFirst_name();
        lname=userlist.get(0).getLast_name();
        txt_username.setText(fname+" "+lname);

        //fetching the expenses
        expensesBeanList=databaseAccess.getExpenses();
        // getExpenses takes no user argument, so the list shows whatever that query returns and is
        // not filtered by id here.
        lst_expenses.setAdapter(new PreviousExpensesAdapter(PreviousExpenses.this,expensesBeanList));

    }
    @Override
    public boolean onSupportNavigateUp() {
        // Closes for the Up arrow with the same slide animation as Back.
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its font handling reaches this screen's
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
