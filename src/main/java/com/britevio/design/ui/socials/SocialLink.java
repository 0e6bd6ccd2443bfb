package com.britevio.design.ui.socials;

public class SocialLink {
    private final int idIcon;
    private final String name;
    private final String link;

    public SocialLink(int idIcon, String name, String link) {
        this.idIcon = idIcon;
        this.name = name;
        this.link = link;
    }

    public int getIdIcon() {
        return idIcon;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
