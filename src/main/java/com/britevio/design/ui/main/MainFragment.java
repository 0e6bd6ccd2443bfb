package com.britevio.design.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.britevio.design.R;
import com.britevio.design.ui.BaseFragment;
import com.britevio.design.ui.main.hints.EarnMoreHint;
import com.britevio.design.ui.main.hints.FaqHint;
import com.britevio.design.ui.main.hints.Hint;
import com.britevio.design.ui.main.hints.HintsManager;
import com.britevio.design.ui.main.hints.SimChangedHint;
import com.britevio.design.ui.main.hintview.HintView;
import com.britevio.design.ui.main.widgets.AvailabilityIndexFragment;
import com.britevio.design.ui.main.widgets.MobileTerminatedSmsFragment;
import com.britevio.design.ui.main.widgets.StatusFragment;
import com.britevio.design.ui.main.widgets.VoiceCallFragment;

/**
 * The main tab: the status, availability index, MT SMS and voice call widgets in their
 * containers, a random hint and the icon animation.
 */
public class MainFragment extends BaseFragment {

    @BindView(R.id.cardHint)
    HintView cardHint;

    @BindView(R.id.layoutAnimation)
    FrameLayout layoutAnimation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, v);

        // Fresh widgets every time: a page rebuilt by the pager gets the old page's saved state,
        // whose widgets (a fixed warning among them) would otherwise be restored.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.status_fragment_container, StatusFragment.newInstance())
                .replace(R.id.ai_fragment_container, AvailabilityIndexFragment.newInstance())
                .replace(R.id.mt_sms_fragment_container, MobileTerminatedSmsFragment.newInstance())
                .replace(R.id.cli_fragment_container, VoiceCallFragment.newInstance())
                .commit();
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showHint();
        MainAnimationUtil.createAnimation(layoutAnimation,
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_message), 0);
        trackScreen("MainFragment");
    }

    /**
     * A hint without a title (the manager's TierHint) leaves the card hidden.
     */
    private void showHint() {
        final HintsManager hintsManager = new HintsManager(requireContext());
        hintsManager.addHint(new FaqHint(requireContext()));
        hintsManager.addHint(new EarnMoreHint(requireContext()));
        if (getPref().isSimChanged()) {
            hintsManager.addHint(new SimChangedHint(requireContext()));
        }

        final Hint hint = hintsManager.getRandomHint();
        if (hint == null || TextUtils.isEmpty(hint.getTitle())) {
            cardHint.setVisibility(View.GONE);
            return;
        }

        cardHint.setVisibility(View.VISIBLE);
        cardHint.setIcon(hint.getIcon());
        cardHint.setTitle(hint.getTitle());
        cardHint.setContent(hint.getContent());
        if (hint.getAction() != null) {
            cardHint.setOnClickListener(v -> hint.getAction().run());
        }
    }
}
