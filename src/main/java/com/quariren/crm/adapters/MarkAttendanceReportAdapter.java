/*
 * Binds a list of attendance records into RecyclerView rows, each showing a date, a type label, in
 * and out times and a technician name. Each holder looks up its five text views once and colours
 * them from the shared theme. onBindViewHolder turns the record's type code into a localized label
 * and formats the dates through DateFormating. The adapter keeps the caller's list by reference,
 * so the row count and row contents always come from that same list.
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
import com.quariren.crm.dto.AttendanceResponseModel;
import com.quariren.crm.utilities.DateFormating;

import java.util.ArrayList;
import java.util.List;

public  abstract class MarkAttendanceReportAdapter extends RecyclerView.Adapter<MarkAttendanceReportAdapter.MyViewHolder> {
    private Context _context;
    /**
     * The empty list is replaced in the constructor by the caller's list, and every later read
     * uses that list directly.
     */
    private List<AttendanceResponseModel> attandenceLeaveTables = new ArrayList<>();

    public MarkAttendanceReportAdapter(Context context, List<AttendanceResponseModel> callForCollectionList ) {
        this.attandenceLeaveTables = callForCollectionList;
        this._context = context;
    }

    /**
     * The theme colour C4 is applied once, when the holder is created, so a recycled row keeps it
     * without being recoloured on bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_date_table,tv_type,tv_in_time,tv_out_time,tv_engName;
        public MyViewHolder(View view) {
            super(view);
            tv_date_table = (TextView) view.findViewById(R.id.tv_date_table);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_in_time = (TextView) view.findViewById(R.id.tv_in_time);
            tv_out_time = (TextView) view.findViewById(R.id.tv_out_time);
            tv_engName=(TextView)view.findViewById(R.id.tv_engName);

            tv_date_table.setTextColor(ColorUtil.getInstance().getC4());
            tv_type.setTextColor(ColorUtil.getInstance().getC4());
            tv_in_time.setTextColor(ColorUtil.getInstance().getC4());
            tv_out_time.setTextColor(ColorUtil.getInstance().getC4());
            tv_engName.setTextColor(ColorUtil.getInstance().getC4());
        }
    }

    @Override
    public MarkAttendanceReportAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.attendance_report_list_item, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MarkAttendanceReportAdapter.MyViewHolder holder, int position) {
        // The position indexes straight into the held list, so it must stay in step with what
        // getItemCount last reported.
        AttendanceResponseModel list = attandenceLeaveTables.get(position);
        String typeName = null;

        // Codes are trimmed and then compared exactly, so "P3 " gives upcountry_non_stay while
        // "p3" matches nothing. An unmatched code leaves typeName null, which the TextView shows
        // as empty text.
        if(list.getAttendanceType().trim().equals("L")){
            typeName=_context.getString(R.string.leave);
        }else if(list.getAttendanceType().trim().equals("P")){
            typeName=_context.getString(R.string.full_day);
        }else if(list.getAttendanceType().trim().equals("P1")){
            typeName=_context.getString(R.string.first_half);
        }else if(list.getAttendanceType().trim().equals("P2")){
            typeName=_context.getString(R.string.sec_half);
        }else if(list.getAttendanceType().trim().equals("P3")){
            typeName=_context.getString(R.string.upcountry_non_stay);
        }else if(list.getAttendanceType().trim().equals("P4")){
            typeName=_context.getString(R.string.upcountry_night_stay);
        }else if(list.getAttendanceType().trim().equals("T")){
            typeName=_context.getString(R.string.training);
        }else if(list.getAttendanceType().trim().equals("W")){
            typeName=_context.getString(R.string.week_off);
        }

        // The date is blanked only when the trimmed day status is exactly "Cancel". A null status
        // still shows the date.
        if(list.getDayStatus()==null || !list.getDayStatus().trim().equals("Cancel"))
        holder.tv_date_table.setText(DateFormating.getAttendanceAdapterFormat(list.getAttendanceDate()));
        else
        holder.tv_date_table.setText("");
        // The in and out times are formatted whatever the day status is, so a cancelled row can
        // still show times.
        holder.tv_in_time.setText(DateFormating.getAttendanceReportFormat(list.getDayStartDateTime()));
        holder.tv_out_time.setText(DateFormating.getAttendanceReportFormat(list.getDayEndDateTime()));
        holder.tv_type.setText(typeName);
        holder.tv_engName.setText(list.getTechnicianName());
    }

    @Override
    public int getItemCount() {
        return attandenceLeaveTables.size();
    }
}
