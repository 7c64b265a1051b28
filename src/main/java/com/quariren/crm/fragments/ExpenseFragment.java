/*
 * Lets the user record one day's expenses and stores them in the local database. Picking a date
 * triggers checkQueuedRequest, which loads any stored day row, its other-charge (EXPOTCRG) and
 * out-station (EXPUPCRG) rows and its attached documents, then rebuilds the form through
 * setTextOnViews. Every edit is mirrored into the shared SubmitExpense singleton, whose row lists
 * must stay index-aligned with the child views of llCallExpense and llOutSationExp. Saving
 * validates that model, writes the day, row and document tables in updateDayExpense, and then
 * reloads the same date so the form shows what was stored. A date must be chosen before saving,
 * and createExpanseList must run before createCallTypeExpenseList because it sets the parent
 * lookup the second one filters by.
 */
package com.quariren.crm.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.AsynTaskClasses.DocumentAsyncTask;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.BaseActivity;
import com.quariren.crm.activity.ExpenseSummaryActivity;
import com.quariren.crm.adapters.ImageListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomImageDialog;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.singleTon.SubmitExpense;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.DaoSession;
import fenraDor.DocumentTable;
import fenraDor.DocumentTableDao;
import fenraDor.attandenceLeaveTableDao;
import fenraDor.dayExpanseTable;
import fenraDor.dayExpanseTableDao;
import fenraDor.expenseList;
import fenraDor.expenseListDao;
import fenraDor.geoTrackingTable;
import fenraDor.geoTrackingTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.userTable;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Handles its own clicks, popup list picks in onItemSelect, date picks in onDateSet, document name
 * picks, permission requests and attachment removals, so the dialogs it opens call straight back
 * into this fragment.
 */
public class ExpenseFragment extends Fragment implements View.OnClickListener, AppConts, ListSelectListener, DatePickerDialog.OnDateSetListener, ImageNameListner, PermissionListener, RemoveImageListner {
    private ImageView addOutStation;
    private TextView tvDate, tvLocalConvence, tvOutStation, tvDisCalculated, tvMode, outStationExpense, amount;
    private EditText tvDistanceEnter;
    private LinearLayout llCallExpense, llLocalConvence, llOutSation, llMode, llLocal, llOutExpense, llConvence, llOutSationExp;
    private ImageView imLocalCon, imOutStation, ivFilter, ivLogo, ivSort, ivView;
    private RelativeLayout rrOutExpense;
    private ImageView imgAttach;
    private AppIconTable appIconTable;
    /**
     * Root view inflated in onCreateView; findViews, the visibility switches and every snackbar go
     * through it, so it must be set before any of them run.
     */
    private View partentView;
    private TextView title;
    private TextView tvSummary, tvSave;
    private LinearLayout uploadProof;
    /**
     * Database name of the current company, passed only to the Logger calls.
     */
    private String dbname;
    /**
     * Session stored by createObject and read through this field by checkQueuedRequest's document
     * lookup, fetchDistanceCalculatedInKM, getAmountDescription and updateDocumentTable; other
     * methods fetch a session from QuarirenApplication each time.
     */
    private DaoSession daoSession;
    /**
     * First row of the user table; its user type chooses the rate value in getAmountDescription,
     * and its id filters the leave query in isAllValidationPassed.
     */
    private userTable userData;
    /**
     * Popup options for other-charge types and travel modes. Each starts with a Select entry when
     * any master rows exist and stays empty otherwise, which makes the dialog openers show a
     * snackbar instead of a list.
     */
    private ArrayList<PopUpValues> arrCallTypeExpanse, arrModeList;
    /**
     * Created with the fragment; openDateSelectDialog uses it for the picker's starting date while
     * tvDate is still empty.
     */
    private Calendar calendar;
    /**
     * Stored ids of rows the user removed; updateDayExpense deletes these keys, and resetObject
     * empties both lists on every reload.
     */
    private ArrayList<Long> removeOtherChargeIds, removeOutStnIds;
    private DatePickerDialog dialog;
    /**
     * Popup options for out-station types (EXPUPCRG) filtered by partentLookUp, with the same
     * Select entry first.
     */
    private ArrayList<PopUpValues> arrExpanseList;
    /**
     * Shared singleton holding the form's current values. createObject empties its row lists and
     * sets its date to null, so values from an earlier screen do not carry over and no save passes
     * until a date is picked.
     */
    private SubmitExpense submitExpense;
    /**
     * Passed to DocumentAsyncTask for new attachments and set on attachments restored from
     * storage.
     */
    private String EVENT_TYPE = "EXPENSE";
    private RecyclerView recycleView;
    private ImageListAdapter adapter;
    /**
     * Attachments to be written on the next save, kept in the same order as the adapter's items.
     * Restored attachments are placed here too, so updateDocumentTable writes them again on each
     * save.
     */
    private ArrayList<SubmitCallData.DocValue> imageList;
    /**
     * Document group handed to CustomImageDialog.
     */
    private static final String DOC_GROUP = "10";
    CustomImageDialog customImageDialog;
    /**
     * Document name and id reported by imageNameListner and handed to DocumentAsyncTask when the
     * picked file comes back in onActivityResult.
     */
    private String imageName, imageId;
    /**
     * Stored rows for the chosen date, split by list type; updateDayExpense matches model rows
     * against them to choose update over insert. Both are reset to null before each reload.
     */
    private List<expenseList> outSTList = null;
    private List<expenseList> callExpLst = null;
    /**
     * Parent lookup code used to filter expense types; createExpanseList sets it from the user
     * type, and createCallTypeExpenseList reads it afterwards.
     */
    String partentLookUp = "";

    /**
     * Bounds for the date picker, recomputed every time the dialog opens.
     */
    private Calendar maxCalendar;
    private Calendar minCalendar;

    private static final String NO_MODE = "Mode";
    private static final String CALL_EXPENSE = "Expense Type";
    /**
     * Label of the row whose type area was tapped last; onItemSelect writes the pick into it and
     * reads its pos and model tags.
     */
    private TextView tvActiveExpanse;
    /**
     * Rate text from the EXPTMDRT master row for the chosen mode; while it is empty, updateAmount
     * changes nothing.
     */
    private String strDescription;
    /**
     * Maps a row's pos to the type lookup code chosen for it, one map per row kind; onItemSelect
     * uses them to reject a type that another row of the same kind already holds.
     */
    private HashMap<Integer, String> othrChgrUniqueExpMap;
    private HashMap<Integer, String> outStUniqueExpMap;
    /**
     * Last picked index in each popup, passed back so the dialog opens on it; -1 before any pick.
     * One value serves every row of a kind.
     */
    private int modepos = -1, expansePos = -1, callExpensePos = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        partentView = inflater.inflate(R.layout.activity_expense, container, false);
        dbname = new SharedPreference(getActivity()).getDbOfCurrentCompany();
        // findViews must run first because setIcon and all later steps use the views it binds.
        // createObject must come before the two inflate calls, which add to submitExpense's lists,
        // and so must setIcon, since the rows load icons from appIconTable.
        findViews();
        setIcon();
        createObject();
        // One blank row of each kind is shown before any date is chosen.
        inflateCallExpense(null);
        inflateOutStationExpense(null);
        // Fills the three popup lists once; a date change does not refill them.
        fetchAllList();
        addTextWatcherOnViews();
        // The adapter exists only from here on, so no attachment may be added before this step.
        setAdapter();

        return partentView;
    }

    /**
     * Replacing the adapter discards every image it showed; checkQueuedRequest relies on that to
     * clear the strip before loading a date.
     */
    private void setAdapter() {
        adapter = new ImageListAdapter(getActivity(), this);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recycleView.setLayoutManager(llm);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setAdapter(adapter);
    }

    /**
     * Reloads the form for submitExpense's date: finds the stored day row, decides whether it can
     * still be edited, fetches its rows and attachments, and hands them to setTextOnViews.
     * unique() expects at most one day row per date.
     */
    private void checkQueuedRequest() {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        dayExpanseTable exp = daoSession.getDayExpanseTableDao().queryBuilder().where(dayExpanseTableDao.Properties.Date.eq(submitExpense.getExpanseDate().getTime())).unique();
        // Cleared first so rows and images of the date viewed before never mix with the new date's
        // data.
        outSTList = null;
        callExpLst = null;
        imageList.clear();
        setAdapter();
        if (exp != null) {
            // A day that is already delivered or queued shows extraView and hides Save, so it
            // cannot be saved again from here; any other state, including no stored row, keeps
            // Save visible.
            if (exp.getIsDelivered() || exp.getIsQueued()) {
                partentView.findViewById(R.id.extraView).setVisibility(View.VISIBLE);
                tvSave.setVisibility(View.GONE);
            } else {
                partentView.findViewById(R.id.extraView).setVisibility(View.GONE);
                tvSave.setVisibility(View.VISIBLE);
            }
        } else {
            partentView.findViewById(R.id.extraView).setVisibility(View.GONE);
            tvSave.setVisibility(View.VISIBLE);
        }
        if (exp != null) {
            // Rows are fetched only when the day's own related list is non-empty; otherwise both
            // lists stay null and no stored rows are shown.
            if (exp.getExpenseList().size() > 0) {
                // EXPUPCRG rows feed the out-station list and EXPOTCRG rows feed the other-charge
                // list.
                outSTList = daoSession.getExpenseListDao().queryBuilder().where(expenseListDao.Properties.ExpenseDate.eq(submitExpense.getExpanseDate().getTime()), expenseListDao.Properties.ExpListType.eq("EXPUPCRG")).list();
                callExpLst = daoSession.getExpenseListDao().queryBuilder().where(expenseListDao.Properties.ExpenseDate.eq(submitExpense.getExpanseDate().getTime()), expenseListDao.Properties.ExpListType.eq("EXPOTCRG")).list();
            }

            String imageDocId = exp.getDayExpenseDocId();
            if (!TextUtils.isEmpty(imageDocId)) {
                // Stored ids are written with a trailing comma, and split drops trailing empty
                // strings, so "5,6," yields just the two ids 5 and 6.
                String[] docsId = imageDocId.split("\\,");
                for (int i = 0; i < docsId.length; i++) {
                    DocumentTable dt = this.daoSession.getDocumentTableDao().queryBuilder().where(DocumentTableDao.Properties.Id.eq(docsId[i])).unique();

                    // An id with no matching document row is skipped without notice.
                    if (dt != null) {
                        SubmitCallData.DocValue doc = new SubmitCallData.DocValue();
                        doc.setFilepath(dt.getDocLocalPath());
                        doc.setFileType(dt.getFileType());
                        doc.setDocname(dt.getDocName());
                        doc.setFileSize(dt.getFileSize());
                        doc.setDocId(dt.getDocTypeId());
                        doc.setEventType(EVENT_TYPE);
                        // The Uri is built from the stored local path, and the MIME type is then
                        // derived from that Uri.
                        doc.setUri(Uri.fromFile(new File(dt.getDocLocalPath())));
                        doc.setMimeType(GlobalMethods.getMimeTypeFromUri(getContext(), doc.getUri()));
                        // Added to the adapter and to imageList in the same order, which
                        // removeImageFromList depends on.
                        adapter.addObject(doc);
                        imageList.add(doc);
                    }
                }
                Logger.getInstance().LogD("ExpenseFragment->queued data:", imageList.toString(), dbname);

            }


        }
        // Called for a missing day too; setTextOnViews then shows blank rows and a distance summed
        // from tracking data.
        setTextOnViews(exp, daoSession, outSTList, callExpLst);
    }

    private void addTextWatcherOnViews() {
        // Each edit of the distance recalculates the amount first and then stores the trimmed text
        // in the model.
        tvDistanceEnter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateAmount(s.toString().trim());
                submitExpense.setDistanceEnter(s.toString().trim());
            }
        });
    }

    /**
     * Multiplies the mode's rate by the entered distance and writes the rounded result to the
     * amount view and to the model. With no rate loaded it does nothing, and an empty distance
     * clears the amount.
     */
    private void updateAmount(String s) {
        try {
            if (!TextUtils.isEmpty(strDescription)) {
                if (TextUtils.isEmpty(s)) {
                    amount.setText("");
                } else {
                    // Example: rate "8" and distance "25" give 200; rate "4.5" and "25" give 113
                    // (rounded). A non-integer distance such as "12.5" throws
                    // NumberFormatException. That exception is caught, so the amount shown and
                    // stored stays at its previous value.
                    long l = Math.round(Double.parseDouble(strDescription) * Integer.parseInt(s));
                    amount.setText(String.valueOf(l));
                }
                // The model takes the view's text, so the stored amount matches what is shown.
                submitExpense.setAmount(amount.getText().toString().trim());
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    private void fetchAllList() {
        // createExpanseList sets partentLookUp, which createCallTypeExpenseList then filters on,
        // so these two calls must stay in this order.
        createExpanseList();
        createModeList();
        createCallTypeExpenseList();

    }

    /**
     * Builds every collection and resets the shared model; this must run before any row is
     * inflated.
     */
    private void createObject() {
        arrExpanseList = new ArrayList<>();
        arrModeList = new ArrayList<>();
        arrCallTypeExpanse = new ArrayList<>();
        calendar = Calendar.getInstance();
        maxCalendar = Calendar.getInstance();
        minCalendar = Calendar.getInstance();
        removeOtherChargeIds = new ArrayList<>();
        removeOutStnIds = new ArrayList<>();
        submitExpense = SubmitExpense.getInstance();
        submitExpense.setCallExpense(new ArrayList<>());
        submitExpense.setoSTExpense(new ArrayList<>());
        // A null date makes isAllValidationPassed reject saving until onDateSet supplies one.
        submitExpense.setExpanseDate(null);
        daoSession = QuarirenApplication.getDaoSession();
        // get(0) needs at least one stored user; with an empty user table this throws.
        userData = daoSession.getUserTableDao().loadAll().get(0);
        imageList = new ArrayList<>();
        othrChgrUniqueExpMap = new HashMap<>();
        outStUniqueExpMap = new HashMap<>();
    }

    /**
     * Builds the other-charge popup from undeleted EXPOTCRG master rows, limited to children of
     * partentLookUp when it is set, sorted by description and prefixed with a Select entry.
     */
    private void createCallTypeExpenseList() {
        List<masterDataTable> list = null;
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        if (!partentLookUp.equalsIgnoreCase("")) {
             list = daoSession.getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("EXPOTCRG"),
                    masterDataTableDao.Properties.ParentLookupCode.eq(partentLookUp),
                    masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        } else {
            list = daoSession.getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("EXPOTCRG"),
                    masterDataTableDao.Properties.DeleteFlag.eq("F")).list();

        }
        if (list.size() > 0) {
            PopUpValues p1 = new PopUpValues();
            p1.setValue(ParserString.SELECT_VALUE);
            p1.setName("Select");
            arrCallTypeExpanse.add(p1);
            // String.compareTo is case-sensitive, so upper-case descriptions sort before
            // lower-case ones: "Taxi" comes before "bus".
            Collections.sort(list, new Comparator<masterDataTable>() {
                @Override
                public int compare(masterDataTable o1, masterDataTable o2) {
                    return o1.getDescription().compareTo(o2.getDescription());
                }
            });
            for (masterDataTable td : list) {
                PopUpValues p = new PopUpValues();
                p.setValue(td.getLookupCode());
                p.setName(td.getDescription());
                arrCallTypeExpanse.add(p);
            }

        }
    }


    /**
     * Builds the travel-mode popup from every undeleted EXPTMD row with no parent filter; the
     * sorting and the Select entry match the other lists.
     */
    private void createModeList() {
        List<masterDataTable> list = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("EXPTMD"),
                masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        if (list.size() > 0) {
            PopUpValues p1 = new PopUpValues();
            p1.setValue(ParserString.SELECT_VALUE);
            p1.setName("Select");
            arrModeList.add(p1);
            Collections.sort(list, new Comparator<masterDataTable>() {
                @Override
                public int compare(masterDataTable o1, masterDataTable o2) {
                    return o1.getDescription().compareTo(o2.getDescription());
                }
            });
            for (masterDataTable td : list) {
                PopUpValues p = new PopUpValues();
                p.setValue(td.getLookupCode());
                p.setName(td.getDescription());
                arrModeList.add(p);
            }
        }
    }

    /**
     * Builds the out-station type popup. It first sets partentLookUp from the first user's type:
     * "2" when the type is "3", otherwise "1".
     */
    private void createExpanseList() {
        List<masterDataTable> list = null;
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        userTable ut = daoSession.getUserTableDao().loadAll().get(0);
        if (ut.getUserType().equalsIgnoreCase("3")) {
            partentLookUp = "2";
        } else {
            partentLookUp = "1";
        }
        if (!partentLookUp.equalsIgnoreCase("")) {
             list = daoSession.getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("EXPUPCRG"),
                    masterDataTableDao.Properties.ParentLookupCode.eq(partentLookUp),
                    masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
        } else {
            list = daoSession.getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("EXPUPCRG"),
                    masterDataTableDao.Properties.DeleteFlag.eq("F")).list();

        }
        if (list.size() > 0) {
            PopUpValues p1 = new PopUpValues();
            p1.setValue(ParserString.SELECT_VALUE);
            p1.setName("Select");
            arrExpanseList.add(p1);
            Collections.sort(list, new Comparator<masterDataTable>() {
                @Override
                public int compare(masterDataTable o1, masterDataTable o2) {
                    return o1.getDescription().compareTo(o2.getDescription());
                }
            });
            for (masterDataTable td : list) {
                PopUpValues p = new PopUpValues();
                p.setValue(td.getLookupCode());
                p.setName(td.getDescription());
                arrExpanseList.add(p);
            }
        }
    }

    /**
     * Sums DistanceFromLastCoordinate over tracking points flagged for distance calculation
     * between the start of the given day and the next midnight, then divides the total by 1000.
     */
    private String fetchDistanceCalculatedInKM(Date date) {
        List<geoTrackingTable> list = daoSession.getGeoTrackingTableDao().queryBuilder().where(geoTrackingTableDao.Properties.IsDistanceToBeCalculated.eq(true),
                geoTrackingTableDao.Properties.DateTime.between(DateFormating.getTodayDateWithOutTime(date),
                        DateFormating.getNextDayMidnightDate(date))).list();
        long totalDistance = 0;
        for (geoTrackingTable geo : list) {
            totalDistance = totalDistance + geo.getDistanceFromLastCoordinate();
        }
        if (totalDistance > 0) {
            // Pattern ".##" keeps at most two decimals and no integer digit: a total of 2500 gives
            // "2.5" and 500 gives ".5". A zero total returns "0.00" instead.
            DecimalFormat df = new DecimalFormat(".##");
            return df.format((double) totalDistance / 1000);
        }
        return "0.00";
    }

    /**
     * Adds one other-charge row, reusing sCall when restoring a stored row or creating a blank
     * model when it is null. The model joins submitExpense's list before its view joins
     * llCallExpense, so list index and child index stay equal, which updateCallExpanseAmount and
     * setTextOnCallExpenseText depend on.
     */
    private void inflateCallExpense(SubmitExpense.CallExpanse sCall) {
        // pos is the child count before this row is added; it stays fixed for the row's life and
        // serves as its key in othrChgrUniqueExpMap.
        final int pos = llCallExpense.getChildCount();
        if (sCall == null) {
            sCall = new SubmitExpense.CallExpanse();
        }
        final SubmitExpense.CallExpanse finalCallExpense = sCall;
        submitExpense.getCallExpense().add(sCall);
        View v1 = LayoutInflater.from(getActivity()).inflate(R.layout.call_expense_layout, null);
        v1.setTag(sCall);
        final TextView tv_expense = (TextView) v1.findViewById(R.id.tv_expense);
        // The label carries its model and pos so onItemSelect can update the right entry after the
        // popup closes.
        tv_expense.setTag(R.id.othr_chrg, finalCallExpense);
        tv_expense.setTag(R.id.pos, pos);
        final TextView tv_amount = (TextView) v1.findViewById(R.id.tv_amount);
        tv_amount.setTag(finalCallExpense);
        ImageView imageView = (ImageView) v1.findViewById(R.id.im_minus);
        imageView.setTag(R.id.layout, finalCallExpense.getId());
        imageView.setTag(R.id.pos, pos);
        Picasso.with(getActivity()).load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into(imageView);
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) v1.findViewById(R.id.im_ad1));
        // This plain tag is separate from the keyed ones. removeCallExpenseView queues the id for
        // deletion only when the tag is non-null, so a restored row, whose id was set before
        // inflation, has its record deleted on save once it is removed.
        imageView.setTag(finalCallExpense.getId());
        v1.findViewById(R.id.ll_expnse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvActiveExpanse = tv_expense;
                openCallExpenseDialog();
            }
        });

        // Any change to this row's amount makes updateCallExpanseAmount rescan every row.
        tv_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateCallExpanseAmount(editable.toString().trim());

            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                removeCallExpenseView(view, finalCallExpense);
            }
        });
        LinearLayout rl = (LinearLayout) v1.findViewById(R.id.ll_expnse);

        rl.setTag(finalCallExpense.getId());

        llCallExpense.addView(v1);

        // Only this new row's minus icon is set here: it is hidden when the row is the only one
        // and shown otherwise.
        if (llCallExpense.getChildCount() == 1) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Copies each row's amount text into the model entry with the same index; the argument is not
     * read. Empty text stores 0, "150" stores 150, and text that is not a whole number, such as
     * "12.5", leaves the earlier amount in place.
     */
    private void updateCallExpanseAmount(String toString) {
        for (int i = 0; i < llCallExpense.getChildCount(); i++) {
            TextView tv_amount = (TextView) llCallExpense.getChildAt(i).findViewById(R.id.tv_amount);
            String trim = tv_amount.getText().toString().trim();
            if (!TextUtils.isEmpty(trim)) {
                try {
                    int j = Integer.parseInt(trim);
                    submitExpense.getCallExpense().get(i).setAmount(j);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                submitExpense.getCallExpense().get(i).setAmount(0);
            }

        }


    }

    /**
     * Opens the other-charge popup under the type "callExpenseList", which onItemSelect switches
     * on; with no options it shows a snackbar instead.
     */
    private void openCallExpenseDialog() {
        if (arrCallTypeExpanse.size() > 0)
            new CustomPopupListDialog(getActivity(), "callExpenseList", callExpensePos, arrCallTypeExpanse, this, false, getString(R.string.expense)).show();
        else
            Utility.getInstance().showSnackBar(getActivity(), partentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
    }

    /**
     * Opens the out-station popup under the type "expenseList" at the last picked index; with no
     * options it shows a snackbar.
     */
    private void showExpanseDialog() {
        if (arrExpanseList.size() > 0)
            new CustomPopupListDialog(getActivity(), "expenseList", expansePos, arrExpanseList, this, false, getString(R.string.expense)).show();
        else
            Utility.getInstance().showSnackBar(getActivity(), partentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
    }

    /**
     * Removes the row holding the tapped minus icon, its model and its entry in
     * othrChgrUniqueExpMap, and queues the stored id for deletion when the icon carries one.
     */
    private void removeCallExpenseView(View view, SubmitExpense.CallExpanse sCall) {
        View v2 = (View) view.getParent();
        if (view.getTag() != null)
            removeOtherChargeIds.add(sCall.getId());
        if (view != null) {
            llCallExpense.removeView(v2);
        }
        submitExpense.getCallExpense().remove(sCall);
        // The Integer cast selects HashMap.remove(Object), so the entry keyed by pos is removed.
        othrChgrUniqueExpMap.remove((Integer) view.getTag(R.id.pos));
    }

    /**
     * Clears both row containers and all model state, then either fills the form from the stored
     * day or, when there is none, sums the tracked distance and adds one blank row of each kind.
     * When a stored day has no rows of a kind, no rows of that kind are shown.
     */
    private void setTextOnViews(dayExpanseTable exp, DaoSession daoSession, List<expenseList> outSTList, List<expenseList> callExpLst) {
        llCallExpense.removeAllViews();
        llOutSationExp.removeAllViews();
        // Runs after the containers are emptied so the model lists and the child views both start
        // at zero, keeping indexes aligned for the rows added next.
        resetObject();
        String disCal = "0.00";
        if (exp != null) {
            setTextOnOutStationExpense(outSTList, daoSession);
            setTextOnCallExpense(callExpLst, daoSession);
            // Only the model receives the conveyance type; the local and out-station highlights
            // change only through their own clicks.
            submitExpense.setConyenceType(exp.getLocalOroutstation());
            if (!TextUtils.isEmpty(exp.getDistanceEnter())) {
                // The distance watcher fires here while strDescription is still empty from
                // resetObject, so only the distance is stored and the amount is left alone.
                tvDistanceEnter.setText(exp.getDistanceEnter());
                submitExpense.setDistanceEnter(exp.getDistanceEnter());
            }
            try {
                // A stored distance takes priority; tracking data is summed only when none was
                // stored.
                disCal = TextUtils.isEmpty(exp.getDistanceCalculated()) ? fetchDistanceCalculatedInKM(new Date(exp.getDate())) : exp.getDistanceCalculated();
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvDisCalculated.setText(disCal);
            submitExpense.setDistanceCalculated(disCal);
            if (!TextUtils.isEmpty(exp.getMode())) {
                PopUpValues popUpValues = new PopUpValues();
                popUpValues.setValue(exp.getMode());
                List<masterDataTable> mode = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("EXPTMD"),
                        masterDataTableDao.Properties.LookupCode.eq(exp.getMode()), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
                if (mode.size() > 0) {
                    tvMode.setText(mode.get(0).getDescription());
                    submitExpense.setModeId(exp.getMode());
                    // Passing true loads the rate without recomputing the amount, so the stored
                    // amount set next is kept.
                    getAmountDescription(exp.getMode(), true);
                }
            }
            if (!TextUtils.isEmpty(exp.getAmount())) {
                amount.setText(exp.getAmount());
                submitExpense.setAmount(exp.getAmount());
            }
        } else {
            try {
                disCal = fetchDistanceCalculatedInKM(submitExpense.getExpanseDate());
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvDisCalculated.setText(disCal);
            submitExpense.setDistanceCalculated(disCal);
            adapter.notifyData();
            inflateCallExpense(null);
            inflateOutStationExpense(null);

        }

    }

    /**
     * Rebuilds out-station rows from stored records, and only when there are any.
     */
    private void setTextOnOutStationExpense(List<expenseList> outSTList, DaoSession daoSession) {
        if (outSTList != null && outSTList.size() > 0) {
            llOutSationExp.removeAllViews();
            submitExpense.getoSTExpense().clear();
            for (int i = 0; i < outSTList.size(); i++) {
                setTextOnStationExpense(outSTList.get(i), i, daoSession);
            }

        }
    }

    /**
     * Restores one out-station row when its type is still an undeleted EXPUPCRG master entry; any
     * other record gets no row.
     */
    private void setTextOnStationExpense(expenseList expense, int i, DaoSession daoSession) {
        if (!TextUtils.isEmpty(expense.getExpenseType())) {
            List<masterDataTable> expnsType = daoSession.getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("EXPUPCRG"),
                    masterDataTableDao.Properties.LookupCode.eq(expense.getExpenseType()), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            if (expnsType.size() > 0) {
                SubmitExpense.OutStationExpense outExp = new SubmitExpense.OutStationExpense();
                if (!TextUtils.isEmpty(expense.getAmount())) {
                    // The stored amount text is parsed as a whole number into the model.
                    outExp.setAmount(Integer.parseInt(expense.getAmount()));
                }
                outExp.setExpenseId(expense.getExpenseType());
                inflateOutStationExpense(outExp);
                // i is moved to the index of the row just inflated, since earlier rows in this
                // loop may have been skipped.
                i = llOutSationExp.getChildCount() - 1;
                // The stored record id is put on the model after inflation; updateDayExpense
                // matches it to choose update over insert.
                submitExpense.getoSTExpense().get(i).setOutStationExpId(expense.getId());
                submitExpense.getoSTExpense().get(i).setDescription(expnsType.get(0).getDescription());
                ((TextView) llOutSationExp.getChildAt(i).findViewById(R.id.tv_expense)).setText(expnsType.get(0).getDescription());
                ((TextView) llOutSationExp.getChildAt(i).findViewById(R.id.tv_amount)).setText(String.valueOf(expense.getAmount()));
                // The unique-type map is keyed by i, the same value inflate used for
                // pos.
                outStUniqueExpMap.put(i, expense.getExpenseType());
            }
        }
    }

    /**
     * Empties every value the form edits, in the model and in the views, together with both type
     * maps and both pending delete lists.
     */
    private void resetObject() {
        submitExpense.getCallExpense().clear();
        submitExpense.getoSTExpense().clear();
        submitExpense.setAmount("");
        submitExpense.setDistanceEnter("");
        submitExpense.setConyenceType("");
        submitExpense.setDistanceCalculated("");
        submitExpense.setModeId("");
        // Clearing the distance fires its watcher while strDescription is still set, so
        // updateAmount blanks the amount as well.
        tvDistanceEnter.setText("");
        tvDisCalculated.setText("");
        tvMode.setText("");
        amount.setText("");
        strDescription = "";
        othrChgrUniqueExpMap.clear();
        outStUniqueExpMap.clear();
        removeOutStnIds.clear();
        removeOtherChargeIds.clear();
    }

    /**
     * Rebuilds other-charge rows from stored records, and only when there are any.
     */
    private void setTextOnCallExpense(List<expenseList> callExpLst, DaoSession daoSession) {
        if (callExpLst != null && callExpLst.size() > 0) {
            llCallExpense.removeAllViews();
            submitExpense.getCallExpense().clear();

            for (int i = 0; i < callExpLst.size(); i++) {
                setTextOnCallExpenseText(callExpLst.get(i), i, daoSession);
            }

        }
    }

    /**
     * Restores one other-charge row when its type is still an undeleted EXPOTCRG master entry; any
     * other record gets no row.
     */
    private void setTextOnCallExpenseText(expenseList expense, int i, DaoSession daoSession) {
        if (!TextUtils.isEmpty(expense.getExpenseType())) {
            List<masterDataTable> expnsType = daoSession.getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("EXPOTCRG"),
                    masterDataTableDao.Properties.LookupCode.eq(expense.getExpenseType()), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();
            if (expnsType.size() > 0) {
                SubmitExpense.CallExpanse callExp = new SubmitExpense.CallExpanse();
                if (!TextUtils.isEmpty(expense.getAmount())) {
                    callExp.setAmount(Integer.parseInt(expense.getAmount()));
                }
                callExp.setExpenseId(expense.getExpenseType());
                callExp.setDescription(expnsType.get(0).getDescription());
                // The id is set before inflation so the row's minus icon carries it and a later
                // removal queues this record for deletion.
                callExp.setId(expense.getId());
                inflateCallExpense(callExp);

                // i is moved to the index of the row just inflated, since earlier rows in this
                // loop may have been skipped.
                i = llCallExpense.getChildCount() - 1;
                submitExpense.getCallExpense().get(i).setId(expense.getId());
                submitExpense.getCallExpense().get(i).setDescription(expnsType.get(0).getDescription());
                submitExpense.getCallExpense().get(i).setExpenseId(expense.getExpenseType());
                ((TextView) llCallExpense.getChildAt(i).findViewById(R.id.tv_expense)).setText(expnsType.get(0).getDescription());
                ((TextView) llCallExpense.getChildAt(i).findViewById(R.id.tv_amount)).setText(String.valueOf(callExp.getAmount()));
                // Key i equals the pos the row received in inflateCallExpense.
                othrChgrUniqueExpMap.put(i, expense.getExpenseType());
            }
        }

    }

    /**
     * Binds the views, routes their clicks to onClick, starts the form in the editable state and
     * applies ColorUtil colors.
     */
    private void findViews() {
        recycleView = (RecyclerView) partentView.findViewById(R.id.image_list);
        tvDate = (TextView) partentView.findViewById(R.id.tv_date);
        llCallExpense = (LinearLayout) partentView.findViewById(R.id.ll_call_expense);
        llConvence = (LinearLayout) partentView.findViewById(R.id.ll_convence);
        llLocalConvence = (LinearLayout) partentView.findViewById(R.id.ll_local_convence);
        tvLocalConvence = (TextView) partentView.findViewById(R.id.tv_local_convence);
        imLocalCon = (ImageView) partentView.findViewById(R.id.im_local_con);
        llOutSation = (LinearLayout) partentView.findViewById(R.id.ll_out_sation);
        tvOutStation = (TextView) partentView.findViewById(R.id.tv_out_station);
        imOutStation = (ImageView) partentView.findViewById(R.id.im_out_station);
        tvDisCalculated = (TextView) partentView.findViewById(R.id.tv_dis_calculated);
        tvDistanceEnter = (EditText) partentView.findViewById(R.id.tv_distance_enter);
        llMode = (LinearLayout) partentView.findViewById(R.id.ll_mode);
        tvMode = (TextView) partentView.findViewById(R.id.tv_mode);
        amount = (TextView) partentView.findViewById(R.id.expense_amount);
        outStationExpense = (TextView) partentView.findViewById(R.id.out_station_expense);
        rrOutExpense = (RelativeLayout) partentView.findViewById(R.id.rr_out_expense);
        llOutExpense = (LinearLayout) partentView.findViewById(R.id.ll_out_expense);
        llOutSationExp = (LinearLayout) partentView.findViewById(R.id.ll_out_sation_exp);
        llLocal = (LinearLayout) partentView.findViewById(R.id.ll_local);
        addOutStation = (ImageView) partentView.findViewById(R.id.add_out_station);
        uploadProof = (LinearLayout) partentView.findViewById(R.id.upload_proof);
        imgAttach = (ImageView) partentView.findViewById(R.id.img_attach);
        tvSummary = (TextView) partentView.findViewById(R.id.tv_summary);
        tvSave = (TextView) partentView.findViewById(R.id.tv_save);
        partentView.findViewById(R.id.ll_date).setOnClickListener(this);
        partentView.findViewById(R.id.call_expense).setOnClickListener(this);
        partentView.findViewById(R.id.tv_summary).setOnClickListener(this);
        // Starts editable; checkQueuedRequest may hide Save once a date is loaded.
        partentView.findViewById(R.id.extraView).setVisibility(View.GONE);
        tvSave.setVisibility(View.VISIBLE);
        llLocalConvence.setOnClickListener(this);
        llOutSation.setOnClickListener(this);
        imgAttach.setOnClickListener(this);
        llMode.setOnClickListener(this);
        addOutStation.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvDate.setTextColor(ColorUtil.getInstance().getC5());
        tvLocalConvence.setTextColor(ColorUtil.getInstance().getC1());
        tvOutStation.setTextColor(ColorUtil.getInstance().getC19());
        tvDisCalculated.setTextColor(ColorUtil.getInstance().getC13());
        tvDistanceEnter.setTextColor(ColorUtil.getInstance().getC5());
        tvMode.setTextColor(ColorUtil.getInstance().getC7());
        amount.setTextColor(ColorUtil.getInstance().getC7());
        outStationExpense.setTextColor(ColorUtil.getInstance().getC3());
        tvSummary.setTextColor(ColorUtil.getInstance().getC1());
        tvSave.setTextColor(ColorUtil.getInstance().getC1());
        ((TextView) partentView.findViewById(R.id.d)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) partentView.findViewById(R.id.dc)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) partentView.findViewById(R.id.de)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) partentView.findViewById(R.id.m)).setTextColor(ColorUtil.getInstance().getC4());
        ((TextView) partentView.findViewById(R.id.a)).setTextColor(ColorUtil.getInstance().getC4());
    }

    /**
     * Loads the first AppIconTable row, or an empty one when none exist, into appIconTable;
     * inflated rows read it later, so this must run before them. Each image shows user_icon until
     * its load finishes.
     */
    private void setIcon() {
        List<AppIconTable> list = QuarirenApplication.getDaoSession().getAppIconTableDao()
                .queryBuilder().limit(1).list();
        appIconTable = list.size() > 0 ? list.get(0) : new AppIconTable();
        Picasso.with(getActivity()).load(appIconTable.getIc124()).placeholder(R.drawable.user_icon).into(imLocalCon);
        Picasso.with(getActivity()).load(appIconTable.getIc127()).placeholder(R.drawable.user_icon).into(imOutStation);
        Picasso.with(getActivity()).load(appIconTable.getIc28()).placeholder(R.drawable.user_icon).into(addOutStation);
        Picasso.with(getActivity()).load(appIconTable.getIc123()).placeholder(R.drawable.user_icon).into(imgAttach);
        Picasso.with(getActivity()).load(appIconTable.getIc28()).placeholder(R.drawable.user_icon).into((ImageView) partentView.findViewById(R.id.call_expense));
        Picasso.with(getActivity()).load(appIconTable.getIc33()).placeholder(R.drawable.user_icon).into((ImageView) partentView.findViewById(R.id.im_d));
        Picasso.with(getActivity()).load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into((ImageView) partentView.findViewById(R.id.im_a));
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) partentView.findViewById(R.id.im_m));
    }

    @Override
    public void onClick(View v) {
        // Dispatches every click that findViews registered.
        switch (v.getId()) {
            case R.id.ll_local_convence:
                setLocalBg();
                // Conveyance type "1" means local and "2" means out-station. It is saved as
                // LocalOroutstation. Restoring a day sets it again from the saved value.
                submitExpense.setConyenceType("1");
                break;
            case R.id.ll_out_sation:
                setOutStationBg();
                submitExpense.setConyenceType("2");
                break;
            case R.id.ll_date:
                openDateSelectDialog();
                break;
            case R.id.ll_mode:
                openModeDialog();
                break;
            case R.id.call_expense:
                inflateCallExpense(null);
                break;
            case R.id.add_out_station:
                inflateOutStationExpense(null);
                break;
            case R.id.img_attach:
                openImageDialog();
                break;
            case R.id.tv_save:
                saveInDb();
                break;
            case R.id.tv_summary:
                openExpenseSummary();
                break;
        }

    }

    /**
     * Hides the keyboard before opening ExpenseSummaryActivity.
     */
    private void openExpenseSummary() {
        Utility.getInstance().hideKeyBoard(getActivity());
        startActivity(new Intent(getActivity(), ExpenseSummaryActivity.class));
    }

    /**
     * Validates, writes, and on success reloads the same date through checkQueuedRequest, which
     * queries the stored rows again so a second save can update them instead of inserting copies.
     */
    private void saveInDb() {
        Utility.getInstance().hideKeyBoard(getActivity());
        if (!isAllValidationPassed())
            return;
        if (updateDayExpense()) {
            Logger.getInstance().LogD("ExpenseFragment", "data saved success", dbname);
            Utility.getInstance().showSnackBar(getActivity(), partentView, getString(R.string.save_mssg), ColorUtil.getInstance().getC10());
            partentView.findViewById(R.id.extraView).setVisibility(View.GONE);
            tvSave.setVisibility(View.VISIBLE);
            checkQueuedRequest();
        } else {
            Logger.getInstance().LogD("ExpenseFragment", "data not saved", dbname);
            Utility.getInstance().

                    showSnackBar(getActivity(), partentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
        }


    }


    /**
     * Writes the day row and its expense rows, then rewrites the attachments; returns false after
     * logging when any step throws.
     */
    private boolean updateDayExpense() {
        boolean exists = true;
        try {
            dayExpanseTable dayExpanse = null;
            dayExpanseTableDao dayExpanseDao = QuarirenApplication.getDaoSession().getDayExpanseTableDao();
            // Finds the day row by its date in milliseconds; the same value is written back below.
            dayExpanse = dayExpanseDao.queryBuilder().where(dayExpanseTableDao.Properties.Date.eq(submitExpense.getExpanseDate().getTime())).unique();
            if (dayExpanse == null) {
                dayExpanse = new dayExpanseTable();
                exists = false;
            }
            dayExpanse.setDate(submitExpense.getExpanseDate().getTime());
            dayExpanse.setLocalOroutstation(submitExpense.getConyenceType());
            dayExpanse.setDistanceCalculated(submitExpense.getDistanceCalculated());
            dayExpanse.setDistanceEnter(submitExpense.getDistanceEnter());
            dayExpanse.setMode(submitExpense.getModeId());
            // Every save sets the delivered and queued flags to false, so the reload that follows
            // keeps Save visible.
            dayExpanse.setIsDelivered(false);
            dayExpanse.setIsQueued(false);
            dayExpanse.setAmount(submitExpense.getAmount());
            if (exists)
                dayExpanseDao.update(dayExpanse);
            else
                dayExpanseDao.insert(dayExpanse);
            // The day's related list is emptied and then refilled with the rows written in this
            // call.
            dayExpanse.getExpenseList().clear();

            for (int i = 0; i < submitExpense.getCallExpense().size(); i++) {
                SubmitExpense.CallExpanse cp = submitExpense.getCallExpense().get(i);
                // Rows without a chosen type are skipped; validation lets such rows through only
                // when their amount is also 0.
                if (cp.getExpenseId() != null) {
                    expenseList expenseList = null;
                    boolean existsExp = true;
                    if (callExpLst != null && callExpLst.size() > 0) {
                        for (int l = 0; l < callExpLst.size(); l++) {
                            // A row restored from storage carries its record id and is updated; a
                            // new row matches nothing and is inserted.
                            if (callExpLst.get(l).getId().equals(cp.getId())) {
                                expenseList = callExpLst.get(l);
                                break;
                            }
                        }
                    }
                    if (expenseList == null) {
                        expenseList = new expenseList();
                        existsExp = false;
                    }
                    expenseList.setAmount("" + cp.getAmount());
                    expenseList.setExpenseDate(submitExpense.getExpanseDate().getTime());
                    expenseList.setDescription(cp.getDescription());
                    expenseList.setExpenseType(cp.getExpenseId());
                    expenseList.setExpListType("EXPOTCRG");
                    if (existsExp) {
                        QuarirenApplication.getDaoSession().getExpenseListDao().update(expenseList);
                    } else {
                        QuarirenApplication.getDaoSession().getExpenseListDao().insert(expenseList);
                    }
                    dayExpanse.getExpenseList().add(expenseList);

                }
            }
            // This deletes the stored records of removed other-charge rows.
            QuarirenApplication.getDaoSession().getExpenseListDao().deleteByKeyInTx(removeOtherChargeIds);
            for (int i = 0; i < submitExpense.getoSTExpense().size(); i++) {
                SubmitExpense.OutStationExpense cp = submitExpense.getoSTExpense().get(i);
                if (cp.getExpenseId() != null) {
                    expenseList expenseList = null;
                    boolean existsExp = true;
                    if (outSTList != null) {
                        for (int k = 0; k < outSTList.size(); k++) {
                            // Out-station rows are matched by the record id kept in
                            // OutStationExpId.
                            if (outSTList.get(k).getId().longValue() == cp.getOutStationExpId()) {
                                expenseList = outSTList.get(k);
                                break;
                            }
                        }
                    }
                    if (expenseList == null) {
                        expenseList = new expenseList();
                        existsExp = false;
                    }
                    expenseList.setAmount("" + cp.getAmount());
                    expenseList.setExpenseDate(submitExpense.getExpanseDate().getTime());
                    expenseList.setDescription(cp.getDescription());
                    expenseList.setExpenseType(cp.getExpenseId());
                    expenseList.setExpListType("EXPUPCRG");
                    if (existsExp) {
                        QuarirenApplication.getDaoSession().getExpenseListDao().update(expenseList);
                    } else {
                        QuarirenApplication.getDaoSession().getExpenseListDao().insert(expenseList);
                    }
                    dayExpanse.getExpenseList().add(expenseList);
                }

            }
            // This deletes the out-station records the user removed.
            QuarirenApplication.getDaoSession().getExpenseListDao().deleteByKeyInTx(removeOutStnIds);
            // Persists the day row again once its rows are written.
            dayExpanseDao.update(dayExpanse);

            // Deletes every document row the day referenced and clears the reference;
            // updateDocumentTable then inserts new rows for everything in imageList, which
            // checkQueuedRequest filled with the earlier attachments.
            String imgId = dayExpanse.getDayExpenseDocId();
            if (!TextUtils.isEmpty(imgId)) {
                String[] docsId = imgId.split("\\,");
                for (int i = 0; i < docsId.length; i++) {
                    DocumentTable dt = QuarirenApplication.getDaoSession().getDocumentTableDao().queryBuilder().where(DocumentTableDao.Properties.Id.eq(docsId[i])).unique();
                    if (dt != null) {
                        QuarirenApplication.getDaoSession().getDocumentTableDao().delete(dt);
                    }
                }
                dayExpanse.setDayExpenseDocId("");
                dayExpanseDao.update(dayExpanse);
            }
            updateDocumentTable(dayExpanse);
        } catch (Exception e) {
            Logger.getInstance().LogE("ExpenseFragment->error while saving expense:", e.toString(), dbname);
            e.printStackTrace();
            return false;

        }

        return true;
    }

    /**
     * Copies each pending attachment into PROJECT_PATH_QUARIREN_IMAGES, inserts a document row for
     * it and appends the new id plus a comma to the day's id list. Example: starting empty, ids 7
     * and 8 give "7," and then "7,8,". The day row is updated after each insert, and imageList is
     * emptied at the end.
     */
    private void updateDocumentTable(dayExpanseTable dayExp) {
        if (imageList.size() > 0) {
            File rootFolder = new File(PROJECT_PATH_QUARIREN_IMAGES);
            if (!rootFolder.exists()) {
                rootFolder.mkdirs();
            }
            String docId = "";
            if (!TextUtils.isEmpty(dayExp.getDayExpenseDocId())) {
                docId = dayExp.getDayExpenseDocId();
            }
            for (SubmitCallData.DocValue doc : imageList) {
                DocumentTable countryCity = new DocumentTable();
                countryCity.setDocTypeId(doc.getDocId());
                String sourcePath = doc.getFilepath();
                // The file name is the current time in milliseconds, a random UUID and the file type.
                String destPath = PROJECT_PATH_QUARIREN_IMAGES + System.currentTimeMillis() + "_" + UUID.randomUUID() + "." + doc.getFileType();
                countryCity.setDocLocalPath(destPath);
                CompanyPreference preference = new CompanyPreference(getContext());
                // The packet id joins company code, user id and the current time with underscores.
                countryCity.setBiLateralPacketId(preference.getCompanyCode() + "_" + preference.getUserId() + "_" + System.currentTimeMillis());
                countryCity.setFileType(doc.getFileType());
                countryCity.setIsQueued(false);
                countryCity.setIsDelivered(false);
                countryCity.setDate(submitExpense.getExpanseDate());
                countryCity.setDocTypeId(doc.getDocId());
                countryCity.setEventType(doc.getEventType());
                GlobalMethods.saveFileInSDCard(doc, sourcePath, destPath);
                // The size is read from the copied file, after saveFileInSDCard has run.
                countryCity.setFileSize(String.valueOf(new File(destPath).length()));
                docId = docId + daoSession.getDocumentTableDao().insert(countryCity) + ",";
                dayExp.setDayExpenseDocId(docId);
                daoSession.getDayExpanseTableDao().update(dayExp);

            }
            imageList.clear();

        }
    }

    /**
     * Returns false with a snackbar at the first failed rule. A date is required. Each row needs
     * both a type and a non-zero amount, or neither: a type with amount 0 fails, amount 50 with no
     * type fails, and both empty passes and is skipped on save. Distance and mode must likewise be
     * both set or both empty.
     */
    private boolean isAllValidationPassed() {
        if (submitExpense.getExpanseDate() == null) {
            Utility.getInstance().showSnackBar(getActivity(), partentView, getString(R.string.expanse_date_error), ColorUtil.getInstance().getC11());
            return false;
        } else {
            QuarirenApplication.getDaoSession().
                    getAttandenceLeaveTableDao().queryBuilder().where(attandenceLeaveTableDao.Properties.UserId.eq(userData.getUserId()),
                    attandenceLeaveTableDao.Properties.SDateTime.between(submitExpense.getExpanseDate(), DateFormating.getNextDayMidnightDate(submitExpense.getExpanseDate()))).list();
        }
        ArrayList<SubmitExpense.CallExpanse> callExpense = submitExpense.getCallExpense();
        if (callExpense.size() > 0) {
            for (SubmitExpense.CallExpanse e : callExpense) {
                if ((e.getAmount() == 0 && !TextUtils.isEmpty(e.getExpenseId())) || (e.getAmount() != 0 && TextUtils.isEmpty(e.getExpenseId()))) {
                    Utility.getInstance().showSnackBar(getActivity(), partentView, getString(R.string.call_expense_error), ColorUtil.getInstance().getC11());
                    return false;
                }
            }
        }
        ArrayList<SubmitExpense.OutStationExpense> callExpense1 = submitExpense.getoSTExpense();
        if (callExpense1.size() > 0) {
            for (SubmitExpense.OutStationExpense e : callExpense1) {
                if ((e.getAmount() == 0 && !TextUtils.isEmpty(e.getExpenseId())) || (e.getAmount() != 0 && TextUtils.isEmpty(e.getExpenseId()))) {
                    Utility.getInstance().showSnackBar(getActivity(), partentView, getString(R.string.call_expense_error), R.color.color_11);
                    return false;
                }
            }
        }
        if ((!TextUtils.isEmpty(submitExpense.getDistanceEnter()) && TextUtils.isEmpty(submitExpense.getModeId())) || (TextUtils.isEmpty(submitExpense.getDistanceEnter()) && !TextUtils.isEmpty(submitExpense.getModeId()))) {
            Utility.getInstance().showSnackBar(getActivity(), partentView, getString(R.string.mode_amount_error), ColorUtil.getInstance().getC11());
            return false;
        }
        return true;
    }


    /**
     * Opens the mode popup under the type "modeList" at the last picked index.
     */
    private void openModeDialog() {
        if (arrModeList.size() > 0)
            new CustomPopupListDialog(getActivity(), "modeList", modepos, arrModeList, this, false, getString(R.string.mode)).show();
        else
            Utility.getInstance().showSnackBar(getActivity(), partentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());

    }

    /**
     * Opens the picker at the date shown in tvDate, or at the calendar's date when tvDate is
     * empty, limited to the range from three months ago to yesterday, so today cannot be chosen.
     */
    private void openDateSelectDialog() {
        int mYear;
        int mMonth;
        int mDay;
        if (tvDate.getText().toString().trim().length() != 0) {
            // shown date is day-month-year
            String[] parts = tvDate.getText().toString().trim().split("-");
            // GlobalMethods.getMonth turns the month part into the number the picker takes; part 0
            // is the day and part 2 the year.
            mMonth = GlobalMethods.getMonth(parts[1]);
            mYear = Integer.parseInt(parts[2]);
            mDay = Integer.parseInt(parts[0]);
            dialog = new DatePickerDialog(getActivity(), this, mYear, mMonth, mDay);
        } else {
            mYear = calendar.get(Calendar.YEAR);
            mMonth = calendar.get(Calendar.MONTH);
            mDay = calendar.get(Calendar.DAY_OF_MONTH);
            dialog = new DatePickerDialog(getActivity(), this, mYear, mMonth, mDay);
        }
        dialog.setCancelable(true);
        try {
            maxCalendar.setTime(new Date());
        } catch (Exception e) {
            maxCalendar.setTime(new Date());
        }
        // Yesterday is the latest date allowed.
        maxCalendar.add(Calendar.DATE, -1);

        try {
            minCalendar.setTime(new Date());
        } catch (Exception e) {
            minCalendar.setTime(new Date());
        }
        // Three months before today is the earliest date allowed.
        minCalendar.add(Calendar.MONTH, -3);
        dialog.getDatePicker().setMinDate(minCalendar.getTime().getTime());
        dialog.getDatePicker().setMaxDate(maxCalendar.getTime().getTime());
        dialog.show();

    }

    /**
     * Highlights the out-station choice, shows the out-station section and hides the local one.
     */
    private void setOutStationBg() {
        llOutSation.setBackgroundResource(R.drawable.rounded_bg_blue);
        tvOutStation.setTextColor(ColorUtil.getInstance().getC1());
        llLocalConvence.setBackgroundResource(0);
        tvLocalConvence.setTextColor(ColorUtil.getInstance().getC19());
        rrOutExpense.setVisibility(View.VISIBLE);
        llOutExpense.setVisibility(View.VISIBLE);
        outStationExpense.setVisibility(View.VISIBLE);
        llLocal.setVisibility(View.GONE);
        rrOutExpense.setVisibility(View.VISIBLE);
        llOutExpense.setVisibility(View.VISIBLE);
    }

    /**
     * Adds one out-station row in the same way inflateCallExpense adds an other-charge row,
     * keeping submitExpense's out-station list aligned with llOutSationExp's children; the label
     * is tagged under out_station, and pos keys outStUniqueExpMap.
     */
    private void inflateOutStationExpense(SubmitExpense.OutStationExpense sOt) {
        final int pos = llOutSationExp.getChildCount();
        if (sOt == null) {
            sOt = new SubmitExpense.OutStationExpense();
        }
        final SubmitExpense.OutStationExpense finalStationExp = sOt;

        submitExpense.getoSTExpense().add(sOt);
        View v1 = LayoutInflater.from(getActivity()).inflate(R.layout.call_expense_layout, null);
        v1.setTag(sOt);
        final TextView tvExpnese = (TextView) v1.findViewById(R.id.tv_expense);
        tvExpnese.setTag(R.id.out_station, finalStationExp);
        tvExpnese.setTag(R.id.pos, pos);
        final TextView tv_amount = (TextView) v1.findViewById(R.id.tv_amount);
        tv_amount.setTag(finalStationExp);
        ImageView imageView = (ImageView) v1.findViewById(R.id.im_minus);
        imageView.setTag(R.id.layout, finalStationExp.getOutStationExpId());
        imageView.setTag(R.id.pos, pos);
        Picasso.with(getActivity()).load(appIconTable.getIc126()).placeholder(R.drawable.user_icon).into(imageView);
        Picasso.with(getActivity()).load(appIconTable.getIc106()).placeholder(R.drawable.user_icon).into((ImageView) v1.findViewById(R.id.im_ad1));
        // removeStationExpenseView queues an id for deletion only when this plain tag is non-null.
        imageView.setTag(finalStationExp.getOutStationExpId());
        v1.findViewById(R.id.ll_expnse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvActiveExpanse = tvExpnese;
                showExpanseDialog();
            }
        });
        tv_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateStationAmount();

            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeStationExpenseView(view, finalStationExp);
            }
        });
        LinearLayout rl = (LinearLayout) v1.findViewById(R.id.ll_expnse);
        // Unlike the other-charge row, this container is tagged with the model itself.
        rl.setTag(finalStationExp);

        llOutSationExp.addView(v1);

        if (llOutSationExp.getChildCount() == 1) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Removes the row holding the tapped icon and its model, queues the record id when the icon's
     * tag is set, and drops the row's entry in outStUniqueExpMap.
     */
    private void removeStationExpenseView(View view, SubmitExpense.OutStationExpense sOt) {
        View v2 = (View) view.getParent();
        if (view.getTag() != null)
            removeOutStnIds.add(sOt.getOutStationExpId());
        if (v2 != null) {
            llOutSationExp.removeView(v2);
            submitExpense.getoSTExpense().remove(sOt);
        }
        // The int is boxed back to Integer for HashMap.remove(Object), so the entry keyed by pos
        // is removed.
        outStUniqueExpMap.remove((int) (view.getTag(R.id.pos)));
    }


    /**
     * Works like updateCallExpanseAmount for out-station rows: empty text stores 0, whole numbers
     * are stored, and any other text keeps the earlier amount.
     */
    private void updateStationAmount() {
        for (int i = 0; i < llOutSationExp.getChildCount(); i++) {
            TextView tv_amount = (TextView) llOutSationExp.getChildAt(i).findViewById(R.id.tv_amount);
            String trim = tv_amount.getText().toString().trim();
            if (!TextUtils.isEmpty(trim)) {
                try {
                    int j = Integer.parseInt(trim);

                    submitExpense.getoSTExpense().get(i).setAmount(j);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                submitExpense.getoSTExpense().get(i).setAmount(0);
            }

        }


    }

    /**
     * Highlights the local choice, shows the local section and hides the out-station one.
     */
    private void setLocalBg() {
        llOutSation.setBackgroundResource(0);
        tvOutStation.setTextColor(ColorUtil.getInstance().getC19());
        llLocalConvence.setBackgroundResource(R.drawable.rounded_bg_blue);
        tvLocalConvence.setTextColor(ColorUtil.getInstance().getC1());
        rrOutExpense.setVisibility(View.GONE);
        llOutExpense.setVisibility(View.GONE);
        outStationExpense.setVisibility(View.GONE);
        llLocal.setVisibility(View.VISIBLE);
        rrOutExpense.setVisibility(View.GONE);
        llOutExpense.setVisibility(View.GONE);
    }

    /**
     * Receives picks from all three popups, told apart by the type string each dialog was created
     * with. For the two row kinds it checks the pick against the other rows' codes before writing
     * it to the active label, the model and the map.
     */
    @Override
    public void onItemSelect(int pos, String type, String displayName, String lookupCode) {
        switch (type) {
            case "expenseList":
                if (lookupCode != null) {
                    boolean dupicate = false;
                    // Example: pos 0 holds A and pos 1 holds B; picking A for row 1 is rejected as
                    // a duplicate, while picking A again for row 0 passes because its own key is
                    // skipped.
                    for (Integer position : outStUniqueExpMap.keySet()) {
                        // An Integer compared with an int is unboxed, so keys are compared by
                        // value.
                        if (position == (int) tvActiveExpanse.getTag(R.id.pos)) {
                        } else if (outStUniqueExpMap.get(position).trim().equals(lookupCode.trim())) {
                            dupicate = true;
                            break;
                        }
                    }
                    if (!dupicate) {
                        tvActiveExpanse.setText(displayName.trim());
                        SubmitExpense.OutStationExpense outStationExpense = (SubmitExpense.OutStationExpense) tvActiveExpanse.getTag(R.id.out_station);
                        // The model tagged on the label is located in the list so the entry
                        // submitExpense holds is the one updated.
                        int index = submitExpense.getoSTExpense().indexOf(outStationExpense);
                        submitExpense.getoSTExpense().get(index).setExpenseId(lookupCode);
                        submitExpense.getoSTExpense().get(index).setDescription(displayName);
                        outStUniqueExpMap.put((Integer) tvActiveExpanse.getTag(R.id.pos), lookupCode);
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), partentView, getString(R.string.charge_selection_error), ColorUtil.getInstance().getC11());
                    }
                } else {
                    // A null lookup code clears the label, the model's type and the map entry.
                    tvActiveExpanse.setText("");
                    SubmitExpense.OutStationExpense clearedExpense = (SubmitExpense.OutStationExpense) tvActiveExpanse.getTag(R.id.out_station);
                    clearedExpense.setExpenseId(null);
                    outStUniqueExpMap.remove((Integer) tvActiveExpanse.getTag(R.id.pos));
                }

                // Remembered for the next opening of this popup from any out-station row.
                expansePos = pos;
                break;
            case "callExpenseList":

                if (lookupCode != null) {
                    boolean dupicate = false;
                    for (Integer posi : othrChgrUniqueExpMap.keySet()) {
                        if (posi == (int) tvActiveExpanse.getTag(R.id.pos)) {
                        } else if (othrChgrUniqueExpMap.get(posi).trim().equals(lookupCode.trim())) {
                            dupicate = true;
                            break;
                        }
                    }
                    if (!dupicate) {
                        tvActiveExpanse.setText(displayName);
                        SubmitExpense.CallExpanse callExpense = (SubmitExpense.CallExpanse) tvActiveExpanse.getTag(R.id.othr_chrg);
                        int index = submitExpense.getCallExpense().indexOf(callExpense);
                        submitExpense.getCallExpense().get(index).setExpenseId(lookupCode);
                        submitExpense.getCallExpense().get(index).setDescription(displayName);
                        othrChgrUniqueExpMap.put((Integer) tvActiveExpanse.getTag(R.id.pos), lookupCode);
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), partentView, getString(R.string.charge_selection_error), ColorUtil.getInstance().getC11());
                    }
                } else {
                    // A null pick clears the label, the model's type and the map entry, as in the
                    // out-station case.
                    tvActiveExpanse.setText("");
                    ((SubmitExpense.CallExpanse) tvActiveExpanse.getTag(R.id.othr_chrg)).setExpenseId(null);
                    othrChgrUniqueExpMap.remove((Integer) tvActiveExpanse.getTag(R.id.pos));
                }
                callExpensePos = pos;
                break;
            case "modeList":
                // The distance is cleared before strDescription. Its watcher therefore blanks the
                // amount shown and the stored amount as well. modeId is cleared too.
                if (lookupCode == null) {
                    tvMode.setText("");
                    submitExpense.setModeId("");
                    tvDistanceEnter.setText("");
                    amount.setText("");
                    strDescription = "";
                }else {
                    tvMode.setText(displayName);
                    submitExpense.setModeId(lookupCode);
                    // Passing false recomputes the amount at once from the distance already
                    // entered.
                    getAmountDescription(lookupCode, false);
                }
                modepos = pos;
        }
    }

    /**
     * Loads the rate for a mode into strDescription from the undeleted EXPTMDRT row whose parent
     * is the mode code and whose value is "ASC" for user type "3" or "DSA" otherwise. unique()
     * expects at most one such row. With no match a snackbar is shown and strDescription keeps its
     * earlier text. Unless restoring, the amount is then recomputed from the current distance.
     */
    private void getAmountDescription(String parentLookupCode, boolean isFromRestore) {
        String type = "";
        type = userData.getUserType().equalsIgnoreCase("3") ? "ASC" : "DSA";

        if (parentLookupCode != null) {
            masterDataTable tb = daoSession.getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("EXPTMDRT"), masterDataTableDao.Properties.ParentLookupCode.eq(parentLookupCode)
                    , masterDataTableDao.Properties.Value.eq(type), masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
            if (tb != null) {
                strDescription = tb.getDescription();
            } else {
                Utility.getInstance().showSnackBar(getActivity(), partentView, getString(R.string.mode_error), ColorUtil.getInstance().getC11());
            }
            if (!isFromRestore) {// not from restore
                updateAmount(tvDistanceEnter.getText().toString().trim());
            }
        }
    }


    /**
     * Formats the pick as the hyphenated text shown in tvDate, converts that text back into the
     * model's date and reloads the form for it; month arrives zero-based from DatePickerDialog.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        String s = GlobalMethods.getSelectedDateWdHypen(year, month, dayOfMonth, true);
        tvDate.setText(s);
        Date strDate = DateFormating.convertStringToDate(s);
        submitExpense.setExpanseDate(strDate);
        checkQueuedRequest();
    }

    /**
     * Opens the document picker, passing this fragment twice as the target of the callbacks it
     * implements.
     */
    private void openImageDialog() {
        customImageDialog = new CustomImageDialog(getActivity(), getString(R.string.doc_type), DOC_GROUP, this, this);
        customImageDialog.show();
    }

    /**
     * Keeps the name and id for the next onActivityResult, which needs them to build
     * DocumentAsyncTask.
     */
    @Override
    public void imageNameListner(String name, String id) {
        this.imageName = name;
        this.imageId = id;

    }

    /**
     * Handles files returned under request codes 1111 and 2222. Each builds a DocumentAsyncTask,
     * the first with true and the second with false, shows the spinner while it runs, and on
     * completion adds the returned file to imageList and the adapter, or shows a size error with
     * UPLOAD_FILE_SIZE_IN_MB when the task returns null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            DocumentAsyncTask d = new DocumentAsyncTask(true, imageName, imageId, EVENT_TYPE, getContext(), "") {

                @Override
                protected void onPreExecute() {
                    ((BaseActivity)getActivity()).startSppiner(false);
                }

                @Override
                protected void onPostExecute(SubmitCallData.DocValue file) {
                    // The spinner is stopped only while the fragment is still attached.
                    if (getActivity() != null)
                        ((BaseActivity) getActivity()).stopSppiner();
                    if (file != null) {
                        imageList.add(file);
                        adapter.addObject(file);
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), partentView, getString(R.string.file_upload_error, UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());
                    }
                }
            };
            d.execute(data);

        } else if (requestCode == 2222 && resultCode == Activity.RESULT_OK) {

            try {
                if (getActivity() != null && data.getData() != null) {
                    // Only the read grant is kept from the result's flags, and a persistable
                    // permission for that Uri is taken; any failure is logged and the file is
                    // still processed.
                    final int takeFlags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    getActivity().getContentResolver().takePersistableUriPermission(data.getData(), takeFlags);
                }
            } catch (Exception e) {
                Logger.getInstance().LogE("onactivityresult", Log.getStackTraceString(e), new SharedPreference(getActivity()).getDbOfCurrentCompany());
                GlobalMethods.logNonFatalError(e);
            }
            DocumentAsyncTask d = new DocumentAsyncTask(false, imageName, imageId, EVENT_TYPE, getContext(), "") {

                @Override
                protected void onPreExecute() {
                    ((BaseActivity)getActivity()).startSppiner(false);
                }

                @Override
                protected void onPostExecute(SubmitCallData.DocValue file) {
                    if (getActivity() != null)
                        ((BaseActivity)getActivity()).stopSppiner();
                    if (file != null) {
                        imageList.add(file);
                        adapter.addObject(file);
                    } else {
                        Utility.getInstance().showSnackBar(getActivity(), partentView, getString(R.string.file_upload_error, UPLOAD_FILE_SIZE_IN_MB), ColorUtil.getInstance().getC11());
                    }
                }
            };
            d.execute(data);

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Requests storage permission for code 55 and camera permission for 56, reusing each code as
     * the request code.
     */
    @Override
    public void onPermissionRequest(int i) {
        switch (i) {
            case 55:
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 55);
                break;
            case 56:
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 56);
                break;
        }
    }

    /**
     * On a grant, the first permission's name picks the gallery or camera handler of the dialog
     * opened by openImageDialog; a denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (permissions[0]) {
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    customImageDialog.onClickGallary();
                    break;
                case Manifest.permission.CAMERA:
                    customImageDialog.onClickCamera();
                    break;
            }
        }
    }

    @Override
    public void removeImageFromList(int position, SubmitCallData.DocValue doc) {
    }

    /**
     * Removes by position from imageList, which holds attachments in the same order as the
     * adapter; the id is not used.
     */
    @Override
    public void removeImageFromList(int position, int id) {
        imageList.remove(position);
    }
}
