/*
 * A tutorial page that shows one text and one image, both passed as resource ids in its arguments
 * bundle. createFragment packs the ids, and onCreateView inflates the layout and looks up the two
 * views. onActivityCreated then reads the ids back and applies them, so the views exist before any
 * argument is used. Subclasses reuse the two view fields and the argument keys.
 */
package com.britevio.design.ui.intro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.britevio.design.R;
import com.britevio.design.ui.BaseFragment;

/**
 * Page fragment for tutorial page
 */

public class IntroBaseFragment extends BaseFragment {

    /**
     * The argument keys are public so subclasses can fill the same bundle with their own
     * resources.
     */
    public static final String ARG_CONTENT = "content";
    public static final String ARG_IMAGE = "image";

    /**
     * These fields are package-visible so subclasses can restyle the views after onActivityCreated
     * has filled them.
     */
    ImageView image;
    TextView textContent;

    /**
     * Creates a new instance of {@link IntroBaseFragment} with specified content and image
     *
     * @param contentRes text for page
     * @param imageRes   picture for page
     * @return instance of {@link IntroBaseFragment}
     */
    public static Fragment createFragment(@StringRes int contentRes, @DrawableRes int imageRes) {
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_CONTENT, contentRes);
        arguments.putInt(ARG_IMAGE, imageRes);
        Fragment fragment = new IntroBaseFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intro_base, container, false);
        findViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle arguments = getArguments();
        // Without arguments, the views keep whatever the layout defines.
        if (arguments != null) {
            @DrawableRes int imageRes = arguments.getInt(ARG_IMAGE);
            @StringRes int contentRes = arguments.getInt(ARG_CONTENT);

            textContent.setText(contentRes);
            image.setImageResource(imageRes);
        }
    }

    private void findViews(View v) {
        this.image = v.findViewById(R.id.image);
        this.textContent = v.findViewById(R.id.textContent);
    }

}
