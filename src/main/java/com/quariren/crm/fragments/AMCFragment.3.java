package com.quariren.crm.fragments;
import android.app.DatePickerDialog;
import android.text.Editable;
import android.text.InputFilter;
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
import androidx.recyclerview.widget.RecyclerView;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ServerUpdatedResponseListener;
import com.quariren.crm.utilities.ParserString;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AMCFragment extends Fragment implements View.OnClickListener, AppConts,
        ListSelectListener, DatePickerDialog.OnDateSetListener,
        ServerUpdatedResponseListener, ImageNameListner, PermissionListener, RemoveImageListner {

    private View parentView;
    private EditText tvCustName, tvCustMobile;
    private EditText tvCustEmail;
    private EditText tvAddress;
    private TextView tvCustCode;
    private LinearLayout llAmcType;
    private TextView tvAmcType;
    private LinearLayout llCustType;
    private TextView tvCustType;
    private LinearLayout llAmcStatus;
    private TextView tvAmcStatus;
    private LinearLayout llAmcStartDate;
    private TextView tvAmcStartDate;
    private EditText tvPeriodInMonth;
    private LinearLayout llAmcEndDate;
    private TextView tvAmcEndDate;
    private ImageView imgAttachBtn;
    private LinearLayout llInvoice;
    private TextView tvTotalAmcCost, tvTotalpayCost;
    private TextView etReceiptNo, tvSubmit;
    private ImageView addReceipt;
    private ArrayList<PopUpValues> amcSchemeLst;
    private masterDataTableDao masterDataTbDao;
    private ArrayList<PopUpValues> amcCustTypeLst;
    private ArrayList<PopUpValues> amcTypeLst;
    private ArrayList<PopUpValues> amcLocLst;
    private RecyclerView recycleView;
    private EditText etCallId;
    private RadioButton radioInvoicing, radioQuotation;
    private RadioGroup radiogroup;
    private TextView tvPriority;
    EditText edDiscount;
    private LinearLayout llReceiptSource;
    LinearLayout llIgst, llcgst, llSgst;
    private LinearLayout llBathroomAndProductDetail;
    private SignaturePad signaturePad;
    private TextView cgst, sgst, igst;
    private TextView tvCgst, tvSgst, tvIgst;
    private EditText etNoOfBathroom;

    /**
     * Fills amcSchemeLst from active master rows of type "AMCSCME", sorted by description. The
     * list is appended to, not cleared, so a second call adds every entry again.
     */
    private void createAMCSchemeLst() {
        List<masterDataTable> amcScheme = masterDataTbDao.queryBuilder().
                where(masterDataTableDao.Properties.MasterType.eq("AMCSCME"),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).list();

        // The "Select" placeholder is added only when rows exist, so an empty master table leaves
        // the popup list empty rather than holding a lone placeholder.
        if (amcScheme.size() > 0) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setValue(ParserString.SELECT_VALUE);
            popUpValues.setName("Select");
            amcSchemeLst.add(popUpValues);
            // Sorting the query result, not the popup list, keeps the placeholder at index 0.
            // compareTo is case-sensitive, so "Zone" sorts before "area". Every description must
            // be non-null or compare throws.
            Collections.sort(amcScheme, new Comparator<masterDataTable>() {
                public int compare(masterDataTable v1, masterDataTable v2) {
                    return v1.getDescription().compareTo(v2.getDescription());
                }
            });
            for (masterDataTable masterData : amcScheme) {
                PopUpValues pVal = new PopUpValues();
                pVal.setValue(masterData.getLookupCode());
                pVal.setName(masterData.getDescription());
                amcSchemeLst.add(pVal);
            }
        }
    }

    /**
     * Same pattern as the scheme list, for active rows of type "IBLOC" into amcLocLst. Repeated
     * calls duplicate entries.
     */
    private void createAMCLocLst() {
        List<masterDataTable> amcLocation = masterDataTbDao.queryBuilder().
                where(masterDataTableDao.Properties.MasterType.eq("IBLOC"),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).list();

        if (amcLocation.size() > 0) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setValue(ParserString.SELECT_VALUE);
            popUpValues.setName("Select");
            amcLocLst.add(popUpValues);
            Collections.sort(amcLocation, new Comparator<masterDataTable>() {
                public int compare(masterDataTable v1, masterDataTable v2) {
                    return v1.getDescription().compareTo(v2.getDescription());
                }
            });
            for (masterDataTable masterData : amcLocation) {
                PopUpValues pVal = new PopUpValues();
                pVal.setValue(masterData.getLookupCode());
                pVal.setName(masterData.getDescription());
                amcLocLst.add(pVal);
            }
        }
    }

    /**
     * Same pattern, for active rows of type "AMCCSTP" into amcCustTypeLst.
     */
    private void createAMCCustLst() {
        List<masterDataTable> amcCustomer = masterDataTbDao.queryBuilder().
                where(masterDataTableDao.Properties.MasterType.eq("AMCCSTP"),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).list();

        if (amcCustomer.size() > 0) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setValue(ParserString.SELECT_VALUE);
            popUpValues.setName("Select");
            amcCustTypeLst.add(popUpValues);
            Collections.sort(amcCustomer, new Comparator<masterDataTable>() {
                public int compare(masterDataTable v1, masterDataTable v2) {
                    return v1.getDescription().compareTo(v2.getDescription());
                }
            });
            for (masterDataTable masterData : amcCustomer) {
                PopUpValues pVal = new PopUpValues();
                pVal.setValue(masterData.getLookupCode());
                pVal.setName(masterData.getDescription());
                amcCustTypeLst.add(pVal);
            }
        }
    }

    /**
     * Same pattern, for active rows of type "AMCTYPE" into amcTypeLst, although the local is named
     * amcCustomer.
     */
    private void createAMCTypeLst() {
        List<masterDataTable> amcCustomer = masterDataTbDao.queryBuilder().
                where(masterDataTableDao.Properties.MasterType.eq("AMCTYPE"),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).list();

        if (amcCustomer.size() > 0) {
            PopUpValues popUpValues = new PopUpValues();
            popUpValues.setValue(ParserString.SELECT_VALUE);
            popUpValues.setName("Select");
            amcTypeLst.add(popUpValues);
            Collections.sort(amcCustomer, new Comparator<masterDataTable>() {
                public int compare(masterDataTable v1, masterDataTable v2) {
                    return v1.getDescription().compareTo(v2.getDescription());
                }
            });
            for (masterDataTable masterData : amcCustomer) {
                PopUpValues pVal = new PopUpValues();
                pVal.setValue(masterData.getLookupCode());
                pVal.setName(masterData.getDescription());
                amcTypeLst.add(pVal);
            }
        }
    }

    /**
     * Appends one receipt block to llReceiptSource. Each clickable part is tagged with the block's
     * index, so the shared onClick can tell blocks apart.
     */
    private void inflateReceiptView() {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.collection_receipt_cheques_set_item, null);

        // Read before addView, so count equals the position the new block will take. With two
        // blocks present, the new one is tagged 2.
        int count = llReceiptSource.getChildCount();
        // The root tag joins the receipt string with the index, so the first block gets the
        // receipt text followed by 0.
        v.setTag(getString(R.string.receipt) + count);
        View llColRcplst = v.findViewById(R.id.ll_receipt_source);
        View llPartRcp = v.findViewById(R.id.ll_receipt_no);
        llColRcplst.setTag(count);
        TextView tvServiceType = v.findViewById(R.id.tv_serviceType);
        TextView in = v.findViewById(R.id.in);
        TextView is = v.findViewById(R.id.is);
        tvServiceType.setVisibility(View.GONE);
        tvServiceType.setTextColor(ColorUtil.getInstance().getC4());
        View llSelectServicetype = v.findViewById(R.id.ll_service_type);
        llSelectServicetype.setVisibility(View.GONE);
        llSelectServicetype.setTag(count);
        View llpayType = v.findViewById(R.id.ll_payment_type);
        llpayType.setTag(count);
        View llChequePart = v.findViewById(R.id.ll_cheque_detail_parts);
        llChequePart.setTag(count);
        EditText EtPartReceiptNo = v.findViewById(R.id.edt_receipt_no);
        // Receipt numbers are upper-cased as they are typed.
        EtPartReceiptNo.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        View rmvForm = v.findViewById(R.id.remove_form_receipts_part);

        rmvForm.setTag(count);

        // the first receipt block cannot be removed
        if (llReceiptSource.getChildCount() == 0) {
            // INVISIBLE rather than GONE keeps the button's space, so the first block lines up
            // with later ones.
            rmvForm.setVisibility(View.INVISIBLE);
        }

        // The source list, part-receipt row and the in/is labels are hidden in every block. Only
        // the payment type, cheque and remove controls stay active.
        llColRcplst.setVisibility(View.GONE);
        llPartRcp.setVisibility(View.GONE);

        in.setVisibility(View.GONE);
        is.setVisibility(View.GONE);
        // All block clicks go to this fragment's onClick, which relies on the integer tags set
        // above.
        llColRcplst.setOnClickListener(this);
        llSelectServicetype.setOnClickListener(this);
        llpayType.setOnClickListener(this);
        rmvForm.setOnClickListener(this);

        // The add-cheque control carries the same index, so cheques attach to the right block.
        View addCheque = v.findViewById(R.id.add_cheques);
        addCheque.setTag(count);
        addCheque.setOnClickListener(this);

        final TextView tvin = v.findViewById(R.id.in);
        tvin.setTextColor(ColorUtil.getInstance().getC4());

        final TextView tvis = v.findViewById(R.id.is);
        tvis.setTextColor(ColorUtil.getInstance().getC4());

        final TextView tvServiceT = v.findViewById(R.id.tv_serviceType);
        tvServiceT.setTextColor(ColorUtil.getInstance().getC4());

        final TextView pmT = v.findViewById(R.id.pm);
        pmT.setTextColor(ColorUtil.getInstance().getC4());

        // Added last, after tags and listeners are set, so the block is complete when it appears.
        llReceiptSource.addView(v);
    }

    /**
     * Binds and themes the form's views and wires their listeners. parentView must already be
     * inflated, or every lookup fails.
     */
    private void findView() {
        llBathroomAndProductDetail = parentView.findViewById(R.id.ll_bathroom_and_product);
        llcgst = parentView.findViewById(R.id.ll_cgst);
        llIgst = parentView.findViewById(R.id.ll_igst);
        llSgst = parentView.findViewById(R.id.ll_sgst);
        llReceiptSource = parentView.findViewById(R.id.ll_add_receipt);
        etNoOfBathroom = parentView.findViewById(R.id.et_no_of_bathroom);
        edDiscount = parentView.findViewById(R.id.tv_discount);
        etNoOfBathroom.setTextColor(ColorUtil.getInstance().getC7());
        // The total is recomputed after every change to the discount, including text set from
        // code, not only typing.
        edDiscount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateTotalCost();
            }
        });
        recycleView = parentView.findViewById(R.id.image_list);
        etCallId = parentView.findViewById(R.id.et_call_id);

        etCallId.setTextColor(ColorUtil.getInstance().getC7());
        tvCustCode = parentView.findViewById(R.id.tv_cust_code);
        tvCustEmail = parentView.findViewById(R.id.tv_cust_email);
        // Arguments are optional. The email is prefilled only when a bundle was passed.
        if (getArguments() != null)
            tvCustEmail.setText(getArguments().getString("emailId"));
        tvCgst = parentView.findViewById(R.id.tv_cgst);
        tvSgst = parentView.findViewById(R.id.tv_sgst);
        tvIgst = parentView.findViewById(R.id.tv_igst);
        cgst = parentView.findViewById(R.id.cgst);
        igst = parentView.findViewById(R.id.igst);
        sgst = parentView.findViewById(R.id.sgst);
        tvCustCode.setTextColor(ColorUtil.getInstance().getC13());
        tvCustMobile = parentView.findViewById(R.id.tv_cust_mobile);
        tvCustMobile.setTextColor(ColorUtil.getInstance().getC13());
        tvCustName = parentView.findViewById(R.id.tv_cust_name);
        tvCustName.setTextColor(ColorUtil.getInstance().getC13());
        tvAddress = parentView.findViewById(R.id.tv_address);
        tvPriority = parentView.findViewById(R.id.tv_priority);
        tvPriority.setTextColor(ColorUtil.getInstance().getC13());
        llAmcType = parentView.findViewById(R.id.ll_amc_type);

        tvAmcType = parentView.findViewById(R.id.tv_amc_type);
        tvAmcType.setTextColor(ColorUtil.getInstance().getC7());
        llCustType = parentView.findViewById(R.id.ll_cust_type);

        tvCustType = parentView.findViewById(R.id.tv_cust_type);
        tvCustType.setTextColor(ColorUtil.getInstance().getC7());
        tvTotalAmcCost = parentView.findViewById(R.id.tv_total_pay_cost);
        tvTotalpayCost = parentView.findViewById(R.id.tv_total_amc_cost);
        tvTotalAmcCost.setTextColor(ColorUtil.getInstance().getC7());
        tvTotalpayCost.setTextColor(ColorUtil.getInstance().getC7());
        llAmcStatus = parentView.findViewById(R.id.ll_amc_status);

        tvAmcStatus = parentView.findViewById(R.id.tv_amc_status);
        tvAmcStatus.setTextColor(ColorUtil.getInstance().getC7());
        llAmcStartDate = parentView.findViewById(R.id.ll_amc_start_date);

        tvAmcStartDate = parentView.findViewById(R.id.tv_amc_start_date);
        tvAmcStartDate.setTextColor(ColorUtil.getInstance().getC7());

        tvPeriodInMonth = parentView.findViewById(R.id.tv_period_in_month);
        tvPeriodInMonth.setTextColor(ColorUtil.getInstance().getC7());
        llAmcEndDate = parentView.findViewById(R.id.ll_amc_end_date);
        tvAmcEndDate = parentView.findViewById(R.id.tv_amc_end_date);

        tvAmcEndDate.setTextColor(ColorUtil.getInstance().getC7());
        imgAttachBtn = parentView.findViewById(R.id.img_attach);

        llInvoice = parentView.findViewById(R.id.ll_invoice);
        etReceiptNo = (EditText) parentView.findViewById(R.id.et_receipt_no);
        etReceiptNo.setTextColor(ColorUtil.getInstance().getC7());
        addReceipt = parentView.findViewById(R.id.add_receipt);
        tvSubmit = parentView.findViewById(R.id.tv_submit);
        signaturePad = parentView.findViewById(R.id.tv_signature);

        tvSubmit.setTextColor(ColorUtil.getInstance().getC1());
        radiogroup = parentView.findViewById(R.id.rg_invoicing_quotation);
        radioInvoicing = parentView.findViewById(R.id.radio_invoicing);
        radioQuotation = parentView.findViewById(R.id.radio_quotation);

        // Every form-level click goes to this fragment's onClick, which picks the action from the
        // view id.
        parentView.findViewById(R.id.add_receipt).setOnClickListener(this);
        parentView.findViewById(R.id.ll_amc_type).setOnClickListener(this);
        parentView.findViewById(R.id.ll_cust_type).setOnClickListener(this);
        radioInvoicing.setOnClickListener(this);
        radioQuotation.setOnClickListener(this);
        parentView.findViewById(R.id.clear).setOnClickListener(this);
        llAmcStatus.setOnClickListener(this);
        llAmcStartDate.setOnClickListener(this);
        llAmcEndDate.setOnClickListener(this);
        llInvoice.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        imgAttachBtn.setOnClickListener(this);

        ((TextView) parentView.findViewById(R.id.cd)).setTextColor(ColorUtil.getInstance().getC3());
        ((TextView) parentView.findViewById(R.id.ci)).setTextColor(ColorUtil.getInstance().getC3());
        ((TextView) parentView.findViewById(R.id.cc)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.cr)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.cn)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.ad)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.ar)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.c)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.s)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.p)).setTextColor(ColorUtil.getInstance().getC4());
        parentView.findViewById(R.id.v).setBackgroundColor(ColorUtil.getInstance().getC14());
        ((TextView) parentView.findViewById(R.id.nob)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.at)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.ct)).setTextColor(ColorUtil.getInstance().getC4());
        parentView.findViewById(R.id.v2).setBackgroundColor(ColorUtil.getInstance().getC14());
        ((TextView) parentView.findViewById(R.id.tpc)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.as)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.asd)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.pim)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.aed)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) parentView.findViewById(R.id.in)).setTextColor(ColorUtil.getInstance().getC4());
        // The period is fixed at 12 months and disabled, so the user cannot edit it. This runs
        // last in findView, after the field is bound.
        tvPeriodInMonth.setText("12");
        tvPeriodInMonth.setEnabled(false);
    }

}
