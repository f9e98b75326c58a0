package com.ellazo.clip.videosy.event;

/**
 * Posted on EventBus after each change to the saved recipes in CookingDb.
 */
public class CookingEvent {
}
