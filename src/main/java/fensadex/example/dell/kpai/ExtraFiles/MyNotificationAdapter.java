/*
 * Backs a list view of notifications held in memory, where each row shows one notification's text
 * and a delete button. Pressing delete removes that notification from the database through
 * DatabaseAccess, then from the in-memory list, and calls notifyDataSetChanged so the list view
 * redraws with the shorter list. The constructor stores the caller's list directly rather than
 * copying it, so removals also show in the list the caller passed in.
 */
package fensadex.example.dell.kpai.ExtraFiles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;

import fensadex.example.dell.kpai.Database.DatabaseAccess;
import fensadex.example.dell.kpai.Database.NotificationBean;
import fensadex.example.dell.kpai.R;

import java.util.ArrayList;

    public class MyNotificationAdapter extends BaseAdapter implements ListAdapter {

        private ArrayList<NotificationBean> list = new ArrayList<NotificationBean>();
        private Context context;


        public MyNotificationAdapter(ArrayList<NotificationBean> list, Context context) {
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int pos) {
            return list.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            return 0;
            //list items do not have an Id variable
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // list_item in layout file row_notification.xml
            View view = convertView;
            // open DB Connection
           final DatabaseAccess db = DatabaseAccess.getInstance(context);
            db.open();
            // Reuses a recycled row when the list view supplies one, and inflates row_notification
            // only for new rows.
            if (view == null) {
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = layoutInflater.inflate(R.layout.row_notification, null);
            }
           final TextView listItemText = view.findViewById(R.id.ux_txt_notification_adapter);
                   listItemText.setText(list.get(position).getNotification());

            //Handle buttons and add onClickListeners
            final Button deleteBtn = view.findViewById(R.id.ux_btn_deleteBtn);

            // The listener captures the position from this getView call; after a removal,
            // notifyDataSetChanged makes the list view ask for its rows again, which sets new
            // listeners with the shifted positions.
            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //delete notification from DB
                    db.deleteNotification(list.get(position));
                    //delete notification from viz
                    list.remove(position);
                    notifyDataSetChanged();
                }
            });
            return view;
        }
    }
