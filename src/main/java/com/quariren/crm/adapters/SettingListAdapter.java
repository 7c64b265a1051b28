/*
 * Abstract adapter that lists settings items, each a text label and an icon looked up by drawable
 * name. Every row is tagged with its index and shares one click listener, which passes that index
 * to the subclass's onListSelecion. The items reuse RequestQueueModel, reading only its request
 * name and image name.
 */
package com.quariren.crm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.R;
import com.quariren.crm.dto.RequestQueueModel;

import java.util.ArrayList;

public abstract class SettingListAdapter extends RecyclerView.Adapter<SettingListAdapter.ViewHolder> {

    private ArrayList<RequestQueueModel> settingItemList;
    private View.OnClickListener onListSelectedListener;
    private Context context;

    protected SettingListAdapter(Context context,ArrayList<RequestQueueModel> settingItemList) {
        this.context = context;
        this.settingItemList = settingItemList;
        // A single listener serves all rows; it depends on the int tag that onBindViewHolder sets
        // before any click.
        onListSelectedListener = new View.OnClickListener() {
            @Override
            public void onClick(View argView) {

                // The unboxing cast needs the tag to be an Integer, which the bind step
                // guarantees.
                onListSelecion((int)argView.getTag());

            }
        };

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_list_item, parent, false);

        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.text.setText(settingItemList.get(position).getRequestName());
        // Resolve the icon by its drawable name; unknown names clear the image
        int id = context.getResources().getIdentifier(settingItemList.get(position).getImageName(), "drawable", context.getPackageName());
        // getIdentifier returns 0 when no drawable of that name exists in the app package.
        if(id!=0)
            holder.ivIcon.setImageResource(id);
        else
            holder.ivIcon.setImageDrawable(null);
        // The index is stored at bind time, so a tap reports the position the row had when it was
        // last bound.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(onListSelectedListener);

    }

    @Override
    public int getItemCount() {
        // The list must not be null, since size() is read directly.
        return settingItemList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView text;
        private ImageView ivIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            text = itemView.findViewById(R.id.text_id);
            ivIcon = itemView.findViewById(R.id.iv_icon);
        }
    }

    public abstract void onListSelecion(int position);
}
