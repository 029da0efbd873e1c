/*
 * Lists the packages of one quote, one row per package, and nests a second list of that package's
 * items inside each row. Each row looks up the package's specification name, shows its stored
 * price and builds an EditQuoteAdapterInner over the items read for the package. The remove button
 * deletes the package from the database and from the shared list. It then sets this adapter on the
 * ListView again, so every row is rebuilt.
 */
package fensadex.example.dell.kpai.SecondaryFiles.SendToServer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import fensadex.example.dell.kpai.Database.DatabaseAccess;
import fensadex.example.dell.kpai.Database.QuoteItem;
import fensadex.example.dell.kpai.Database.QuotePackage;
import fensadex.example.dell.kpai.Database.SpecificationBean;
import fensadex.example.dell.kpai.R;

import java.util.ArrayList;
import java.util.List;

public class EditQuoteAdapter extends BaseAdapter{
    /**
     * Overwritten by every row that is built, so it holds only the items of the last row bound.
     */
    List<QuoteItem> listItem= new ArrayList<>();
    private LayoutInflater mInflater;
    Context contextItem;
    /**
     * This is the caller's list itself, not a copy, so removals here also change the list
     * EditQuote holds.
     */
    private List<QuotePackage> list=new ArrayList<>();
    TextView textView1,textView;
    EditQuoteAdapterInner editQuoteAdapterInner;

    public EditQuoteAdapter(Context context, List<QuotePackage> list) {
        this.contextItem = context;
        this.list = list;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.textView1 = textView1;
    }

    @Override
    public int getCount() {
        // One row per package; the count drops by one after each removal.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // A row's content is bound only when a new view is inflated, so each row is inflated
        // anew: a recycled convertView would still show the position it was first built for.
        convertView = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_editquote, null);
            final ViewHolder viewholder= new ViewHolder();
            viewholder.packagename = convertView.findViewById(R.id.ux_txt_packagename_row_roweditquote);
           // A fresh connection is opened for each row. It is final so the remove listener can
           // still use it after getView returns.
           final DatabaseAccess databaseAccess = new DatabaseAccess(contextItem);
            databaseAccess.open();
            // Specifications are matched by the package's package_id and the first one's name is
            // shown, so at least one must exist or get(0) throws IndexOutOfBoundsException.
            List<SpecificationBean> packageSpecifications=databaseAccess.getSpecificationById(list.get(position).getPackage_id());
            packageSpecifications.get(0).getName();
            viewholder.packagename.setText(packageSpecifications.get(0).getName());
            viewholder.packagePrice=convertView.findViewById(R.id.ux_txt_packagepricevalule_roweditquote);
            viewholder.packagePrice.setText(list.get(position).getPrice());
            viewholder.btn_removepackage_roweditquotePage = convertView.findViewById(R.id.ux_btn_removepackage_roweditquotePage);
            viewholder.btn_removepackage_roweditquotePage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(contextItem,"Press",Toast.LENGTH_SHORT).show();

                        // The package leaves the database and the list. Setting the adapter again
                        // builds every row anew, since rows are bound only when inflated.
                        databaseAccess.deletequotePackage(list.get(position).getId());
                        list.remove(position);
                        ((ListView) parent).setAdapter(EditQuoteAdapter.this);

                }
            });

            viewholder.lst_roweditquote=convertView.findViewById(R.id.ux_lst_roweditquote);
            // Items are read by the quote package's own id (getId), unlike the specification
            // lookup above, which uses package_id.
            listItem=databaseAccess.getQuoteItem(list.get(position).getId());
            // Each row gets its own inner adapter; the field keeps only the last one built.
            editQuoteAdapterInner = new EditQuoteAdapterInner(contextItem,listItem);
            viewholder.lst_roweditquote.setAdapter(editQuoteAdapterInner);
            convertView.setTag(viewholder);
        } else {
            ViewHolder tag = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }
    /**
     * Holds the views of one row and is stored as the row's tag.
     */
    public class ViewHolder {
        TextView packagename ,packagePrice;
        ListView lst_roweditquote;
        Button btn_removepackage_roweditquotePage;
    }
}
