package com.britevio.design.ui.issues;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import com.britevio.design.App;
import com.britevio.design.R;
import com.britevio.design.TestSupport;
import com.britevio.design.ui.help.FaqActivity;
import com.britevio.design.ui.main.MainActivity;
import com.britevio.design.ui.paymentdetails.SignedInUser;
import com.britevio.design.util.NavigationUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IssuesTest {

    @Test
    public void anIssueRowOpensItsPageWhoseLinksOpenTheAppsScreens() {
        SignedInUser user = SignedInUser.signedIn();
        JsonObject state = new JsonObject();
        state.addProperty("sim_id", "7");
        state.addProperty("phone_state", "OUT_OF_SERVICE");
        user.call("POST", "v2.4/device/service-state", state);

        IssuesActivity screen = Robolectric.buildActivity(IssuesActivity.class,
                IssuesActivity.getIntent(App.getInstance())).setup().get();
        RecyclerView list = screen.findViewById(R.id.listIssues);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        SignedInUser.clickRow(list, 0);
        TestSupport.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(IssuesViewFragment.TAG) != null);

        WebView page = SignedInUser.find(screen.getSupportFragmentManager()
                .findFragmentByTag(IssuesViewFragment.TAG).getView(), WebView.class);
        assertEquals(System.getProperty("britevio.baseUrl") + "issue/view/" + user.account.issues.get(0).uid,
                shadowOf(page).getLastLoadedUrl());
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.shouldOverrideUrlLoading(page, "moneysms://open?target_screen=faq&faq_path=problem.html");
        Intent faq = shadowOf(screen).getNextStartedActivity();
        assertEquals(FaqActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals("problem.html", faq.getStringExtra("file"));
        client.shouldOverrideUrlLoading(page, "moneysms://open?target_screen=balance");
        assertEquals("balance", shadowOf(screen).getNextStartedActivity().getStringExtra("screen"));
    }

    @Test
    public void linkTargetsNameTheirScreens() {
        TestSupport.enableClicks();
        App app = App.getInstance();
        assertEquals("settings", NavigationUtil.getTargetIntent(app, "settings", null).getStringExtra("screen"));
        for (String target : new String[]{"main", "unknown", null}) {
            Intent main = NavigationUtil.getTargetIntent(app, target, new Bundle());
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            assertEquals("main", main.getStringExtra("screen"));
        }
        Intent helpList = NavigationUtil.getTargetIntent(app, "faq", new Bundle());
        assertEquals(FaqActivity.class.getName(), helpList.getComponent().getClassName());
        assertEquals(null, helpList.getStringExtra("file"));
    }
}
