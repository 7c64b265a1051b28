/*
 * Renders a checklist form as a RecyclerView list, one row per question, and keeps the user's
 * answers in a map keyed by row position. onBindViewHolder picks the row's input by its input type
 * code (text, numeric, dropdown, photo, signature or date) and fills it from the saved answer, or
 * else from the question's default. Every edit goes through addAnsInList, which creates or updates
 * the CheckListAnsModel for that position. Photo and date rows are two-step: a tap records the
 * target row in quesPos or datePos, and the later call to insertOrUpdatePhotoPath or onDateSet
 * writes to that row. imageMap holds, per position, the document entries shown in that row's image
 * strip.
 */
package com.quariren.crm.dynamicForm;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.transformers.CircleTransform;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.CheckListAnswer;
import fenraDor.CheckListAnswerDao;
import fenraDor.CheckListFormTable;
import fenraDor.DaoSession;
import fenraDor.QuestionValuesTable;
import fenraDor.QuestionValuesTableDao;

import java.io.File;
import java.io.IOException;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.greenrobot.greendao.query.Query;

/**
 * The adapter is itself the listener for the single shared date dialog, so onDateSet must work out
 * the target row from datePos.
 */
public class ListAdapter extends RecyclerView.Adapter<ListAdapter.MyViewHolder> implements
        AppConts, DatePickerDialog.OnDateSetListener {
    private Context context;
    private AppIconTable appIconTable;
    private List<CheckListFormTable> checkListFormTables;
    /**
     * Keyed by 0-based adapter position, not by question id. It is the map the caller passed in
     * (or the one passed to updateData), and getAnsList hands back that same object.
     */
    private HashMap<Integer, CheckListAnsModel> checkAnsMap;
    private String callId;
    /**
     * One dialog serves every date row. It is preset to the day the adapter was built, and datePos
     * decides which row receives the picked date.
     */
    private DatePickerDialog dialog;
    private Calendar calendar;
    /**
     * Set by a date row's click just before dialog.show(), and read in onDateSet.
     */
    private int datePos = 0;
    /**
     * Position of the photo row whose upload icon was tapped last. insertOrUpdatePhotoPath writes
     * the new photo to this row, so the tap must come before that call.
     */
    private int quesPos = 0;
    /**
     * Holds the last formatted date. onDateSet and the default-date code both overwrite it before
     * using it.
     */
    private String date = "";
    /**
     * Image strip adapter of the row that started the current upload. It is null until the first
     * upload tap, and insertOrUpdatePhotoPath pushes new images into it.
     */
    private com.quariren.crm.adapters.ImageListAdapter adapter;
    /**
     * Built once with two "?" placeholders. Each dropdown bind rebinds parameter 0 (question id)
     * and parameter 1 (section id) before calling list().
     */
    private Query<QuestionValuesTable> qusValueQuery;
    /**
     * Popup entries for the dropdown dialog. The list is cleared and rebuilt on each dropdown tap,
     * so it only reflects the row opened last.
     */
    private ArrayList<PopUpValues> valueList;
    /**
     * Per-position list of document entries backing a photo row's image strip. Its order must
     * match the comma-separated paths in that row's answer, because updateImageAnsInModel removes
     * by the same index from both.
     */
    private HashMap<Integer, ArrayList<SubmitCallData.DocValue>> imageMap;
    PermissionListener permissionListener;

    /**
     * Computed once from callId in the constructor. It decides whether listeners are attached, and
     * it is also passed to each holder's image adapter.
     */
    private boolean isFormEditable;
    /**
     * An empty list given to a photo row's image adapter at bind time, so a recycled row's old
     * images are replaced before the real ones are added. Each new holder assigns a fresh empty
     * list here.
     */
    private ArrayList<SubmitCallData.DocValue> blankList;
    /**
     * One instance lives in each holder and is re-pointed at the bound row through setPosition, so
     * typing always lands in the answer of the row currently shown.
     */
    private class CustomTextWatcher implements TextWatcher {

        private int position;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public CustomTextWatcher(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Each change stores the whole current text as the answer. Existing remarks are left
            // as they are.
            addAnsInList(editable.toString(), position, null, false);
        }
    }

    /**
     * Same pattern as CustomTextWatcher, but for the remark field: isNote is true, so only the
     * remarks of the row change.
     */
    private class CustomRemarkTextWatcher implements TextWatcher {

        private int position;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public CustomRemarkTextWatcher(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Writes the remark only. The row's answer stays unchanged.
            addAnsInList(editable.toString(), position, null, true);
        }
    }

    /**
     * Returns the live map, so later edits in the list keep showing up in the returned object.
     */
    public HashMap<Integer, CheckListAnsModel> getAnsList() {
        return checkAnsMap;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // DatePicker months are zero-based, so a picked month index of 2 is stored as month 3.
        month = month + 1;
        android.util.Log.d("Date", day + "-" + month + "-" + year);
        date = GlobalMethods.getMonthInNoWdHypen(year, month, day, true);
        // The formatted date becomes the answer of row datePos. A full rebind then lets the date
        // branch of onBindViewHolder show it from the map.
        addAnsInList(date, datePos, null, false);
        notifyDataSetChanged();
    }

    public ListAdapter(Context context, PermissionListener permissionListener, List<CheckListFormTable> checkListFormTables,
                       DaoSession daoSession, String callId,
                       HashMap<Integer, CheckListAnsModel> checkAnsMap) {
        this.context = context;
        this.permissionListener = permissionListener;
        this.checkListFormTables = checkListFormTables;
        this.callId = callId;
        // The map is stored as given, not copied, so the caller's map receives every answer.
        this.checkAnsMap = checkAnsMap;
        imageMap = new HashMap<>();
        valueList = new ArrayList<>();
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Starts at the current year, month and day taken from the calendar set just above.
        dialog = new DatePickerDialog(context, ListAdapter.this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setCancelable(true);
        // The placeholders are bound per row in onBindViewHolder. Building the query once avoids
        // rebuilding it on every dropdown bind.
        qusValueQuery = daoSession.getQuestionValuesTableDao().queryBuilder().where(
                QuestionValuesTableDao.Properties.Question_id.eq("?"),
                QuestionValuesTableDao.Properties.Section_id.eq("?")).build();
        // Loads the icon URLs that setCheckListIcons applies to each row.
        setIcon();
        isFormEditable = GlobalMethods.isFormEditable(callId);
    }

    /**
     * Takes the first AppIconTable row. If the table is empty, it falls back to a new, empty
     * entity.
     */
    private void setIcon() {
        List<AppIconTable> appIconTables = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if (!appIconTables.isEmpty()) {
            appIconTable = appIconTables.get(0);
        } else {
            appIconTable = new AppIconTable();
        }
    }

    /**
     * The layout is chosen by a case-insensitive "TRUE" flag in AppConfig. Both layouts must
     * contain every view id that MyViewHolder looks up.
     */
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        if ("TRUE".equalsIgnoreCase(AppConfig.getInstance().getShowFlowLayout()))
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.check_list_flow_layout, viewGroup, false);
        else
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    /**
     * Each branch follows the same order. It first sets visibility, then detaches the row's
     * watcher, fills the view from the saved answer or the default, and reattaches the watcher
     * only when the form is editable.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Log.e("Postion in holder", " " + position + " size" + checkListFormTables.size());
        final CheckListFormTable checkListFormTable = checkListFormTables.get(position);
        // Labels are numbered from 1, so row 0 shows "1: ", and the mandatory marker string is
        // appended to mandatory questions.
        if (checkListFormTable.getIs_mandatory()) {
            holder.tv_questions.setText((position + 1) + ": " + checkListFormTable.getField_label() + context.getString(R.string.astrk));
        } else {
            holder.tv_questions.setText((position + 1) + ": " + checkListFormTable.getField_label());
        }

        // Final copy for the anonymous listeners below. Those listeners still read the row
        // position from view tags.
        final MyViewHolder viewHolder = holder;
        if ("v".equalsIgnoreCase(checkListFormTable.getInput_type())) {//type variable
            // inflateImage runs first because it both fills the form image strip and returns the
            // visibility for it, VISIBLE when the question has image URLs.
            setVisibilityofView(holder, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, inflateImage(holder, checkListFormTable, View.GONE));
            holder.textWatcher.setPosition(position);
            // The watcher is detached before setText; otherwise the setText calls below would
            // trigger afterTextChanged and write the shown text back as an answer.
            holder.et_textField_var.removeTextChangedListener(holder.textWatcher);
            // Precedence: the saved answer first, then the default value, then empty. A shown
            // default is also stored as the answer, so it counts even if the user never touches
            // the field.
            if (checkAnsMap.get(position) != null && !TextUtils.isEmpty(checkAnsMap.get(position).getAnswer())) {
                holder.et_textField_var.setText(checkAnsMap.get(position).getAnswer());
            } else if (!TextUtils.isEmpty(checkListFormTable.getDefaultValue()) && checkListFormTable.getDefaultValue() != null) {
                holder.et_textField_var.setText(checkListFormTable.getDefaultValue());
                addAnsInList(checkListFormTable.getDefaultValue(), position, null, false);
            } else {
                holder.et_textField_var.setText("");
            }
            // On a read-only form the watcher stays detached and the field cannot take focus, so
            // the map is never changed from this view.
            if (isFormEditable) {
                holder.et_textField_var.addTextChangedListener(holder.textWatcher);
            } else {
                holder.et_textField_var.setClickable(isFormEditable);
                holder.et_textField_var.setFocusable(isFormEditable);
                holder.et_textField_var.setLongClickable(isFormEditable);
            }

        } else if ("n".equalsIgnoreCase(checkListFormTable.getInput_type())) {//type numeric
            setVisibilityofView(holder, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, inflateImage(holder, checkListFormTable, View.GONE));
            holder.textWatcher.setPosition(position);
            holder.et_textField_num.removeTextChangedListener(holder.textWatcher);
            // Clearing first means a recycled row never keeps the previous row's number.
            holder.et_textField_num.setText("");
            if (checkAnsMap.get(position) != null && !TextUtils.isEmpty(checkAnsMap.get(position).getAnswer())) {
                holder.et_textField_num.setText(checkAnsMap.get(position).getAnswer());
            } else if (!TextUtils.isEmpty(checkListFormTable.getDefaultValue())) {
                holder.et_textField_num.setText(checkListFormTable.getDefaultValue());
                addAnsInList(checkListFormTable.getDefaultValue(), position, null, false);
            } else {
                holder.et_textField_num.setText("");
            }
            if (isFormEditable) {
                holder.et_textField_num.addTextChangedListener(holder.textWatcher);
            } else {
                holder.et_textField_num.setClickable(isFormEditable);
                holder.et_textField_num.setFocusable(isFormEditable);
                holder.et_textField_num.setLongClickable(isFormEditable);
            }
        } else if ("d".equalsIgnoreCase(checkListFormTable.getInput_type()) ||
                "ed".equalsIgnoreCase(checkListFormTable.getInput_type())) {//type dropwdown
            setVisibilityofView(holder, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, inflateImage(holder, checkListFormTable, View.GONE));
            // Binds this row's question and section ids to the prebuilt query, then runs it for
            // the option list.
            qusValueQuery.setParameter(0, checkListFormTable.getQuestion_id());
            qusValueQuery.setParameter(1, checkListFormTable.getSection_id());
            List<QuestionValuesTable> qusVlaueTableList = qusValueQuery.list();
            valueList.clear();
            // The saved answer is a value id and is matched case-insensitively against the option
            // ids. The matching label is shown, and the id is stored again as the answer.
            if (checkAnsMap.get(position) != null && !TextUtils.isEmpty(checkAnsMap.get(position).getAnswer())) {
                for (int i = 0; i < qusVlaueTableList.size(); i++) {
                    if (checkAnsMap.get(position).getAnswer().equalsIgnoreCase(qusVlaueTableList.get(i).getId())) {
                        holder.spnr_values.setText(qusVlaueTableList.get(i).getValue());
                        addAnsInList(qusVlaueTableList.get(i).getId(), position, null, false);
                        break;
                    }
                }
            } else if (!TextUtils.isEmpty(checkListFormTable.getDefaultValue())) {
                for (int i = 0; i < qusVlaueTableList.size(); i++) {
                    if (checkListFormTable.getDefaultValue().equalsIgnoreCase(qusVlaueTableList.get(i).getId())) {
                        holder.spnr_values.setText(qusVlaueTableList.get(i).getValue());
                        addAnsInList(qusVlaueTableList.get(i).getId(), position, null, false);
                        break;
                    }
                }
            } else {
                holder.spnr_values.setText("");
            }
            // The option list and position ride on the view's tags, so the click listener always
            // reads the data of the row currently bound to this view.
            holder.ll_spnr.setTag(R.id.obj, qusVlaueTableList);
            holder.ll_spnr.setTag(R.id.pos, position);
            if (isFormEditable) {
                holder.ll_spnr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The popup starts with a "Select" entry carrying
                        // ParserString.SELECT_VALUE, followed by one entry per option with the id
                        // as value and the label as name.
                        valueList.clear();
                        List<QuestionValuesTable> questionValuesTables = (List<QuestionValuesTable>) view.getTag(R.id.obj);
                        final int rowPosition = (int) view.getTag(R.id.pos);
                        PopUpValues popUpSelectValues = new PopUpValues();
                        popUpSelectValues.setValue(ParserString.SELECT_VALUE);
                        popUpSelectValues.setName("Select");
                        valueList.add(popUpSelectValues);
                        for (QuestionValuesTable questionValuesTable : questionValuesTables) {
                            PopUpValues popUpValues = new PopUpValues();
                            popUpValues.setValue(questionValuesTable.getId());
                            popUpValues.setName(questionValuesTable.getValue());
                            valueList.add(popUpValues);
                        }
                        new CustomPopupListDialog(context, context.getString(R.string.values), 0, valueList, new ListSelectListener() {
                            // Remark visibility is decided before the answer is stored. For a
                            // choice with no remark, the remark is blanked first so that no old
                            // remark stays attached to the new answer.
                            @Override
                            public void onItemSelect(int position, String listName, String name, String value) {
                                // value carries the chosen value id. A remark is offered for
                                // id "99", or for every choice on an "ed" row.
                                if ("99".equalsIgnoreCase(value)
                                        || "ed".equalsIgnoreCase(checkListFormTable.getInput_type())) {
                                    viewHolder.et_remarks.setVisibility(View.VISIBLE);
                                    viewHolder.tvRemark.setVisibility(View.VISIBLE);
                                } else {
                                    viewHolder.tvRemark.setVisibility(View.GONE);
                                    viewHolder.et_remarks.setVisibility(View.GONE);
                                    // Clears the stored remark when the remark field is hidden, so
                                    // only choices that show the field keep one.
                                    addAnsInList("", rowPosition, null, true);
                                }
                                // Stores the chosen id as the answer. Because this is a non-note
                                // write, a remark typed earlier for this row is kept.
                                addAnsInList(value, rowPosition, null, false);
                                viewHolder.spnr_values.setText(name);
                            }
                        }, false, context.getString(R.string.values)).show();
                    }
                });
            } else {
                holder.ll_spnr.setClickable(isFormEditable);
                holder.ll_spnr.setLongClickable(isFormEditable);
                holder.ll_spnr.setFocusable(isFormEditable);
            }

            // Remark views start hidden, as set by setVisibilityofView. They are shown again only
            // when a saved remark exists and the saved option is "99" or the row type is "ed".
            holder.remarkTextWatcher.setPosition(position);
            holder.et_remarks.removeTextChangedListener(holder.remarkTextWatcher);
            holder.et_remarks.setText("");
            // For example, a saved answer "99" with remark "broken" finds option "99", shows the
            // remark field and fills it with "broken".
            if (checkAnsMap.get(position) != null && !TextUtils.isEmpty(checkAnsMap.get(position).getRemarks())) {
                for (int i = 0; i < qusVlaueTableList.size(); i++) {
                    if (qusVlaueTableList.get(i).getId().equalsIgnoreCase(checkAnsMap.get(position).getAnswer())) {
                        if ("99".equalsIgnoreCase(qusVlaueTableList.get(i).getId())
                                || "ed".equalsIgnoreCase(checkListFormTable.getInput_type())) {
                            holder.et_remarks.setVisibility(View.VISIBLE);
                            holder.tvRemark.setVisibility(View.VISIBLE);
                            holder.et_remarks.setText(checkAnsMap.get(position).getRemarks());
                        } else {
                            holder.tvRemark.setVisibility(View.GONE);
                            holder.et_remarks.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // The remark watcher is attached after the text is set, so restoring the saved remark
            // does not count as an edit.
            if (isFormEditable) {
                holder.et_remarks.addTextChangedListener(holder.remarkTextWatcher);
            } else {
                holder.et_remarks.setClickable(isFormEditable);
                holder.et_remarks.setLongClickable(isFormEditable);
                holder.et_remarks.setFocusable(isFormEditable);
            }
        } else if ("p".equalsIgnoreCase(checkListFormTable.getInput_type())) {//type photo
            setVisibilityofView(holder, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, inflateImage(holder, checkListFormTable, View.GONE));
            // Clears the strip of a recycled view first. setIndex then tells the image adapter
            // which row it belongs to.
            holder.imageListAdapter.addCheckListObject(blankList);
            holder.imageListAdapter.setIndex(position);
            if (checkAnsMap.get(position) != null && !TextUtils.isEmpty(checkAnsMap.get(position).getAnswer()) && !TextUtils.isEmpty(checkAnsMap.get(position).getAnswer())) {
                // The answer is a comma-separated list of paths; for example, "a.jpg,b.jpg" gives
                // two entries. Each entry that GlobalMethods.getDocValue turns into a document
                // entry is added to imageMap and kept; an entry that throws is logged and dropped.
                String[] ans = checkAnsMap.get(position).getAnswer().split(",");
                ArrayList<String> rejectedList = new ArrayList<>();
                ArrayList<SubmitCallData.DocValue> docValues = null;
                for (int i = 0; i < ans.length; i++) {
                    try {
                        int section_id = checkListFormTable.getSection_id();
                        int question_id = checkListFormTable.getQuestion_id();

                        SubmitCallData.DocValue docValue = GlobalMethods.getDocValue(context, String.valueOf(section_id), String.valueOf(question_id), ans[i]);
                        docValues = getDocValues(position, null, docValue);
                        rejectedList.add(ans[i]);
                    } catch (Exception ee) {
                        ee.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(ee);
                    }
                }

                // for removing rejectedItems
                if (rejectedList.size() != ans.length) {
                    String joinedString = TextUtils.join(",", rejectedList);
                    checkAnsMap.get(position).setAnswer(joinedString);
                }

                // docValues is this row's imageMap list, returned by getDocValues, so the strip
                // shows everything gathered for the row.
                if (docValues != null) {
                    holder.imageListAdapter.addCheckListObject(docValues);
                }

            }

            // The tags let the click handler find the row position and its image adapter without
            // relying on captured variables.
            holder.tv_upload.setTag(R.id.pos, position);
            holder.tv_upload.setTag(R.id.obj, holder.imageListAdapter);
            if (isFormEditable) {
                holder.tv_upload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Records the target row and its image adapter before the picker opens.
                        // insertOrUpdatePhotoPath later relies on both fields.
                        int position = (int) view.getTag(R.id.pos);
                        adapter = (com.quariren.crm.adapters.ImageListAdapter) view.getTag(R.id.obj);
                        quesPos = position;
                        showImagePickerOption();
                    }
                });
            } else {
                holder.tv_upload.setLongClickable(isFormEditable);
                holder.tv_upload.setFocusable(isFormEditable);
                holder.tv_upload.setClickable(isFormEditable);
            }
        } else if ("s".equalsIgnoreCase(checkListFormTable.getInput_type())) {//type signature
            setVisibilityofView(holder, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, inflateImage(holder, checkListFormTable, View.GONE));
            // Clears any strokes left from a recycled row before the saved signature is restored.
            holder.signaturePad.clear();
            if (checkAnsMap.get(position) != null && !TextUtils.isEmpty(checkAnsMap.get(position).getAnswer())) {
                // The answer is an image file path. The pad is redrawn only if that file still
                // exists, and the path is stored again as the answer either way.
                File file = new File(checkAnsMap.get(position).getAnswer());
                createSignatureBitmap(holder, file, position);
                addAnsInList(checkAnsMap.get(position).getAnswer(), position, null, false);
            }
            holder.btn_clear.setTag(position);
            if (isFormEditable) {
                holder.btn_clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = (int) view.getTag();
                        viewHolder.signaturePad.clear();
                        // Clearing blanks the answer in the map. It also deletes the
                        // CheckListAnswer stored for this call, question and section, if one
                        // exists.
                        addAnsInList("", position, null, false);
                        CheckListAnswer checkListAnswer = QuarirenApplication.getDaoSession().getCheckListAnswerDao().queryBuilder().where(CheckListAnswerDao.Properties.Call_id.eq(callId),
                                CheckListAnswerDao.Properties.Question_id.eq(checkListFormTable.getQuestion_id()), CheckListAnswerDao.Properties.Section_id.eq(checkListFormTable.getSection_id())).unique();
                        if (checkListAnswer != null) {
                            QuarirenApplication.getDaoSession().getCheckListAnswerDao().delete(checkListAnswer);
                        }
                    }
                });
            } else {
                holder.btn_clear.setClickable(isFormEditable);
                holder.btn_clear.setFocusable(isFormEditable);
                holder.btn_clear.setLongClickable(isFormEditable);
            }
            // onSigned reads the row position from this tag, so it follows the row currently
            // bound.
            holder.signaturePad.setTag(R.id.pos, position);
            if (isFormEditable) {
                holder.signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
                    @Override
                    public void onStartSigning() {
                    }

                    @Override
                    public void onSigned() {
                        Log.e("Tomas", "Signature sign");
                        int pos = (int) viewHolder.signaturePad.getTag(R.id.pos);
                        File imgFile = GlobalMethods.getSignatureFile(context, viewHolder.signaturePad.getSignatureBitmap());
                        String imgPath = imgFile.toString();
                        addAnsInList(imgPath, pos, null, false);
                    }

                    @Override
                    public void onClear() {
                    }
                });
            } else {
                holder.signaturePad.setClickable(isFormEditable);
                holder.signaturePad.setFocusable(isFormEditable);
                holder.signaturePad.setLongClickable(isFormEditable);
            }
        } else if ("c".equalsIgnoreCase(checkListFormTable.getInput_type())) {//type calander
            // Only the date views are shown. The date heading passed as VISIBLE is still forced to
            // GONE inside setVisibilityofView.
            setVisibilityofView(holder, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, inflateImage(holder, checkListFormTable, View.GONE));
            holder.tv_dateSet.setTag(position);
            holder.ll_date.setTag(position);
            if (isFormEditable) {
                holder.ll_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // datePos must be set before show(), since onDateSet uses it as the target
                        // row.
                        datePos = (int) view.getTag();
                        dialog.show();
                    }
                });
            } else {
                holder.ll_date.setLongClickable(isFormEditable);
                holder.ll_date.setClickable(isFormEditable);
                holder.ll_date.setFocusable(isFormEditable);
            }
            // The text is reset so a recycled row does not show another row's date when no answer
            // or default applies.
            holder.tv_dateSet.setText("");
            if (checkAnsMap.get(position) != null && !TextUtils.isEmpty(checkAnsMap.get(position).getAnswer())) {
                holder.tv_dateSet.setText(checkAnsMap.get(position).getAnswer());
                addAnsInList(checkAnsMap.get(position).getAnswer(), position, null, false);
            } else if (!TextUtils.isEmpty(checkListFormTable.getDefaultValue())) {
                try {
                    // "SYSDATE" or "SYSDATE+n" means today, optionally shifted by n days
                    if (checkListFormTable.getDefaultValue().contains("SYSDATE")) {
                        // Worked examples. "SYSDATE+3": the "+" is found, "3" parses, and today
                        // plus three days is used. "SYSDATE": days stays 0, so today is used.
                        // "SYSDATE+x": the parse fails and is logged, so today is used.
                        // "SYSDATE+-2": days is -2, which is not above 0, so today is used.
                        int days = 0;
                        int n = checkListFormTable.getDefaultValue().indexOf("+");
                        if (n != -1) {
                            try {
                                String substr = checkListFormTable.getDefaultValue().substring(n + 1);
                                days = Integer.parseInt(substr);
                            } catch (Exception e) {
                                e.printStackTrace();
                                FirebaseCrashlytics.getInstance().log("checkListForm.getDefaultValue()11 " + checkListFormTable.getDefaultValue());
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        }
                        // Calendar month is zero-based, hence the +1 when formatting below.
                        Calendar cal = Calendar.getInstance(Locale.US);
                        if (days > 0) {
                            cal.add(Calendar.DAY_OF_MONTH, days);
                        }
                        date = GlobalMethods.getMonthInNoWdHypen(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH), true);
                    } else {
                        // Any default without "SYSDATE" is shown and stored verbatim.
                        date = checkListFormTable.getDefaultValue();
                    }
                    holder.tv_dateSet.setText(date);
                    addAnsInList(date, position, null, false);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    FirebaseCrashlytics.getInstance().log("checkListForm.getDefaultValue()22 " + checkListFormTable.getDefaultValue());
                    FirebaseCrashlytics.getInstance().recordException(e1);
                }
            } else {
                holder.tv_dateSet.setText("");
            }
        } else {
            // For an unrecognised input type, every input view is hidden, leaving only the label
            // and any form images.
            setVisibilityofView(holder, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, inflateImage(holder, checkListFormTable, View.GONE));
        }
        // Runs for every row type, including the unrecognised one.
        setCheckListIcons(holder);
    }

    /**
     * Reads the allowed attachment sources from AppConfig. The comparison is case-sensitive with
     * "BOTH", "CAMERA" or "GALLERY", and any other value opens no dialog.
     */
    private void showImagePickerOption() {
        String option = AppConfig.getInstance().getChecklistAttachmentType();

        if (option.equals("BOTH")) {

            // Item indexes in this list: 0 is camera, 1 is file, 2 is cancel.
            final CharSequence[] items = {context.getString(R.string.take_photo), context.getString(R.string.file), context.getString(R.string.cancel)};
            // The context must be an Activity; the cast throws otherwise.
            AlertDialog.Builder builder = new AlertDialog.Builder((Activity) context);
            builder.setTitle(context.getString(R.string.choose_opition)).setItems(items,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 2) {
                                dialog.dismiss();
                            }
                            if (which == 0) {
                                // The dismiss call depends on onClickCamera returning true, which
                                // it does in every case except a denied camera permission.
                                if (onClickCamera()) {
                                    dialog.dismiss();
                                }
                            }
                            if (which == 1) {
                                onClickGallary();
                            }
                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.show();
        } else if (option.equals("CAMERA")) {
            // Item indexes in this list: 0 is camera, 1 is cancel.
            final CharSequence[] items = {context.getString(R.string.take_photo), context.getString(R.string.cancel)};
            AlertDialog.Builder builder = new AlertDialog.Builder((Activity) context);
            builder.setTitle(context.getString(R.string.choose_opition)).setItems(items,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 1) {
                                dialog.dismiss();
                            }
                            if (which == 0) {
                                if (onClickCamera()) {
                                    dialog.dismiss();
                                }
                            }
                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.show();
        } else if (option.equals("GALLERY")) {
            // Item indexes in this list: 0 is file, 1 is cancel.
            final CharSequence[] items = {context.getString(R.string.file), context.getString(R.string.cancel)};
            AlertDialog.Builder builder = new AlertDialog.Builder((Activity) context);
            builder.setTitle(context.getString(R.string.choose_opition)).setItems(items,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 1) {
                                dialog.dismiss();
                            }
                            if (which == 0) {
                                onClickGallary();
                            }
                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * If the question has image URLs, the strip is rebuilt: one circular thumbnail per
     * comma-separated URL, each opening a full-screen preview on tap, and VISIBLE is returned.
     * Otherwise the given visibility is returned and the old child views stay in the hidden strip.
     */
    private int inflateImage(MyViewHolder holder, CheckListFormTable checkListFormTable, int visibility) {
        final String[] split;
        if (!TextUtils.isEmpty(checkListFormTable.getImageUrl())) {
            holder.llFormImg.removeAllViews();
            split = checkListFormTable.getImageUrl().split(",");
            for (int i = 0; i < split.length; i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.check_list_image_form, null);
                ImageView forImage = view.findViewById(R.id.camera_img);

                Picasso.with(context)
                        .load(split[i])
                        .transform(new CircleTransform())
                        .placeholder(R.drawable.user_icon)
                        .into(forImage);
                // Captures the loop index so each thumbnail opens its own URL.
                final int index = i;
                holder.llFormImg.addView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                       // Any exception while opening the preview is shown to the user as a toast
                       // instead of propagating.
                       try{
                           showImageDialog( split[index]);
                       }
                       catch (Exception ex){
                           Toast.makeText(context,"Unsupported file type",Toast.LENGTH_LONG).show();
                           ex.printStackTrace();

                       }

                    }
                });
            }
            visibility = View.VISIBLE;
        }
        return visibility;

    }

    /**
     * Shows the image full screen with a close button. The download icon is used both while
     * loading and on error.
     */
    private void showImageDialog(String imgUrl) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.preview_image);
        Button btnClose = (Button) dialog.findViewById(R.id.btnIvClose);
        ImageView ivPreview = (ImageView) dialog.findViewById(R.id.iv_preview_image);

        Picasso.with(context)
                .load(imgUrl)
                .placeholder(R.drawable.download_icon)
                .error(R.drawable.download_icon)
                .into(ivPreview);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Gets or creates this row's imageMap list and appends docValue unless the list already holds
     * an entry with the same file path, compared case-insensitively, so "/X/A.JPG" counts as equal
     * to "/x/a.jpg". A model must already exist for the position, because its answer is read and
     * stored again.
     */
    private ArrayList<SubmitCallData.DocValue> getDocValues(int position, CheckListAnswer checkListAnswer, SubmitCallData.DocValue docValue) {
        ArrayList<SubmitCallData.DocValue> docValueArrayList;
        if (imageMap.get(position) == null) {
            docValueArrayList = new ArrayList<>();
            imageMap.put(position, docValueArrayList);
        } else {
            docValueArrayList = imageMap.get(position);
        }

        if (docValueArrayList.size() > 0) {
            boolean isContains = false;
            for (int i = 0; i < docValueArrayList.size(); i++) {
                if (docValue.getFilepath().equalsIgnoreCase(docValueArrayList.get(i).getFilepath())) {
                    isContains = true;
                    break;
                }
            }
            if (!isContains) {
                docValueArrayList.add(docValue);
            }
        } else {
            docValueArrayList.add(docValue);
        }
        addAnsInList(checkAnsMap.get(position).getAnswer(), position, checkListAnswer, false);
        return docValueArrayList;
    }

    /**
     * Decodes the file into the pad only when the file exists. Otherwise the pad stays cleared and
     * null is returned.
     */
    private Bitmap createSignatureBitmap(MyViewHolder holder, File file, int position) {
        Bitmap bitmap = null;
        if (file.exists()) {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            holder.signaturePad.setSignatureBitmap(bitmap);
        }
        return bitmap;
    }

    /**
     * Loads the ic106 URL into the dropdown arrow and the ic33 URL into the calendar icon, with a
     * placeholder while loading.
     */
    private void setCheckListIcons(MyViewHolder holder) {
        Picasso.with(context)
                .load(appIconTable.getIc106())
                .placeholder(R.drawable.user_icon)
                .into(holder.ivArrow);

        Picasso.with(context)
                .load(appIconTable.getIc33())
                .placeholder(R.drawable.user_icon)
                .into(holder.ivCalender);
    }

    /**
     * The first write for a position creates the model, copying call, section, question, length
     * limits, section name and label from checkListFormTables, so pos must be a valid index there.
     * isNote=true replaces the remarks and keeps the answer; isNote=false replaces the answer and
     * keeps the remarks, turning an empty remark into "". For example, answer "5" plus a remark
     * write "late" gives answer "5" and remarks "late".
     */
    private void addAnsInList(String ans, int pos, CheckListAnswer checkListAnsObj, boolean isNote) {
        Log.e("Tomas", " add method is called");
        CheckListAnsModel checkListAnsModel;
        if (checkAnsMap.get(pos) == null) {
            checkListAnsModel = new CheckListAnsModel();
            checkListAnsModel.setCall_id(callId);
            checkListAnsModel.setSection_id(checkListFormTables.get(pos).getSection_id());
            checkListAnsModel.setQuestion_id(checkListFormTables.get(pos).getQuestion_id());
            checkListAnsModel.setMaxLength(checkListFormTables.get(pos).getMax_length());
            checkListAnsModel.setMinLength(checkListFormTables.get(pos).getMin_length());
            checkListAnsModel.setSectionName(checkListFormTables.get(pos).getSection_name());
            checkListAnsModel.setFieldName(checkListFormTables.get(pos).getField_label());
            checkAnsMap.put(pos, checkListAnsModel);
        } else {
            checkListAnsModel = checkAnsMap.get(pos);
        }
        if (isNote) {
            checkListAnsModel.setRemarks(ans);
            checkListAnsModel.setAnswer(checkListAnsModel.getAnswer());
        } else {
            if (!TextUtils.isEmpty(checkListAnsModel.getRemarks())) {
                checkListAnsModel.setRemarks(checkListAnsModel.getRemarks());
            } else {
                checkListAnsModel.setRemarks("");
            }
            checkListAnsModel.setAnswer(ans);
        }
    }

    /**
     * The arguments are visibilities in the order upload, date, text, number, signature, dropdown,
     * signature heading, date heading, remarks and form images. The date heading and both remark
     * views are set to GONE on every call whatever is passed, and the dropdown branch shows the
     * remark views afterwards when needed.
     */
    private void setVisibilityofView(MyViewHolder viewHolder, int upload, int date, int textView, int numView,
                                     int init, int valueSpnr, int headingSign, int headingDate, int remarksVisibility, int image) {
        viewHolder.ll_upload.setVisibility(upload);
        viewHolder.ll_date.setVisibility(date);
        viewHolder.et_textField_var.setVisibility(textView);
        viewHolder.et_textField_num.setVisibility(numView);
        viewHolder.ll_signature.setVisibility(init);
        viewHolder.ll_spnr.setVisibility(valueSpnr);
        viewHolder.ll_heading_sign.setVisibility(headingSign);
        viewHolder.ll_heading_Date.setVisibility(View.GONE);
        viewHolder.tvRemark.setVisibility(View.GONE);
        viewHolder.et_remarks.setVisibility(View.GONE);
        viewHolder.llFormImg.setVisibility(image);
    }

    /**
     * The current list is cleared before the new one is taken, so the caller must pass a different
     * list object, or the new data arrives empty. imageMap is cleared because its keys are
     * positions in the old list.
     */
    public void updateData(List<CheckListFormTable> checkListFormTables, HashMap<Integer, CheckListAnsModel> checkAnsMap) {
        this.checkListFormTables.clear();
        this.checkListFormTables = checkListFormTables;
        this.checkAnsMap = checkAnsMap;
        imageMap.clear();
        notifyDataSetChanged();
    }

    // Adds a picked image path to the answer and image list of the current question
    public void insertOrUpdatePhotoPath(String imgPath) {
        // The limit check applies only when the row has an answer and a max length. For example,
        // max length "3" with answer "a,b,c" gives 3 > 2, so a toast is shown and nothing is
        // added; answer "a,b" gives 2 > 2, which is false, so the photo becomes the third.
        if (checkAnsMap.size() > 0 && !TextUtils.isEmpty(imgPath)) {
            if (checkAnsMap.get(quesPos) != null && !TextUtils.isEmpty(checkAnsMap.get(quesPos).getMaxLength()) && !TextUtils.isEmpty(checkAnsMap.get(quesPos).getAnswer())) {
                if (checkAnsMap.get(quesPos).getAnswer().split(",").length > (Integer.parseInt(checkAnsMap.get(quesPos).getMaxLength()) - 1)) {
                    Toast.makeText(context, "You cannot attach more than " + checkAnsMap.get(quesPos).getMaxLength() + " photos.", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        // An empty path adds nothing and shows the image error message.
        if (TextUtils.isEmpty(imgPath)) {
            Toast.makeText(context, context.getString(R.string.error_mssg_image), Toast.LENGTH_SHORT).show();
            return;
        }


        CheckListAnsModel checkListAnsModel;
        // The first photo creates the answer model here. Like addAnsInList, this copies min and
        // max length into it.
        if (checkAnsMap.get(quesPos) == null) {
            checkListAnsModel = new CheckListAnsModel();
            checkListAnsModel.setCall_id(callId);
            checkListAnsModel.setQuestion_id(checkListFormTables.get(quesPos).getQuestion_id());
            checkListAnsModel.setSection_id(checkListFormTables.get(quesPos).getSection_id());
            checkListAnsModel.setMaxLength(checkListFormTables.get(quesPos).getMax_length());
            checkListAnsModel.setMinLength(checkListFormTables.get(quesPos).getMin_length());
            checkListAnsModel.setSectionName(checkListFormTables.get(quesPos).getSection_name());
            checkListAnsModel.setFieldName(checkListFormTables.get(quesPos).getField_label());
            checkListAnsModel.setAnswer(imgPath);
            checkAnsMap.put(quesPos, checkListAnsModel);
        } else {
            // Later photos are appended to the answer with a comma, so the answer order matches
            // the order in the image strip.
            checkListAnsModel = checkAnsMap.get(quesPos);
            if (!TextUtils.isEmpty(checkAnsMap.get(quesPos).getAnswer())) {
                checkListAnsModel.setAnswer(checkAnsMap.get(quesPos).getAnswer() + "," + imgPath);
            } else {
                checkListAnsModel.setAnswer(imgPath);
            }
            checkAnsMap.put(quesPos, checkListAnsModel);
        }

        // If building the document entry throws, the path stays in the answer but is not added to
        // the strip. The next bind re-checks the answer's paths and drops any that fail again.
        try {
            SubmitCallData.DocValue docValue = GlobalMethods.getDocValue(context, String.valueOf(checkListFormTables.get(quesPos).getSection_id()),
                    String.valueOf(checkListFormTables.get(quesPos).getQuestion_id()), imgPath);

            ArrayList<SubmitCallData.DocValue> docValueArrayList;
            if (imageMap.get(quesPos) == null) {
                docValueArrayList = new ArrayList<>();
                imageMap.put(quesPos, docValueArrayList);
            } else {
                docValueArrayList = imageMap.get(quesPos);
            }
            docValueArrayList.add(docValue);
            // Pushes the updated list into the image adapter captured by the last upload tap,
            // which must belong to row quesPos.
            adapter.addCheckListObject(docValueArrayList);
        } catch (Exception ee) {
            ee.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ee);
        }
    }

    @Override
    public int getItemCount() {
        // One row per form question.
        return checkListFormTables.size();
    }

    /**
     * Below JELLY_BEAN only the older removeGlobalOnLayoutListener name exists on
     * ViewTreeObserver, so the API level picks the call.
     */
    public static void removeOnGlobalLayoutListener(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            observer.removeGlobalOnLayoutListener(listener);
        } else {
            observer.removeOnGlobalLayoutListener(listener);
        }
    }

    /**
     * Each holder owns its two text watchers and its image strip adapter, created once per view.
     * Binding only changes their positions and contents.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_questions, tv_dateSet;
        private ImageView tv_upload, btn_clear, ivCalender, ivArrow;
        private TextView tvRemark;
        private EditText et_textField_var, et_textField_num;
        private SignaturePad signaturePad;
        private TextView spnr_values;
        private LinearLayout ll_upload, ll_date, ll_heading_Date;
        private RecyclerView image_list;
        private LinearLayout ll_spnr, ll_signature, ll_heading_sign;
        private CustomTextWatcher textWatcher;
        private CustomRemarkTextWatcher remarkTextWatcher;
        private EditText et_remarks;
        private com.quariren.crm.adapters.ImageListAdapter imageListAdapter;
        private LinearLayout llFormImg;

        public MyViewHolder(@NonNull View view) {
            super(view);
            tv_questions = view.findViewById(R.id.tv_questions);
            tv_dateSet = view.findViewById(R.id.tv_dateSet);
            tv_upload = view.findViewById(R.id.tv_upload);
            btn_clear = view.findViewById(R.id.clear);
            ivCalender = view.findViewById(R.id.sd_cal);
            ivArrow = view.findViewById(R.id.im_ad1);
            tvRemark = view.findViewById(R.id.tv_remark);
            et_textField_var = view.findViewById(R.id.et_textField_var);
            // The free text field and the remark field get the ASCII-only filter; the numeric
            // field does not.
            et_textField_var.setFilters(new InputFilter[]{filter});
            et_textField_num = view.findViewById(R.id.et_textField_num);
            signaturePad = view.findViewById(R.id.tv_signature);
            spnr_values = view.findViewById(R.id.spnr_values);
            ll_upload = view.findViewById(R.id.ll_upload);
            ll_date = view.findViewById(R.id.ll_date);
            ll_heading_Date = view.findViewById(R.id.ll_start_date);
            image_list = view.findViewById(R.id.image_list);
            et_remarks = view.findViewById(R.id.et_ramarks);
            et_remarks.setFilters(new InputFilter[]{filter});
            ll_spnr = view.findViewById(R.id.ll_spnr);
            ll_signature = view.findViewById(R.id.ll_signature);
            ll_heading_sign = view.findViewById(R.id.ll_heading_sig);
            llFormImg = view.findViewById(R.id.ll_image);
            // The start position 0 is a placeholder; onBindViewHolder sets the real position
            // before attaching the watchers.
            textWatcher = new CustomTextWatcher(0);
            remarkTextWatcher = new CustomRemarkTextWatcher(0);
            // The context must implement RemoveImageListner, since the cast fails otherwise. The
            // image adapter uses it to report removals.
            imageListAdapter = new com.quariren.crm.adapters.ImageListAdapter(context, isFormEditable, (RemoveImageListner) context);
            // Thumbnails scroll horizontally within the row.
            image_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            image_list.setItemAnimator(new DefaultItemAnimator());
            image_list.setAdapter(imageListAdapter);
            // Gives the shared blankList field a fresh empty list each time a holder is created.
            blankList = new ArrayList<>();

        }

        // Rejects any input that is not pure ASCII
        private final InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning "" drops the whole inserted chunk, while null accepts it unchanged.
                // For example, pasting "abc€" inserts nothing, not "abc".
                boolean hasNonAscii;
                try {
                    // Encode will throw an exception if the source is not pure ASCII
                    StandardCharsets.US_ASCII.newEncoder().encode(CharBuffer.wrap(source));
                    // The pattern check repeats the ASCII test with a regex, matching any
                    // character outside 0 to 0x7F.
                    hasNonAscii = Pattern.compile("[^\\x00-\\x7F]").matcher(source).find();
                } catch (CharacterCodingException e) {
                    return "";
                }
                if (hasNonAscii) {
                    return "";
                }
                return null;
            }
        };
    }
    /**
     * Both storage permissions must be granted. If either is denied, the listener is asked with
     * request code 55 and false is returned. Otherwise a chooser for any file type limited to
     * MIMETYPES is started, and true is returned even when no file app exists.
     */
    public boolean onClickGallary() {
        int permissionWrite= ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionRead= ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        if(permissionWrite== PackageManager.PERMISSION_DENIED) {
            if(permissionListener!=null)
                permissionListener.onPermissionRequest(55);
            return false;
        }
        else if(permissionRead== PackageManager.PERMISSION_DENIED){
            if(permissionListener!=null)
                permissionListener.onPermissionRequest(55);
            return false;
        }
        else{
            Intent intent = new Intent();
            intent.setType("*/*");
            // ACTION_OPEN_DOCUMENT exists from KITKAT on; older versions fall back to
            // ACTION_GET_CONTENT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_MIME_TYPES, MIMETYPES);
            } else {
                intent.setAction(Intent.ACTION_GET_CONTENT);
            }
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The picked file comes back to the Activity's onActivityResult under request code
            // 2222.
            try {
                Activity cont=(Activity) context;
                ((Activity) context).startActivityForResult(Intent.createChooser(intent, context.getString(R.string.select_file)),2222);
            } catch (ActivityNotFoundException ex) {
                Utility.getInstance().showCustomToast(context, context.getString(R.string.file_manager_error));
            }
            return  true;
        }
    }

    /**
     * A denied camera permission asks the listener with request code 56 and returns false. Every
     * other path returns true, including a failed file creation and the case where no camera app
     * resolves, in which nothing is launched.
     */
    public boolean onClickCamera() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            if(permissionListener!=null)
                permissionListener.onPermissionRequest(56);
            return false;
        } else {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
                takePictureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Uri photoURI=null;
                // The URI points to a new file from GlobalMethods.createImageFile. The authority
                // must match a FileProvider declared for the app, or getUriForFile throws.
                try {photoURI = FileProvider.getUriForFile(context, "com.servitium.kcems.provider",
                        GlobalMethods.createImageFile(context));
                }catch (IOException e){
                    e.printStackTrace();
                    Toast.makeText(context, context.getString(R.string.error_mssg_image), Toast.LENGTH_SHORT).show();
                    return true;
                }
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,photoURI);
                List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);

                // Each app that can handle the capture intent is granted read and write access to
                // the output URI so it can save the photo there. The capture result returns under
                // request code 1111.
                for (ResolveInfo resolveInfo: resInfoList){
                    String packageName = resolveInfo.activityInfo.packageName;
                    context.grantUriPermission(packageName, photoURI,Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                ((Activity) context).startActivityForResult(takePictureIntent, 1111);
            }
            return true;
        }
    }



    /**
     * Removes the image at imagePos from both the comma-separated answer and the row's imageMap
     * list. For example, answer "a,b,c" with imagePos 1 becomes "a,c". Empty entries are dropped
     * too, so "a,,b" rejoins as "a,b". A model and an imageMap list must exist for the position,
     * and both must be in the same order.
     */
    public void updateImageAnsInModel(int imagePos,int position) {
        CheckListAnsModel model = checkAnsMap.get(position);
        String[] imagePath = model.getAnswer().split(",");
        String joinPath = "";
        for (int i=0;i<imagePath.length;i++){
            if (i==imagePos){
                imagePath[i] = "";
            }
            if(!TextUtils.isEmpty(imagePath[i])){
                if(!TextUtils.isEmpty(joinPath)){
                    joinPath += "," + imagePath[i];
                }else{
                    joinPath = imagePath[i];
                }
            }
        }
        model.setAnswer(joinPath);
        checkAnsMap.put(position,model);
        imageMap.get(position).remove(imagePos);

    }
}
