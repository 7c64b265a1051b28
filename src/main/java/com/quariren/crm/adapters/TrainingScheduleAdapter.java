/*
 * Shows training schedule entries in a RecyclerView, one row per element of the supplied list, and
 * reports row taps to a subclass. onCreateViewHolder inflates a row, and MyViewHolder looks up and
 * colours its text views once. onBindViewHolder fills in the texts and tags the clickable
 * container with the training id and position. One listener, shared by every row, reads those tags
 * back and calls the abstract onListSelecion.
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
import com.quariren.crm.gsonModels.TrainingScheduleResponse;
import com.quariren.crm.utilities.DateFormating;

import java.util.ArrayList;
import java.util.List;

public abstract class TrainingScheduleAdapter extends RecyclerView.Adapter<TrainingScheduleAdapter.MyViewHolder> {
    private Context _context;
    private List<TrainingScheduleResponse.TrainingScheduleList> callForCollectionList = new ArrayList<>();
    private View.OnClickListener onListSelectedListener;
    /**
     * Keeps the caller's list object itself rather than the empty ArrayList from the field
     * initializer, so getItemCount and onBindViewHolder read whatever that list holds at the time.
     */
    public TrainingScheduleAdapter(Context con, List<TrainingScheduleResponse.TrainingScheduleList> list) {
        this.callForCollectionList = list;
        this._context = con;
        // A single listener instance serves every row; it holds no row state of its own and
        // depends on the tags set in onBindViewHolder.
        onListSelectedListener= new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String.valueOf turns the stored Integer position into text, e.g. 3 becomes "3",
                // and turns an absent tag into "null".
                onListSelecion(v,String.valueOf(v.getTag(R.string.trainingID)),String.valueOf(v.getTag(R.string.position)));
            }
        };
    }

    @Override
    public TrainingScheduleAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.training_recyclerview_item, parent, false);
        return new TrainingScheduleAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TrainingScheduleAdapter.MyViewHolder holder, int position) {
        TrainingScheduleResponse.TrainingScheduleList list = callForCollectionList.get(position);
        holder.tv_name.setText(list.getTrainingName());
        // Both dates go through the same DateFormating helper, so start and end dates share one
        // display format.
        holder.tv_end_date.setText(DateFormating.getAttendanceAdapterFormat(list.getEndDate()));
        holder.tv_start_date.setText(DateFormating.getAttendanceAdapterFormat(list.getStartDate()));
        holder.tv_venue.setText(list.getVenue());
        // Tags are keyed by string resource ids so that two values can sit on one view; when a
        // recycled holder is rebound, both tags are overwritten with the new row's values, and the
        // position is the one recorded at bind time.
        holder.ll_views.setTag(R.string.trainingID, list.getTrainingId());
        holder.ll_views.setTag(R.string.position,position);
        holder.ll_views.setOnClickListener(onListSelectedListener);
    }

    @Override
    public int getItemCount() {
        return callForCollectionList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_name, tv_start_date, tv_venue, tv_end_date;
        public LinearLayout ll_views;

        /**
         * Colours are applied once when the holder is built, not on every bind, so a later change
         * in ColorUtil shows only on newly created holders.
         */
        public MyViewHolder(View view) {
            super(view);

            tv_name = view.findViewById(R.id.tv_name);
            tv_start_date = view.findViewById(R.id.tv_start_date);
            tv_venue = view.findViewById(R.id.tv_venue);
            tv_end_date = view.findViewById(R.id.tv_end_date);
           ll_views = view.findViewById(R.id.ll_views);

            tv_name.setTextColor(ColorUtil.getInstance().getC5());
            tv_start_date.setTextColor(ColorUtil.getInstance().getC5());
            tv_venue.setTextColor(ColorUtil.getInstance().getC5());
            tv_end_date.setTextColor(ColorUtil.getInstance().getC5());


            // These four label views are not kept in fields; they are looked up here only to set
            // the C4 text colour, while the value views above get C5.
            TextView n = view.findViewById(R.id.n);
            TextView sd = view.findViewById(R.id.sd);
            TextView v = view.findViewById(R.id.v);
            TextView ed = view.findViewById(R.id.ed);

            n.setTextColor(ColorUtil.getInstance().getC4());
            sd.setTextColor(ColorUtil.getInstance().getC4());
            v.setTextColor(ColorUtil.getInstance().getC4());
            ed.setTextColor(ColorUtil.getInstance().getC4());
        }
    }

    /**
     * Implemented by the subclass; it receives the tapped container view plus the training id and
     * position, both as strings.
     */
    public abstract void onListSelecion(View view,String trainingId,String position);
}
