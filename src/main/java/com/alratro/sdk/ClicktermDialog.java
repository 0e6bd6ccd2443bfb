/*
 * Shows a full-screen, non-cancelable dialog that renders agreement HTML in a WebView and reports
 * the outcome through listeners. show validates the request, fetches the template, then builds the
 * dialog with createDialog and setupDialog. Accept or Decline calls sendAgreement, which posts the
 * event and hands the returned signature to the listener. showAcceptedContent takes the same path
 * to display an already accepted agreement with a single OK button from buildOkOnlyConfig. In
 * SCROLL mode Accept unlocks at the bottom of the page, and in CHECKBOX mode once the box is
 * ticked.
 */
package com.alratro.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alratro.sdk.models.ClicktermDialogConfig;
import com.alratro.sdk.models.ClickwrapAcceptedAgreementRequest;
import com.alratro.sdk.models.ClickwrapEvent;
import com.alratro.sdk.models.ClickwrapTemplateContent;
import com.alratro.sdk.models.ClickwrapTemplateRequest;
import com.alratro.sdk.models.ClickwrapTemplateResponse;
import com.alratro.sdk.utilities.Utility;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ClicktermDialog {
    private static final String TAG = "ClicktermDialog";
    private static final String BRAND_URL = "https://alratro.com/";
    /**
     * Prepended to every page: the viewport tag makes the WebView lay the page out at device
     * width, tables fill the width with bordered cells of at least 240px, and images shrink to
     * fit.
     */
    private static final String HTML_HEAD_INJECTION = "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
            + "<style>table{width:100%;border-collapse:collapse;}td,th{border:1px solid #ddd;padding:8px;min-width:240px;}"
            + "th{background:#f7f7f7;font-weight:bold;}img{max-width:100%;height:auto;}</style>";

    /**
     * Public callback for handling agreement actions (accept/decline).
     */
    public interface OnAgreementResultListener {
        /**
         * Receives the signature returned for an accept or decline, or null when the fetch
         * returned nothing to show or sign.
         */
        void onSuccess(String signature);

        /**
         * Default is a no-op, so callers may implement only onSuccess and errors are then dropped.
         */
        default void onError(String error) {
            // Optional
        }
    }

    /**
     * Callback for showAcceptedContent, fired when the user taps OK on an accepted agreement.
     */
    public interface OnAcceptedContentListener {
        /**
         * Receives the same content object that was rendered in the dialog.
         */
        void onSuccess(ClickwrapTemplateContent content);

        /**
         * Default is a no-op, so fetch and validation errors are ignored unless overridden.
         */
        default void onError(String error) {
            // Optional
        }
    }

    /**
     * Uses a default-built config, so the dialog gets the builder's default texts, colours and
     * mode.
     */
    public static void show(Context ctx, ClickwrapTemplateRequest clickwrapTemplateRequest,
            OnAgreementResultListener listener) {
        show(ctx, clickwrapTemplateRequest, new ClicktermDialogConfig.Builder().build(), listener);
    }

    /**
     * Delegates with a default config; buildOkOnlyConfig then replaces the accept text with the OK
     * label anyway.
     */
    public static void showAcceptedContent(Context ctx, ClickwrapAcceptedAgreementRequest request,
            OnAcceptedContentListener listener) {
        showAcceptedContent(ctx, request, new ClicktermDialogConfig.Builder().build(), listener);
    }

    /**
     * Validates the request, fetches the accepted content asynchronously and, when content
     * arrives, shows a read-only dialog whose only button dismisses it and returns the content.
     */
    public static void showAcceptedContent(Context ctx, ClickwrapAcceptedAgreementRequest request,
            ClicktermDialogConfig config, OnAcceptedContentListener listener) {
        // A null listener is thrown to the caller rather than reported, since there would be
        // nowhere to send errors.
        if (listener == null) {
            throw new IllegalArgumentException("OnAcceptedContentListener must not be null.");
        }
        // Built before the try block, so a failure here propagates to the caller instead of
        // reaching onError.
        ClicktermDialogConfig safeConfig = buildOkOnlyConfig(ctx, config);
        try {
            Utility.validateAcceptedAgreementRequest(request);
            Log.i(TAG, "ClicktermDialog showAcceptedContent: " + request.toString());

            // The callback runs later, after this method has returned, so the catch blocks below
            // cover only validation and the synchronous start of the call.
            ClicktermClient.fetchAcceptedTemplateContent(request, new ClicktermClient.AcceptedTemplateCallback() {
                @Override
                public void onSuccess(ClickwrapTemplateContent content) {
                    // Null content is reported as an error here, unlike show, where an empty
                    // response counts as success with a null signature.
                    if (content == null) {
                        Log.i(TAG, "No accepted content received from Clickterm.");
                        listener.onError("No accepted content available.");
                        return;
                    }

                    // The dialog is created inside the callback, so the context passed in must
                    // still be able to host a window when the fetch completes.
                    Dialog dialog = createDialog(ctx);
                    setupAcceptedContentDialog(dialog, content, safeConfig, listener);
                    dialog.show();
                }

                @Override
                public void onFailure(String error) {
                    Log.e(TAG, "Accepted content fetch error: " + error);
                    listener.onError(error);
                }
            });
        } catch (IllegalStateException e) {
            // The log treats IllegalStateException as an uninitialized SDK; either exception type
            // reaches the listener through onError with its message.
            Log.e(TAG, "SDK not initialized: " + e.getMessage());
            listener.onError(e.getMessage());
        } catch (IllegalArgumentException e) {
            Log.e(TAG, e.getMessage());
            listener.onError(e.getMessage());
        }
    }

    /**
     * Main entry point: validates the request, fetches the template, shows the agreement dialog
     * when content comes back, and passes any returned signature to the listener.
     */
    public static void show(Context ctx, ClickwrapTemplateRequest clickwrapTemplateRequest,
            ClicktermDialogConfig config, OnAgreementResultListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("OnAgreementResultListener must not be null.");
        }
        // A null config falls back to builder defaults so setupDialog can read mode, texts and
        // colours without null checks.
        ClicktermDialogConfig safeConfig = config != null ? config : new ClicktermDialogConfig.Builder().build();
        try {
            Utility.validateClickwrapTemplate(clickwrapTemplateRequest);
            Log.i(TAG, "ClicktermDialog show: " + clickwrapTemplateRequest.toString());

            ClicktermClient.fetchTemplateContent(clickwrapTemplateRequest,
                    new ClicktermClient.ClickwrapTemplateCallback() {
                        @Override
                        public void onSuccess(ClickwrapTemplateResponse templateResponse) {
                            // A null response is reported as success with a null signature,
                            // meaning there is nothing left for the user to act on.
                            if (templateResponse == null) {
                                Log.i(TAG,
                                        "No content or signature received from Clickterm. User and client backend has already acted on the agreement.");
                                listener.onSuccess(null);
                                return;
                            }

                            ClickwrapTemplateContent content = templateResponse.getContent();
                            String signature = templateResponse.getClicktermSignature();

                            // Content alone decides whether the dialog is shown; the signature is
                            // handled separately below.
                            if (content != null) {
                                Dialog dialog = createDialog(ctx);
                                setupDialog(dialog, clickwrapTemplateRequest, templateResponse, listener, safeConfig);
                                dialog.show();
                            }

                            // A signature goes to the listener right away, whether or not a dialog
                            // was shown above; null is reported only when neither content nor
                            // signature came back.
                            if (signature != null) {
                                Log.d(TAG,
                                        "Got signature: " + signature + " to be verified by the client backend.");
                                listener.onSuccess(signature);
                            } else if (content == null) {
                                Log.i(TAG,
                                        "No content or signature received from Clickterm. User and client backend has already acted on the agreement.");
                                listener.onSuccess(null);
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            Log.e(TAG, "Template fetch error: " + error);
                            listener.onError(error);
                        }
                    });
        } catch (IllegalStateException e) {
            Log.e(TAG, "SDK not initialized: " + e.getMessage());
            listener.onError(e.getMessage());
        } catch (IllegalArgumentException e) {
            Log.e(TAG, e.getMessage());
            listener.onError(e.getMessage());
        }
    }

    /**
     * Builds the empty dialog shell shared by both flows; callers fill in the views and call show.
     */
    private static Dialog createDialog(Context ctx) {
        // The theme overlay styles the Material widgets in the layout regardless of the host app's
        // theme.
        ContextThemeWrapper themedContext = new ContextThemeWrapper(
                ctx,
                R.style.ThemeOverlay_Clickterm_Dialog);

        Dialog dialog = new Dialog(themedContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_agree_on);

        // With both flags off, only the buttons or a completed request can close the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background and MATCH_PARENT size leave the layout to draw its
            // own full-screen frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            DisplayMetrics dm = ctx.getResources().getDisplayMetrics();

            WindowManager.LayoutParams params = window.getAttributes();
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            params.height = FrameLayout.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }

        // Consumes the release of the Back key so the dialog's own back handling does not run;
        // other keys pass through.
        dialog.setOnKeyListener((d, keyCode, event) -> {
            return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP;
        });

        setupBrandLink(dialog);

        return dialog;
    }

    /**
     * Wires the agreement dialog: fills title and subtitle, shows a loading state while the HTML
     * loads, then reveals content and gates Accept by mode. Accept and Decline both lock the
     * controls and send the event once.
     */
    private static void setupDialog(Dialog dialog, ClickwrapTemplateRequest clickwrapTemplateRequest,
            ClickwrapTemplateResponse templateResponse,
            OnAgreementResultListener listener, ClicktermDialogConfig config) {
        WebView webView = dialog.findViewById(R.id.webView);
        MaterialButton btnAccept = dialog.findViewById(R.id.btnAccept);
        MaterialButton btnDecline = dialog.findViewById(R.id.btnDecline);
        View webContainer = dialog.findViewById(R.id.webViewContainer);
        View loadingContainer = dialog.findViewById(R.id.progressContainer);
        View scrollHintContainer = dialog.findViewById(R.id.scrollHintContainer);
        View infoContainer = dialog.findViewById(R.id.infoContainer);
        View checkboxContainer = dialog.findViewById(R.id.checkboxContainer);
        TextView infoText = dialog.findViewById(R.id.infoText);
        MaterialCheckBox checkBoxAgree = dialog.findViewById(R.id.checkboxAgree);
        TextView dialogTitle = dialog.findViewById(R.id.dialogTitle);
        TextView dialogSubtitle = dialog.findViewById(R.id.dialogSubtitle);

        ClickwrapTemplateContent templateContent = templateResponse.getContent();
        ClicktermDialogConfig.Mode mode = config.getMode();

        // Falls back to the default title string when the template has no title; the same text is
        // reused in the info and checkbox labels.
        String title = resolveTitle(dialog.getContext(), templateContent);
        if (dialogTitle != null) {
            dialogTitle.setText(title);
        }
        if (dialogSubtitle != null) {
            // For a live agreement the subtitle shows the last-updated date, and it is hidden when
            // the timestamp is missing or unparsable.
            String subtitleText = buildSubtitle(templateContent, false);
            if (TextUtils.isEmpty(subtitleText)) {
                dialogSubtitle.setVisibility(View.GONE);
            } else {
                dialogSubtitle.setVisibility(View.VISIBLE);
                dialogSubtitle.setText(subtitleText);
            }
        }
        // The info banner appears only in SCROLL mode, where the user must read to the end.
        if (infoContainer != null) {
            infoContainer.setVisibility(
                    mode == ClicktermDialogConfig.Mode.SCROLL ? View.VISIBLE : View.GONE);
        }
        if (infoText != null) {
            infoText.setText(dialog.getContext().getString(R.string.clickterm_notification_body, title));
        }

        // Hides content and both buttons until onPageFinished, so Accept cannot be tapped before
        // the page is rendered.
        showLoadingState(loadingContainer, webContainer, btnAccept, btnDecline);
        if (checkboxContainer != null) {
            checkboxContainer.setVisibility(View.GONE);
        }
        if (checkBoxAgree != null) {
            checkBoxAgree.setText(dialog.getContext().getString(R.string.clickterm_checkbox_label, title));
            checkBoxAgree.setChecked(false);
            // The listener only toggles Accept in CHECKBOX mode; in SCROLL mode the checkbox
            // container stays hidden.
            checkBoxAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (config.getMode() == ClicktermDialogConfig.Mode.CHECKBOX) {
                    setAcceptButtonEnabled(btnAccept, isChecked);
                }
            });
        }

        String safeHtml = injectViewportAndTableStyles(templateContent.getContent());

        // With a null base URL the page has no origin of its own, so relative links and images in
        // the HTML do not resolve against any server.
        webView.loadDataWithBaseURL(null, safeHtml, "text/html", "utf-8", null);

        // Each scroll rechecks the bottom position; in SCROLL mode Accept unlocks the first time
        // the user reaches the end.
        webView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            maybeEnableAcceptButton(webView, btnAccept, scrollHintContainer, config);
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                showContentState(loadingContainer, webContainer, btnAccept, btnDecline,
                        scrollHintContainer, checkboxContainer, checkBoxAgree, config);
                // Posted so the check runs after layout: content short enough to fit without
                // scrolling fires no scroll event, and this check is what unlocks Accept for it.
                webView.post(() -> maybeEnableAcceptButton(webView, btnAccept, scrollHintContainer, config));
            }
        });

        btnAccept.setText(config.getAcceptButtonText());
        btnAccept.setTextColor(config.getAcceptButtonTextColor());
        btnAccept.setBackgroundTintList(ColorStateList.valueOf(config.getAcceptButtonBackgroundColor()));
        btnDecline.setText(config.getDeclineButtonText());
        btnDecline.setTextColor(config.getDeclineButtonTextColor());
        btnDecline.setBackgroundTintList(ColorStateList.valueOf(config.getDeclineButtonBackgroundColor()));
        // Hidden here and again in showContentState, which runs after loading and would otherwise
        // show the button.
        if (!config.isShowDeclineButton()) {
            btnDecline.setVisibility(View.GONE);
        }

        btnAccept.setOnClickListener(v -> {
            // Dropping the scroll listener keeps a later scroll from re-enabling Accept while the
            // request is pending.
            webView.setOnScrollChangeListener(null);
            btnAccept.setEnabled(false);
            btnAccept.setAlpha(0.5f);
            btnDecline.setEnabled(false);
            btnDecline.setAlpha(0.5f);
            if (config.getMode() == ClicktermDialogConfig.Mode.CHECKBOX && checkBoxAgree != null) {
                checkBoxAgree.setEnabled(false);
            }
            // Every control is disabled first, so a second tap cannot send a second event before
            // the dialog is dismissed.
            sendAgreement(dialog, clickwrapTemplateRequest, templateResponse, ClickwrapEventStatus.ACCEPTED, listener);
        });
        btnDecline.setOnClickListener(v -> {
            webView.setOnScrollChangeListener(null);
            btnAccept.setEnabled(false);
            btnAccept.setAlpha(0.5f);
            btnDecline.setEnabled(false);
            btnDecline.setAlpha(0.5f);
            if (config.getMode() == ClicktermDialogConfig.Mode.CHECKBOX && checkBoxAgree != null) {
                checkBoxAgree.setEnabled(false);
            }
            sendAgreement(dialog, clickwrapTemplateRequest, templateResponse, ClickwrapEventStatus.DECLINED, listener);
        });
    }

    /**
     * Sets up the read-only variant: same layout, but scroll hint, checkbox, info banner and
     * decline button are hidden and the OK button is enabled as soon as the page loads, whatever
     * the mode.
     */
    private static void setupAcceptedContentDialog(Dialog dialog, ClickwrapTemplateContent templateContent,
            ClicktermDialogConfig config, OnAcceptedContentListener listener) {
        WebView webView = dialog.findViewById(R.id.webView);
        MaterialButton btnOk = dialog.findViewById(R.id.btnAccept);
        MaterialButton btnDecline = dialog.findViewById(R.id.btnDecline);
        View webContainer = dialog.findViewById(R.id.webViewContainer);
        View loadingContainer = dialog.findViewById(R.id.progressContainer);
        View scrollHintContainer = dialog.findViewById(R.id.scrollHintContainer);
        View infoContainer = dialog.findViewById(R.id.infoContainer);
        View checkboxContainer = dialog.findViewById(R.id.checkboxContainer);
        TextView infoText = dialog.findViewById(R.id.infoText);
        MaterialCheckBox checkBoxAgree = dialog.findViewById(R.id.checkboxAgree);
        TextView dialogTitle = dialog.findViewById(R.id.dialogTitle);
        TextView dialogSubtitle = dialog.findViewById(R.id.dialogSubtitle);

        String title = resolveTitle(dialog.getContext(), templateContent);
        if (dialogTitle != null) {
            dialogTitle.setText(title);
        }
        if (dialogSubtitle != null) {
            // Here the subtitle shows the acceptance date instead of the last-updated date.
            String subtitleText = buildSubtitle(templateContent, true);
            Log.d(TAG, "Subtitle: " + subtitleText);
            if (TextUtils.isEmpty(subtitleText)) {
                dialogSubtitle.setVisibility(View.GONE);
            } else {
                dialogSubtitle.setVisibility(View.VISIBLE);
                dialogSubtitle.setText(subtitleText);
            }
        }
        if (infoContainer != null) {
            infoContainer.setVisibility(View.GONE);
        }
        if (infoText != null) {
            infoText.setText(dialog.getContext().getString(R.string.clickterm_notification_body, title));
        }
        if (scrollHintContainer != null) {
            scrollHintContainer.setVisibility(View.GONE);
        }
        if (checkboxContainer != null) {
            checkboxContainer.setVisibility(View.GONE);
        }
        if (checkBoxAgree != null) {
            checkBoxAgree.setVisibility(View.GONE);
        }

        showLoadingState(loadingContainer, webContainer, btnOk, btnDecline);

        // Null HTML is replaced with an empty string so the page shows only the injected head
        // markup, not the literal text null.
        String safeHtml = injectViewportAndTableStyles(
                templateContent.getContent() != null ? templateContent.getContent() : "");
        webView.loadDataWithBaseURL(null, safeHtml, "text/html", "utf-8", null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                showAcceptedContentState(loadingContainer, webContainer, btnOk);
            }
        });

        btnOk.setText(config.getAcceptButtonText());
        btnOk.setTextColor(config.getAcceptButtonTextColor());
        btnOk.setBackgroundTintList(ColorStateList.valueOf(config.getAcceptButtonBackgroundColor()));
        btnDecline.setVisibility(View.GONE);
        // Dismisses before calling the listener, so the callback runs with the dialog already
        // closing.
        btnOk.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onSuccess(templateContent);
        });
    }

    /**
     * The brand area is optional in the layout; without it no click handler is set.
     */
    private static void setupBrandLink(Dialog dialog) {
        View brandContainer = dialog.findViewById(R.id.brandContainer);
        if (brandContainer != null) {
            brandContainer.setOnClickListener(v -> openBrandWebsite(v.getContext()));
        }
    }

    private static void openBrandWebsite(Context context) {
        if (context == null) {
            return;
        }
        // The application context outlives the dialog, and starting an activity from it needs the
        // NEW_TASK flag added below.
        Context safeContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(BRAND_URL));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            safeContext.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "Unable to open brand website.", e);
        }
    }

    /**
     * Posts the user's choice with the template id, major and minor version from the fetched
     * content, and end-user id, then closes the dialog when the request completes either way.
     */
    private static void sendAgreement(Dialog dialog, ClickwrapTemplateRequest request,
            ClickwrapTemplateResponse templateResponse, String status, OnAgreementResultListener listener) {

        ClickwrapEvent eventRequest = new ClickwrapEvent(
                request.getClickwrapTemplateId(),
                templateResponse.getContent().getClickwrapTemplateVersion(),
                templateResponse.getContent().getClickwrapTemplateVersionMinor(),
                request.getEndUserId(),
                status);

        ClicktermClient.sendAgreementAndGetSignature(
                eventRequest,
                new ClicktermClient.SignatureCallback() {
                    @Override
                    public void onSuccess(String signature) {
                        // Dismissal waits for the reply, so the disabled dialog stays on screen
                        // during the request.
                        dialog.dismiss();
                        listener.onSuccess(signature);
                    }

                    @Override
                    public void onFailure(String error) {
                        Log.e(TAG, "Agreement send error: " + error);
                        dialog.dismiss();
                        listener.onError(error);
                    }
                });
    }

    /**
     * Loading state: spinner visible, web content and both buttons gone.
     */
    private static void showLoadingState(View loadingView, View contentView,
            MaterialButton acceptButton, MaterialButton declineButton) {
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        acceptButton.setVisibility(View.GONE);
        declineButton.setVisibility(View.GONE);
    }

    /**
     * Reveals the content after load and sets the starting state for the mode: CHECKBOX shows an
     * unticked box with Accept disabled, SCROLL shows the scroll hint with Accept disabled until
     * the bottom is reached.
     */
    private static void showContentState(View loadingView, View contentView,
            MaterialButton acceptButton, MaterialButton declineButton,
            View scrollHintContainer, View checkboxContainer, MaterialCheckBox checkbox,
            ClicktermDialogConfig config) {
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        acceptButton.setVisibility(View.VISIBLE);
        if (config.getMode() == ClicktermDialogConfig.Mode.CHECKBOX) {
            setScrollHintVisible(scrollHintContainer, false);
            if (checkboxContainer != null) {
                checkboxContainer.setVisibility(View.VISIBLE);
            }
            if (checkbox != null) {
                // Resetting the box to unchecked also fires its listener if it was ticked, which
                // disables Accept again.
                checkbox.setEnabled(true);
                checkbox.setChecked(false);
            }
            // Always false after the reset above, so in CHECKBOX mode Accept starts disabled until
            // the user ticks the box.
            setAcceptButtonEnabled(acceptButton, checkbox != null && checkbox.isChecked());
        } else {
            setAcceptButtonEnabled(acceptButton, false);
            setScrollHintVisible(scrollHintContainer, true);
            if (checkboxContainer != null) {
                checkboxContainer.setVisibility(View.GONE);
            }
        }
        // Decline is re-enabled explicitly and stays usable from the start, so users can decline
        // without scrolling or ticking.
        if (config.isShowDeclineButton()) {
            declineButton.setEnabled(true);
            declineButton.setAlpha(1f);
            declineButton.setVisibility(View.VISIBLE);
        } else {
            declineButton.setVisibility(View.GONE);
        }
    }

    /**
     * Read-only view needs no gating: OK is shown and enabled as soon as the page has loaded.
     */
    private static void showAcceptedContentState(View loadingView, View contentView,
            MaterialButton acceptButton) {
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        acceptButton.setVisibility(View.VISIBLE);
        setAcceptButtonEnabled(acceptButton, true);
    }

    /**
     * Unlocks Accept once the WebView is scrolled to the bottom, in SCROLL mode only.
     */
    private static void maybeEnableAcceptButton(WebView webView, MaterialButton acceptButton,
            View scrollHintContainer, ClicktermDialogConfig config) {
        if (config.getMode() != ClicktermDialogConfig.Mode.SCROLL) {
            return;
        }
        // Accept is only disabled again by a tap, which also removes the scroll listener, so there
        // is nothing more to check.
        if (acceptButton.isEnabled()) {
            return;
        }
        // When not yet at the bottom nothing changes, so Accept stays disabled and the hint stays
        // visible.
        if (isWebViewAtBottom(webView)) {
            setAcceptButtonEnabled(acceptButton, true);
            setScrollHintVisible(scrollHintContainer, false);
        }
    }

    /**
     * Copies colours, decline text and mode from the caller's config but forces the decline button
     * off and the accept text to the OK label; a null base uses builder defaults.
     */
    private static ClicktermDialogConfig buildOkOnlyConfig(Context context,
            ClicktermDialogConfig base) {
        ClicktermDialogConfig safeBase = base != null ? base : new ClicktermDialogConfig.Builder().build();
        return new ClicktermDialogConfig.Builder()
                .setShowDeclineButton(false)
                .setAcceptButtonText(context.getString(R.string.clickterm_btn_ok))
                .setDeclineButtonText(safeBase.getDeclineButtonText())
                .setAcceptButtonTextColor(safeBase.getAcceptButtonTextColor())
                .setDeclineButtonTextColor(safeBase.getDeclineButtonTextColor())
                .setAcceptButtonBackgroundColor(safeBase.getAcceptButtonBackgroundColor())
                .setDeclineButtonBackgroundColor(safeBase.getDeclineButtonBackgroundColor())
                .setMode(safeBase.getMode())
                .build();
    }

    /**
     * Compares the scrolled bottom edge with the rendered height: contentHeight is in CSS pixels,
     * so it is multiplied by the scale. For height 1000 at scale 2.0 the page is 2000px; scrollY
     * 1200 plus view height 799 gives 1999, which passes the 2px tolerance against 1998.
     */
    private static boolean isWebViewAtBottom(WebView webView) {
        int contentHeightPx = (int) Math.floor(webView.getContentHeight() * webView.getScale());
        int scrollBottom = webView.getScrollY() + webView.getHeight();
        // A zero height, as before layout, never counts as the bottom, so an unrendered page
        // cannot unlock Accept.
        return contentHeightPx > 0 && scrollBottom >= contentHeightPx - 2;
    }

    /**
     * An empty or missing title gets the same fallback as a null content object.
     */
    private static String resolveTitle(Context context, ClickwrapTemplateContent templateContent) {
        if (templateContent != null && !TextUtils.isEmpty(templateContent.getTitle())) {
            return templateContent.getTitle();
        }
        return context.getString(R.string.clickterm_title_default);
    }

    /**
     * The alpha change mirrors the enabled state: 1 when active, 0.5 when disabled.
     */
    private static void setAcceptButtonEnabled(MaterialButton button, boolean enabled) {
        button.setEnabled(enabled);
        button.setAlpha(enabled ? 1f : 0.5f);
    }

    private static void setScrollHintVisible(View container, boolean visible) {
        if (container != null) {
            container.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns an empty string when the relevant timestamp cannot be formatted, which callers treat
     * as hiding the subtitle.
     */
    private static String buildSubtitle(ClickwrapTemplateContent templateContent, boolean isAcceptedContent) {
        if (isAcceptedContent) {
            String acceptedTs = formatTimestamp(templateContent.getEventAcceptedTimestamp());
            if (acceptedTs != null) {
                return "Accepted at " + acceptedTs;
            }
            return "";
        } else {
            String lastUpdated = formatTimestamp(templateContent.getTemplateLastUpdatedTimestamp());
            if (lastUpdated != null) {
                return "Last updated at " + lastUpdated;
            }
        }
        return "";
    }

    /**
     * Converts a UTC timestamp with a fractional-second part and trailing Z into a day/month/year
     * date in the device's time zone, returning null on any failure, including null input.
     */
    public static String formatTimestamp(String input) {
        try {
            SimpleDateFormat inputFormat =
                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.US);
            inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            // SimpleDateFormat reads the fraction as milliseconds, so it is cut to three digits
            // first: .123456Z becomes .123Z and parses as 123 ms. Left whole it would be read as
            // 123456 ms, about two minutes later.
            Date date = inputFormat.parse(input.replaceAll("(\\.\\d{3})\\d+Z$", "$1Z"));

            SimpleDateFormat outputFormat =
                    new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            // Formatting in the device zone means the shown day can differ from the UTC day near
            // midnight.
            outputFormat.setTimeZone(TimeZone.getDefault());

            return outputFormat.format(date);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Plain concatenation: the markup goes before the page's own HTML, not into its head element.
     */
    private static String injectViewportAndTableStyles(String actualHtml) {
        return HTML_HEAD_INJECTION + actualHtml;
    }

}
