package com.britevio.design.data.remote.dto;

import java.util.List;

/**
 * One page of collection/voice-call; the rows come under "content".
 */
public class VoiceOverviewResponse {
    private List<VoiceOverview> content;

    public List<VoiceOverview> getContent() {
        return content;
    }
}
