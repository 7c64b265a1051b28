/*
 * Lists partMaster records as rows of part number and English description, and passes a tapped row
 * to the abstract onListSelecion of a subclass. Binding stores the part number and row index on
 * each row's container under keyed tags, and one shared click listener built in the constructor
 * reads them back.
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

import fenraDor.partMaster;

import java.util.ArrayList;
import java.util.List;

public abstract class PartSearchListAdapter extends RecyclerView.Adapter<PartSearchListAdapter.MyViewHolder> {

    private List<partMaster> callForCollectionList = new ArrayList<>();
    private Context _context;
    private View.OnClickListener onListSelectedListener;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_partCode;
        public TextView tv_partDesc;
        public LinearLayout ll_views;


        public MyViewHolder(View view) {
            super(view);
            tv_partCode = view.findViewById(R.id.tv_partCode);
            tv_partDesc = view.findViewById(R.id.tv_partDesc);
            ll_views = view.findViewById(R.id.ll_views);
            tv_partCode.setTextColor(ColorUtil.getInstance().getC5());
            tv_partDesc.setTextColor(ColorUtil.getInstance().getC5());
            ((TextView)view.findViewById(R.id.pc)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView)view.findViewById(R.id.pd)).setTextColor(ColorUtil.getInstance().getC4());

        }
    }


    /**
     * The list is kept by reference; a null list shows zero rows.
     */
    public PartSearchListAdapter(Context context, List<partMaster> callForCollectionList) {
        this.callForCollectionList = callForCollectionList;
        this._context = context;

        onListSelectedListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both tags become strings through String.valueOf, so row index 3 arrives as "3".
                onListSelecion(view, String.valueOf(view.getTag(R.string.idCallForCollection)), String.valueOf(view.getTag(R.string.position)));
            }
        };
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.part_search_list_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        partMaster callForCollectionMaster = callForCollectionList.get(position);


        holder.tv_partCode.setText(" #" + callForCollectionMaster.getPartNo());
        // The description is shown after a single leading space.
        holder.tv_partDesc.setText(" " + callForCollectionMaster.getDescEng());

        // The R.string ids serve only as tag keys, since keyed setTag accepts only resource ids.
        holder.ll_views.setTag(R.string.idCallForCollection, callForCollectionMaster.getPartNo());
        holder.ll_views.setTag(R.string.position, position);
        holder.ll_views.setOnClickListener(onListSelectedListener);


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (null == callForCollectionList ? 0 : callForCollectionList.size());
    }

    abstract public void onListSelecion(View view, String id, String position);
}
