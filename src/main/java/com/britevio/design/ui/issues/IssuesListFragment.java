/*
 * Shows the latest issues fetched from the app repository, or an empty-state label when a
 * successful response holds none. The request starts in onActivityCreated, after onCreateView has
 * bound the views, and the callback fills the list later. Row taps come back through IssueSelected
 * and go to the host IssuesActivity, which opens the issue.
 */
package com.britevio.design.ui.issues;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.britevio.design.R;
import com.britevio.design.data.remote.dto.Issue;
import com.britevio.design.ui.BaseFragment;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IssuesListFragment extends BaseFragment implements IssuesAdapter.IssueSelected {

    /**
     * Tag and back-stack name that IssuesActivity uses when adding this fragment.
     */
    public static final String TAG = "issues_list";

    @BindView(R.id.listIssues)
    RecyclerView listIssues;
    @BindView(R.id.textEmpty)
    TextView textEmpty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_issues_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getIssues();
    }

    @Override
    public void onIssueSelected(Issue issue) {
        // getActivity returns null once the fragment is detached, and the check drops the tap in
        // that case. The cast assumes the host is an IssuesActivity.
        IssuesActivity activity = (IssuesActivity) getActivity();
        if (activity != null) {
            activity.onIssueSelected(issue);
        }
    }

    private void getIssues() {
        getApp().getRepository().getLastIssues().enqueue(new Callback<List<Issue>>() {
            @Override
            public void onResponse(Call<List<Issue>> call, Response<List<Issue>> response) {
                List<Issue> data = response.body();
                // An error status or a null body leaves the screen unchanged, with neither the
                // list nor the empty label shown.
                if (response.isSuccessful() && data != null) {
                    initList(data);
                }
            }

            @Override
            public void onFailure(Call<List<Issue>> call, Throwable t) {

            }
        });
    }

    private void initList(List<Issue> data) {

        // A successful but empty list shows the empty label and gives the RecyclerView no adapter.
        // setHasFixedSize tells the RecyclerView that item changes don't alter its own size.
        if (data.size() > 0) {
            listIssues.setLayoutManager(new LinearLayoutManager(getContext()));
            listIssues.setHasFixedSize(true);
            IssuesAdapter adapter = new IssuesAdapter(data, this);
            listIssues.setAdapter(adapter);
        } else {
            textEmpty.setVisibility(View.VISIBLE);
        }
    }

}
