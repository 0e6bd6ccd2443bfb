package com.britevio.design.ui.help;

/**
 * One row of the help list: its title and a description, which may be empty.
 */
public class HelpItem {
    private final String title;
    private final String description;

    public HelpItem(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
