/*
 * Shows a list of wastage entries, with each row giving the wastage average and a delete button.
 * Each getView call inflates a new row and builds its listener around that row's position.
 * Deleting removes the item from the list passed to the constructor and refreshes, which rebinds
 * every row with updated positions.
 */
package fensadex.example.dell.kpai.SecondaryFiles.QuotePackage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import fensadex.example.dell.kpai.Database.WastageBean;
import fensadex.example.dell.kpai.R;

import java.util.ArrayList;
import java.util.List;

public class WastageAdapter extends BaseAdapter {

    Context contextItem;
    private LayoutInflater mInflater;
    /**
     * The constructor assigns the caller's list object here, so deletions change that same list.
     */
    private List<WastageBean> mDataDetails = new ArrayList<WastageBean>();
    ListView listView;

    public WastageAdapter(Context context, List<WastageBean> data) {
        contextItem = context;
        mDataDetails = data;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        listView = listView;
    }

    @Override
    public int getCount() {
        //Returning total count of the items in the list
        return mDataDetails.size();
    }

    @Override
    public List<WastageBean> getItem(int position) {
        //Returning the whole data list
        return mDataDetails;
    }

    @Override
    public long getItemId(int position) {
        //Return position
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewholder;
        mDataDetails.get(position).getPosition();
        int wastage_avg= mDataDetails.get(position).getWastage_avg();
        mDataDetails.get(position).getArea();
        // convertView is never reused. A new row is inflated on every call, so each row's views
        // and listener always match the current position.
        convertView = mInflater.inflate(R.layout.wastage_row, null);
        viewholder = new ViewHolder();
        viewholder.txt_wastage = convertView.findViewById(R.id.ux_txt_wastage_per);
        viewholder.txt_wastage.setText(String.valueOf(wastage_avg));
        viewholder.txt_area = convertView.findViewById(R.id.ux_txt_area_wastage);
        try {
            long val = Math.round(100.0f);
            viewholder.txt_area.setText(String.valueOf(val));
        } catch (NumberFormatException nfe) {
        }
        // The delete listener uses this captured position, not the button tag. Because a refresh
        // inflates all rows again, the captured value stays current after a deletion.
        final int currentPossion = position;
        final WastageBean wastageBean = mDataDetails.get(position);
        viewholder.btn_del = convertView.findViewById(R.id.ux_btn_Del_specification);
        viewholder.btn_del.setTag(position);
        viewholder.btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeItem(currentPossion, wastageBean);
            }
        });
        convertView.setTag(viewholder);
        return convertView;
    }

    private void removeItem(int currentPossion, WastageBean wastageBean) {
        // Removing the item shifts every later index down by one. notifyDataSetChanged then
        // rebinds the rows so their captured positions match again.
        mDataDetails.remove(currentPossion);
        notifyDataSetChanged();
    }

    public class ViewHolder {
        TextView txt_wastage,txt_area;
        Button btn_del;

    }
}
