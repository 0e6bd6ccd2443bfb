package com.britevio.design.ui.referral;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.britevio.design.App;
import com.britevio.design.R;
import com.britevio.design.TestSupport;
import com.britevio.design.ui.help.FaqActivity;
import com.britevio.design.ui.paymentdetails.SignedInUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReferInfoTest {

    @Test
    public void showsTheCodeAndReferralCountCopiesTheCodeAndLinksTheFaq() {
        SignedInUser referrer = SignedInUser.create(null);
        // Registering with the code is what brings the referrer's count to 1; create does not
        // store a session.
        SignedInUser.create(referrer.account.referralCode);
        // The referrer's session is stored only now, so the screen loads the referrer's data.
        referrer.signIn();

        ReferInfoActivity screen = Robolectric.buildActivity(ReferInfoActivity.class,
                ReferInfoActivity.getIntent(App.getInstance())).setup().get();
        TextView code = screen.findViewById(R.id.textReferralCode);
        TextView count = screen.findViewById(R.id.textRefCount);
        // Code and count arrive asynchronously, so the wait holds both conditions together.
        TestSupport.waitFor(() -> referrer.account.referralCode.equals(code.getText().toString())
                && "1".equals(count.getText().toString()));

        TestSupport.click(code);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(referrer.account.referralCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        TestSupport.click(screen.findViewById(R.id.textFaqLink));
        Intent faq = shadowOf(screen).getNextStartedActivity();
        assertEquals(FaqActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals("referral.html", faq.getStringExtra("file"));
    }
}
