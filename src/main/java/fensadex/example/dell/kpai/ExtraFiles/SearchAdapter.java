package fensadex.example.dell.kpai.ExtraFiles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fensadex.example.dell.kpai.R;

import java.util.ArrayList;

/**
 * Lists the search results, one client per row with its name and address. getItem returns the
 * row's SearchedClientResults.
 */
public class SearchAdapter extends BaseAdapter {
    private ArrayList<SearchedClientResults> searchArrayList;
    private LayoutInflater mInflater;

    public SearchAdapter(Context context, ArrayList<SearchedClientResults> results) {
        searchArrayList = results;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return searchArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return searchArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_search, parent, false);
        }
        // bind on every call, a recycled row still holds an earlier client's texts
        TextView txt_name = convertView.findViewById(R.id.ux_txt_name_searchClientPage);
        TextView txt_address = convertView.findViewById(R.id.ux_txt_address_searchClientPage);
        txt_name.setText(searchArrayList.get(position).getName());
        txt_address.setText(searchArrayList.get(position).getAddress());
        return convertView;
    }
}
