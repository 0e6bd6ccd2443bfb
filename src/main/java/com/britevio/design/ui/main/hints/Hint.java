package com.britevio.design.ui.main.hints;

/**
 * A hint card: icon, title, content and the action run when it is tapped. action is null for a
 * hint without one.
 */
public class Hint {
    private final int icon;
    private final String title;
    private final String content;
    private final Runnable action;

    public Hint(int icon, String title, String content, Runnable action) {
        this.icon = icon;
        this.title = title;
        this.content = content;
        this.action = action;
    }

    public Hint(int icon, String title, String content) {
        this(icon, title, content, null);
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Runnable getAction() {
        return action;
    }
}
