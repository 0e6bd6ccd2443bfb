/*
 * Builds a hint with the help icon, empty title and content strings, and a null action.
 */
package com.britevio.design.ui.main.hints;

import android.content.Context;

import com.britevio.design.R;

public class TierHint extends Hint {
    public TierHint(final Context context) {
        super(R.drawable.ic_help, "", "", null);
    }
}
