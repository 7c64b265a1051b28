/*
 * Shows a checkbox list of filter options for one filter category and keeps a CallFilter in step
 * with what the user checks. The constructor loads the saved CallFilter from CompanyPreference,
 * and updateModel builds one Model per option, marking it selected when its value is already in
 * that category's list. A tap on a row or its checkbox runs clickedRow, which flips the Model flag
 * and adds or removes the value in the matching CallFilter list. getSelectedList hands back the
 * edited CallFilter, clearClicked empties it, and updateList switches to another category and
 * rebuilds the rows.
 */
package com.quariren.crm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.gsonModels.CallFilter;
import com.quariren.crm.utilities.CompanyPreference;

import java.util.ArrayList;

public class FilterDialogAdapter extends RecyclerView.Adapter<FilterDialogAdapter.ViewHolder> {

    /**
     * Static, so one list is shared by every instance of this adapter; each updateModel call
     * clears and refills it.
     */
    private static ArrayList<Model> modelList = new ArrayList<>();
    private int selected_position = -1;
    /**
     * Category code from 0 to 6. It chooses which CallFilter list updateModel reads and clickedRow
     * edits: 0 warranty status, 1 appointment, 2 pending, 3 transferred, 4 product category, 5
     * service type, 6 VIP.
     */
    private int index=-1;
    private ArrayList<PopUpValues> filterList = new ArrayList<>();
    /**
     * The CallFilter read from CompanyPreference; clicks and clears change its lists in place.
     */
    private CallFilter selectedList;

    /**
     * index must be set before updateModel runs, because updateModel uses it to pick which saved
     * list marks options as checked.
     */
    public FilterDialogAdapter(Context mContext, ArrayList<PopUpValues> list, int position1) {
        index=position1;
        CompanyPreference companyPreference=new CompanyPreference(mContext);
        selectedList=companyPreference.getFilterList();
        updateModel(list);
    }

    /**
     * Copies the options into filterList and rebuilds modelList from them, so the two lists have
     * the same length and order.
     */
    private void updateModel(ArrayList<PopUpValues> list) {

        filterList.clear();
        filterList.addAll(list);
        modelList.clear();

        ArrayList<String> selectedValues=null;

        switch (index){
            case 0:
                selectedValues=selectedList.getWarrantyStatus();
                break;
            case 1:
                selectedValues=selectedList.getAppointmentList();
                break;
            case 2:
                selectedValues=selectedList.getPendingLst();
                break;
            case 3:
                selectedValues=selectedList.getTransferredLst();
                break;
            case 4:
                selectedValues=selectedList.getProductCatLst();
                break;
            case 5:
                selectedValues=selectedList.getServiceTypeLst();
                break;
            case 6:
                selectedValues=selectedList.getVipList();
                break;
        }

        // An option starts checked when its value is already saved. For example, if the saved
        // pending list holds "P1", the option with value "P1" is checked when index is 2.
        for (int i = 0; i < filterList.size(); i++) {
            Model m = new Model();
            m.setName(filterList.get(i).getName());
            m.setValues(filterList.get(i).getValue());
            if(selectedValues.contains(m.getValues())){
                m.setSelected(true);
            }else {
                m.setSelected(false);
            }
            modelList.add(m);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_list_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvName.setText((modelList.get(position).getName()));
        // The row position is stored as a tag on both the checkbox and the row, because the shared
        // click handler reads the position back from the tag.
        holder.checkbox.setTag(position);
        holder.itemView.setTag(position);

        // Both branches set the checkbox, so a recycled row shows this option's state and not the
        // previous one's.
        if (modelList.get(position).isSelected()) {
            holder.checkbox.setChecked(true);
        } else {
            holder.checkbox.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 only if filterList is null; otherwise it matches modelList's size, since
        // updateModel builds one Model per filterList entry.
        return filterList != null ? filterList.size() : 0;
    }

    /**
     * Registers itself as the click listener for both the checkbox and the whole row, so either
     * tap toggles the option.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tvName;
        private CheckBox checkbox;
        private View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            checkbox = itemView.findViewById(R.id.checkbox);
            tvName = itemView.findViewById(R.id.tv_name);

            this.itemView=itemView;

            checkbox.setOnClickListener(this);
            this.itemView.setOnClickListener(this);
            tvName.setTextColor(ColorUtil.getInstance().getC5());

        }

        @Override
        public void onClick(View v) {
           switch (v.getId()){
               case R.id.checkbox:
                   clickedRow((Integer) v.getTag());
                   break;

               case R.id.itemView:
                   clickedRow((Integer) v.getTag());
           }
        }
    }

    /**
     * Toggles one option. When the row was selected, it clears the flag and removes the value from
     * the category's CallFilter list; otherwise it sets the flag and adds the value. Either way,
     * the row is then refreshed from its new flag.
     */
    private void clickedRow(int adapterPosition) {
        Model model=new Model();

        // Reads the row's Model when the position lies within modelList; otherwise an empty Model
        // stays in place.
        if (modelList != null && modelList.size() > adapterPosition)
            model = modelList.get(adapterPosition);

        SelectedModel selectedModel=new SelectedModel();
        selectedModel.setName(model.getName());
        selectedModel.setValues(model.getValues());
        selectedModel.setPosition(index);
        selected_position=adapterPosition;
        notifyItemChanged(selected_position);

        if(modelList.get(selected_position).isSelected()){
            modelList.get(selected_position).setSelected(false);

            // Same index-to-list mapping as updateModel, so a value is removed from the list it
            // was matched against.
            switch (index){
                case 0:
                    selectedList.getWarrantyStatus().remove(model.getValues());
                    break;
                case 1:
                    selectedList.getAppointmentList().remove(model.getValues());
                    break;
                case 2:
                    selectedList.getPendingLst().remove(model.getValues());
                    break;
                case 3:
                    selectedList.getTransferredLst().remove(model.getValues());
                    break;
                case 4:
                    selectedList.getProductCatLst().remove(model.getValues());
                    break;
                case 5:
                    selectedList.getServiceTypeLst().remove(model.getValues());
                    break;
                case 6:
                    selectedList.getVipList().remove(model.getValues());
                    break;
            }
        }else{
            modelList.get(selected_position).setSelected(true);

            // Add and remove act on the same list for each index, so checking and then unchecking
            // an option leaves the list as it was.
            switch (index){
                case 0:
                    selectedList.getWarrantyStatus().add(model.getValues());
                    break;
                case 1:
                    selectedList.getAppointmentList().add(model.getValues());
                    break;

                case 2:
                    selectedList.getPendingLst().add(model.getValues());
                    break;
                case 3:
                    selectedList.getTransferredLst().add(model.getValues());
                    break;
                case 4:
                    selectedList.getProductCatLst().add(model.getValues());
                    break;
                case 5:
                    selectedList.getServiceTypeLst().add(model.getValues());
                    break;
                case 6:
                    selectedList.getVipList().add(model.getValues());
                    break;
            }
        }
        notifyItemChanged(selected_position);
    }

    /**
     * One option row: the display name, the value stored in CallFilter, and whether it is checked.
     */
    public class Model {
        private String name,values;
        private boolean selected;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getValues() {
            return values;
        }

        public void setValues(String values) {
            this.values = values;
        }
    }

    /**
     * Returns the same CallFilter object this adapter edits, not a copy.
     */
    public CallFilter getSelectedList() {
        return selectedList;
    }

    /**
     * Empties all seven category lists, not only the one on screen.
     */
    public void clearSelectedList() {
        selectedList.getWarrantyStatus().clear();
        selectedList.getAppointmentList().clear();
        selectedList.getPendingLst().clear();
        selectedList.getTransferredLst().clear();
        selectedList.getProductCatLst().clear();
        selectedList.getServiceTypeLst().clear();
        selectedList.getVipList().clear();
    }

    /**
     * Clears every saved selection and unchecks the Model flags. It does not notify the adapter,
     * so rows already on screen keep their checkmarks until the next notify call.
     */
    public void clearClicked(){
        clearSelectedList();

        for (int i=0;i<modelList.size();i++){
            Model model = modelList.get(i);
            model.setSelected(false);
        }
    }

    /**
     * Sets the new category before rebuilding, because updateModel picks the saved list from
     * index; notifyDataSetChanged then rebinds every row.
     */
    public void updateList(ArrayList<PopUpValues> updateList,int removedIndex) {
        index=removedIndex;
        updateModel(updateList);
        notifyDataSetChanged();
    }

    /**
     * Holds an option's name, value and category index.
     */
    private class SelectedModel {

        private String name,values;
        private Integer position;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValues() {
            return values;
        }

        public void setValues(String values) {
            this.values = values;
        }

        public Integer getPosition() {
            return position;
        }

        public void setPosition(Integer position) {
            this.position = position;
        }
    }

}
