/*
 * Shows a swipeable run of tutorial pages with a page indicator and one button that moves through
 * them. On the last page the button either opens the login screen or closes this activity,
 * depending on a boolean extra. onCreate marks the intro as shown in preferences, binds the views,
 * builds the pager and then wires the button. findViews must run before initPager, because the
 * pager setup uses the view fields. The same extra both adds a fourth FAQ page and decides what
 * the last button press does.
 */
package com.britevio.design.ui.intro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.britevio.design.R;
import com.britevio.design.ui.BaseActivity;
import com.britevio.design.ui.LoginActivity;

import it.xabaras.android.viewpagerindicator.widget.ViewPagerIndicator;

import timber.log.Timber;

public class IntroActivity extends BaseActivity {

    /**
     * Intent extra key; when true, the pager gets the extra FAQ page and the last press finishes
     * instead of opening login.
     */
    private static final String ARG_HOW_TO = "is_how_to";

    private Button btnNext;
    private ViewPager viewPager;
    private ViewPagerIndicator pagerIndicator;

    /**
     * Builds a launch intent without the extra, so it reads as false: three pages, and the last
     * press goes to login.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, IntroActivity.class);
    }

    public static Intent getIntent(Context context, boolean isHowTo) {
        Intent intent = new Intent(context, IntroActivity.class);
        intent.putExtra(ARG_HOW_TO, isHowTo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Timber.d("Intro activity onCreate");

        // Set that we already showed intro
        getPref().setIntroShowed();

        setContentView(R.layout.activity_intro);
        findViews();

        initPager();

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickNext();
            }
        });
        trackScreen("IntroActivity");
    }

    /**
     * Moves forward one page until the last index, which is the count minus one. With four pages,
     * presses at positions 0, 1 and 2 move forward, and a press at 3 leaves the pager. Without the
     * extra, the last press starts login and leaves this activity running; with it, the activity
     * just finishes.
     */
    void onClickNext() {
        int pages = viewPager.getAdapter().getCount() - 1;
        int current = viewPager.getCurrentItem();

        if (current < pages) {
            if (current < pages) {
                current++;
            }
            viewPager.setCurrentItem(current);
        } else {
            if (!getIntent().getBooleanExtra(ARG_HOW_TO, false)) {
                startActivity(LoginActivity.getIntent(IntroActivity.this));
            } else {
                finish();
            }
        }
    }

    private void initPager() {

        boolean isHowTo = getIntent().getBooleanExtra(ARG_HOW_TO, false);

        IntroPagerAdapter adapter = new IntroPagerAdapter(getSupportFragmentManager());
        adapter.add(IntroBaseFragment.createFragment(R.string.intro_page1_text, R.drawable.page_1));
        adapter.add(IntroBaseFragment.createFragment(R.string.intro_page2_text, R.drawable.page_2));
        adapter.add(IntroBaseFragment.createFragment(R.string.intro_page3_text, R.drawable.page_3));
        if (isHowTo) {
            adapter.add(IntroFaqFragment.createFragment());
        }
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The button text changes only when a page is selected, so the first page keeps
                // the layout's text until the user swipes or presses next.
                updateNextButtonText(position);
            }
        });
        // The indicator is attached after the adapter is set, so it sees the final page count.
        pagerIndicator.initWithViewPager(viewPager);
    }

    /**
     * The last page gets the start label and every other page gets the next label; with three
     * pages, only position 2 shows start.
     */
    private void updateNextButtonText(int position) {
        if (position == viewPager.getAdapter().getCount() - 1) {
            btnNext.setText(R.string.intro_start);
        } else {
            btnNext.setText(R.string.intro_next);
        }
    }

    private void findViews() {
        btnNext = findViewById(R.id.btnNext);
        viewPager = findViewById(R.id.viewPager);
        pagerIndicator = findViewById(R.id.pagerIndicator);
    }

}
