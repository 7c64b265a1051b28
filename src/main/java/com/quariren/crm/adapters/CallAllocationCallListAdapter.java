/*
 * Binds a list of allocated service calls to RecyclerView rows. Each row shows the call id,
 * product, call type, customer, area and two formatted dates, and can show a selection icon.
 * Product and call-type codes are turned into descriptions by querying the master data table
 * through the DAO. Each description found is cached in a map keyed by call id, so later binds of
 * that call skip the query. Taps on a row or its icon go through one shared listener, which reads
 * the call id and position tags and hands them to the abstract onListSelecion that a subclass
 * supplies. upcatedList swaps in a new list and selection mode and redraws every row.
 */
package com.quariren.crm.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.gsonModels.CallListResponse;
import com.quariren.crm.utilities.DateFormating;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class CallAllocationCallListAdapter extends RecyclerView.Adapter<CallAllocationCallListAdapter.MyViewHolder> {
    private Context _context;
    /**
     * Holds the caller's list reference as given, not a copy. getItemCount and onBindViewHolder
     * read it directly, so changes to it appear only after a notify call such as the one in
     * upcatedList.
     */
    private List<CallListResponse.CallDetails> callForCollectionList = new ArrayList<>();
    /**
     * Cache of call-type descriptions keyed by call id and filled lazily in onBindViewHolder. It
     * is never cleared, not even when upcatedList replaces the list.
     */
    private HashMap<String, String> callTypeList = new HashMap<>();
    /**
     * Cache of product descriptions, with the same keying and lifetime as callTypeList.
     */
    private HashMap<String, String> productDescriptionList = new HashMap<>();
    /**
     * When true, each bound row shows the selection icon. When false the icon is set to GONE, but
     * it still gets its tags and the click listener.
     */
    boolean ivCheckbox;
    /**
     * First icon row, loaded once in setIcon. onBindViewHolder draws getIc43 for selected items
     * and getIc44 for the others.
     */
    private AppIconTable appIconTable;
    private masterDataTableDao userTable;

    private View.OnClickListener onListSelectedListener;

    /**
     * Reads the DAO and the icon row during construction, so the application's DAO session must
     * already be available when this adapter is built.
     */
    public CallAllocationCallListAdapter(Context _mcontext, List<CallListResponse.CallDetails> callForCollectionList, boolean ivCheckbox) {

        this.callForCollectionList = callForCollectionList;
        this._context = _mcontext;
        this.ivCheckbox = ivCheckbox;
        userTable = QuarirenApplication.getDaoSession().getMasterDataTableDao();
        // One listener is shared by every row and reads the tags set in onBindViewHolder.
        // String.valueOf turns the Integer position tag into text, so position 3 arrives as "3",
        // and a missing tag would arrive as "null".
        onListSelectedListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onListSelecion(view, String.valueOf(view.getTag(R.string.idCallForCollection)), String.valueOf(view.getTag(R.string.position)));
            }
        };

        setIcon();
    }

    /**
     * Takes at most one row from the icon table. An empty table falls back to a new AppIconTable,
     * so appIconTable is never null when rows are bound.
     */
    private void setIcon() {
        List<AppIconTable> appIconList = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!appIconList.isEmpty()) {
            appIconTable = appIconList.get(0);
        } else {
            appIconTable = new AppIconTable();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_callId, tv_product, tv_serviceType, tv_appDT, tv_customerName, tv_regDT, tv_area;
        public LinearLayout ll_views;
        public ImageView iv_checkBox;

        /**
         * Looks up the value views once per holder and colours them with C5, then colours the
         * label views with C4, so this colouring is not repeated on each bind.
         */
        public MyViewHolder(View view) {
            super(view);
            tv_callId = (TextView) view.findViewById(R.id.tv_callId);
            tv_product = (TextView) view.findViewById(R.id.tv_product);
            tv_serviceType = (TextView) view.findViewById(R.id.tv_serviceType);
            tv_appDT = (TextView) view.findViewById(R.id.tv_appDT);
            tv_customerName = (TextView) view.findViewById(R.id.tv_customerName);
            ll_views = (LinearLayout) view.findViewById(R.id.ll_views);
            iv_checkBox = (ImageView) view.findViewById(R.id.iv_checkBox);
            tv_regDT = (TextView) view.findViewById(R.id.tv_regDT);
            tv_area = view.findViewById(R.id.tv_area);

            tv_callId.setTextColor(ColorUtil.getInstance().getC5());
            tv_product.setTextColor(ColorUtil.getInstance().getC5());
            tv_serviceType.setTextColor(ColorUtil.getInstance().getC5());
            tv_appDT.setTextColor(ColorUtil.getInstance().getC5());
            tv_customerName.setTextColor(ColorUtil.getInstance().getC5());
            tv_regDT.setTextColor(ColorUtil.getInstance().getC5());
            tv_area.setTextColor(ColorUtil.getInstance().getC5());

            // These locals shadow the tv_product and tv_area fields for the rest of the
            // constructor. The setText below therefore writes the AppConfig product text into the
            // label view R.id.mr, not into the value field that is bound later.
            TextView tv_serviceId = view.findViewById(R.id.ci);
            TextView tv_regDate = view.findViewById(R.id.rd);
            TextView tv_product = view.findViewById(R.id.mr);
            TextView tv_area = view.findViewById(R.id.a);
            TextView tv_appointmenTDT = view.findViewById(R.id.ad);
            TextView tv_callType = view.findViewById(R.id.ct);
            TextView tv_customerName = view.findViewById(R.id.cn);

            tv_serviceId.setTextColor(ColorUtil.getInstance().getC4());
            tv_regDate.setTextColor(ColorUtil.getInstance().getC4());
            tv_product.setTextColor(ColorUtil.getInstance().getC4());
            tv_product.setText(AppConfig.getInstance().getProduct());
            tv_area.setTextColor(ColorUtil.getInstance().getC4());
            tv_appointmenTDT.setTextColor(ColorUtil.getInstance().getC4());
            tv_callType.setTextColor(ColorUtil.getInstance().getC4());
            tv_customerName.setTextColor(ColorUtil.getInstance().getC4());

        }
    }

    public abstract void onListSelecion(View view, String idCallForCollection, String position);

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vi = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.call_allocation_list_adapter, parent, false);
        return new MyViewHolder(vi);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CallListResponse.CallDetails item = callForCollectionList.get(position);
        // Both descriptions stay null, and the row shows empty text, when the item has no code or
        // no master row matches.
        String callTypeDes = null;
        String productDes = null;

        if (!TextUtils.isEmpty(item.getService())) {
            // The cache is keyed by call id, not by service code, so once a call's description is
            // found every later bind of that call reuses it. A lookup that finds nothing stores
            // nothing and is retried on the next bind.
            callTypeDes = callTypeList.get(item.getCallId());
            if (callTypeDes == null) {
                // Matches master rows of type "CTYP" whose LookupCode equals the item's service;
                // only the first match's description is used.
                List<masterDataTable> masterDataTableList = userTable.queryBuilder().where(
                        masterDataTableDao.Properties.MasterType.eq("CTYP"),
                        masterDataTableDao.Properties.LookupCode.eq(item.getService())
                ).list();
                if (masterDataTableList.size() > 0) {
                    callTypeDes = masterDataTableList.get(0).getDescription();
                    callTypeList.put(item.getCallId(), callTypeDes);
                }
            }
        }

        if (!TextUtils.isEmpty(item.getProduct())) {
            productDes = productDescriptionList.get(item.getCallId());
            if (productDes == null) {
                // Unlike the call-type query, this one uses type "PROD" and matches the Value
                // column, not LookupCode.
                List<masterDataTable> masterDataTableList = userTable.queryBuilder().where(
                        masterDataTableDao.Properties.MasterType.eq("PROD"),
                        masterDataTableDao.Properties.Value.eq(item.getProduct())
                ).list();
                if (masterDataTableList.size() > 0) {
                    productDes = masterDataTableList.get(0).getDescription();
                    productDescriptionList.put(item.getCallId(), productDes);
                }
            }
        }
        // Non-empty texts get a leading space. Empty ones are set to "" explicitly because a
        // recycled holder would otherwise keep the previous row's text.
        if (!TextUtils.isEmpty(productDes)) {
            holder.tv_product.setText(" " + productDes);
        } else {
            holder.tv_product.setText("");
        }
        if (!TextUtils.isEmpty(item.getArea())) {
            holder.tv_area.setText(" " + item.getArea());
        } else {
            holder.tv_area.setText("");
        }
        if (!TextUtils.isEmpty(callTypeDes)) {
            holder.tv_serviceType.setText(" " + callTypeDes);
        } else {
            holder.tv_serviceType.setText("");
        }
        if (!TextUtils.isEmpty(item.getCustomerName())) {
            holder.tv_customerName.setText(" " + item.getCustomerName());
        } else {
            holder.tv_customerName.setText("");
        }
        if (!TextUtils.isEmpty(item.getCallId())) {
            // The id is prefixed with " #", so id 1024 is shown as " #1024".
            holder.tv_callId.setText(" #" + item.getCallId());
        } else {
            holder.tv_callId.setText("");
        }
        holder.tv_appDT.setText(DateFormating.getAttandenceFormat(item.getAppointmentDateTime()));
        holder.tv_regDT.setText(DateFormating.getAttandenceFormat(item.getRegistrationDateTime()));

        // Both visibility branches are needed for the same recycling reason. The icon source
        // follows item.isSelected(), and user_icon is shown while Picasso loads.
        if (ivCheckbox) {
            holder.iv_checkBox.setVisibility(View.VISIBLE);
            if (item.isSelected()) {
                Picasso.with(_context).load(appIconTable.getIc43()).placeholder(R.drawable.user_icon).into(holder.iv_checkBox);
            } else {
                Picasso.with(_context).load(appIconTable.getIc44()).placeholder(R.drawable.user_icon).into(holder.iv_checkBox);
            }
        } else {
            holder.iv_checkBox.setVisibility(View.GONE);
        }
        // The icon and the whole row get the same tags and listener, so tapping either reports the
        // same call id and position. The position tag is the position at bind time and is
        // refreshed only when the row is rebound.
        holder.iv_checkBox.setTag(R.string.idCallForCollection, item.getCallId());
        holder.iv_checkBox.setTag(R.string.position, position);
        holder.iv_checkBox.setOnClickListener(onListSelectedListener);

        holder.ll_views.setTag(R.string.idCallForCollection, item.getCallId());
        holder.ll_views.setTag(R.string.position, position);
        holder.ll_views.setOnClickListener(onListSelectedListener);
    }

    @Override
    public int getItemCount() {
        return callForCollectionList.size();
    }

    /**
     * Replaces the list reference and the selection mode, then redraws all rows. The description
     * caches keep their entries.
     */
    public void upcatedList(List<CallListResponse.CallDetails> callForCollectionList, boolean ivCheckbox) {
        this.callForCollectionList = callForCollectionList;
        this.ivCheckbox = ivCheckbox;
        notifyDataSetChanged();
    }

}
