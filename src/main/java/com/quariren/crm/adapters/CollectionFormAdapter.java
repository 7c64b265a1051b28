/*
 * Lists customer search results from CollectionSearchListResponse in a RecyclerView and reports
 * taps through the abstract onListSelecion, which a subclass supplies. The constructor builds a
 * single click listener shared by every row. onBindViewHolder stores each row's customer code and
 * position as view tags on ll_views, and the listener reads them back on a tap, so the tags are
 * how a click finds its row.
 */
package com.quariren.crm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.gsonModels.CollectionSearchListResponse;

import java.util.ArrayList;
import java.util.List;

public abstract class CollectionFormAdapter extends RecyclerView.Adapter<CollectionFormAdapter.MyViewHolder> {
    /**
     * Replaced by the constructor argument. The adapter reads this list but never changes it.
     */
    private List<CollectionSearchListResponse.CollectionSearchList> callForCollectionList = new ArrayList<CollectionSearchListResponse.CollectionSearchList>();
    private View.OnClickListener onListSelectedListener;
    private Context _context;

    public CollectionFormAdapter(Context context, List<CollectionSearchListResponse.CollectionSearchList> callForCollectionList) {
        this.callForCollectionList = callForCollectionList;
        _context = context;
        // One listener serves all rows because the row-specific data travels in view tags, not in
        // the listener.
        onListSelectedListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String.valueOf turns the tags into text, so an Integer position of 3 arrives as
                // "3" and a missing tag arrives as "null".
                onListSelecion(v, String.valueOf(v.getTag(R.string.idCallForCollection)), String.valueOf(v.getTag(R.string.position)));
            }
        };
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.collection_form_list_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CollectionSearchListResponse.CollectionSearchList callForCollection = callForCollectionList.get(position);
        holder.tv_customerMobile.setText(callForCollection.getCustomerMobile());
        holder.tv_customerName.setText(callForCollection.getCustomerName());
        holder.tv_area.setText(callForCollection.getArea());
        holder.tv_code.setText(callForCollection.getCustomerCode());
        // The idCallForCollection key carries the customer code here. Both tags are rewritten on
        // every bind, so a recycled row never reports the previous item's code or position.
        holder.ll_views.setTag(R.string.idCallForCollection, callForCollection.getCustomerCode());
        holder.ll_views.setTag(R.string.position, position);
        holder.ll_views.setOnClickListener(onListSelectedListener);


    }

    /**
     * Called on each row tap with the tapped view, the customer code and the bound position, both
     * as strings. A subclass must parse the position back if it needs a number.
     */
    public abstract void onListSelecion(View view, String idCallForCollection, String position);

    @Override
    public int getItemCount() {
        return callForCollectionList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_customerName, tv_customerMobile, tv_area, tv_code;
        public LinearLayout ll_views;

        public MyViewHolder(View view) {
            super(view);
            tv_customerName = (TextView) view.findViewById(R.id.tv_customerName);
            tv_customerMobile = (TextView) view.findViewById(R.id.tv_customerMobile);
            ll_views = (LinearLayout) view.findViewById(R.id.ll_views);
            tv_area = (TextView) view.findViewById(R.id.tv_area);
            tv_code = (TextView) view.findViewById(R.id.tv_code);

            // Colors are applied once per inflated row: values use getC5 and labels use getC4 from
            // the ColorUtil singleton.
            tv_customerName.setTextColor(ColorUtil.getInstance().getC5());
            tv_customerMobile.setTextColor(ColorUtil.getInstance().getC5());
            tv_area.setTextColor(ColorUtil.getInstance().getC5());
            tv_code.setTextColor(ColorUtil.getInstance().getC5());

            ((TextView) view.findViewById(R.id.tv_customerNameLabel)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView) view.findViewById(R.id.tv_customerMobileLabel)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView) view.findViewById(R.id.tv_areaLabel)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView) view.findViewById(R.id.tv_codeLabel)).setTextColor(ColorUtil.getInstance().getC4());


        }
    }
}
