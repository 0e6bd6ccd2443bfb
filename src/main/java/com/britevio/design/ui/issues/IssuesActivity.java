/*
 * Hosts the issues screens in one container. It starts with a list when there is no issue uid, or
 * with a single issue's web view when a uid is given. Each screen is added on top of the previous
 * one and pushed on the back stack, so the list stays underneath an opened issue. Back and the
 * toolbar's up button both pop one entry while more than one remains, and otherwise close the
 * activity. Issue picks from the list arrive through the IssueSelected callback.
 */
package com.britevio.design.ui.issues;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.britevio.design.R;
import com.britevio.design.data.remote.dto.Issue;
import com.britevio.design.ui.BaseActivity;

public class IssuesActivity extends BaseActivity implements IssuesAdapter.IssueSelected {

    /**
     * Intent extra key for the uid of an issue to open directly, skipping the list.
     */
    public static final String ARG_UID = "uid";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.container)
    FrameLayout container;

    public static Intent getIntent(Context context) {
        return new Intent(context, IssuesActivity.class);
    }

    public static Intent getIntent(Context context, String uid) {
        Intent intent = new Intent(context, IssuesActivity.class);
        intent.putExtra(ARG_UID, uid);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issues);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // existing stack, and adding again would stack duplicates.
        if (savedInstanceState == null) {
            String issueUid = getIntent().getStringExtra(ARG_UID);
            if (issueUid == null) {
                fragmentManager.beginTransaction()
                        .add(R.id.container, new IssuesListFragment(), IssuesListFragment.TAG)
                        .addToBackStack(IssuesListFragment.TAG)
                        .commit();
            } else {
                showIssue(issueUid);
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through the same back logic, so it returns to the list instead of always
            // leaving.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The first fragment is itself on the back stack, so a count of one means only the first
        // screen is left. Popping it would empty the container, so the activity finishes instead.
        // For example, list then issue gives two entries: back pops to the list, and a second back
        // finishes.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void onIssueSelected(Issue issue) {
        showIssue(issue.getUid());
    }

    /**
     * Uses add rather than replace, so the view underneath keeps its state while the issue is
     * shown.
     */
    private void showIssue(String uid) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, IssuesViewFragment.getInstance(uid), IssuesViewFragment.TAG)
                .addToBackStack(IssuesViewFragment.TAG)
                .commit();
    }
}
