/*
 * Adapts a list of stored quotes to ListView rows, one row per quote, showing its number, the
 * client name passed in, and its date and time. The list view calls getCount, getItem and getView.
 * getView inflates a row only when no recycled view is offered, then fills the row's four text
 * views from the quote at that position. Only the constructor with arguments sets the context and
 * list; after the empty one, getCount throws on the null list.
 */
package fensadex.example.dell.kpai.SecondaryFiles.SendToServer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import fensadex.example.dell.kpai.Database.DatabaseAccess;
import fensadex.example.dell.kpai.Database.Quotemobile;
import fensadex.example.dell.kpai.ExtraFiles.StartVisit;
import fensadex.example.dell.kpai.R;

import java.util.List;

public class QuoteMobileAdapter extends BaseAdapter {
    private Context mContext;
    private List<Quotemobile> mData;
    String Clientname;
    QuoteMobileAdapter quoteMobileAdapter;
    ListView listView;
    int pos;
    int VisitStarted;
    StartVisit startVisit;
    DatabaseAccess db;

    /**
     * The one client name given here appears on every row, whatever quote that row shows.
     */
    public QuoteMobileAdapter(Context mContext, List<Quotemobile> mData, ListView listView, String Clientname) {
        this.mData = mData;
        this.mContext = mContext;
        this.listView = listView;
        this.Clientname = Clientname;
    }

    //constructor empty
    public QuoteMobileAdapter() {

    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids follow list order rather than the quote's own
        // id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View v = convertView;

        // This branch runs only for a freshly inflated row, so opening the database and reading
        // the visit state happen here and not for recycled rows.
        if (v == null) {
            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            db = DatabaseAccess.getInstance(mContext);
            db.open();
            startVisit = new StartVisit(mContext);
            VisitStarted =startVisit.IsVisitStart();
            Quotemobile item = mData.get(position);
            quoteMobileAdapter = this;
            v = mInflater.inflate(R.layout.row_quote_mobile, parent, false);
        }
        // bind on every call, a recycled row still holds an earlier item's data
        final TextView txt_quoteno,txt_clientname, txt_dateofquote, txt_timeofquote ;
        txt_quoteno = v.findViewById(R.id.ux_txt_quoteno_rowquotemobile);
        txt_clientname = v.findViewById(R.id.ux_txt_quoteClientname_rowquotemobile);
        txt_dateofquote = v.findViewById(R.id.ux_txt_quotedate_rowquotemobile);
        txt_timeofquote= v.findViewById(R.id.ux_txt_quotetime_rowquotemobile);

        // Example: a quote with id 14 shows as "Quote 14".
        txt_quoteno.setText("Quote "+mData.get(position).getId());
        txt_clientname.setText(Clientname);
        txt_dateofquote.setText(mData.get(position).getDate().toString());
        txt_timeofquote.setText(mData.get(position).getTime().toString());

        return v;
    }

    private void initiatePopupWindow(View v, int position, final QuoteMobileAdapter adapter) {
        System.out.println("position popup---"+position);
    }
}
