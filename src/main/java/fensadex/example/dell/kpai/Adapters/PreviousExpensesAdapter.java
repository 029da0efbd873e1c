/*
 * Lists ExpensesBean entries as rows showing a date, a price prefixed with the rupee sign, and a
 * type. A row is inflated only when no recycled view is given; its TextViews are cached in a
 * ViewHolder stored as the view's tag, and a recycled row gets its holder back from that tag. Both
 * paths end by writing the current position's values, so a reused row never keeps an earlier
 * item's text.
 */
package fensadex.example.dell.kpai.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fensadex.example.dell.kpai.Database.DatabaseAccess;
import fensadex.example.dell.kpai.Database.ExpensesBean;
import fensadex.example.dell.kpai.R;

import java.util.List;

public class PreviousExpensesAdapter extends BaseAdapter {

    List<ExpensesBean> expensesBeanList;

    String expensedate;
    String expenseprice;
    String expensetype;
    List<String> userlist;
    String userid1;
    String username;
    String lname;
    Context context;


    private LayoutInflater mInflater;
    int userid;

    public PreviousExpensesAdapter(Context context, List<ExpensesBean> expensesBeanList) {
        this.expensesBeanList = expensesBeanList;
        mInflater = LayoutInflater.from(context);
        this.context=context;
    }

    @Override
    public int getCount() {
        return expensesBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return expensesBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, whatever its position.
        return 0;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The holder is filled in by exactly one of the two branches before the shared setText
        // calls run.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.rowlayout_expenses, null);
            holder = new ViewHolder();
            holder.txt_date = convertView.findViewById(R.id.ux_txt_date);
            holder.txt_price = convertView.findViewById(R.id.ux_txt_price);
            holder.txt_type=convertView.findViewById(R.id.ux_txt_type);

            DatabaseAccess.getInstance(context);
              expensedate = expensesBeanList.get(position).getDate();
              expenseprice = expensesBeanList.get(position).getPrice();
              expensetype=expensesBeanList.get(position).getType();


            notifyDataSetChanged();
            convertView.setTag(holder);
        } else {
            // The tag was set when this view was first inflated, so the cast always finds a
            // ViewHolder.
            holder = (ViewHolder) convertView.getTag();
            holder.txt_price.setText(" ₹ " + expensesBeanList.get(position).getPrice());
            holder.txt_date.setText(expensesBeanList.get(position).getDate());
            holder.txt_type.setText(expensesBeanList.get(position).getType());
        }
        // Runs on every path, so a recycled row is rewritten with the current position's price,
        // date and type.
        holder.txt_price.setText(" ₹ " + expensesBeanList.get(position).getPrice());
        holder.txt_date.setText(expensesBeanList.get(position).getDate());
        holder.txt_type.setText(expensesBeanList.get(position).getType());
        return convertView;

    }

    /**
     * Caches a row's TextViews so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView txt_username,txt_date ,txt_price,txt_type;
    }

}
