/*
 * RecyclerView adapter that lists queued requests, one row each, showing the request name, its
 * count and an image. The image is loaded by Picasso from the model's image name. updateModelList
 * replaces the backing list and redraws all rows.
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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RequestOffilineAdatper extends RecyclerView.Adapter<RequestOffilineAdatper.ViewHolder> {

    private ArrayList<RequestQueueModel> modelList;
    private Context context;

    public RequestOffilineAdatper(Context context, ArrayList<RequestQueueModel> modelList) {
        this.modelList = modelList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.offline_list_item, parent, false);

        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.tvName.setText(modelList.get(position).getRequestName());
        // The count is converted to a String first, because setText with an int would treat the
        // number as a string resource id.
        holder.tvCount.setText(String.valueOf(modelList.get(position).getCount()));
        String icon = modelList.get(position).getImageName();
        // Picasso loads the image name as its source and sets the result on the row's ImageView
        // once it is ready.
        Picasso.with(context).load(icon).into(holder.image);
    }

    @Override
    public int getItemCount() {
        // The list must not be null here, since size() is called directly.
        return modelList.size();
    }

    /**
     * Swaps the list reference and redraws all rows, with no per-item change animation.
     */
    public void updateModelList(ArrayList<RequestQueueModel> modelList) {
        this.modelList = modelList;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tvCount;
        private ImageView image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.name);
            tvCount = itemView.findViewById(R.id.count);
            image = itemView.findViewById(R.id.req_image);
        }
    }
}
