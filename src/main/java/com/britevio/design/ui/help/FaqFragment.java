/*
 * Renders one FAQ page in a WebView, loaded either from a language-specific asset file or from raw
 * HTML. It also turns certain in-page links into app actions. The getInstance overloads differ
 * only in which arguments they store; onActivityCreated reads them back and decides what to load.
 * mailto: links open in an external app, with the user's phone appended when the link has a
 * subject. ticket: links open a text prompt, and the typed text goes to the repository as a
 * support ticket.
 */
package com.britevio.design.ui.help;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.britevio.design.R;
import com.britevio.design.data.remote.dto.Ticket;
import com.britevio.design.ui.BaseFragment;
import com.britevio.design.util.DialogUtil;
import com.britevio.design.util.NetworkUtil;
import com.britevio.design.util.Utils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FaqFragment extends BaseFragment {
    private static final String PARAM_FILE = "file";
    private static final String PARAM_HTML = "html";
    private static final String PARAM_OPEN_ITEM = "open_item";

    public static Fragment getInstance(String faqFile) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_FILE, faqFile);
        Fragment fragment = new FaqFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Fragment getInstance(String faqFile, int openItem) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_FILE, faqFile);
        bundle.putInt(PARAM_OPEN_ITEM, openItem);
        Fragment fragment = new FaqFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only the html argument is stored, so no file is loaded and no item is expanded.
     */
    public static Fragment getInstance(String html, boolean isHtml) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_HTML, html);
        Fragment fragment = new FaqFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.content)
    WebView content;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faq, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String file = getArguments().getString(PARAM_FILE);
        String html = getArguments().getString(PARAM_HTML);
        // -1 means no item to expand, the same default FaqActivity uses.
        int openItem = getArguments().getInt(PARAM_OPEN_ITEM, -1);
        // JavaScript must be enabled for the expand() call made in onPageFinished.
        content.getSettings().setDomStorageEnabled(true);
        content.getSettings().setJavaScriptEnabled(true);
        if (file != null) {
            String lang = getLocaleLanguage();
            String data = Utils.loadFromAssets(getContext(), file, lang);
            // The asset base URL lets relative links and resources in the page resolve to files in
            // the assets folder.
            content.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "utf-8", null);
        }
        if (html != null) {
            // Relative URLs in the supplied HTML resolve against the host returned by
            // NetworkUtil.getHost.
            content.loadDataWithBaseURL(NetworkUtil.getHost(), html, "text/html", "utf-8", null);
        }
        content.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("mailto:")) {
                    if (url.contains("subject")) {
                        String phone = getPref().getPhone();
                        // Appends an encoded space and the stored phone to the end of the URL; for
                        // example, ...?subject=Help becomes ...?subject=Help%20 followed by the
                        // number.
                        url += "%20" + phone;
                    }
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    // Returning true stops the WebView from handling the link itself.
                    return true;
                } else if (url.startsWith("ticket:")) {
                    // Expects the form ticket:...?subject=value; the text after the ? is parsed
                    // into key=value pairs, and only subject is used.
                    String[] parts = url.split("[?]");
                    Map<String, String> args = getQueryMap(parts[1]);
                    createTicket(args.get("subject"));
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (openItem != -1) {
                    // For example, openItem 3 runs javascript:expand('3'), calling a function that
                    // the loaded page has to define.
                    content.loadUrl("javascript:expand('" + openItem + "')");
                }
            }
        });
    }

    /**
     * The lambda captures the subject from the ticket link and pairs it with the text the user
     * types.
     */
    private void createTicket(String subject) {
        DialogUtil.promptDialog(getContext(), getString(R.string.issue_description_title), 4, (text) -> sendIssue(subject, text))
                .show();
    }

    /**
     * Sends the request asynchronously; a successful response shows a confirmation, an
     * unsuccessful HTTP response shows nothing, and a network failure shows a connectivity error.
     */
    private void sendIssue(String subject, String description) {
        getApp().getRepository().createTicket(subject, description).enqueue(new Callback<Ticket>() {
            @Override
            public void onResponse(Call<Ticket> call, Response<Ticket> response) {
                if (response.isSuccessful()) {
                    DialogUtil.okDialog(getContext(), getString(R.string.help_request_sent)).show();
                }
            }

            @Override
            public void onFailure(Call<Ticket> call, Throwable t) {
                showError(R.string.connectivity_problem);
            }
        });
    }

    private String getLocaleLanguage() {
        // Takes the language code of the first configured locale to choose the asset variant.
        return getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    /**
     * Splits on & and then on =; for example, "subject=Help&x=1" yields {subject=Help, x=1}. A
     * repeated key keeps its last value, and values are not URL-decoded.
     */
    public static Map<String, String> getQueryMap(String query) {
        String[] params = query.split("&");
        Map<String, String> map = new HashMap<>();
        for (String param : params) {
            map.put(param.split("=")[0], param.split("=")[1]);
        }
        return map;
    }
}
