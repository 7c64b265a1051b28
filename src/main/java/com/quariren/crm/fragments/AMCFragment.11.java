package com.quariren.crm.fragments;
import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.gsonModels.TexBreakUpModel;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ServerUpdatedResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.singleTon.SubmitAmcData;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import org.json.JSONObject;

/**
 * Shows a stored AMC record, either locked for display or editable as a quotation, and builds one
 * card for each bathroom with its products and tax lines.
 */
public class AMCFragment extends Fragment implements View.OnClickListener, AppConts, ListSelectListener, DatePickerDialog.OnDateSetListener, ServerUpdatedResponseListener, ImageNameListner, PermissionListener, RemoveImageListner {
    private EditText etCallId;

    private int engState;
    private int custstateCode;
    private String isAmcPurchased;
    private LinearLayout llReceiptSource;


    private CompanyPreference prefrence;
    private SubmitAmcData submitAmcData;
    private SharedPreference sharedPreference;
    EditText edDiscount;
    private masterDataTableDao masterDataTbDao;
    private LinearLayout llBathroomAndProductDetail;


    private TextView tvAmcType, tvCustType, tvTotalAmcCost, tvTotalpayCost, tvAmcStartDate, tvAmcEndDate, tvCustomerType

            , tvActiveArea,
            tvActiveLoction,
            tvActiveScheme,
            tv_amount

            ;


    private SignaturePad signaturePad;


    /**
     * refrence of root view This view is refernced for showing the snackbar
     */
    private View parentView;
    private EditText tvCustName, tvCustMobile, tvCustEmail, tvAddress, edLandmark, edPin, area, city, tvState, tvPeriodInMonth, etNoOfBathroom;

    private TextView sgst, cgst, igst;
    private LinearLayout llAmcStartDate, llAmcEndDate, llCustomerType;

    private AppIconTable appIconTable;



    private RadioButton radioInvoicing, radioQuotation;
    private RadioGroup radiogroup;
    private TextView tvSubmit;


    private ImageView imgAttachBtn;

    private void setTextOnViews(boolean isToUpdate) {
        // Returns early once the fragment is detached, because the inflater and the row views need
        // the activity.
        if (getActivity() == null) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tvCustName.setText(submitAmcData.getCustomerName());
        tvCustMobile.setText(submitAmcData.getCustomerRmn());
        tvCustEmail.setText(submitAmcData.getEmailId());
        tvAddress.setText(submitAmcData.getAddress());
        edLandmark.setText(submitAmcData.getLandmark());
        area.setText(submitAmcData.getCustomerArea());
        city.setText(submitAmcData.getCustomerCity());
        tvState.setText(submitAmcData.getCustomerState());
        edPin.setText(submitAmcData.getCustomerPincode());

        // The customer type is matched on the Value column with no delete-flag filter, unlike the
        // AMC lookups below. When no row matches, the view keeps its previous text.
        masterDataTable tableCust = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("CTYPE"),
                        masterDataTableDao.Properties.Value.eq(submitAmcData.getCustomerTypeCustomer())).unique();
        if (tableCust != null) {
            tvCustomerType.setText(tableCust.getDescription());
        }
        etNoOfBathroom.setText(submitAmcData.getNoOfBathroom());
        etNoOfBathroom.setEnabled(isToUpdate);
        inflateView();
        etCallId.setText(submitAmcData.getCallId());
        etCallId.setEnabled(isToUpdate);


        // Only entries with DeleteFlag "F" are matched. When nothing matches, the label keeps its
        // previous text rather than being cleared.
        masterDataTable amcTypeTb = (masterDataTable) masterDataTbDao.queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("AMCTYPE"),
                        masterDataTableDao.Properties.LookupCode.eq(submitAmcData.getAmcType()),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
        if (amcTypeTb != null) {
            tvAmcType.setText(amcTypeTb.getDescription());
        }

        masterDataTable amcCustTypeTb = (masterDataTable) masterDataTbDao.queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("AMCCSTP"),
                        masterDataTableDao.Properties.LookupCode.eq(submitAmcData.getCustomerType()),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
        if (amcCustTypeTb != null) {
            tvCustType.setText(amcCustTypeTb.getDescription());
        }
        tvTotalAmcCost.setText(String.valueOf(submitAmcData.getTotalAmcCost()));

        // Total payable is shown as the AMC cost plus the discount, so a cost of 900 with a
        // discount of 100 shows 1000 here while the cost field shows 900.
        tvTotalpayCost.setText(String.valueOf(submitAmcData.getTotalAmcCost() + submitAmcData.getDiscount()));
        edDiscount.setText(String.valueOf(submitAmcData.getDiscount()));
        edDiscount.setEnabled(isToUpdate);

        signaturePad.setEnabled(isToUpdate);
        imgAttachBtn.setEnabled(isToUpdate);
        llAmcStartDate.setEnabled(isToUpdate);
        tvAmcStartDate.setText(submitAmcData.getAmcStartDate());
        tvAmcEndDate.setText(submitAmcData.getAmcEndDate());
        llAmcStartDate.setEnabled(isToUpdate);
        llAmcEndDate.setEnabled(isToUpdate);
        tvPeriodInMonth.setText(submitAmcData.getPeriodInMonth());
        // Read-only mode marks the AMC as purchased ("Y"), selects invoicing, hides submit and
        // locks the customer fields. Edit mode selects quotation, marks "N" and clears any receipt
        // rows.
        if (!isToUpdate) {
            radioInvoicing.setChecked(true);
            radioQuotation.setChecked(false);
            tvSubmit.setVisibility(View.GONE);
            inflateReceiptView(isToUpdate);
            isAmcPurchased = "Y";
            tvCustName.setEnabled(isToUpdate);
            tvCustMobile.setEnabled(isToUpdate);
            tvCustEmail.setEnabled(isToUpdate);
            tvAddress.setEnabled(isToUpdate);
            edLandmark.setEnabled(isToUpdate);
            area.setEnabled(isToUpdate);
            city.setEnabled(isToUpdate);
            tvState.setEnabled(isToUpdate);
            edPin.setEnabled(isToUpdate);
            llCustomerType.setEnabled(isToUpdate);

        } else {
            radioQuotation.setChecked(true);
            radioInvoicing.setChecked(false);
            isAmcPurchased = "N";
            // Clears receipt rows left over from an earlier read-only display.
            llReceiptSource.removeAllViews();
            tvSubmit.setVisibility(View.VISIBLE);

        }
        radioInvoicing.setEnabled(isToUpdate);
        radioQuotation.setEnabled(isToUpdate);
        radiogroup.setEnabled(isToUpdate);


        // A null or empty bathroom list adds no rows. Each call appends rows to
        // llBathroomAndProductDetail without clearing it first.
        if (submitAmcData.getBathroomDetails() != null && submitAmcData.getBathroomDetails().size() > 0) {
            for (int b = 0; b < submitAmcData.getBathroomDetails().size(); b++) {
                inflateBathroomDetails1(inflater, b, submitAmcData.getBathroomDetails().get(b), isToUpdate);
            }

        }

    }

    /**
     * Builds one bathroom card from its details, fills labels from master data, shows the tax
     * lines that apply to the state pair, adds any product rows and appends the card to
     * llBathroomAndProductDetail. isToUpdate decides whether the card's inputs and pickers can be
     * used.
     */
    private void inflateBathroomDetails1(LayoutInflater inflater, final int position, final SubmitAmcData.BathroomDetails bathDetails, boolean isToUpdate) {

        // Inflated with no parent, so the card's root layout attributes are not applied until
        // addView at the end.
        View bathView = inflater.inflate(R.layout.bathroom_and_product_detail, null);
        ((TextView) bathView.findViewById(R.id.bd)).setText("#" + (position + 1) + "  " + getString(R.string.bathroom_detail));

        /**
         * bathroom details like location, area and scheme of amc of bathroom
         */

        //location
        final TextView tv_amc_location = (TextView) bathView.findViewById(R.id.tv_amc_location);
        // Each picker view carries its BathroomDetails object as a tag, so a later selection can
        // reach the entry it belongs to.
        tv_amc_location.setTag(bathDetails);
        tv_amc_location.setTextColor(ColorUtil.getInstance().getC5());
        masterDataTable location = (masterDataTable) masterDataTbDao.queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("IBLOC"),
                        masterDataTableDao.Properties.LookupCode.eq(bathDetails.getLocation()),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
        if (location != null) {
            tv_amc_location.setText(location.getDescription());
        }
        //area
        final TextView tv_amc_area = (TextView) bathView.findViewById(R.id.tv_amc_area);
        tv_amc_area.setTag(bathDetails);
        tv_amc_area.setTextColor(ColorUtil.getInstance().getC5());
        masterDataTable area = (masterDataTable) masterDataTbDao.queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("IBAREA"),
                        masterDataTableDao.Properties.LookupCode.eq(bathDetails.getArea()),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
        if (area != null) {
            tv_amc_area.setText(area.getDescription());
        }
        //cost
        final TextView tv_amc_cost = (TextView) bathView.findViewById(R.id.tv_amc_cost);
        tv_amc_cost.setTag(bathDetails);
        tv_amc_cost.setTextColor(ColorUtil.getInstance().getC7());
        final TextView tv_amc_scheme = (TextView) bathView.findViewById(R.id.tv_amc_scheme);
        tv_amc_scheme.setTag(bathDetails);
        tv_amc_scheme.setTextColor(ColorUtil.getInstance().getC5());

        //scheme
        masterDataTable scheme = (masterDataTable) masterDataTbDao.queryBuilder()
                .where(masterDataTableDao.Properties.MasterType.eq("AMCSCME"),
                        masterDataTableDao.Properties.LookupCode.eq(bathDetails.getScheme()),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
        if (scheme != null) {
            tv_amc_scheme.setText(scheme.getDescription());
        }


        /**
         * set color on bathroom widgets
         * bathroom detail
         */
        ((TextView) bathView.findViewById(R.id.bd)).setTextColor(ColorUtil.getInstance().getC3());

        /**
         * set color on bathroom widgets
         * location layout heading
         */
        ((TextView) bathView.findViewById(R.id.l)).setTextColor(ColorUtil.getInstance().getC4());

        /**
         * set color on bathroom widgets
         * area(in square ft) layout heading
         */
        ((TextView) bathView.findViewById(R.id.aisf)).setTextColor(ColorUtil.getInstance().getC4());

        /**
         * set color on bathroom widgets
         * scheme layout heading
         */
        ((TextView) bathView.findViewById(R.id.s)).setTextColor(ColorUtil.getInstance().getC4());

        /**
         * set color on bathroom widgets
         * Bathroom amc cost layout heading
         */
        ((TextView) bathView.findViewById(R.id.bac)).setTextColor(ColorUtil.getInstance().getC4());

        /**
         * set color on bathroom widgets
         * devider between layout  heading
         */
        bathView.findViewById(R.id.view).setBackgroundColor(ColorUtil.getInstance().getC14());


        EditText ed_area = (EditText) bathView.findViewById(R.id.ed_area);
        ed_area.setText(bathDetails.getEdArea());
        ed_area.setEnabled(isToUpdate);
        ed_area.setTextColor(ColorUtil.getInstance().getC7());

        ed_area.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes back through the position captured when the row was built, so the
                // bathroom list in submitAmcData must keep the same order and size for as long as
                // this row exists.
                submitAmcData.getBathroomDetails().get(position).setEdArea(s.toString());
            }
        });

        View ll_location = bathView.findViewById(R.id.ll_location);
        ll_location.setEnabled(isToUpdate);
        ll_location.setTag(bathDetails);

        ll_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records which row's location label is active before the shared dialog opens, so
                // the choice lands on this card rather than on the last one built.
                tvActiveLoction = tv_amc_location;
                openLocationDialog();
            }
        });

        View ll_area = bathView.findViewById(R.id.ll_area);
        ll_area.setEnabled(isToUpdate);
        ll_area.setTag(bathDetails);
        ll_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as for location: marks this row's area label as the active one.
                tvActiveArea = tv_amc_area;
                openAreaDialog();
            }
        });

        View ll_scheme = bathView.findViewById(R.id.ll_scheme);
        ll_scheme.setEnabled(isToUpdate);
        ll_scheme.setTag(bathDetails);
        ll_scheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as for location: marks this row's scheme label as the active one.
                tvActiveScheme = tv_amc_scheme;
                openSchemeDialog();
            }
        });
        View get_tex_breakup = (View) bathView.findViewById(R.id.get_tex_breakup);
        get_tex_breakup.setEnabled(isToUpdate);
        // The breakup button is hidden here and again below through a second lookup of the same
        // id, so the user cannot trigger its click handler while it stays hidden.
        get_tex_breakup.setVisibility(View.GONE);
        get_tex_breakup.setTag(bathDetails);
        get_tex_breakup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.getInstance().isNetworkConnected(getActivity())) {
                    // An empty cost or the exact text "0" stops here with a snackbar, before the
                    // spinner starts.
                    if (TextUtils.isEmpty(tv_amc_cost.getText().toString().trim()) || tv_amc_cost.getText().toString().trim().equals("0")) {
                        Utility.getInstance().showSnackBar(getActivity(), parentView,
                                getString(R.string.product_error),
                                ColorUtil.getInstance().getC11());
                        return;
                    }
                    ((LoginActivity) getActivity()).startSppiner();
                    String code = getArguments().getString("statecode");
                    // Requires a numeric "statecode" in the fragment arguments and a numeric cost
                    // text; anything else makes parseInt or parseDouble throw before any request
                    // is built.
                    JSONObject josnRequest = JsonRequests.getTextBreakUpJson(prefrence.getAuthToken(), prefrence.getUserId(), Integer.parseInt(code), engState, Double.parseDouble(tv_amc_cost.getText().toString().trim()));
                    if (josnRequest != null) {
                        updateInvoiceStatus();
                        // The request tag carries the bathroom position ahead of "_db_" and the
                        // current company database, so position 2 sends a tag starting "2_db_";
                        // the response can then be matched to its row.
                        ServerRequest request = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getTaxBreakupDetails", josnRequest.toString(), position + "_db_" + sharedPreference.getDbOfCurrentCompany(), AMCFragment.this, TexBreakUpModel.class);
                        request.executeToServer();
                    } else {
                        ((LoginActivity) getActivity()).stopSppiner();
                        Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg),
                                ColorUtil.getInstance().getC11());
                    }
                } else {
                    Utility.getInstance().showSnackBar(getActivity(), parentView,
                            getString(R.string.network_error),
                            ColorUtil.getInstance().getC11());
                }
            }
        });


        // When the engineer and customer state codes match, the tax is shown split into CGST and
        // SGST; otherwise a single IGST line is shown. Only the matching set of views is made
        // visible.
        if ((engState == custstateCode)) {
            final TextView cgst = (TextView) bathView.findViewById(R.id.cgst);
            final TextView sgst = (TextView) bathView.findViewById(R.id.sgst);
            final LinearLayout ll_cgst = (LinearLayout) bathView.findViewById(R.id.ll_cgst);
            final LinearLayout ll_sgst = (LinearLayout) bathView.findViewById(R.id.ll_sgst);
            final TextView tv_cgst = (TextView) bathView.findViewById(R.id.tv_cgst);
            final TextView tv_sgst = (TextView) bathView.findViewById(R.id.tv_sgst);
            cgst.setVisibility(View.VISIBLE);
            ll_cgst.setVisibility(View.VISIBLE);
            sgst.setVisibility(View.VISIBLE);
            ll_sgst.setVisibility(View.VISIBLE);
            // Shown as amount followed by the rate, so an amount of 90 at 9 reads "90 (9%)".
            tv_cgst.setText(bathDetails.getCgstAmount() + " (" + bathDetails.getCgstPer() + "%)");
            tv_sgst.setText(bathDetails.getSgstAmount() + " (" + bathDetails.getSgstPer() + "%)");


        } else {
            final TextView igst = (TextView) bathView.findViewById(R.id.igst);
            final LinearLayout ll_igst = (LinearLayout) bathView.findViewById(R.id.ll_igst);
            final TextView tv_igst = (TextView) bathView.findViewById(R.id.tv_igst);

            igst.setVisibility(View.VISIBLE);
            ll_igst.setVisibility(View.VISIBLE);
            tv_igst.setText(bathDetails.getIgstAmount() + " (" + bathDetails.getIgstPer() + "%)");
        }


        /**
         * total amc cost of bathroom
         */
        tv_amc_cost.setText(bathDetails.getBathroomCost());


        /**
         *  amount and contract cost of bathroom
         */

        final TextView amount = (TextView) bathView.findViewById(R.id.amount);
        final TextView contract_cost = (TextView) bathView.findViewById(R.id.contract_cost);


        final TextView get_tex_breakup1 = (TextView) bathView.findViewById(R.id.get_tex_breakup);
        final LinearLayout ll_contract_cost = (LinearLayout) bathView.findViewById(R.id.ll_contract_cost);
        final LinearLayout ll_amount = (LinearLayout) bathView.findViewById(R.id.ll_amount);

        get_tex_breakup1.setVisibility(View.GONE);
        amount.setVisibility(View.GONE);
        // Only the contract-cost line is visible; the amount line is filled in below but kept
        // hidden.
        contract_cost.setVisibility(View.VISIBLE);
        ll_amount.setVisibility(View.GONE);
        ll_contract_cost.setVisibility(View.VISIBLE);
        final TextView tv_amount = (TextView) bathView.findViewById(R.id.tv_amount);
        final TextView tv_contract_cost = (TextView) bathView.findViewById(R.id.tv_contract_cost);
        tv_amount.setText(bathDetails.getAmount());
        tv_contract_cost.setText(bathDetails.getContractCost());


        // Read before addView at the end of this method, so the index equals the slot this row
        // will take; the first bathroom gets 0.
        int index = llBathroomAndProductDetail.getChildCount();
        bathView.setTag(index);

        /**
         * reference of the product detail parent layout for product detail addition
         */
        LinearLayout ll_product_detail_parent = (LinearLayout) bathView.findViewById(R.id.ll_product_detail_parent);
        ll_product_detail_parent.setTag(index);
        // The container tag is overwritten on every call and ends up holding the index of the last
        // row added.
        llBathroomAndProductDetail.setTag(index);


        if (bathDetails.getAmcProductDetails() != null && bathDetails.getAmcProductDetails().size() > 0) {
            for (int pro = 0; pro < bathDetails.getAmcProductDetails().size(); pro++) {
                // Product rows receive the bathroom position so that edits can find this
                // bathroom's entry in submitAmcData.
                inflateProductDetail1(ll_product_detail_parent, false, position,
                        bathDetails.getAmcProductDetails().get(pro), isToUpdate);
            }
        }

        ImageView add_product_detail = (ImageView) bathView.findViewById(R.id.add_product_detail);
        Picasso.with(getActivity())
                .load(appIconTable.getIc28())
                .placeholder(R.drawable.user_icon)
                .into(add_product_detail);
        ImageView im_ad1 = (ImageView) bathView.findViewById(R.id.im_ad1);
        Picasso.with(getActivity())
                .load(appIconTable.getIc106())
                .placeholder(R.drawable.user_icon)
                .into(im_ad1);
        ImageView im_ad2 = (ImageView) bathView.findViewById(R.id.im_ad2);
        Picasso.with(getActivity())
                .load(appIconTable.getIc106())
                .placeholder(R.drawable.user_icon)
                .into(im_ad2);
        ImageView im_ad3 = (ImageView) bathView.findViewById(R.id.im_ad3);
        Picasso.with(getActivity())
                .load(appIconTable.getIc106())
                .placeholder(R.drawable.user_icon)
                .into(im_ad3);

        // In read-only mode the add-product button is hidden, so no product rows can be added.
        if (isToUpdate == false) {
            add_product_detail.setVisibility(View.GONE);
        } else {
            add_product_detail.setVisibility(View.VISIBLE);
        }
        add_product_detail.setOnClickListener(this);
        // Keyed tags hand the product parent layout and the bathroom position to this fragment's
        // onClick, which is shared by every row's add button.
        add_product_detail.setTag(R.id.layout, ll_product_detail_parent);
        add_product_detail.setTag(R.id.pos, position);

        llBathroomAndProductDetail.addView(bathView);
    }

}
