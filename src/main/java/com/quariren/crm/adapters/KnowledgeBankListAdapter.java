/*
 * Lists knowledge-bank documents with a numbered title, a file-type icon, a download-state icon
 * and an optional share button. Each bind looks up the stored knowledgeBankTable row with the same
 * FileID through one prepared query, then shows one of two icons and tags the download view "N" or
 * "Y" depending on whether that row has a local URL. Taps on the download view go to the
 * subclass's onListSelecion with the URL, position and flag read back from the view tags. The
 * share button opens an email dialog that reports back through the EmailIdListner callbacks the
 * subclass provides.
 */
package com.quariren.crm.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.DynamicTheming.DrawableTarget;
import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomEmailDilog;
import com.quariren.crm.interfaces.EmailIdListner;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.knowledgeBankTable;
import fenraDor.knowledgeBankTableDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.Query;

public abstract class KnowledgeBankListAdapter extends RecyclerView.Adapter<KnowledgeBankListAdapter.MyViewHolder> implements AppConts, EmailIdListner {

    private final Context context;
    /**
     * The constructor stores the caller's list itself rather than a copy, so later changes to it
     * show after a notify call.
     */
    private List<knowledgeBankTable> callForCollectionList = new ArrayList<knowledgeBankTable>();
    private View.OnClickListener onListSelectedListener;
    public TextView tv_fileName, tv_index;
    public ImageView iv_mimeType;
    public ImageView iv_downloadView;

    /**
     * Built once with a placeholder for FileID and rebound in every onBindViewHolder through
     * setParameter(0, ...).
     */
    private Query<knowledgeBankTable> knowledgeTableQuery;
    /**
     * Set in onCreateViewHolder, which runs before any bind because a bind needs a holder, so
     * getMimeType and the download icon can read it; a new empty AppIconTable is used when the
     * table has no rows.
     */
    private AppIconTable appIconTable;

    protected KnowledgeBankListAdapter(List<knowledgeBankTable> moviesList, Context context) {
        this.callForCollectionList = moviesList;
        knowledgeTableQuery = QuarirenApplication.getDaoSession().getKnowledgeBankTableDao().queryBuilder().where(knowledgeBankTableDao.Properties.FileID.eq("?")).build();
        // One listener serves every row. The tags are turned into strings with String.valueOf, so
        // the Integer position 4 arrives as "4" and a missing tag would arrive as "null".
        onListSelectedListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onListSelecion(v, String.valueOf(v.getTag(R.string.docUrl)), String.valueOf(v.getTag(R.string.position)), String.valueOf(v.getTag(R.string.isDownloaded)));
            }
        };
        this.context = context;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_fileName, tv_index;
        ImageView iv_mimeType, iv_downloadView, iv_sendView;

        public MyViewHolder(View view) {
            super(view);
            tv_fileName = view.findViewById(R.id.tv_fileName);
            iv_mimeType = view.findViewById(R.id.iv_mimeType);
            iv_downloadView = view.findViewById(R.id.iv_downloadView);
            iv_sendView = view.findViewById(R.id.iv_sendView);
            tv_index = view.findViewById(R.id.tv_index);
            tv_fileName.setTextColor(ColorUtil.getInstance().getC4());
            // Marks the name view selected when tapped; nothing here clears it again.
            tv_fileName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_fileName.setSelected(true);
                }
            });
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.knowledge_bank_list_adapter, parent, false);
        List<AppIconTable> list = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        if(!list.isEmpty())
        {
            appIconTable = list.get(0);
        }else{
            appIconTable = new AppIconTable();
        }
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final knowledgeBankTable collectionList = callForCollectionList.get(position);
        holder.tv_fileName.setText(collectionList.getDocTitle());
        DrawableTarget drawableTarget = new DrawableTarget(context, holder.iv_mimeType);
        // The type icon is picked by extension through getMimeType and loaded into a
        // DrawableTarget, with user_icon shown until it arrives.
        Picasso.with(context).load(getMimeType(collectionList.getDocFileType())).placeholder(R.drawable.user_icon).into(drawableTarget);
        // Rebinding the shared query makes unique() return the stored row with this FileID or
        // null, so the download state depends on stored data, not on the list item itself.
        knowledgeTableQuery.setParameter(0, collectionList.getFileID());
        knowledgeBankTable knowledgeBankTable = knowledgeTableQuery.unique();
        DrawableTarget drawableTarget1 = new DrawableTarget(context, holder.iv_downloadView);
        // Example: no stored row, or a row whose local URL is empty, gives the first icon and flag
        // "N"; a row with a local URL gives the second icon and "Y".
        if (knowledgeBankTable == null || TextUtils.isEmpty(knowledgeBankTable.getLocalUrl())) {
            Picasso.with(context).load(appIconTable.getIc5()).placeholder(R.drawable.user_icon).into(drawableTarget1);
            holder.iv_downloadView.setTag(R.string.isDownloaded, "N");
        } else {
            Picasso.with(context).load(appIconTable.getIc25()).placeholder(R.drawable.user_icon).into(drawableTarget1);

            holder.iv_downloadView.setTag(R.string.isDownloaded, "Y");
        }
        // These three tags are what onListSelectedListener reads back and passes to
        // onListSelecion.
        holder.iv_downloadView.setTag(R.string.docUrl, collectionList.getDocURL());
        holder.iv_downloadView.setTag(R.string.position, position);
        holder.iv_downloadView.setOnClickListener(onListSelectedListener);

        // Sharing is hidden only for the exact string "FALSE"; any other value, including "false",
        // shows the button.
        if (AppConfig.getInstance().getDocumentShareAllow().equals("FALSE"))
            holder.iv_sendView.setVisibility(View.GONE);
        else
            holder.iv_sendView.setVisibility(View.VISIBLE);

        holder.iv_sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets this adapter as its EmailIdListner and the document ID of the
                // row that was bound.
                CustomEmailDilog customEmailDilog = new CustomEmailDilog(context, "EmailId", context.getString(R.string.submit), KnowledgeBankListAdapter.this, collectionList.getDocId());
                customEmailDilog.show();

            }
        });

        // Numbering is one-based, so position 0 shows "1.".
        holder.tv_index.setText((position + 1) + ".");
    }

    /**
     * Compares the extension, leading dot included, case-insensitively against a fixed set and
     * returns an icon URL from appIconTable; anything unlisted, such as ".pptx" or ".xlsx", gets
     * the getIc14 icon. fileExt must not be null, since equalsIgnoreCase is called on it.
     */
    private String getMimeType(String fileExt) {
        if (fileExt.equalsIgnoreCase(".doc") || fileExt.equalsIgnoreCase(".docx")) {
            return appIconTable.getIc4();
        } else if (fileExt.equalsIgnoreCase(".pdf")) {
            return appIconTable.getIc16();
        } else if (fileExt.equalsIgnoreCase(".gif")) {
            return appIconTable.getIc6();
        } else if (fileExt.equalsIgnoreCase(".jpg") || fileExt.equalsIgnoreCase(".jpeg")) {
            return appIconTable.getIc12();
        } else if (fileExt.equalsIgnoreCase(".png")) {
            return appIconTable.getIc17();
        } else if (fileExt.equalsIgnoreCase(".ppt")) {
            return appIconTable.getIc18();
        } else if (fileExt.equalsIgnoreCase(".rar")) {
            return appIconTable.getIc20();
        } else if (fileExt.equalsIgnoreCase(".zip")) {
            return appIconTable.getIc27();
        } else if (fileExt.equalsIgnoreCase(".xls")) {
            return appIconTable.getIc26();
        }

        return appIconTable.getIc14();
    }

    @Override
    public int getItemCount() {
        return callForCollectionList.size();
    }

    /**
     * Implemented by the subclass to handle a download-view tap; all three values arrive as
     * strings, with isDownloaded being "Y" or "N".
     */
    public abstract void onListSelecion(View view, String docUrl, String position, String isDownloaded);
}
