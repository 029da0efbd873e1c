package fensadex.example.dell.kpai.SecondaryFiles.QuotePackage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fensadex.example.dell.kpai.Database.ColorBean;
import fensadex.example.dell.kpai.R;

import java.util.ArrayList;

/**
 * Lists the colours chosen for one material row, each with its charge. MaterialAdapter adds the
 * charge to the row's unit price and amount itself, so the row's price, views and area that it
 * passes in are not read here.
 */
public class ColorsListviewAdapter extends BaseAdapter {

    private ArrayList<ColorBean> colorlist;
    private LayoutInflater mInflater;

    public ColorsListviewAdapter(ArrayList<ColorBean> colorlist, Context context, double unitprice,
                                 TextView txt_unitprice, TextView txt_finalamount, double area) {
        this.colorlist = colorlist;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return colorlist.size();
    }

    @Override
    public Object getItem(int position) {
        return colorlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_colors, parent, false);
        }
        TextView txt_colorname = convertView.findViewById(R.id.ux_txt_colorname_rowcolors);
        TextView txt_colorcharges = convertView.findViewById(R.id.ux_txt_colorcharges_rowcolors);
        txt_colorname.setText(colorlist.get(position).getColor_name());
        txt_colorcharges.setText(" ₹ " + colorlist.get(position).getColor_charges());
        return convertView;
    }
}
