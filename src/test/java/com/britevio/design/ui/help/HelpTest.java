package com.britevio.design.ui.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.britevio.design.App;
import com.britevio.design.R;
import com.britevio.design.TestSupport;
import com.britevio.design.ui.paymentdetails.SignedInUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    private static WebView page(FaqActivity screen) {
        java.util.List<Fragment> shown = screen.getSupportFragmentManager().getFragments();
        return SignedInUser.find(shown.get(shown.size() - 1).getView(), WebView.class);
    }

    @Test
    public void aHelpRowOpensItsPageAndBackReturnsToTheList() {
        FaqActivity screen = Robolectric.buildActivity(FaqActivity.class, FaqActivity.getIntent(App.getInstance()))
                .setup().get();
        RecyclerView list = screen.findViewById(R.id.listItems);
        assertEquals(5, list.getAdapter().getItemCount());
        SignedInUser.clickRow(list, 2);
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Payments", ((TextView) row.findViewById(R.id.textTitle)).getText().toString());
        TestSupport.waitFor(() -> screen.getSupportFragmentManager().getFragments().size() == 2);
        assertTrue(shadowOf(page(screen)).getLastLoadDataWithBaseURL().data.contains("When can I withdraw?"));

        screen.onBackPressed();
        TestSupport.waitFor(() -> screen.getSupportFragmentManager().getFragments().size() == 1);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPageExpandsItsItemAndMailLinksCarryThePhone() {
        SignedInUser.signedIn();
        FaqActivity screen = Robolectric.buildActivity(FaqActivity.class,
                FaqActivity.getIntent(App.getInstance(), FaqActivity.FAQ_PROBLEM, 1)).setup().get();
        WebView page = page(screen);
        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/");
        assertEquals("javascript:expand('1')", shadowOf(page).getLastLoadedUrl());

        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "mailto:support@example.com?subject=Support%20request");
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals(Uri.parse("mailto:support@example.com?subject=Support%20request%20"
                + App.getInstance().getPref().getPhone()), mail.getData());
    }
}
