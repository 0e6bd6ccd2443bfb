/*
 * Shows one issue as a web page, loaded from the base URL plus the issue path and the uid passed
 * in through getInstance. Links in the page that start with the app's own prefix are not loaded.
 * Their target_screen and faq_path query parameters go to NavigationUtil, which builds the intent
 * to start. Every other link gets the default WebViewClient behaviour.
 */
package com.britevio.design.ui.issues;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.britevio.design.R;
import com.britevio.design.ui.BaseFragment;
import com.britevio.design.util.NavigationUtil;
import com.britevio.design.util.NetworkUtil;

public class IssuesViewFragment extends BaseFragment {

    public static final String TAG = "issue_view";
    /**
     * Built once when the class loads, from NetworkUtil's base URL; the uid is appended as is, so
     * uid "abc" gives the base plus "issue/view/abc".
     */
    public static final String URL = NetworkUtil.getBaseUrl() + "issue/view/";
    public static final String ARG_UID = "uid";

    @BindView(R.id.webview)
    WebView webview;

    public static IssuesViewFragment getInstance(String uid) {
        Bundle arguments = new Bundle();
        arguments.putString(ARG_UID, uid);
        IssuesViewFragment fragment = new IssuesViewFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_issue_view, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // In-app links open the matching screen instead of loading in the web view
                if (url.startsWith("moneysms")) {

                    Uri uri = Uri.parse(url);

                    String targetScreen = uri.getQueryParameter("target_screen");
                    String faqPath = uri.getQueryParameter("faq_path");

                    // Only faq_path is passed on as an argument, while target_screen picks the
                    // screen; a missing parameter comes back as null.
                    Bundle arguments = new Bundle();
                    arguments.putString("faq_path", faqPath);

                    Intent intent = NavigationUtil.getTargetIntent(getContext(), targetScreen, arguments);
                    startActivity(intent);
                    // Returning true tells the web view the URL has been handled and must not be
                    // loaded.
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        String uid = getArguments().getString(ARG_UID);
        // Without a uid nothing is loaded and the web view stays blank.
        if (uid != null) {
            String url = URL + uid;
            webview.loadUrl(url);
        }
    }
}
