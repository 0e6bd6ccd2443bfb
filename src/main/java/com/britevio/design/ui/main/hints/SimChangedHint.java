/*
 * Builds a hint with the help icon and SIM title and content strings, using the three-argument
 * constructor without an action.
 */
package com.britevio.design.ui.main.hints;

import android.content.Context;

import com.britevio.design.R;

public class SimChangedHint extends Hint {
    public SimChangedHint(final Context context) {
        super(R.drawable.ic_help, context.getString(R.string.hints_sim_title), context.getString(R.string.hints_sim_content));
    }
}
