/*
 * Abstract adapter that lists SMS texts with a checkbox that mirrors each model's selected flag.
 * Each bind tags both the checkbox and the row with the SMS id and the row index, under the keys
 * R.string.idCallForCollection and R.string.position. Both views share one listener, which passes
 * those tags to onListSelecion as strings. The subclass decides what a selection does, for example
 * updating the model flags and rebinding.
 */
package com.quariren.crm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.dto.SMSModel;

import java.util.List;

public abstract class SMSListAdapter extends RecyclerView.Adapter<SMSListAdapter.SMSListViewHolder> {

    private List<SMSModel> smsList;
    /**
     * -1 means no row has been highlighted through the holder's own click handler.
     */
    private int selected_position = -1;
    private View.OnClickListener onListSelectedListener;


    protected SMSListAdapter(List<SMSModel> smsList, Context context) {
        this.smsList = smsList;

        // One listener instance is shared by every checkbox and row, so it reads its data only
        // from the tags on the clicked view.
        onListSelectedListener = new View.OnClickListener() {
            @Override
            public void onClick(View argView) {
                // String.valueOf turns a missing tag into "null". For example, tags of id 42 and
                // position 3 arrive as "42" and "3".
                onListSelecion(argView, String.valueOf(argView.getTag(R.string.idCallForCollection)),
                        String.valueOf(argView.getTag(R.string.position)));

            }
        };
    }

    @NonNull
    @Override
    public SMSListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.sms_list_item, parent, false);

        return new SMSListViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull SMSListViewHolder holder, int position) {

        holder.text.setText(smsList.get(position).getSmsText());

        // Both states are set explicitly, because a recycled checkbox would otherwise keep the
        // previous row's check.
        if (smsList.get(position).isSelected()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }


        // Resource ids are used as tag keys so that two values can sit on the same view.
        holder.checkBox.setTag(R.string.idCallForCollection, smsList.get(position).getSmsId());
        holder.checkBox.setTag(R.string.position, position);
        holder.checkBox.setOnClickListener(onListSelectedListener);

        holder.itemView.setTag(R.string.idCallForCollection, smsList.get(position).getSmsId());
        holder.itemView.setTag(R.string.position, position);
        // This replaces the row listener set in the holder constructor, so after binding a row tap
        // goes to onListSelecion.
        holder.itemView.setOnClickListener(onListSelectedListener);

    }

    @Override
    public int getItemCount() {
        return smsList.size();
    }

    class SMSListViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        CheckBox checkBox;

        SMSListViewHolder(View view) {
            super(view);
            text = view.findViewById(R.id.text_id);
            checkBox = view.findViewById(R.id.check_sms);
            // The theme colour is applied once, when the holder is created, not on each bind.
            text.setBackgroundColor(ColorUtil.getInstance().getC1());

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Updating old as well as new positions
                    notifyItemChanged(selected_position);
                    selected_position = getAdapterPosition();
                    notifyItemChanged(selected_position);
                }
            });
        }
    }

    public abstract void onListSelecion(View argClickedItem, String argId, String argPosition);
}
