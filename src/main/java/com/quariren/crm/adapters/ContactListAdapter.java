/*
 * Shows ContactListTable rows with a number, a type and a selection icon, and reports taps through
 * the abstract onListSelecion. The constructor builds one shared click listener and calls setIcon
 * once, so the icon addresses stay fixed for the adapter's lifetime instead of being looked up on
 * each bind. onBindViewHolder writes each row's call id and position into view tags on both the
 * icon and the row layout, and the listener reads those tags back. A null entry in the list still
 * gets a row, showing "NA" with its clicks turned off.
 */
package com.quariren.crm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.QuarirenApplication;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.ContactListTable;

import java.util.ArrayList;
import java.util.List;

public abstract class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.MyViewHolder> {
    private List<ContactListTable> callForCollectionList = new ArrayList<ContactListTable>();
    private View.OnClickListener onListSelectedListener;
    private Context _context;
    /**
     * Set by setIcon before any bind. Holds the image addresses that onBindViewHolder passes to
     * Picasso.
     */
    private AppIconTable appIconTable;

    public ContactListAdapter(Context context, List<ContactListTable> callForCollectionList) {
        this.callForCollectionList = callForCollectionList;
        _context = context;
        onListSelectedListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onListSelecion(v, String.valueOf(v.getTag(R.string.idCallForCollection)), String.valueOf(v.getTag(R.string.position)));
            }
        };
        // setIcon runs inside the constructor, so appIconTable is set before RecyclerView can call
        // onBindViewHolder.
        setIcon();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_list_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ContactListTable contactListTable = callForCollectionList.get(position);
        // A null entry shows "NA" with empty call-id tags. Its listeners are cleared so a recycled
        // holder cannot keep the previous contact's click handler.
        if (contactListTable == null) {
            holder.tv_contactNo.setText("NA");
            holder.tv_contactType.setText("NA");
            Picasso.with(_context).
                    load(appIconTable.getIc44()).placeholder(R.drawable.user_icon).
                    into(holder.iv_contact);
            holder.iv_contact.setTag(R.string.idCallForCollection, "");
            holder.iv_contact.setTag(R.string.position, position);
            holder.iv_contact.setOnClickListener(null);
            holder.ll_views.setTag(R.string.idCallForCollection, "");
            holder.ll_views.setTag(R.string.position, position);
            holder.ll_views.setOnClickListener(null);
        } else {
            // Shows the number with the person in brackets, for example "12345 (Desk)".
            // Concatenation turns a null field into "null".
            holder.tv_contactNo.setText(contactListTable.getContactNo() + " (" + contactListTable.getContactPerson() + ")");
            holder.tv_contactType.setText(contactListTable.getContactNoType() + ":");
            // ic43 marks a selected contact and ic44 an unselected one. When the flag is null, the
            // unselected icon is loaded.
            if (contactListTable.getIsSelected() != null) {
                if (contactListTable.getIsSelected()) {
                    Picasso.with(_context).
                            load(appIconTable.getIc43()).placeholder(R.drawable.user_icon).
                            into(holder.iv_contact);
                } else {
                    Picasso.with(_context).
                            load(appIconTable.getIc44()).placeholder(R.drawable.user_icon).
                            into(holder.iv_contact);
                }
            } else {
                Picasso.with(_context).
                        load(appIconTable.getIc44()).placeholder(R.drawable.user_icon).
                        into(holder.iv_contact);
            }
            // The icon and the whole row carry the same tags and the same listener, so a tap on
            // either reports the same call id and position.
            holder.iv_contact.setTag(R.string.idCallForCollection, contactListTable.getCallId());
            holder.iv_contact.setTag(R.string.position, position);
            holder.iv_contact.setOnClickListener(onListSelectedListener);
            holder.ll_views.setTag(R.string.idCallForCollection, contactListTable.getCallId());
            holder.ll_views.setTag(R.string.position, position);
            holder.ll_views.setOnClickListener(onListSelectedListener);
        }
    }

    /**
     * Reads at most one AppIconTable record from the default DAO session. If there is none, a new
     * AppIconTable is kept so binding always has an object to call getters on.
     */
    private void setIcon() {
        List<AppIconTable> appIconTables = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!appIconTables.isEmpty()) {
            appIconTable = appIconTables.get(0);
        } else {
            appIconTable = new AppIconTable();
        }
    }

    /**
     * Receives the tapped view, the bound call id as text and the position as text, for example
     * "2".
     */
    public abstract void onListSelecion(View view, String idCallForCollection, String position);

    @Override
    public int getItemCount() {
        return callForCollectionList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_contactType, tv_contactNo;
        public ImageView iv_contact;
        public LinearLayout ll_views;

        public MyViewHolder(View view) {
            super(view);
            tv_contactType = (TextView) view.findViewById(R.id.tv_contactType);
            tv_contactNo = (TextView) view.findViewById(R.id.tv_contactNo);
            ll_views = (LinearLayout) view.findViewById(R.id.ll_views);
            iv_contact = (ImageView) view.findViewById(R.id.iv_contact);
            // Colors are set once per inflated row: the type uses getC4 and the number uses getC5
            // from the ColorUtil singleton.
            tv_contactType.setTextColor(ColorUtil.getInstance().getC4());
            tv_contactNo.setTextColor(ColorUtil.getInstance().getC5());


        }
    }
}
