/*
 * Holds immutable settings for a terms dialog: whether a decline button is shown, the labels of
 * both buttons, their text and background colours as packed ARGB ints, and a Mode. Values are
 * gathered on the mutable Builder, which starts from defaults, and build() copies them into final
 * fields. Changing a Builder afterwards does not affect configs already built from it.
 */
package com.alratro.sdk.models;

import android.graphics.Color;

public class ClicktermDialogConfig {

    /**
     * There are exactly two modes, and the Builder uses SCROLL unless another is set.
     */
    public enum Mode {
        SCROLL,
        CHECKBOX
    }

    private final boolean showDeclineButton;
    private final String acceptButtonText;
    private final String declineButtonText;
    private final int acceptButtonTextColor;
    private final int declineButtonTextColor;
    private final int acceptButtonBackgroundColor;
    private final int declineButtonBackgroundColor;
    private final Mode mode;

    /**
     * Copies each Builder field by value; the only references shared with the Builder are
     * immutable Strings.
     */
    private ClicktermDialogConfig(Builder builder) {
        this.showDeclineButton = builder.showDeclineButton;
        this.acceptButtonText = builder.acceptButtonText;
        this.declineButtonText = builder.declineButtonText;
        this.acceptButtonTextColor = builder.acceptButtonTextColor;
        this.declineButtonTextColor = builder.declineButtonTextColor;
        this.acceptButtonBackgroundColor = builder.acceptButtonBackgroundColor;
        this.declineButtonBackgroundColor = builder.declineButtonBackgroundColor;
        this.mode = builder.mode;
    }

    public boolean isShowDeclineButton() {
        return showDeclineButton;
    }

    public String getAcceptButtonText() {
        return acceptButtonText;
    }

    public String getDeclineButtonText() {
        return declineButtonText;
    }

    public int getAcceptButtonTextColor() {
        return acceptButtonTextColor;
    }

    public int getDeclineButtonTextColor() {
        return declineButtonTextColor;
    }

    public int getAcceptButtonBackgroundColor() {
        return acceptButtonBackgroundColor;
    }

    public int getDeclineButtonBackgroundColor() {
        return declineButtonBackgroundColor;
    }

    public Mode getMode() {
        return mode;
    }

    public static class Builder {
        private boolean showDeclineButton = true;
        private String acceptButtonText = "Accept";
        private String declineButtonText = "Decline";
        private int acceptButtonTextColor = Color.WHITE;
        /**
         * Color.parseColor runs for each new Builder; a "#RRGGBB" literal gets full alpha 0xFF.
         */
        private int declineButtonTextColor = Color.parseColor("#414651");
        private int acceptButtonBackgroundColor = Color.parseColor("#7F56D9");
        private int declineButtonBackgroundColor = Color.WHITE;
        private Mode mode = Mode.SCROLL;

        public Builder setShowDeclineButton(boolean showDeclineButton) {
            this.showDeclineButton = showDeclineButton;
            return this;
        }

        /**
         * Unlike setMode, the text setters do not check for null, so a null label reaches the
         * config unchanged.
         */
        public Builder setAcceptButtonText(String acceptButtonText) {
            this.acceptButtonText = acceptButtonText;
            return this;
        }

        public Builder setDeclineButtonText(String declineButtonText) {
            this.declineButtonText = declineButtonText;
            return this;
        }

        public Builder setAcceptButtonTextColor(int acceptButtonTextColor) {
            this.acceptButtonTextColor = acceptButtonTextColor;
            return this;
        }

        public Builder setDeclineButtonTextColor(int declineButtonTextColor) {
            this.declineButtonTextColor = declineButtonTextColor;
            return this;
        }

        public Builder setAcceptButtonBackgroundColor(int acceptButtonBackgroundColor) {
            this.acceptButtonBackgroundColor = acceptButtonBackgroundColor;
            return this;
        }

        public Builder setDeclineButtonBackgroundColor(int declineButtonBackgroundColor) {
            this.declineButtonBackgroundColor = declineButtonBackgroundColor;
            return this;
        }

        public Builder setMode(Mode mode) {
            // Null falls back to SCROLL, so getMode() on a built config is never null.
            this.mode = mode != null ? mode : Mode.SCROLL;
            return this;
        }

        /**
         * Each call creates a new, independent config, so one Builder can produce several configs.
         */
        public ClicktermDialogConfig build() {
            return new ClicktermDialogConfig(this);
        }
    }
}
