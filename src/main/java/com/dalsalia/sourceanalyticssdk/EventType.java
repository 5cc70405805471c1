/*
 * Lists event categories, each with its wire name and whether it counts as a track or a profile
 * event; the only constant, TRACK, is named track, with track true and profile false.
 */
package com.dalsalia.sourceanalyticssdk;

/**
 * 事件类别。
 */
enum EventType {
    TRACK("track", true, false);

    private final String eventType;
    private final boolean track;
    private final boolean profile;

    EventType(String eventType, boolean track, boolean profile) {
        this.eventType = eventType;
        this.track = track;
        this.profile = profile;
    }

    String getEventType() {
        return eventType;
    }

    boolean isTrack() {
        return track;
    }

    boolean isProfile() {
        return profile;
    }
}
