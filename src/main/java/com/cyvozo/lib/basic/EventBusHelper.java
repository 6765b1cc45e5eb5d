/*
 * Wraps EventBus behind static methods, all of which go through getEventBus. That is the indexed
 * bus after registerEventBusIndex runs, and the default bus before it.
 */
package com.cyvozo.lib.basic;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

/**
 * EventBus 工具类
 */
public final class EventBusHelper {

    /**
     * Stays null until registerEventBusIndex runs; until then every call goes to
     * EventBus.getDefault().
     */
    private static EventBus eventBus;

    /**
     * Only the first call takes effect; later indexes are ignored. It also installs the built bus
     * as the default, so call it before anything touches EventBus.getDefault().
     */
    public static void registerEventBusIndex(SubscriberInfoIndex subscriberInfoIndex) {
        if (eventBus == null) {
            // installDefaultEventBus throws if the default bus already exists, which is why this
            // must run before any getDefault call.
            eventBus = EventBus.builder().addIndex(subscriberInfoIndex).installDefaultEventBus();
        }
    }

    public static void register(Object subscriber) {
        // The check is made on the default bus, which matches getEventBus() only once the indexed
        // bus is installed as default.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            // EventBus throws when a subscriber has no @Subscribe methods, so only objects that
            // declare handlers may be passed here.
            getEventBus().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        // Unregistering a subscriber that was never registered is skipped instead of reaching the
        // bus.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            getEventBus().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        // Only subscribers registered on this same bus receive the event, on the threads their
        // @Subscribe mode chooses.
        getEventBus().post(event);
    }

    public static void postSticky(Object event) {
        // The bus keeps the last sticky event of each type and delivers it to later subscribers
        // until it is removed.
        getEventBus().postSticky(event);
    }

    public static void removeAllStickEvent() {
        getEventBus().removeAllStickyEvents();
    }

    /**
     * It does the same as removeStickyEvent below; both remove the stored event of exactly this
     * class.
     */
    public static <T> void removeStickEvent(Class<T> eventType) {
        getEventBus().removeStickyEvent(eventType);
    }

    public static <T> void removeStickyEvent(Class<T> eventType) {
        getEventBus().removeStickyEvent(eventType);
    }

    /**
     * Returns the indexed bus when one was registered, else the default bus; never null.
     */
    public static EventBus getEventBus() {
        if (eventBus == null) {
            return EventBus.getDefault();
        } else {
            return eventBus;
        }
    }
}
