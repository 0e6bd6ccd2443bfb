/*
 * Builds a hint with the help icon and strings resolved at construction. Its action starts
 * IntroActivity from the captured context, passing true.
 */
package com.britevio.design.ui.main.hints;

import android.content.Context;

import com.britevio.design.R;
import com.britevio.design.ui.intro.IntroActivity;

public class FaqHint extends Hint {
    public FaqHint(final Context context) {
        super(
                R.drawable.ic_help,
                context.getString(R.string.hints_faq_title),
                context.getString(R.string.hints_faq_content),
                () -> context.startActivity(IntroActivity.getIntent(context, true))
        );
    }
}
