/*
 * Hosts the help screens, adding each fragment on top of the last inside R.id.content and putting
 * each on the back stack. Started without a file extra, it shows HelpFragment; started with one,
 * plus an optional item index, it opens that FAQ page directly. Up and Back both pop one entry
 * while more than one remains. Once only the first entry is left, they finish the activity, so the
 * container is never popped empty.
 */
package com.britevio.design.ui.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.britevio.design.R;
import com.britevio.design.ui.BaseActivity;

public class FaqActivity extends BaseActivity {
    /**
     * Asset file names passed as the file extra; FaqFragment loads each one in a variant for the
     * current language.
     */
    public static final String FAQ_PAYMENT = "payment.html";
    public static final String FAQ_REFERRAL = "referral.html";
    public static final String FAQ_PROBLEM = "problem.html";
    public static final String FAQ_SENDING_SMS = "sending_sms.html";
    public static final String FAQ_GENERAL = "general.html";
    private static final String ARG_FILE = "file";
    private static final String ARG_ITEM = "item";

    public static Intent getIntent(Context context) {
        return new Intent(context, FaqActivity.class);
    }

    /**
     * Supplying a file makes onCreate skip the help list and open that page directly.
     */
    public static Intent getIntent(Context context, String file) {
        Intent intent = new Intent(context, FaqActivity.class);
        intent.putExtra(ARG_FILE, file);
        return intent;
    }

    /**
     * item reaches FaqFragment, which asks the page to expand that entry once it has loaded; -1
     * means none.
     */
    public static Intent getIntent(Context context, String file, int item) {
        Intent intent = new Intent(context, FaqActivity.class);
        intent.putExtra(ARG_FILE, file);
        intent.putExtra(ARG_ITEM, item);
        return intent;
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_faq);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.title_activity_faq));

        // On re-creation the fragment manager restores the fragments and back stack itself, so
        // fragments are added only on first creation, which avoids duplicates.
        if (bundle == null) {
            String file = getIntent().getStringExtra(ARG_FILE);
            int item = getIntent().getIntExtra(ARG_ITEM, -1);
            if (file == null) {
                // The root fragment is also put on the back stack, so back handling compares
                // against 1 rather than 0.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.content, new HelpFragment())
                        .addToBackStack("help")
                        .commit();
            } else {
                showFile(file, item);
            }
        }
        trackScreen("FaqActivity");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            FragmentManager fm = getSupportFragmentManager();
            // Popping the last entry would leave an empty content area, so the activity closes
            // instead.
            if (fm.getBackStackEntryCount() > 1) {
                fm.popBackStack();
            } else {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
        } else {
            finish();
        }
    }

    /**
     * position indexes R.array.faq_items, so that array needs at least as many entries as the rows
     * HelpFragment builds from R.array.help_items.
     */
    public void showItem(int position) {
        String[] items = getResources().getStringArray(R.array.faq_items);
        showFile(items[position]);
    }

    private void showFile(String fileName) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content, FaqFragment.getInstance(fileName))
                .addToBackStack("item")
                .commit();
    }

    private void showFile(String fileName, int item) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content, FaqFragment.getInstance(fileName, item))
                .addToBackStack("item")
                .commit();
    }

    /**
     * Shows raw HTML instead of an asset file; the boolean overload of FaqFragment.getInstance
     * stores the text under the html argument.
     */
    public void showHtml(String html) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content, FaqFragment.getInstance(html, true))
                .addToBackStack("item")
                .commit();
    }
}
