/*
 * Keeps a list of hints, starting with one TierHint, and returns a hint chosen uniformly at
 * random.
 */
package com.britevio.design.ui.main.hints;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HintsManager {

    private Context context;

    List<Hint> hints = new ArrayList<>();

    public HintsManager(final Context context) {
        this.context = context;

        hints.add(new TierHint(context));
    }

    public void addHint(final Hint hint) {
        hints.add(hint);
    }

    public Hint getRandomHint() {
        // The list is empty only if it was emptied later, since the constructor adds a hint.
        if (hints.size() == 0) {
            return null;
        }
        Random rand = new Random();
        // With three hints, nextInt(3) yields 0, 1 or 2. A hint added twice is picked twice as
        // often.
        int randomIndex = rand.nextInt(hints.size());
        return hints.get(randomIndex);
    }

}
