/*
 * Declares checks for whether an event type or an event id is switched off; true means the event
 * is dropped.
 */
package com.dalsalia.sourceanalyticssdk.config;

/**
 * 远程配置：按事件类型或事件 id 屏蔽事件。
 */
public abstract class BaseRemoteConfig {

    public abstract boolean ignoreEvent(String eventType);

    public abstract boolean ignoreEventId(String eventId);
}
