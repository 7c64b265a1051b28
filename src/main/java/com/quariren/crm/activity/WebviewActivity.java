package com.quariren.crm.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.quariren.crm.R;
import com.quariren.crm.application.QuarirenApplication;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;

import java.util.List;

/**
 * Shows a web page inside the app. The page comes from the "url" extra or, when that is empty,
 * from the "screenId" extra: both carry a page address (menu codes 9998 and 9999 of
 * LoginActivity, the terms page of RegistrationActivity). "title" is shown in the toolbar.
 * "isFromActionLog" is true for pages opened from an action (terms, call detail menu) rather
 * than from the drawer; those pages get no web back/forward icons.
 */
public class WebviewActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;
    private ProgressBar pbWebview;
    private ImageView ivMenu, ivBackWebview, ivForwardWebview;
    private TextView title;
    private String url;
    private boolean isFromActionLog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        String pageTitle = "";
        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            url = extras.getString("url");
            if (TextUtils.isEmpty(url)) {
                url = extras.getString("screenId");
            }
            pageTitle = extras.getString("title", "");
            isFromActionLog = extras.getBoolean("isFromActionLog", false);
        }
        findViews();
        title.setText(pageTitle);
        setIcon();
        // Without an address there is nothing to show.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        loadPage();
    }

    private void findViews() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        title = toolbar.findViewById(R.id.toolbar_title);
        ivMenu = toolbar.findViewById(R.id.iv_menu);
        ivBackWebview = toolbar.findViewById(R.id.iv_backWebview);
        ivForwardWebview = toolbar.findViewById(R.id.iv_forwardWebview);
        webView = findViewById(R.id.webview);
        pbWebview = findViewById(R.id.pb_webview);
        ivMenu.setOnClickListener(this);
        ivBackWebview.setOnClickListener(this);
        ivForwardWebview.setOnClickListener(this);
        int navigationVisibility = isFromActionLog ? View.GONE : View.VISIBLE;
        ivBackWebview.setVisibility(navigationVisibility);
        ivForwardWebview.setVisibility(navigationVisibility);
    }

    /**
     * The icons come from the current company's icon table. The terms page can be opened before
     * any company is registered, when there is no database session yet; the placeholders are
     * shown then.
     */
    private void setIcon() {
        AppIconTable appIconTable = new AppIconTable();
        if (QuarirenApplication.getDaoSession() != null) {
            List<AppIconTable> appIconTables = QuarirenApplication.getDaoSession().getAppIconTableDao()
                    .queryBuilder().limit(1).list();
            if (!appIconTables.isEmpty()) {
                appIconTable = appIconTables.get(0);
            }
        }
        Picasso.with(this).load(appIconTable.getIc108()).placeholder(R.drawable.user_icon).into(ivMenu);
        Picasso.with(this).load(appIconTable.getIc7()).placeholder(R.drawable.user_icon).into(ivBackWebview);
        Picasso.with(this).load(appIconTable.getIc8()).placeholder(R.drawable.user_icon).into(ivForwardWebview);
    }

    private void loadPage() {
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links open in this WebView instead of an outside browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pbWebview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pbWebview.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(url.trim());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_menu:
                finish();
                break;
            case R.id.iv_backWebview:
                if (webView.canGoBack())
                    webView.goBack();
                break;
            case R.id.iv_forwardWebview:
                if (webView.canGoForward())
                    webView.goForward();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the pages visited here before it leaves the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
