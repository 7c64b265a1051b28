/*
 * Feeds a RecyclerView with one card per service call, built from three parallel lists of
 * customer, product and call rows that share the same index. Binding a row reads the three entries
 * at that index. It looks up product and call-type descriptions and pending-part state through
 * reusable greenDAO queries with per-call-id caches, then fills texts, hides empty fields, colours
 * SLA times and loads status icons from the AppIconTable row chosen at construction. Taps on the
 * card and its icons carry the call id stored in view tags to listeners supplied by the hosting
 * context and the call-list fragment. updateList swaps the three lists and rebinds every row.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.fragments.CallListFragment;
import com.quariren.crm.fragments.CustomerDetailFragment;
import com.quariren.crm.interfaces.CallDetailListner;
import com.quariren.crm.interfaces.CallListMapsListener;
import com.quariren.crm.interfaces.ContactDetailListener;
import com.quariren.crm.interfaces.NextCallListner;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.SharedPreference;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.CallExtraParameterTable;
import fenraDor.CallExtraParameterTableDao;
import fenraDor.DaoSession;
import fenraDor.callDetailTable;
import fenraDor.callListTable;
import fenraDor.callListTableDao;
import fenraDor.customerDetailTable;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.pendingPartTable;
import fenraDor.pendingPartTableDao;
import fenraDor.productDetailTable;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.Query;

/**
 * Keeps the caller's lists by reference, with no copy, so a caller that changes a list after
 * passing it has to notify the adapter or call updateList.
 */
public class CallListAdapter extends RecyclerView.Adapter<CallListAdapter.ViewHolder> {

    /**
     * The three lists are parallel: index i of each describes the same call. getItemCount counts
     * only callDetail, so the customer and product lists must be at least as long.
     */
    private List<customerDetailTable> customerDetail;
    private List<productDetailTable> productDetail;
    private List<callDetailTable> callDetail;
    private Context context;
    private NextCallListner nextCallListner;
    private CallDetailListner callDetailListner;
    private ContactDetailListener contactDetailListener;
    private CallListMapsListener callListMapsListener;
    /**
     * Caches product description per call id. An entry is stored only when the master lookup finds
     * a row, so a product with no master entry is queried again on every bind. Entries live as
     * long as the adapter.
     */
    private HashMap<String, String> productDescriptionList;
    /**
     * Caches call-type description per call id, with the same rule: only found descriptions are
     * stored.
     */
    private HashMap<String, String> callTypeList;
    /**
     * Per call id, whether any pending-part row exists. Unlike the description caches, false
     * results are stored too.
     */
    private HashMap<String, Boolean> isPendingMap;
    /**
     * Built once and reused. Each where condition becomes a positional parameter in order, so the
     * "?" values are placeholders that setParameter overwrites before each run. Here index 0 is
     * the fixed master type and index 1 the product value.
     */
    private Query<masterDataTable> productQuery;
    /**
     * Same pattern: index 0 fixes the call-type master and index 1 receives the call's type code,
     * matched against the lookup code.
     */
    private Query<masterDataTable> serviceQuery;
    /**
     * This query and the two below filter only on call id, which is set at index 0 before each
     * run.
     */
    private Query<callListTable> callListQuery;
    private Query<pendingPartTable> pendingQuery;
    private Query<CallExtraParameterTable> callExtraParameterQuery;
    /**
     * Supplies the icon URLs for the image views. It is set by setIcon and is non-null once
     * construction finishes.
     */
    private AppIconTable appIconTable;

    /**
     * The context is cast to three listener interfaces, so a host that doesn't implement all of
     * them throws ClassCastException here. The fragment supplies the next-call listener.
     */
    public CallListAdapter(Context context, List<productDetailTable> productDetail,
                           List<customerDetailTable> customerDetail,
                           List<callDetailTable> callDetail,
                           CallListFragment callListFragment) {
        this.customerDetail = customerDetail;
        this.productDetail = productDetail;
        this.callDetail = callDetail;
        this.context = context;
        nextCallListner = callListFragment;
        callDetailListner = (CallDetailListner) context;
        callListMapsListener = (CallListMapsListener) context;
        contactDetailListener = (ContactDetailListener) context;

        productDescriptionList = new HashMap<>();
        callTypeList = new HashMap<>();
        isPendingMap = new HashMap<>();

        // All queries come from one DaoSession and are built once, so binding only swaps
        // parameters instead of rebuilding SQL.
        DaoSession daoSession = QuarirenApplication.getDaoSession();

        productQuery = daoSession.getMasterDataTableDao().queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("PROD"),
                        masterDataTableDao.Properties.Value.eq("?"))
                .build();

        serviceQuery = daoSession.getMasterDataTableDao().queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("CTYP"),
                        masterDataTableDao.Properties.LookupCode.eq("?"))
                .build();

        callListQuery = daoSession.getCallListTableDao().queryBuilder()
                .where(callListTableDao.Properties.CallId.eq("?"))
                .build();

        pendingQuery = daoSession.getPendingPartTableDao().queryBuilder()
                .where(pendingPartTableDao.Properties.CallId.eq("?"))
                .build();

        callExtraParameterQuery = daoSession.getCallExtraParameterTableDao().queryBuilder()
                .where(CallExtraParameterTableDao.Properties.CallId.eq("?"))
                .build();

        // Runs last because binding reads appIconTable for every icon.
        setIcon();
    }

    /**
     * Takes the first AppIconTable row, or falls back to an empty instance when the table has
     * none, so the getIcNN calls during binding always have an object to read.
     */
    private void setIcon() {
        List<AppIconTable> list = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder()
                .limit(1).list();
        if (!list.isEmpty()) {
            appIconTable = list.get(0);
        } else {
            appIconTable = new AppIconTable();
        }
    }

    /**
     * Inflates with attach set to false because RecyclerView adds the view itself. View lookups,
     * click wiring and theme colours happen once, in the ViewHolder constructor.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.call_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Holders are recycled, so each field is either set or hidden on every path. Anything thrown,
     * such as an index past the end of a shorter customer or product list, is caught at the end
     * and logged, which leaves the row partly bound.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {

            customerDetailTable customerDetailTable = customerDetail.get(position);
            productDetailTable productDetailTable = productDetail.get(position);
            callDetailTable callDetailTable = callDetail.get(position);

            // check if any extra parameters for call
            List<CallExtraParameterTable> extraParameterList = callExtraParameterQuery.setParameter(0, callDetailTable.getCallId()).list();

            // Logs the call id on every bind, tagged with the current company database.
            Logger.getInstance().LogI("CallListAdapter", "" + callDetailTable.getCallId(), new SharedPreference(QuarirenApplication.getContext()).getDbOfCurrentCompany());
            String productDescription = null;

            // An empty product code skips the lookup, so productDescription stays null and the
            // product views are hidden below. The cache key comes from the customer row, the
            // lookup value from the product row; both are read at the same position.
            if (!TextUtils.isEmpty(productDetailTable.getProduct())) {
                productDescription = productDescriptionList.get(customerDetailTable.getCallId());
                if (productDescription == null) {
                    // Index 1 is the Value condition; index 0 stays fixed. unique() returns null
                    // when no row matches and throws when several match, which lands in the outer
                    // catch.
                    productQuery.setParameter(1, productDetailTable.getProduct());
                    masterDataTable productMasterDataTable = productQuery.unique();
                    if (productMasterDataTable != null) {
                        productDescription = productMasterDataTable.getDescription();
                        productDescriptionList.put(customerDetailTable.getCallId(), productDescription);
                    }
                }
            }

            String callTypeDesc = null;
            // Mirrors the product lookup: index 1 of serviceQuery is the lookup code. A miss
            // leaves callTypeDesc null, which hides the service views below.
            if (!TextUtils.isEmpty(callDetailTable.getCallType())) {
                callTypeDesc = callTypeList.get(customerDetailTable.getCallId());
                if (callTypeDesc == null) {
                    serviceQuery.setParameter(1, callDetailTable.getCallType());
                    masterDataTable serviceMasterDataTable = serviceQuery.unique();
                    if (serviceMasterDataTable != null) {
                        callTypeDesc = serviceMasterDataTable.getDescription();
                        callTypeList.put(customerDetailTable.getCallId(), callTypeDesc);
                    }
                }
            }
            holder.callerName.setText(customerDetailTable.getCustomerName());

            // If there is no product master in company master
            if (!TextUtils.isEmpty(productDescription)) {
                holder.tvProduct.setVisibility(View.VISIBLE);
                holder.callerProduct.setVisibility(View.VISIBLE);
                holder.callerProduct.setText(productDescription);
            } else {
                holder.tvProduct.setVisibility(View.GONE);
                holder.callerProduct.setVisibility(View.GONE);
            }

            // If there is no warranty status for call
            String calleeStatus = productDetailTable.getWarrantyStatus();

            // Example: status "2" shows label and value with the out-of-warranty text, while an
            // empty or null status hides both views.
            if (!TextUtils.isEmpty(calleeStatus)) {
                holder.tvWarranty.setVisibility(View.VISIBLE);
                holder.callerWarranty.setVisibility(View.VISIBLE);

                // Only codes "1", "2" and "3" set a text; any other code clears it.
                switch (calleeStatus) {
                    case "1":
                        holder.callerWarranty.setText(context.getString(R.string.in_warranty));
                        break;
                    case "2":
                        holder.callerWarranty.setText(context.getString(R.string.out_of_warranty));
                        break;
                    case "3":
                        holder.callerWarranty.setText(context.getString(R.string.amc_warranty));
                        break;
                    default:
                        holder.callerWarranty.setText("");
                        break;
                }
            } else {
                holder.tvWarranty.setVisibility(View.GONE);
                holder.callerWarranty.setVisibility(View.GONE);
            }

            // If there is no area in customer master
            if (!TextUtils.isEmpty(customerDetailTable.getArea())) {
                holder.tvArea.setVisibility(View.VISIBLE);
                holder.callerArea.setVisibility(View.VISIBLE);
                holder.callerArea.setText(customerDetailTable.getArea());
            } else {
                holder.tvArea.setVisibility(View.GONE);
                holder.callerArea.setVisibility(View.GONE);
            }

            // If there is no address in customer master
            if (!TextUtils.isEmpty(customerDetailTable.getAddress())) {
                holder.tvAddress.setVisibility(View.VISIBLE);
                holder.callerAddress.setVisibility(View.VISIBLE);
                holder.callerAddress.setText(customerDetailTable.getAddress());
            } else {
                holder.tvAddress.setVisibility(View.GONE);
                holder.callerAddress.setVisibility(View.GONE);
            }

            // If there is no city in customer master
            if (!TextUtils.isEmpty(customerDetailTable.getCity())) {
                holder.tvCity.setVisibility(View.VISIBLE);
                holder.callerCity.setVisibility(View.VISIBLE);
                holder.callerCity.setText(customerDetailTable.getCity());
            } else {
                holder.tvCity.setVisibility(View.GONE);
                holder.callerCity.setVisibility(View.GONE);
            }

            // If there is no service call type for call
            if (!TextUtils.isEmpty(callTypeDesc)) {
                holder.tvService.setVisibility(View.VISIBLE);
                holder.callerService.setVisibility(View.VISIBLE);
                holder.callerService.setText(callTypeDesc);
            } else {
                holder.tvService.setVisibility(View.GONE);
                holder.callerService.setVisibility(View.GONE);
            }

            holder.callerId.setText(callDetailTable.getCallId());
            // A missing registration time blanks the text but keeps the view visible, unlike the
            // appointment time below, which hides its label and value.
            if (callDetailTable.getRegistrationDateTime() != null) {
                String format = DateFormating.getRegistrationAndAppointmenttime(callDetailTable.getRegistrationDateTime().toString());
                holder.callerRegTime.setText(format);
            } else {
                holder.callerRegTime.setText("");
            }
            // If there is no appointment date time for call
            if (callDetailTable.getAppointmentDateTime() != null) {
                String format = DateFormating.getRegistrationAndAppointmenttime(callDetailTable.getAppointmentDateTime().toString());
                holder.callerAppointmentTime.setText(format);
                holder.tvAppointmet.setVisibility(View.VISIBLE);
                holder.callerAppointmentTime.setVisibility(View.VISIBLE);
            } else {
                holder.tvAppointmet.setVisibility(View.GONE);
                holder.callerAppointmentTime.setVisibility(View.GONE);
            }

            // All four SLA views are hidden first. Each is shown again only when its time string
            // formats to non-empty text, so a recycled holder never keeps another call's SLA.
            holder.headerSlaResponse.setVisibility(View.GONE);
            holder.callerSlaResponse.setVisibility(View.GONE);
            holder.headerSlaResolution.setVisibility(View.GONE);
            holder.callerSlaResolution.setVisibility(View.GONE);

            // SLA response and resolution times
            if (!TextUtils.isEmpty(callDetailTable.getSlaReponse())) {
                // Parses the stored SLA string to a Date and formats it back for display. The
                // colour is C10 while the deadline is still after the bind time and C11 once it
                // has passed. For example, a response due in an hour shows in C10 and changes to
                // C11 only on a later rebind.
                Date responseDate = DateFormating.getSLAResponseAndResolution(callDetailTable.getSlaReponse());
                String responseTime = DateFormating.getRegistrationAndAppointmentTimeFromDate(responseDate);
                if (!TextUtils.isEmpty(responseTime)) {
                    holder.callerSlaResponse.setText(responseTime);
                    holder.headerSlaResponse.setVisibility(View.VISIBLE);
                    holder.callerSlaResponse.setVisibility(View.VISIBLE);

                    try {
                        if (responseDate.after(new Date())) {
                            holder.headerSlaResponse.setTextColor(ColorUtil.getInstance().getC10());
                            holder.callerSlaResponse.setTextColor(ColorUtil.getInstance().getC10());
                        } else {
                            holder.headerSlaResponse.setTextColor(ColorUtil.getInstance().getC11());
                            holder.callerSlaResponse.setTextColor(ColorUtil.getInstance().getC11());
                        }
                    } catch (Exception e) {
                        if (responseDate.after(new Date())) {
                            holder.headerSlaResponse.setTextColor(ColorUtil.getInstance().getC10());
                            holder.callerSlaResponse.setTextColor(ColorUtil.getInstance().getC10());
                        } else {
                            holder.headerSlaResponse.setTextColor(ColorUtil.getInstance().getC11());
                            holder.callerSlaResponse.setTextColor(ColorUtil.getInstance().getC11());
                        }
                    }
                }
            }
                // The resolution deadline follows the same steps as the response one: hidden
                // unless it formats to non-empty text, then C10 while in the future and C11 after.
                if (!TextUtils.isEmpty(callDetailTable.getSlaResolution())) {
                    Date resolutinDate = DateFormating.getSLAResponseAndResolution(callDetailTable.getSlaResolution());
                    String resolutionTime = DateFormating.getRegistrationAndAppointmentTimeFromDate(resolutinDate);
                    if (!TextUtils.isEmpty(resolutionTime)) {
                        holder.callerSlaResolution.setText(resolutionTime);
                        holder.headerSlaResolution.setVisibility(View.VISIBLE);
                        holder.callerSlaResolution.setVisibility(View.VISIBLE);

                        try {
                            if (resolutinDate.after(new Date())) {
                                holder.headerSlaResolution.setTextColor(ColorUtil.getInstance().getC10());
                                holder.callerSlaResolution.setTextColor(ColorUtil.getInstance().getC10());
                            } else {
                                holder.headerSlaResolution.setTextColor(ColorUtil.getInstance().getC11());
                                holder.callerSlaResolution.setTextColor(ColorUtil.getInstance().getC11());
                            }
                        } catch (Exception e) {
                            if (resolutinDate.after(new Date())) {
                                holder.headerSlaResolution.setTextColor(ColorUtil.getInstance().getC10());
                                holder.callerSlaResolution.setTextColor(ColorUtil.getInstance().getC10());
                            } else {
                                holder.headerSlaResolution.setTextColor(ColorUtil.getInstance().getC11());
                                holder.callerSlaResolution.setTextColor(ColorUtil.getInstance().getC11());
                            }
                        }
                    }
                }

                // Hidden by default. At most one state icon shows, checked in the order queued,
                // draft, sync failed, so a row that is both queued and draft shows the queued
                // icon.
                holder.syncIcon.setVisibility(View.GONE);
                // Reads this call's call-list row to find its sync state; with no row, the icon
                // stays hidden.
                callListQuery.setParameter(0, callDetailTable.getCallId());
                callListTable unique = callListQuery.unique();
                if (unique != null) {
                    if (unique.getIsQueued()) {
                        Picasso.with(context).load(appIconTable.getIc53()).placeholder(R.drawable.user_icon).into(holder.syncIcon);
                        holder.syncIcon.setVisibility(View.VISIBLE);
                    } else if (unique.getIsDraft()) {
                        Picasso.with(context).load(appIconTable.getIc38()).placeholder(R.drawable.user_icon).into(holder.syncIcon);
                        holder.syncIcon.setVisibility(View.VISIBLE);
                    } else if (unique.getIsSyncFailed() != null && unique.getIsSyncFailed()) {
                        // Uses a bundled drawable here, while the other two states load URLs from
                        // AppIconTable.
                        holder.syncIcon.setImageResource(R.drawable.cloud_sync);
                        holder.syncIcon.setVisibility(View.VISIBLE);
                    }

                }

            // Set Extra Parameters to layout
            if (extraParameterList != null) {
                // Clears the rows added by a previous bind before adding one label/value pair per
                // extra parameter; without this, a recycled holder would accumulate rows.
                holder.llExtraParameter.removeAllViews();
                for (CallExtraParameterTable extraParameterTable : extraParameterList) {
                    View view = LayoutInflater.from(holder.llExtraParameter.getContext())
                            .inflate(R.layout.extra_param_layout, holder.llExtraParameter, false);
                    // Inflated with the container as parent but not attached, so the
                    // LinearLayout's layout params apply, then added explicitly.
                    holder.llExtraParameter.addView(view);

                    TextView labelTV = view.findViewById(R.id.tv_label);
                    TextView valueTV = view.findViewById(R.id.tv_value);

                    labelTV.setText(extraParameterTable.getParameterType());
                    valueTV.setText(extraParameterTable.getParameterDescription());
                }
            }

            // Runs after the text fields; it needs the position for the pending-part check on
            // status 3.
            setCallIcons(callDetailTable, holder, position);

            // The tags carry the call id to onClick. imContact also stores the position under
            // R.id.pos so its click can fetch the customer name.
            holder.imLocation.setTag(callDetailTable.getCallId());
            holder.imNextCall.setTag(callDetailTable.getCallId());
            holder.imContact.setTag(callDetailTable.getCallId());
            holder.imContact.setTag(R.id.pos, position);
            holder.listItem.setTag(callDetailTable.getCallId());

        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().LogI("error in calladapter", e.getMessage(), new SharedPreference(QuarirenApplication.getContext()).getDbOfCurrentCompany());
        }
    }

    /**
     * State is shown two ways: some icons switch alpha between 0.25 (dimmed) and 1, others switch
     * to a different icon URL. Every load goes through Picasso with user_icon as placeholder.
     */
    private void setCallIcons(callDetailTable callDetailTable, ViewHolder holder, int position) {
        // set call notification
        if (callDetailTable.getCallwithReminder() == null || callDetailTable.getCallwithReminder().equalsIgnoreCase("N")) {
            holder.imNotification.setAlpha(.25f);
        } else {
            holder.imNotification.setAlpha(1f);
        }
        // set call location
        if (!TextUtils.isEmpty(callDetailTable.getLocalOrUpcountry()) && callDetailTable.getLocalOrUpcountry().equalsIgnoreCase("Y")) {
            Picasso.with(context).load(appIconTable.getIc88()).placeholder(R.drawable.user_icon).into(holder.imUpCountryLocal);
        } else {
            Picasso.with(context).load(appIconTable.getIc82()).placeholder(R.drawable.user_icon).into(holder.imUpCountryLocal);
        }
        // set vip call
        if (!TextUtils.isEmpty(callDetailTable.getVipCall()) && !callDetailTable.getVipCall().equalsIgnoreCase("N")) {
            holder.imStar.setAlpha(1f);
        } else {
            holder.imStar.setAlpha(.25f);
        }
        // set call reasign
        if (TextUtils.isEmpty(callDetailTable.getReassignedCall()) || callDetailTable.getReassignedCall().equals("N")) {
            holder.imresignCall.setAlpha(.25f);
        } else {
            holder.imresignCall.setAlpha(1f);
        }
        // set call type
        if (callDetailTable.getCallStatus() == 0) {
            holder.imCallType.setAlpha(.25f);
            Picasso.with(context).load(appIconTable.getIc42()).placeholder(R.drawable.user_icon).into(holder.imCallType);
        } else {
            holder.imCallType.setAlpha(1f);
            if (3 == callDetailTable.getCallStatus()) {
                //If call is pending with parts then show pending part image
                if (isPendingWithPart(position)) {
                    Picasso.with(context).load(appIconTable.getIc91()).placeholder(R.drawable.user_icon).into(holder.imCallType);
                } else {
                    Picasso.with(context).load(appIconTable.getIc41()).placeholder(R.drawable.user_icon).into(holder.imCallType);
                }
            } else if (1 == callDetailTable.getCallStatus() || 4 == callDetailTable.getCallStatus()) {
                Picasso.with(context).load(appIconTable.getIc42()).placeholder(R.drawable.user_icon).into(holder.imCallType);
            } else if (11 == callDetailTable.getCallStatus()) {
                Picasso.with(context).load(appIconTable.getIc36()).placeholder(R.drawable.user_icon).into(holder.imCallType);
            } else {
                Picasso.with(context).load(appIconTable.getIc37()).placeholder(R.drawable.user_icon).into(holder.imCallType);
            }
        }
        // set call flag
        if ("1".equals(callDetailTable.getCallUrgencyFlag())) {
            Picasso.with(context).load(appIconTable.getIc102()).placeholder(R.drawable.user_icon).into(holder.imFlag);
        } else if ("3".equals(callDetailTable.getCallUrgencyFlag())) {
            Picasso.with(context).load(appIconTable.getIc96()).placeholder(R.drawable.user_icon).into(holder.imFlag);
        } else {
            Picasso.with(context).load(appIconTable.getIc50()).placeholder(R.drawable.user_icon).into(holder.imFlag);
        }
        // set next call if any
        if (!TextUtils.isEmpty(callDetailTable.getIsNextCall()) && callDetailTable.getIsNextCall().equalsIgnoreCase("Y")) {
            Picasso.with(context).load(appIconTable.getIc87()).placeholder(R.drawable.user_icon).into(holder.imNextCall);
        } else {
            Picasso.with(context).load(appIconTable.getIc86()).placeholder(R.drawable.user_icon).into(holder.imNextCall);
        }
        // These images don't depend on the call. The star, notification and reassign icons get
        // fixed images here and carry their state only through the alpha set above.
        Picasso.with(context).load(appIconTable.getIc81()).placeholder(R.drawable.user_icon).into(holder.im_list_line);
        Picasso.with(context).load(appIconTable.getIc45()).placeholder(R.drawable.user_icon).into(holder.imContact);
        Picasso.with(context).load(appIconTable.getIc83()).placeholder(R.drawable.user_icon).into(holder.imLocation);
        Picasso.with(context).load(appIconTable.getIc98()).placeholder(R.drawable.user_icon).into(holder.imStar);
        Picasso.with(context).load(appIconTable.getIc40()).placeholder(R.drawable.user_icon).into(holder.imNotification);
        Picasso.with(context).load(appIconTable.getIc95()).placeholder(R.drawable.user_icon).into(holder.imresignCall);
    }

    /**
     * Reads the call id at the position in callDetail and caches, per call id, whether any
     * pending-part row exists. Only the first bind for a call id runs the query; later binds reuse
     * the stored Boolean, even after pending-part rows change.
     */
    private boolean isPendingWithPart(int postion) {
        String callId = callDetail.get(postion).getCallId();
        Boolean isPending = isPendingMap.get(callId);
        if (isPending == null) {
            pendingQuery.setParameter(0, callId);
            isPending = pendingQuery.list().size() > 0;
            isPendingMap.put(callId, isPending);
        }
        return isPending;
    }

    /**
     * Counts only callDetail; a null list gives 0 rows.
     */
    @Override
    public int getItemCount() {
        if (callDetail != null) {
            return callDetail.size();
        } else {
            return 0;
        }
    }

    /**
     * Parameter order differs from the constructor's: call list first, then customer, then
     * product. It replaces all three references and rebinds every row. The three caches are not
     * cleared, so a call id seen before keeps its cached values.
     */
    public void updateList(List<callDetailTable> callDetail,
                           List<customerDetailTable> customerDetail, List<productDetailTable> productDetail) {
        this.customerDetail = customerDetail;
        this.productDetail = productDetail;
        this.callDetail = callDetail;
        notifyDataSetChanged();
    }

    /**
     * Non-static, so onClick reads the adapter's current lists and listeners. One holder serves as
     * click listener for the four views registered in its constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView callerName, callerId, tvProduct, tvArea, tvCity, tvAddress, tvService;
        private TextView tvWarranty, callerProduct, callerArea, callerAddress, callerCity, callerService;
        private TextView callerWarranty, callerRegTime, callerAppointmentTime, callerSlaResponse, headerSlaResponse, tvAppointmet;
        private TextView callerSlaResolution, headerSlaResolution;
        private ImageView imCallType, imStar, imNotification, imresignCall;
        private ImageView imUpCountryLocal, imFlag, imContact, imNextCall, imLocation;
        private LinearLayout listItem;
        private ImageView syncIcon;
        private ImageView im_list_line;
        private LinearLayout llExtraParameter;
        private CardView cardView;

        /**
         * View lookups and theme colours run once per holder, not on every bind. Binding later
         * overrides only the SLA colours.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            callerName = itemView.findViewById(R.id.tv_caller_name);
            callerId = itemView.findViewById(R.id.tv_caller_id);
            tvProduct = itemView.findViewById(R.id.tv_product);
            tvArea = itemView.findViewById(R.id.tv_area);
            tvCity = itemView.findViewById(R.id.tv_city);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvService = itemView.findViewById(R.id.tv_service);
            tvWarranty = itemView.findViewById(R.id.tv_warranty);
            callerProduct = itemView.findViewById(R.id.tv_caller_product);
            callerArea = itemView.findViewById(R.id.tv_caller_area);
            callerAddress = itemView.findViewById(R.id.tv_caller_address);
            callerCity = itemView.findViewById(R.id.tv_caller_city);
            callerService = itemView.findViewById(R.id.tv_caller_service);
            callerWarranty = itemView.findViewById(R.id.tv_caller_warranty);
            callerRegTime = itemView.findViewById(R.id.tv_caller_reg_time);
            callerAppointmentTime = itemView.findViewById(R.id.tv_caller_app_time);
            callerSlaResponse = itemView.findViewById(R.id.tv_caller_sla_response);
            headerSlaResponse = itemView.findViewById(R.id.tv_sla_response);
            tvAppointmet = itemView.findViewById(R.id.tv_appointment);
            callerSlaResolution = itemView.findViewById(R.id.tv_caller_sla_resolution);
            headerSlaResolution = itemView.findViewById(R.id.tv_sla_resolution);

            imCallType = itemView.findViewById(R.id.call_type);
            imStar = itemView.findViewById(R.id.call_star);
            imNotification = itemView.findViewById(R.id.call_notification);
            imresignCall = itemView.findViewById(R.id.call_resign);
            imUpCountryLocal = itemView.findViewById(R.id.call_upcountry);
            imFlag = itemView.findViewById(R.id.call_flag);
            imContact = itemView.findViewById(R.id.im_call);
            imNextCall = itemView.findViewById(R.id.im_next_call);
            imLocation = itemView.findViewById(R.id.im_location);
            listItem = itemView.findViewById(R.id.ll_call_list);
            syncIcon = itemView.findViewById(R.id.sync_icon);
            im_list_line = itemView.findViewById(R.id.im_list_line);
            llExtraParameter = itemView.findViewById(R.id.ll_extra_parameters);
            // All four views share this holder as listener; onClick tells them apart by view id.
            imLocation.setOnClickListener(this);
            imContact.setOnClickListener(this);
            imNextCall.setOnClickListener(this);
            listItem.setOnClickListener(this);

            // Labels get C4 and values C5. The SLA views start at C10 for response and C11 for
            // resolution until binding recolours them.
            callerName.setTextColor(ColorUtil.getInstance().getC5());
            callerId.setTextColor(ColorUtil.getInstance().getC5());
            tvProduct.setTextColor(ColorUtil.getInstance().getC4());
            // The product label text comes from AppConfig rather than a string resource.
            tvProduct.setText(AppConfig.getInstance().getProduct());
            tvArea.setTextColor(ColorUtil.getInstance().getC4());
            tvCity.setTextColor(ColorUtil.getInstance().getC4());
            tvAddress.setTextColor(ColorUtil.getInstance().getC4());
            tvService.setTextColor(ColorUtil.getInstance().getC4());
            tvWarranty.setTextColor(ColorUtil.getInstance().getC4());
            callerProduct.setTextColor(ColorUtil.getInstance().getC5());
            callerArea.setTextColor(ColorUtil.getInstance().getC5());
            callerAddress.setTextColor(ColorUtil.getInstance().getC5());
            callerCity.setTextColor(ColorUtil.getInstance().getC5());
            callerService.setTextColor(ColorUtil.getInstance().getC5());
            callerWarranty.setTextColor(ColorUtil.getInstance().getC5());
            callerRegTime.setTextColor(ColorUtil.getInstance().getC5());
            callerAppointmentTime.setTextColor(ColorUtil.getInstance().getC5());
            callerSlaResponse.setTextColor(ColorUtil.getInstance().getC10());
            headerSlaResponse.setTextColor(ColorUtil.getInstance().getC10());
            callerSlaResolution.setTextColor(ColorUtil.getInstance().getC11());
            headerSlaResolution.setTextColor(ColorUtil.getInstance().getC11());

            callerName.setTextColor(ColorUtil.getInstance().getC5());
            callerName.setTextColor(ColorUtil.getInstance().getC5());
            callerName.setTextColor(ColorUtil.getInstance().getC5());
            callerName.setTextColor(ColorUtil.getInstance().getC5());

            TextView nc = itemView.findViewById(R.id.nc);
            nc.setTextColor(ColorUtil.getInstance().getC3());

            TextView c = itemView.findViewById(R.id.c);
            c.setTextColor(ColorUtil.getInstance().getC3());

            TextView l = itemView.findViewById(R.id.l);
            l.setTextColor(ColorUtil.getInstance().getC3());

        }

        /**
         * Each case reads the call id that onBindViewHolder stored in the tapped view's tag.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.im_next_call:
                    String callNxtId = (String) v.getTag();
                    nextCallListner.nextCallListner(callNxtId);
                    break;
                case R.id.im_location:
                    String callId = (String) v.getTag();
                    // Passes the full lists, not only this row, along with the tapped call id.
                    callListMapsListener.callListMapListner(callId, customerDetail, productDetail, callDetail);
                    break;
                case R.id.im_call:
                    String contactCallId = (String) v.getTag();
                    // The position stored at bind time indexes the adapter's current customer list
                    // to get the name.
                    int pos = (int) v.getTag(R.id.pos);
                    customerDetailTable customerDetailTable = customerDetail.get(pos);
                    contactDetailListener.contactDetailListener(contactCallId, customerDetailTable.getCustomerName(), false);
                    break;
                case R.id.ll_call_list:
                    String id = (String) v.getTag();
                    // Two static flags are reset before the detail screen opens; the "CallList"
                    // argument tells the listener where the tap came from.
                    ParserString.IS_FEEDBACK_GIVEN = false;
                    CustomerDetailFragment.isStart = false;
                    callDetailListner.callDetailListner(id, "CallList");
                    break;
            }
        }
    }
}
