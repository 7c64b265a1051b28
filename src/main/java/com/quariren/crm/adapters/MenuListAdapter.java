/*
 * Feeds an ExpandableListView side menu. Each MenuListModel is one group: the first entry of its
 * group list gives the header name and screen id, and its child list gives the sub-entries. Menu
 * icons are read from files under the app's files directory, using a path built from the current
 * company database name and the screen id. Arrow images come from the first AppIconTable row. The
 * adapter keeps the ExpandableListView so that onGroupExpanded can collapse the group that was
 * open before.
 */
package com.quariren.crm.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dto.MenuListModel;
import com.quariren.crm.dto.MenuValues;
import com.quariren.crm.utilities.SharedPreference;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;

import java.util.ArrayList;
import java.util.List;

public class MenuListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ArrayList<MenuListModel> menuList;
    /**
     * -1 means no group has been expanded yet.
     */
    private int lastExpandedPosition = -1;
    /**
     * This is used only to collapse the previously expanded group.
     */
    private ExpandableListView leftMenu;
    private AppIconTable appIconTable;

    public MenuListAdapter(Context c, ArrayList<MenuListModel> mList, ExpandableListView exp) {
        context = c;
        leftMenu = exp;
        menuList = mList;

        setIcon();
    }

    /**
     * When the table has no rows, a blank AppIconTable is used, so the getIc48 and getIc101 calls
     * in getGroupView never see a null entity.
     */
    private void setIcon()
    {
        List<AppIconTable> lst = QuarirenApplication
                .getDaoSession()
                .getAppIconTableDao()
                .queryBuilder()
                .limit(1)
                .list();

        if(!lst.isEmpty())
        {
            appIconTable= lst.get(0);
        }else{
            appIconTable=new AppIconTable();
        }

    }

    /**
     * Both observer methods only pass the call to the base class.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver obs) {
        super.registerDataSetObserver(obs);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver obs) {
        super.unregisterDataSetObserver(obs);
    }

    // Keeps only one group expanded at a time.
    @Override
    public void onGroupExpanded(int groupPosition) {
        // For example, with group 2 open, expanding group 4 collapses group 2 and records 4.
        // Expanding group 2 again while it is the recorded group collapses nothing.
        if (groupPosition != lastExpandedPosition) {
            if (lastExpandedPosition != -1) {
                leftMenu.collapseGroup(lastExpandedPosition);
            }
        }
        lastExpandedPosition = groupPosition;
    }

    @Override
    public int getGroupCount() {
        return this.menuList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list counts as zero children. A non-null empty list also gives zero, yet
        // getGroupView still shows the arrow for it.
        if (menuList.get(groupPosition).getChildList() != null) {
            return this.menuList.get(groupPosition).getChildList().size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The group and child objects are not exposed through this method or getChild. The view
        // methods read menuList directly.
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are the positions, every child id is 0, and hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        // The holder travels in the view's tag. The header text colour is set only when the view
        // is inflated, because a reused view already has it.
        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new ViewHolder();
            convertView = infalInflater.inflate(R.layout.expandable_list_header, parent, false);
            holder.groupName = (TextView) convertView.findViewById(R.id.tv_header);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_group);
            holder.iv_arrow = (ImageView) convertView.findViewById(R.id.iv_arrow);

            convertView.setTag(holder);
            holder.groupName.setTextColor(ColorUtil.getInstance().getC1());
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The arrow is shown whenever the child list is non-null. INVISIBLE keeps the arrow's
        // space in the layout, so the header text does not shift.
        if (menuList.get(groupPosition).getChildList() != null) {
            holder.iv_arrow.setVisibility(View.VISIBLE);

            if (isExpanded) {
                // The expanded state loads ic48 and the collapsed state loads ic101. Picasso's
                // user_icon placeholder replaces down_arrow until the image arrives.
                holder.iv_arrow.setImageResource(R.drawable.down_arrow);
                Picasso.with(context)
                        .load(appIconTable.getIc48())
                        .placeholder(R.drawable.user_icon)
                        .into(holder.iv_arrow);
            }else{
                Picasso.with(context)
                        .load(appIconTable.getIc101())
                        .placeholder(R.drawable.user_icon)
                        .into(holder.iv_arrow);
            }
        } else {
            holder.iv_arrow.setVisibility(View.INVISIBLE);
        }

        // The group list must hold at least one entry, because both the header text and the icon
        // take entry 0.
        holder.groupName.setText(menuList.get(groupPosition).getGroupList().get(0).getMenuName());
        // The path has the form filesDir/<company db>/im_<screenId>.png, so screen id 12 loads
        // ".../im_12.png". A new SharedPreference is built on every bind.
        Picasso.with(context).load("file://"+context.getFilesDir()+"/"+ new SharedPreference(context).getDbOfCurrentCompany()+"/im_"+ menuList.get(groupPosition).getGroupList().get(0).getScreenId()+".png").into(holder.image);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new ViewHolder();
            convertView = infalInflater.inflate(R.layout.expandable_list_child, parent, false);

            holder.childName = (TextView) convertView.findViewById(R.id.tv_child);
            // Child rows use the same ViewHolder class, but their groupName and iv_arrow stay
            // null.
            holder.image =(ImageView)convertView.findViewById(R.id.iv_group);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A group with a null child list reports zero children, so this guard leaves such a view
        // unfilled.
        if (menuList.get(groupPosition).getChildList() != null) {
            MenuValues menuValues = this.menuList.get(groupPosition).getChildList().get(childPosition);

            holder.childName.setText(menuValues.getMenuName());
            Picasso.with(context).load("file://"+context.getFilesDir()+"/"+ new SharedPreference(context).getDbOfCurrentCompany()+"/im_"+ menuValues.getScreenId()+".png").into(holder.image);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private static class ViewHolder {
        private TextView groupName, childName;
        private ImageView image, iv_arrow;
    }
}
