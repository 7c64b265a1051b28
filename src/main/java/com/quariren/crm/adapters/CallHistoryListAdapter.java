/*
 * Binds a call history list in a RecyclerView, where each row combines the customer, product and
 * call records found at the same position in three parallel lists. During binding, product and
 * call-type descriptions are looked up in master data through two prebuilt greenDAO queries and
 * cached per call id. Optional fields are shown or hidden, SLA times are coloured by whether they
 * have passed, and status icons are loaded through Picasso from one AppIconTable row read at
 * construction. Tags written during binding carry the call id and position to ViewHolder.onClick,
 * which forwards taps to listeners taken from the hosting context and fragment. updateList swaps
 * all three lists and redraws.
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
import com.quariren.crm.fragments.CallHistoryFragment;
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
import fenraDor.DaoSession;
import fenraDor.callDetailTable;
import fenraDor.customerDetailTable;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.productDetailTable;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.Query;

public class CallHistoryListAdapter extends RecyclerView.Adapter<CallHistoryListAdapter.ViewHolder> {

    /**
     * Parallel to customerDetail and callDetail: index i of each list must describe the same call,
     * because onBindViewHolder reads all three with the same position.
     */
    private List<productDetailTable> productDetail;
    private List<customerDetailTable> customerDetail;
    private List<callDetailTable> callDetail;
    /**
     * Caches of resolved product and call-type descriptions, keyed by call id. updateList never
     * clears them, so a call id keeps its first resolved description across list updates.
     */
    private HashMap<String, String> productDescriptionList, callTypeList;
    private HashMap<String, Boolean> isPendingMap;
    private CallDetailListner callDetailListner;
    private CallListMapsListener callListMapsListener;
    private NextCallListner nextCallListner;
    private ContactDetailListener contactDetailListener;
    private Context context;
    /**
     * Built once in the constructor and reused on every bind, with only parameter 1 changed each
     * time. That saves rebuilding the query per row.
     */
    private Query<masterDataTable> productQuery;
    private Query<masterDataTable> serviceQuery;
    /**
     * Source of every icon URL loaded in setCallIcons; it is filled by setIcon before any row is
     * bound.
     */
    private AppIconTable appIconTable;


    /**
     * The context must implement CallDetailListner, CallListMapsListener and
     * ContactDetailListener, or the casts below throw ClassCastException when the adapter is
     * created. Next-call taps go to the fragment passed in instead.
     */
    public CallHistoryListAdapter(Context context, List<productDetailTable> productDetail, List<customerDetailTable> customerDetail, List<callDetailTable> callDetail, CallHistoryFragment nextCallListner) {
        this.productDetail = productDetail;
        this.customerDetail = customerDetail;
        this.callDetail = callDetail;
        this.context = context;
        this.nextCallListner = nextCallListner;
        callDetailListner = (CallDetailListner) context;
        callListMapsListener = (CallListMapsListener) context;
        contactDetailListener = (ContactDetailListener) context;
        productDescriptionList = new HashMap<>();
        callTypeList = new HashMap<>();
        isPendingMap = new HashMap<>();
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        // greenDAO numbers where-conditions from 0, so parameter 1 is the Value condition.
        // onBindViewHolder sets it to the product code before each unique() call; MasterType stays
        // fixed at PROD.
        productQuery = daoSession.getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PROD"), masterDataTableDao.Properties.Value.eq("?")).build();
        // Same layout as productQuery, but parameter 1 is LookupCode and MasterType is fixed at
        // CTYP. The call type is matched by lookup code rather than by value.
        serviceQuery = daoSession.getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("CTYP"), masterDataTableDao.Properties.LookupCode.eq("?")).build();
        setIcon();
    }


    /**
     * Only the first AppIconTable row is used. When the table is empty, a fresh AppIconTable is
     * kept, so setCallIcons still has an object to read icon getters from.
     */
    private void setIcon() {
        List<AppIconTable> data = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!data.isEmpty()) {
            appIconTable = data.get(0);

        } else {
            appIconTable = new AppIconTable();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.calllist_history_item, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {

        try {
            customerDetailTable customerDetailTable = customerDetail.get(i);
            productDetailTable product = productDetail.get(i);
            callDetailTable callDetailTable = this.callDetail.get(i);
            // Logs each bound call id together with the current company's database name from
            // SharedPreference.
            Logger.getInstance().LogI("CallHistoryListAdapter", callDetailTable.getCallId() + "", new SharedPreference(QuarirenApplication.getContext()).getDbOfCurrentCompany());

            String productDescription = null, callTypeDescription = null;
            // get product description
            if (!TextUtils.isEmpty(product.getProduct())) {
                // The cache is checked first, so the master-data query runs only the first time a
                // call id is bound. If unique() finds no row, nothing is cached and the query runs
                // again on the next bind.
                productDescription = productDescriptionList.get(customerDetailTable.getCallId());
                if (productDescription == null) {
                    // Rebinds the shared prebuilt query to this product code. unique() then
                    // returns the single matching master row, or null when none matches.
                    productQuery.setParameter(1, product.getProduct());
                    masterDataTable prodData = productQuery.unique();
                    if (prodData != null) {
                        productDescription = prodData.getDescription();
                        productDescriptionList.put(customerDetailTable.getCallId(), productDescription);
                    }
                }
            }
            // get description of call service
            if (!TextUtils.isEmpty(callDetailTable.getCallType())) {
                // Same cache-then-query pattern as the product description, keyed by call id and
                // resolved through serviceQuery.
                callTypeDescription = callTypeList.get(customerDetailTable.getCallId());
                if (callTypeDescription == null) {
                    serviceQuery.setParameter(1, callDetailTable.getCallType());
                    masterDataTable callTypeData = serviceQuery.unique();
                    if (callTypeData != null) {
                        callTypeDescription = callTypeData.getDescription();
                        callTypeList.put(customerDetailTable.getCallId(), callTypeDescription);
                    }
                }
            }

            viewHolder.callerName.setText(customerDetailTable.getCustomerName());

            //  set caller product name
            if (!TextUtils.isEmpty(productDescription)) {
                viewHolder.tvProduct.setVisibility(View.VISIBLE);
                viewHolder.callerProduct.setVisibility(View.VISIBLE);
                viewHolder.callerProduct.setText(productDescription);
            } else {
                viewHolder.tvProduct.setVisibility(View.GONE);
                viewHolder.callerProduct.setVisibility(View.GONE);
            }
            //product warranty

            String warrantyStatus = product.getWarrantyStatus();
            if (!TextUtils.isEmpty(warrantyStatus)) {
                viewHolder.tvWarranty.setVisibility(View.VISIBLE);
                viewHolder.callerWarranty.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(warrantyStatus)) {
                    // Warranty codes "1", "2" and "3" map to string resources. Any other non-empty
                    // code leaves the label visible with empty text, for example "5" shows the
                    // Warranty header and a blank value.
                    switch (warrantyStatus) {
                        case "1": {
                            viewHolder.callerWarranty.setText(context.getString(R.string.in_warranty));
                            break;
                        }

                        case "2": {
                            viewHolder.callerWarranty.setText(context.getString(R.string.out_of_warranty));
                            break;
                        }

                        case "3": {
                            viewHolder.callerWarranty.setText(context.getString(R.string.amc_warranty));

                            break;
                        }

                        default: {
                            viewHolder.callerWarranty.setText("");
                            break;
                        }
                    }
                }
            } else {
                viewHolder.tvWarranty.setVisibility(View.GONE);
                viewHolder.callerWarranty.setVisibility(View.GONE);
            }

            // set  caller area name
            if (!TextUtils.isEmpty(customerDetailTable.getArea())) {
                viewHolder.tvArea.setVisibility(View.VISIBLE);
                viewHolder.callerArea.setVisibility(View.VISIBLE);
                viewHolder.callerArea.setText(customerDetailTable.getArea());
            } else {
                viewHolder.tvArea.setVisibility(View.GONE);
                viewHolder.callerArea.setVisibility(View.GONE);
            }

            //set caller address
            if (!TextUtils.isEmpty(customerDetailTable.getAddress())) {
                viewHolder.tvAddress.setVisibility(View.VISIBLE);
                viewHolder.callerAddress.setVisibility(View.VISIBLE);
                viewHolder.callerAddress.setText(customerDetailTable.getAddress());
            } else {
                viewHolder.tvAddress.setVisibility(View.GONE);
                viewHolder.callerAddress.setVisibility(View.GONE);
            }

            //set caller city
            if (!TextUtils.isEmpty(customerDetailTable.getCity())) {
                viewHolder.tvCity.setVisibility(View.VISIBLE);
                viewHolder.callerCity.setVisibility(View.VISIBLE);
                viewHolder.callerCity.setText(customerDetailTable.getCity());
            } else {
                viewHolder.tvCity.setVisibility(View.GONE);
                viewHolder.callerCity.setVisibility(View.GONE);
            }

            // set caller service Type
            if (!TextUtils.isEmpty(callTypeDescription)) {
                viewHolder.tvService.setVisibility(View.VISIBLE);
                viewHolder.callerService.setVisibility(View.VISIBLE);
                viewHolder.callerService.setText(callTypeDescription);
            } else {
                viewHolder.tvService.setVisibility(View.GONE);
                viewHolder.callerService.setVisibility(View.GONE);
            }

            // set caller ID
            viewHolder.callerId.setText(callDetailTable.getCallId());


            // set caller registration time
            if (callDetailTable.getRegistrationDateTime() != null) {
                String date = DateFormating.getRegistrationAndAppointmenttime(callDetailTable.getRegistrationDateTime().toString());
                viewHolder.callerRegTime.setText(date);

            } else {

                // Cleared explicitly so a recycled holder does not keep the previous row's
                // registration time.
                viewHolder.callerRegTime.setText("");

            }

            //set appointment time
            if (callDetailTable.getAppointmentDateTime() != null) {
                String date = DateFormating.getRegistrationAndAppointmenttime(callDetailTable.getAppointmentDateTime().toString());
                viewHolder.tvAppointmet.setVisibility(View.VISIBLE);
                viewHolder.callerAppointmentTime.setVisibility(View.VISIBLE);
                viewHolder.callerAppointmentTime.setText(date);
            } else {
                viewHolder.tvAppointmet.setVisibility(View.GONE);
                viewHolder.callerAppointmentTime.setVisibility(View.GONE);
            }

            // All four SLA views are hidden first. Each pair is shown again only when its value
            // parses into a non-empty display string, so an unparseable SLA leaves the pair
            // hidden.
            viewHolder.headerSlaResponse.setVisibility(View.GONE);
            viewHolder.callerSlaResponse.setVisibility(View.GONE);
            viewHolder.headerSlaResolution.setVisibility(View.GONE);
            viewHolder.callerSlaResolution.setVisibility(View.GONE);
            // set SLA RESPONSE  time
            if (!TextUtils.isEmpty(callDetailTable.getSlaReponse())) {

                // The raw SLA string is parsed into a Date so it can be compared with the current
                // time, then formatted back into the same display form used for registration and
                // appointment times.
                Date dateObj = DateFormating.getSLAResponseAndResolution(callDetailTable.getSlaReponse());
                String slaDateString = DateFormating.getRegistrationAndAppointmentTimeFromDate(dateObj);

                if (!TextUtils.isEmpty(slaDateString)) {


                    viewHolder.callerSlaResponse.setText(slaDateString);
                    viewHolder.headerSlaResponse.setVisibility(View.VISIBLE);
                    viewHolder.callerSlaResponse.setVisibility(View.VISIBLE);
                    try {
                        // Colour C10 marks a deadline still ahead, C11 one already passed. For
                        // example, a response SLA one hour from now gives after(now) true, so both
                        // header and value use C10. These calls override the default colours set
                        // in the ViewHolder constructor, and are needed each bind because a
                        // recycled holder may carry the other colour.
                        if (dateObj.after(new Date())) {
                            viewHolder.headerSlaResponse.setTextColor(ColorUtil.getInstance().getC10());
                            viewHolder.callerSlaResponse.setTextColor(ColorUtil.getInstance().getC10());

                        } else {
                            viewHolder.headerSlaResponse.setTextColor(ColorUtil.getInstance().getC11());
                            viewHolder.callerSlaResponse.setTextColor(ColorUtil.getInstance().getC11());
                        }
                    } catch (Exception e) {
                        if (dateObj.after(new Date())) {
                            viewHolder.headerSlaResponse.setTextColor(ColorUtil.getInstance().getC10());
                            viewHolder.callerSlaResponse.setTextColor(ColorUtil.getInstance().getC10());

                        } else {
                            viewHolder.headerSlaResponse.setTextColor(ColorUtil.getInstance().getC11());
                            viewHolder.callerSlaResponse.setTextColor(ColorUtil.getInstance().getC11());
                        }
                    }
                }
            }
                // set SLA resolution time


                if (!TextUtils.isEmpty(callDetailTable.getSlaResolution())) {


                    // Resolution SLA follows exactly the response SLA logic on its own pair of
                    // views, with the same C10/C11 colouring rule.
                    Date dateObj_ = DateFormating.getSLAResponseAndResolution(callDetailTable.getSlaResolution());
                    String slaDateString_ = DateFormating.getRegistrationAndAppointmentTimeFromDate(dateObj_);

                    if (!TextUtils.isEmpty(slaDateString_)) {


                        viewHolder.callerSlaResolution.setText(slaDateString_);
                        viewHolder.headerSlaResolution.setVisibility(View.VISIBLE);
                        viewHolder.callerSlaResolution.setVisibility(View.VISIBLE);
                        try {
                            if (dateObj_.after(new Date())) {
                                viewHolder.headerSlaResolution.setTextColor(ColorUtil.getInstance().getC10());
                                viewHolder.callerSlaResolution.setTextColor(ColorUtil.getInstance().getC10());

                            } else {
                                viewHolder.headerSlaResolution.setTextColor(ColorUtil.getInstance().getC11());
                                viewHolder.callerSlaResolution.setTextColor(ColorUtil.getInstance().getC11());
                            }
                        } catch (Exception e) {
                            if (dateObj_.after(new Date())) {
                                viewHolder.headerSlaResolution.setTextColor(ColorUtil.getInstance().getC10());
                                viewHolder.callerSlaResolution.setTextColor(ColorUtil.getInstance().getC10());

                            } else {
                                viewHolder.headerSlaResolution.setTextColor(ColorUtil.getInstance().getC11());
                                viewHolder.callerSlaResolution.setTextColor(ColorUtil.getInstance().getC11());
                            }
                        }
                    }
                }
            // Tags must be written on every bind: onClick reads the call id from the clicked
            // view's tag, and imContact also carries the adapter position under R.id.pos for the
            // customer-name lookup.
            setCallIcons(callDetailTable, viewHolder, i);
            viewHolder.imLocation.setTag(callDetailTable.getCallId());
            viewHolder.imNextCall.setTag(callDetailTable.getCallId());
            viewHolder.imContact.setTag(callDetailTable.getCallId());
            viewHolder.imContact.setTag(R.id.pos, i);
            viewHolder.listItem.setTag(callDetailTable.getCallId());

        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().LogI("error in calladapter",e.getMessage(),new SharedPreference(QuarirenApplication.getContext()).getDbOfCurrentCompany());
        }


    }


    /**
     * Sets indicator icons for one call. Flags are shown either by swapping the loaded image or by
     * dimming the view to 0.25 alpha against full 1.0.
     */
    private void setCallIcons(callDetailTable callDetailTable, ViewHolder viewHolder, int i) {
        //set notification icon
        if (callDetailTable.getCallwithReminder() != null && !callDetailTable.getCallwithReminder().equalsIgnoreCase("N")) {
            viewHolder.imNotification.setAlpha(1.0f);
        } else {
            viewHolder.imNotification.setAlpha(0.25f);
        }

        // set Remote  Call icon
        if (!TextUtils.isEmpty(callDetailTable.getLocalOrUpcountry()) && callDetailTable.getLocalOrUpcountry().equalsIgnoreCase("Y")) {
            // A "Y" value, in any case, loads icon 88; anything else, including null or empty,
            // loads icon 82.
            Picasso.with(context).load(appIconTable.getIc88()).placeholder(R.drawable.user_icon).into(viewHolder.imUpCountryLocal);
        } else {
            Picasso.with(context).load(appIconTable.getIc82()).placeholder(R.drawable.user_icon).into(viewHolder.imUpCountryLocal);
        }

        // SET VIP CALL ICON
        if (!TextUtils.isEmpty(callDetailTable.getVipCall()) && !callDetailTable.getVipCall().equalsIgnoreCase("N")) {
            viewHolder.imStar.setAlpha(1.0f);
        } else {
            viewHolder.imStar.setAlpha(0.25f);
        }
        //SET REASSIGNED CALL ICON
        if (!TextUtils.isEmpty(callDetailTable.getReassignedCall()) && !callDetailTable.getReassignedCall().equals("N")) {
            viewHolder.imresignCall.setAlpha(1.0f);
        } else {
            viewHolder.imresignCall.setAlpha(0.25f);
        }
        // SET CALL STATUS ICON
        if (callDetailTable.getCallStatus()==0) {
            viewHolder.imCallType.setAlpha(0.25f);
            Picasso.with(context).load(appIconTable.getIc42()).placeholder(R.drawable.user_icon).into(viewHolder.imCallType);
        } else {
            viewHolder.imCallType.setAlpha(1.0f);
            if (3 == (callDetailTable.getCallStatus())) {
                Picasso.with(context).load(appIconTable.getIc41()).placeholder(R.drawable.user_icon).into(viewHolder.imCallType);
            } else if (1 == (callDetailTable.getCallStatus()) || 4 == (callDetailTable.getCallStatus())) {
                Picasso.with(context).load(appIconTable.getIc42()).placeholder(R.drawable.user_icon).into(viewHolder.imCallType);
            } else if (11 == (callDetailTable.getCallStatus())) {
                Picasso.with(context).load(appIconTable.getIc36()).placeholder(R.drawable.user_icon).into(viewHolder.imCallType);
            } else {
                Picasso.with(context).load(appIconTable.getIc37()).placeholder(R.drawable.user_icon).into(viewHolder.imCallType);
            }
        }

        // SET FLAG ICON

        if ("1".equals(callDetailTable.getCallUrgencyFlag())) {
            Picasso.with(context).load(appIconTable.getIc102()).placeholder(R.drawable.user_icon).into(viewHolder.imFlag);
        } else if ("3".equals(callDetailTable.getCallUrgencyFlag())) {
            Picasso.with(context).load(appIconTable.getIc96()).placeholder(R.drawable.user_icon).into(viewHolder.imFlag);
        } else {
            Picasso.with(context).load(appIconTable.getIc50()).placeholder(R.drawable.user_icon).into(viewHolder.imFlag);
        }

        // set next call icon
        if (!TextUtils.isEmpty(callDetailTable.getIsNextCall()) && callDetailTable.getIsNextCall().equalsIgnoreCase("Y")) {
            Picasso.with(context).load(appIconTable.getIc87()).placeholder(R.drawable.user_icon).into(viewHolder.imNextCall);
        } else {
            Picasso.with(context).load(appIconTable.getIc86()).placeholder(R.drawable.user_icon).into(viewHolder.imNextCall);
        }
        // These images load on every bind regardless of call data. The alpha set earlier on
        // imStar, imNotification and imresignCall stays on the view, so the dimming still applies
        // after the image arrives.
        Picasso.with(context).load(appIconTable.getIc81()).placeholder(R.drawable.user_icon).into(viewHolder.im_list_line);
        Picasso.with(context).load(appIconTable.getIc45()).placeholder(R.drawable.user_icon).into(viewHolder.imContact);
        Picasso.with(context).load(appIconTable.getIc83()).placeholder(R.drawable.user_icon).into(viewHolder.imLocation);
        Picasso.with(context).load(appIconTable.getIc98()).placeholder(R.drawable.user_icon).into(viewHolder.imStar);
        Picasso.with(context).load(appIconTable.getIc40()).placeholder(R.drawable.user_icon).into(viewHolder.imNotification);
        Picasso.with(context).load(appIconTable.getIc95()).placeholder(R.drawable.user_icon).into(viewHolder.imresignCall);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty. callDetail alone sets the row count, so the other two
        // lists must be at least this long.
        return callDetail != null ? callDetail.size() : 0;
    }

    /**
     * Argument order differs from the constructor: call list first, then customer, then product.
     * All three references are replaced before notifyDataSetChanged, so no row is rebound against
     * a mix of old and new lists.
     */
    public void updateList(List<callDetailTable> updatedList, List<customerDetailTable> customerTable, List<productDetailTable> product) {

        this.customerDetail = customerTable;
        this.productDetail = product;
        callDetail = updatedList;
        notifyDataSetChanged();
    }

    /**
     * Looks up child views once per inflated row and applies theme colours that do not depend on
     * row data. Bind-time code only changes text, visibility, images, alpha and the SLA colours.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView callerName, callerId, callerProduct, callerArea, callerAddress, callerCity, callerService, callerWarranty, callerRegTime, callerAppointmentTime,
                callerSlaResponse, callerSlaResolution,headerSlaResponse,headerSlaResolution, tvProduct, tvArea, tvCity, tvAddress, tvService, tvWarranty, tvAppointmet;

        private ImageView imCallType, imStar, imNotification, imUpCountryLocal, imContact;
        private ImageView imNextCall, imLocation, syncIcon,imresignCall,imFlag,im_list_line;
        private CardView cardView;
        private LinearLayout listItem, llExtraParameter;

        public ViewHolder(View view) {
            super(view);
            callerName = view.findViewById(R.id.tv_caller_name);
            callerId = view.findViewById(R.id.tv_caller_id);

            tvProduct = view.findViewById(R.id.tv_product);
            tvArea = view.findViewById(R.id.tv_area);
            tvCity = view.findViewById(R.id.tv_city);
            tvAddress = view.findViewById(R.id.tv_address);
            tvService = view.findViewById(R.id.tv_service);
            tvWarranty = view.findViewById(R.id.tv_warranty);

            callerProduct = view.findViewById(R.id.tv_caller_product);
            callerArea = view.findViewById(R.id.tv_caller_area);
            callerAddress = view.findViewById(R.id.tv_caller_address);
            callerCity = view.findViewById(R.id.tv_caller_city);
            callerService = view.findViewById(R.id.tv_caller_service);
            callerWarranty = view.findViewById(R.id.tv_caller_warranty);
            callerRegTime = view.findViewById(R.id.tv_caller_reg_time);
            callerAppointmentTime = view.findViewById(R.id.tv_caller_app_time);
            callerSlaResponse = view.findViewById(R.id.tv_caller_sla_response);
            headerSlaResponse = view.findViewById(R.id.tv_sla_response);
            tvAppointmet = view.findViewById(R.id.tv_appointment);
            callerSlaResolution = view.findViewById(R.id.tv_caller_sla_resolution);
            headerSlaResolution = view.findViewById(R.id.tv_sla_resolution);

            imCallType = view.findViewById(R.id.call_type);
            imStar = view.findViewById(R.id.call_star);
            imNotification = view.findViewById(R.id.call_notification);
            imresignCall = view.findViewById(R.id.call_resign);
            imUpCountryLocal = view.findViewById(R.id.call_upcountry);
            imFlag = view.findViewById(R.id.call_flag);
            imContact = view.findViewById(R.id.im_call);
            imNextCall = view.findViewById(R.id.im_next_call);
            imLocation = view.findViewById(R.id.im_location);
            listItem = view.findViewById(R.id.ll_call_list);
            syncIcon = view.findViewById(R.id.sync_icon);
            im_list_line = view.findViewById(R.id.im_list_line);
            llExtraParameter = view.findViewById(R.id.ll_extra_parameters);

            // One listener, this holder, serves all four clickable views; onClick tells them apart
            // by view id.
            imLocation.setOnClickListener(this);
            imContact.setOnClickListener(this);
            imNextCall.setOnClickListener(this);
            listItem.setOnClickListener(this);


            callerName.setTextColor(ColorUtil.getInstance().getC5());
            callerId.setTextColor(ColorUtil.getInstance().getC5());

            tvProduct.setTextColor(ColorUtil.getInstance().getC4());
            // The product label text comes from AppConfig rather than a layout string, so it is
            // set once per holder.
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
            // Default SLA colours; onBindViewHolder overwrites them for each row depending on
            // whether the deadline has passed.
            callerSlaResponse.setTextColor(ColorUtil.getInstance().getC10());
            headerSlaResponse.setTextColor(ColorUtil.getInstance().getC10());
            callerSlaResolution.setTextColor(ColorUtil.getInstance().getC11());
            headerSlaResolution.setTextColor(ColorUtil.getInstance().getC11());


            callerName.setTextColor(ColorUtil.getInstance().getC5());
            callerName.setTextColor(ColorUtil.getInstance().getC5());
            callerName.setTextColor(ColorUtil.getInstance().getC5());
            callerName.setTextColor(ColorUtil.getInstance().getC5());



            // These three header views are styled only and are not kept as fields, since nothing
            // updates them after creation.
            TextView nc = view.findViewById(R.id.nc);nc.setTextColor(ColorUtil.getInstance().getC3());
            TextView c = view.findViewById(R.id.c);c.setTextColor(ColorUtil.getInstance().getC3());
            TextView l = view.findViewById(R.id.l);l.setTextColor(ColorUtil.getInstance().getC3());
        }

        @Override
        public void onClick(View v) {
            // Every case reads the call id written to the clicked view's tag during binding.
            switch (v.getId()) {

                case R.id.im_call: {
                    String callId = (String) v.getTag();
                    // The position comes from the tag set at bind time and indexes the adapter's
                    // current customerDetail list to fetch the customer name. The false flag is
                    // passed unchanged to the listener.
                    int pos = (int) v.getTag(R.id.pos);
                    contactDetailListener.contactDetailListener(callId,
                            customerDetail.get(pos).getCustomerName(), false);
                    break;
                }

                case R.id.im_location: {
                    String callID = (String) v.getTag();
                // Passes the full current customer, product and call lists along with the tapped
                // call id, not just the one row.
                callListMapsListener.callListMapListner(callID,customerDetail,productDetail,callDetail);
                    break;
                }

                case R.id.im_next_call: {
                    String callID = (String) v.getTag();
                    nextCallListner.nextCallListner(callID);
                    break;
                }

                case R.id.ll_call_list: {
                    String callID = (String) v.getTag();
                    // Two static flags are reset before opening call details, so the detail screen
                    // starts from a fresh state. The "callHistory" argument tells the listener
                    // which list the tap came from.
                    ParserString.IS_FEEDBACK_GIVEN = false;
                    CustomerDetailFragment.isStart = false;

                    callDetailListner.callDetailListner(callID, "callHistory");
                    break;
                }

                default:

            }
        }

    }

}
