/*
 * Lists leave and holiday entries with from and to dates, a type label and a reason, plus a
 * per-row icon. A click on the icon goes to the subclass through onListSelecion together with the
 * row position. The constructor builds one shared click listener and loads the first AppIconTable
 * row, and every holder loads that row's ic9 image into its icon through Picasso. notifiyData
 * swaps in a new list and redraws every row.
 */
package com.quariren.crm.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dto.LeaveResponseDTO;
import com.quariren.crm.utilities.DateFormating;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;

import java.util.ArrayList;
import java.util.List;

public abstract class MarkLeaveAdapter extends RecyclerView.Adapter<MarkLeaveAdapter.MyViewHolder> {
    private Context _context;
    private List<LeaveResponseDTO> callForCollectionList = new ArrayList<>();
    /**
     * One listener serves all rows. It finds the clicked row from the R.string.position tag set in
     * onBindViewHolder.
     */
    private View.OnClickListener onListSelectedListener;
    private AppIconTable appIconTable;

    /**
     * Subclasses receive the clicked view and the row position as a decimal string, for example
     * "3" for the fourth row.
     */
    public abstract void onListSelecion(View v, String numb);

    public MarkLeaveAdapter(Context context, List<LeaveResponseDTO> callForCollectionList ) {
        this.callForCollectionList = callForCollectionList;
        this._context = context;

        onListSelectedListener= new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String.valueOf turns the Integer tag into text. A view without that tag would
                // give "null".
                String numb = String.valueOf(v.getTag(R.string.position));
                onListSelecion(v, numb);
            }
        };

        // This must run before any holder is created, because the MyViewHolder constructor reads
        // appIconTable.
        setIcon();
    }

    private void setIcon()
    {
        // At most one icon row is read. Its ic9 value is the only one this adapter uses.
        List<AppIconTable> lst = QuarirenApplication
                .getDaoSession()
                .getAppIconTableDao()
                .queryBuilder()
                .limit(1)
                .list();

        appIconTable=null;
        if(!lst.isEmpty())
        {
           appIconTable= lst.get(0);
        }else{
            // A blank entity keeps appIconTable non-null, so the getIc9 call in the holder cannot
            // hit a null reference.
            appIconTable=new AppIconTable();
        }
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_date, tv_leaveType, tv_reason,tv_to_date;
        private ImageView iv_delete;

        public MyViewHolder(View view) {
            super(view);

            tv_date = (TextView) view.findViewById(R.id.tv_from_date);
            tv_to_date = (TextView) view.findViewById(R.id.tv_to_date);
            tv_leaveType = (TextView) view.findViewById(R.id.tv_leaveType);
            iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
            tv_reason = (TextView) view.findViewById(R.id.tv_reason);

            // Container backgrounds use C1, value texts use C5 and the static caption views use
            // C4.
            view.findViewById(R.id.ll).setBackgroundColor(ColorUtil.getInstance().getC1());
            view.findViewById(R.id.ll1).setBackgroundColor(ColorUtil.getInstance().getC1());
            view.findViewById(R.id.ll2).setBackgroundColor(ColorUtil.getInstance().getC1());


            tv_date.setTextColor(ColorUtil.getInstance().getC5());
            tv_leaveType.setTextColor(ColorUtil.getInstance().getC5());
            tv_reason.setTextColor(ColorUtil.getInstance().getC5());

            ((TextView)view.findViewById(R.id.d)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView)view.findViewById(R.id.hl)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView)view.findViewById(R.id.r)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView)view.findViewById(R.id.to)).setTextColor(ColorUtil.getInstance().getC4());


            // The user_icon placeholder is shown until Picasso has loaded the image for ic9.
            Picasso.with(_context)
                    .load(appIconTable.getIc9())
                    .placeholder(R.drawable.user_icon)
                    .into(iv_delete);

        }
    }

    @Override
    public MarkLeaveAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mark_leave_adapter, parent, false);

        return new MarkLeaveAdapter.MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MarkLeaveAdapter.MyViewHolder holder, int position) {
        LeaveResponseDTO list = callForCollectionList.get(position);

        // Dates get a leading space. A null date clears the text, so a recycled row does not keep
        // the previous entry's date.
        if(list.getDayStartDateTime()!=null)
        holder.tv_date.setText(" "+ DateFormating.getCurrentDateLeave(list.getDayStartDateTime()));
        else
            holder.tv_date.setText("");

        if(list.getDayEndDateTime()!=null)
            holder.tv_to_date.setText(" "+ DateFormating.getCurrentDateLeave(list.getDayEndDateTime()));
        else
            holder.tv_to_date.setText("");

        // The match ignores case, so "h" and "H" both show holiday. Only the leave label gets a
        // leading space, and any other code clears the text.
        if(list.getAttendanceType().trim().equalsIgnoreCase("H") ){
            holder.tv_leaveType.setText(_context.getString(R.string.holiday));
        }else if(list.getAttendanceType().trim().equalsIgnoreCase("L")) {
            holder.tv_leaveType.setText(" "+_context.getString(R.string.leave));
        }else{
            holder.tv_leaveType.setText("");
        }
        // TextUtils.isEmpty covers both null and "", and either one clears the reason.
        if(!TextUtils.isEmpty(list.getReason()))
        holder.tv_reason.setText(" "+list.getReason());
        else
            holder.tv_reason.setText("");

        // The tag is reset on every bind because holders are reused for other positions. A click
        // therefore reports the position the row had when it was last bound.
        holder.iv_delete.setTag(R.string.position, position);
        holder.iv_delete.setOnClickListener(onListSelectedListener);
    }

    /**
     * The list reference is replaced and every row is redrawn, with no item-level change events.
     */
    public void notifiyData(List<LeaveResponseDTO> callForCollectionList) {
        this.callForCollectionList = callForCollectionList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return callForCollectionList.size();
    }

}
