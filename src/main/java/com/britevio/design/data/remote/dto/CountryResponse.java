package com.britevio.design.data.remote.dto;

import java.util.List;

/**
 * One entry of platform/countries: the country name and its dialling prefixes.
 */
public class CountryResponse {
    private String name;
    private List<String> prefixes;

    public String getName() {
        return name;
    }

    public List<String> getPrefixes() {
        return prefixes;
    }
}
