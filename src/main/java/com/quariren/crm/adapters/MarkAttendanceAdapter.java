/*
 * Shows attendance records as rows of date, attendance type, in-time and out-time. Each bind puts
 * the record's attendance type into a prepared masterDataTable query limited to master type "DSTA"
 * and shows the matching description, while DateFormating formats the date and both times.
 */
package com.quariren.crm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.utilities.DateFormating;

import fenraDor.attandenceLeaveTable;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.Query;

public abstract class MarkAttendanceAdapter extends RecyclerView.Adapter<MarkAttendanceAdapter.MyViewHolder> {

    private Context _context;
    /**
     * Has two conditions, the fixed "DSTA" type and a placeholder for Value; greenDAO numbers
     * parameters from 0 in condition order, so the placeholder is parameter 1.
     */
    private Query<masterDataTable> attandenceQuery;
    /**
     * Holds the caller's list itself, as passed to the constructor.
     */
    private List<attandenceLeaveTable> attandenceLeaveTables = new ArrayList<attandenceLeaveTable>();

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_date, tv_type, tv_intime, tv_outtime;

        public MyViewHolder(View view) {
            super(view);
            tv_date = view.findViewById(R.id.tv_date);
            tv_type = view.findViewById(R.id.tv_type);
            // Marks the type view selected when tapped; nothing here clears it again.
            tv_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_type.setSelected(true);
                }
            });
            tv_intime = view.findViewById(R.id.tv_intime);
            tv_outtime = view.findViewById(R.id.tv_outtime);

            // All four texts use the theme text color from ColorUtil.
            tv_date.setTextColor(ColorUtil.getInstance().getC4());
            tv_type.setTextColor(ColorUtil.getInstance().getC4());
            tv_intime.setTextColor(ColorUtil.getInstance().getC4());
            tv_outtime.setTextColor(ColorUtil.getInstance().getC4());

        }
    }


    public MarkAttendanceAdapter(Context _context, List<attandenceLeaveTable> attandenceLeaveTables) {
        this.attandenceLeaveTables = attandenceLeaveTables;
        this._context = _context;
        attandenceQuery = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("DSTA"), masterDataTableDao.Properties.Value.eq("?")).build();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mark_attendance_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        attandenceLeaveTable attandenceLeaveTable = attandenceLeaveTables.get(position);
        // Index 1 replaces the Value placeholder and leaves "DSTA" at index 0; unique() then
        // returns one master row or null.
        attandenceQuery.setParameter(1, attandenceLeaveTable.getAttandenceType());
        masterDataTable masterDataTable = attandenceQuery.unique();
        // When no master row matches, the type text is cleared.
        if(masterDataTable!=null)
        {
            holder.tv_type.setText(masterDataTable.getDescription());
        }
        else
        {
            holder.tv_type.setText("");
        }
        // The date and the start and end times each go through DateFormating rather than being
        // shown raw.
        holder.tv_date.setText(DateFormating.getAttendanceAdapterFormat(attandenceLeaveTable.getDate()));
        holder.tv_intime.setText(DateFormating.getStringFormattedAttendanceDate(attandenceLeaveTable.getSDateTime()));
        holder.tv_outtime.setText(DateFormating.getStringFormattedAttendanceDate(attandenceLeaveTable.getEDateTime()));
    }


    @Override
    public int getItemCount() {
        return attandenceLeaveTables.size();
    }


}
