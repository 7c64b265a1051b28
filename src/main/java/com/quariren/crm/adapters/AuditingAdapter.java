/*
 * Lists inventory parts for an audit. Each row takes a physical quantity, an action and a reason
 * picked from popup lists, and a remark. Edits go straight into the InventoryTable objects of the
 * list handed to the constructor, which the caller shares. Typing a physical quantity derives the
 * short quantity from the part quantity. Picking an action or reason queues the row in
 * callsToSendToServer and passes that list to the fragment's listeners. Binding maps stored codes
 * to names through actionList and reasonList and, for action "0", prices the short quantity from
 * partPriceMaster.
 */
package com.quariren.crm.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dto.InventoryTable;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.fragments.AuditingFragment;
import com.quariren.crm.interfaces.AuditingActionListner;
import com.quariren.crm.interfaces.AuditingTextChangedListener;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.partPriceMaster;
import fenraDor.partPriceMasterDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.Query;

/**
 * Declared abstract, so instances come from a subclass.
 */
public abstract class AuditingAdapter extends RecyclerView.Adapter<AuditingAdapter.MyViewHolder> implements AppConts {

    private Context _context;
    /**
     * Shared list of audit rows. Every holder callback reads and writes its entry by the holder's
     * current adapter position.
     */
    private List<InventoryTable> callForCollectionList = new ArrayList<>();
    /**
     * Each entry pairs a stored code (value) with a display name. Binding uses these to turn codes
     * into labels, and the popup dialogs show them as choices.
     */
    private ArrayList<PopUpValues> reasonList, actionList;
    /**
     * Both indexes stay 0. They are passed to the popup dialogs as their position argument.
     */
    private int reasonPos = 0, actionPos = 0;
    private AuditingTextChangedListener auditingTextChangedListener;
    /**
     * Rows the user has given an action or reason. A row is added only when contains does not
     * already find it, and the same list object is handed to the listener each time.
     */
    private List<InventoryTable> callsToSendToServer = new ArrayList<>();
    private AuditingActionListner auditingActionListner;
    private MyViewHolder myViewHolder;
    private Query<partPriceMaster> partPriceQuery;
    private View.OnClickListener onListSelectedListener;
    private AppIconTable appIconTable;


    /**
     * The fragment serves as both listeners. setIcon must run here, before any holder is created,
     * because the MyViewHolder constructor reads appIconTable.
     */
    public AuditingAdapter(AuditingFragment listener, Context context, List<InventoryTable> callForColletction) {
        this.callForCollectionList = callForColletction;
        _context = context;
        this.auditingTextChangedListener = listener;
        this.auditingActionListner = listener;
        // The query is built once with a placeholder for parameter 0. Each bind replaces that
        // parameter with the row's part code, so the query is not rebuilt per row. A part has a
        // price row per customer type (price type); stock takes the first one.
        partPriceQuery = QuarirenApplication.getDaoSession().getPartPriceMasterDao().queryBuilder().where(partPriceMasterDao.Properties.PartNo.eq("?")).limit(1).build();
        // Action codes are fixed: "0" is recovered and "1" is adjusted. Binding shows an amount
        // only for "0".
        actionList = new ArrayList<>();
        reasonList = new ArrayList<>();
        PopUpValues popUpValues = new PopUpValues();
        popUpValues.setValue("0");
        popUpValues.setName(_context.getString(R.string.recovered));
        actionList.add(popUpValues);

        popUpValues = new PopUpValues();
        popUpValues.setValue("1");
        popUpValues.setName(_context.getString(R.string.adjusted));
        actionList.add(popUpValues);
        fetchReasonList();
        setIcon();

    }

    /**
     * Takes the first AppIconTable row, or a new empty one when the table has none, so holders
     * always have an object to read ic32 from.
     */
    private void setIcon() {
        List<AppIconTable> c = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!c.isEmpty())
            appIconTable = c.get(0);
        else
            appIconTable = new AppIconTable();
    }


    /**
     * Reason options come from masterDataTable rows of type INVR with DeleteFlag F, in query
     * order. An empty result leaves reasonList empty, and openReason then shows a snackbar instead
     * of the popup.
     */
    private void fetchReasonList() {
        List<masterDataTable> list = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("INVR"), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if (list.size() > 0) {
            for (masterDataTable masterDataTableDao : list) {
                PopUpValues popUpValues = new PopUpValues();
                popUpValues.setName(masterDataTableDao.getDescription());
                popUpValues.setValue(masterDataTableDao.getLookupCode());
                reasonList.add(popUpValues);
            }
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.auditing_recyclerview_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        InventoryTable callForCollectionModel = callForCollectionList.get(position);


        holder.tv_part_code.setText(" #" + callForCollectionModel.getPartCode());
        holder.tv_part_desc.setText(" : " + callForCollectionModel.getDescription());
        holder.tv_partQty.setText(callForCollectionModel.getPartQty());

        // The short qty label is filled first because the amount check below reads the value back
        // from the view rather than from the row.
        if (TextUtils.isEmpty(callForCollectionModel.getShortQty())) holder.tv_short_qty.setText(null);
        else holder.tv_short_qty.setText(callForCollectionModel.getShortQty());
        // An amount appears only when short qty is non-empty and the action is "0". Example: sale
        // price "12.5" and short qty "-3" give abs(12.5 × -3) = 37.5. Both strings must parse as
        // numbers, or parsing throws.
        if (TextUtils.isEmpty(holder.tv_short_qty.getText().toString().trim()) || TextUtils.isEmpty(callForCollectionModel.getAction())
                || !callForCollectionModel.getAction().equalsIgnoreCase("0")) {
            holder.tvAmount.setText("");
        } else {
            partPriceQuery.setParameter(0, callForCollectionModel.getPartCode());
            final partPriceMaster partPriceMaster = partPriceQuery.unique();
            if (partPriceMaster != null) {
                // amount of the short quantity at sale price
                double salePrice = Double.parseDouble(partPriceMaster.getSalePrice());
                long longShortQty = Long.parseLong(holder.tv_short_qty.getText().toString().trim());
                double amount = Math.abs(salePrice * longShortQty);
                holder.tvAmount.setText(String.valueOf(amount));

            }
        }

        // Setting the physical qty text fires this holder's watcher. Since the text equals the
        // stored value, afterTextChanged leaves the row alone and only attaches the remark watcher
        // the first time.
        if (TextUtils.isEmpty(callForCollectionModel.getPhyQty())) holder.ed_phy_qty.setText(null);
        else holder.ed_phy_qty.setText(callForCollectionModel.getPhyQty());

        // Codes are matched against actionList by value; an empty action shows the placeholder
        // text.
        if (TextUtils.isEmpty(callForCollectionModel.getAction())){
            holder.tvAction.setText(_context.getString(R.string.action));
        }else {
            for (int i = 0; i < actionList.size(); i++) {
                if (actionList.get(i).getValue().equals(callForCollectionModel.getAction())) {
                    holder.tvAction.setText(actionList.get(i).getName());

                }

            }
        }

        // Same lookup for the reason code against the INVR list.
        if (TextUtils.isEmpty(callForCollectionModel.getReason())){
            holder.tv_reason.setText(_context.getString(R.string.reason));
        }else {
            for (int i = 0; i < reasonList.size(); i++) {
                if (reasonList.get(i).getValue().equals(callForCollectionModel.getReason())) {
                    holder.tv_reason.setText(reasonList.get(i).getName());
                }
            }
        }

        // Setting the remark does not alter the row. The remark watcher ignores empty text and
        // otherwise writes back the same string.
        holder.etRemark.setText(callForCollectionModel.getIndividualRemark());

        // Keyed tags store the part qty and position on the row view. Their keys are resource ids,
        // as setTag(int, Object) requires.
        holder.itemView.setTag(R.string.idCallForCollection, callForCollectionModel.getPartQty());
        holder.itemView.setTag(R.string.position, position);
        holder.itemView.setOnClickListener(onListSelectedListener);
    }

    @Override
    public int getItemCount() {
        return callForCollectionList.size();
    }

    /**
     * Each holder is its own click listener, popup-selection listener and text watcher. Its
     * callbacks resolve their row through getAdapterPosition at the moment they fire.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ListSelectListener, TextWatcher {
        private EditText ed_phy_qty, etRemark;
        private LinearLayout ll_action, ll_reason;
        private TextView tv_part_code, tv_part_desc, tv_short_qty, tv_partQty, tvAction, tv_reason, tvAmount;
        private ImageView arowDown1, arowDown2;
        private boolean remarkWatched;

        public MyViewHolder(View view) {
            super(view);
            ll_action = view.findViewById(R.id.ll_action);
            ll_reason = view.findViewById(R.id.ll_reason);
            ll_action.setOnClickListener(this);
            ll_reason.setOnClickListener(this);
            ed_phy_qty = (EditText) view.findViewById(R.id.ed_phy_qty);
            tv_part_code = (TextView) view.findViewById(R.id.tv_part_code);
            tv_reason = (TextView) view.findViewById(R.id.tv_reason);
            tvAction = (TextView) view.findViewById(R.id.tv_action);
            tv_short_qty = (TextView) view.findViewById(R.id.tv_short_qty);
            etRemark = (EditText) view.findViewById(R.id.et_remark);
            tvAmount = (TextView) view.findViewById(R.id.tv_amount);
            tv_part_desc = (TextView) view.findViewById(R.id.tv_part_desc);
            tv_partQty = (TextView) view.findViewById(R.id.tv_partQty);

            ed_phy_qty.setTextColor(ColorUtil.getInstance().getC7());
            tv_short_qty.setTextColor(ColorUtil.getInstance().getC7());
            tv_partQty.setTextColor(ColorUtil.getInstance().getC7());
            tv_part_code.setTextColor(ColorUtil.getInstance().getC5());
            tv_part_desc.setTextColor(ColorUtil.getInstance().getC5());
            tvAction.setTextColor(ColorUtil.getInstance().getC7());
            tv_reason.setTextColor(ColorUtil.getInstance().getC7());

            ((TextView)view.findViewById(R.id.sc)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView)view.findViewById(R.id.sc)).setText(String.format(_context.getString(R.string.sku_code), AppConfig.getInstance().getModel()));
            ((TextView)view.findViewById(R.id.sd)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView)view.findViewById(R.id.sq)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView)view.findViewById(R.id.pq)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView)view.findViewById(R.id.seq)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView)view.findViewById(R.id.rsn)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView)view.findViewById(R.id.a)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView)view.findViewById(R.id.amt)).setTextColor(ColorUtil.getInstance().getC4());
            ((TextView)view.findViewById(R.id.rmk)).setTextColor(ColorUtil.getInstance().getC4());


            arowDown1 = (ImageView) view.findViewById(R.id.im_bda1);
            arowDown2 = (ImageView) view.findViewById(R.id.im_bda2);

            // Both dropdown arrows load the ic32 image of the icon row picked in setIcon and show
            // user_icon until it loads.
            Picasso.with(_context).load(appIconTable.getIc32())
                    .placeholder(R.drawable.user_icon)
                    .into(arowDown1);

            Picasso.with(_context).load(appIconTable.getIc32())
                    .placeholder(R.drawable.user_icon)
                    .into(arowDown2);

            // Added once, in the constructor, so rebinding a recycled holder never stacks
            // physical-qty watchers.
            ed_phy_qty.addTextChangedListener(MyViewHolder.this);


        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only a value that differs from the stored physical qty counts as an edit. An empty
            // field against a null stored value counts as equal, so binding a row with no physical
            // qty leaves its reason and action as they are.
            String storedPhyQty = callForCollectionList.get(getAdapterPosition()).getPhyQty();
            if (!editable.toString().equalsIgnoreCase(storedPhyQty == null ? "" : storedPhyQty)) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    tvAction.setText(_context.getString(R.string.action));
                    tvAmount.setText("");
                    // The typed text and the part qty must both parse as long integers. Example:
                    // part qty "10" and typed "7" give short qty 7 - 10 = -3, stored on the row as
                    // "-3" with phy qty "7".
                    Long partQty = Long.parseLong(callForCollectionList.get(getAdapterPosition()).getPartQty());
                    Long shortQty = Long.parseLong(editable.toString()) - partQty;
                    tv_short_qty.setText(String.valueOf(shortQty));
                    callForCollectionList.get(getAdapterPosition()).setPhyQty(editable.toString());
                    callForCollectionList.get(getAdapterPosition()).setShortQty(String.valueOf(shortQty));
                } else {
                    // An emptied field undoes the row's audit entries and puts both labels back to
                    // their placeholders before the queued list is reported again.
                    tv_short_qty.setText(null);
                    callForCollectionList.get(getAdapterPosition()).setPhyQty(null);
                    callForCollectionList.get(getAdapterPosition()).setShortQty(null);
                    callForCollectionList.get(getAdapterPosition()).setReason(null);
                    callForCollectionList.get(getAdapterPosition()).setAction(null);
                    tv_reason.setText(_context.getString(R.string.reason));
                    tvAction.setText(_context.getString(R.string.action));
                    auditingTextChangedListener.onAuditingTextChangedListener(callsToSendToServer);
                }
            }


            // Only non-empty remark text is written to the row. The remark watcher is added once
            // per holder.
            if (remarkWatched)
                return;
            remarkWatched = true;
            etRemark.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The row is looked up by the current adapter position each time, so a
                    // recycled holder writes to the row it now shows.
                    if (!TextUtils.isEmpty(s)) {
                        callForCollectionList.get(getAdapterPosition()).setIndividualRemark(s.toString());
                    }

                }
            });
        }

        @Override
        public void onItemSelect(int position, String id, String name, String value) {
            // id is the tag this holder gave to CustomPopupListDialog, "actionList" or
            // "reasonList". The code in value is stored on the row, and name is shown as the
            // label.
            InventoryTable callForCollectionModel = callForCollectionList.get(getAdapterPosition());

            switch (id) {
                case "actionList":


                    callForCollectionModel.setAction(value);
                    tvAction.setText(name);
                    // The contains check keeps a row from being queued a second time when both an
                    // action and a reason are picked.
                    if (!callsToSendToServer.contains(callForCollectionModel))
                        callsToSendToServer.add(callForCollectionModel);
                    // The action listener gets the code, the row and its position before the
                    // queued list is reported.
                    auditingActionListner.auditingActionListner(value, callForCollectionModel, getAdapterPosition());
                    auditingTextChangedListener.onAuditingTextChangedListener(callsToSendToServer);
                    break;
                case "reasonList":

                    callForCollectionModel.setReason(value);
                    if (!callsToSendToServer.contains(callForCollectionModel))
                        callsToSendToServer.add(callForCollectionModel);

                    auditingTextChangedListener.onAuditingTextChangedListener(callsToSendToServer);
                    tv_reason.setText(name);
                    break;

            }
        }




        private void openReason() {
            if (reasonList.size() > 0) {
                CustomPopupListDialog customPopupListDialog = new CustomPopupListDialog(_context,
                        "reasonList", reasonPos, reasonList, this, false, _context.getString(R.string.reason));
                customPopupListDialog.show();
            } else {
                String message = _context.getString(R.string.dialog_error_mssg);
                Utility.getInstance().showSnackBar(_context, itemView, message, ColorUtil.getInstance().getC11());
            }
        }

        @Override
        public void onClick(View view) {
            // Only the action and reason areas are registered with this listener. The action popup
            // always opens because actionList holds two fixed entries.
            switch (view.getId()) {
                case R.id.ll_action:
                    CustomPopupListDialog customPopupListDialog7 = new CustomPopupListDialog(_context, "actionList",
                            actionPos, actionList, this, false, _context.getString(R.string.action));
                    customPopupListDialog7.show();
                    break;
                case R.id.ll_reason:
                    openReason();
                    break;


            }

        }

    }

    /**
     * Sets the row's action code and rebinds every row, which recomputes the amount. Passing "0"
     * for a row with a short qty shows its priced amount.
     */
    public void updatePartAmount(int position, String type) {
        (callForCollectionList.get(position)).setAction(type);
        notifyDataSetChanged();
    }
}
