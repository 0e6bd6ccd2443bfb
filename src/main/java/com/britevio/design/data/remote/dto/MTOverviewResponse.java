package com.britevio.design.data.remote.dto;

import java.util.List;

/**
 * One page of collection/mt-sms; the rows come under "content".
 */
public class MTOverviewResponse {
    private List<MTOverview> content;

    public List<MTOverview> getContent() {
        return content;
    }
}
