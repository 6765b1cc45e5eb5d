/*
 * Test helpers that read what the stub server collected and let the app's real-time timers run.
 * The two lookups lock on the server object while walking server.data() and return Gson deep
 * copies, so the result is detached from the server's data. onWorker runs database work on a
 * separate thread. runFor and waitUntil pass time through Idle.waitFor in 500 ms slices.
 */
package com.cyvozo.track.event;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenvevio.course.am.testing.Idle;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import stub.server.StubServer;

import static org.junit.Assert.assertTrue;

/** What the stand-in collectors received, and waiting for the trackers' real-time upload timers. */
public final class Collector {

    private Collector() {
    }

    /** The first object under the data key whose field equals value, or null. */
    public static JsonElement received(StubServer server, String key, String field, String value) {
        synchronized (server) {
            // An absent key yields null rather than an exception from getAsJsonArray.
            if (!server.data().has(key)) return null;
            for (JsonElement e : server.data().getAsJsonArray(key)) {
                JsonElement sent = e.getAsJsonObject().get(field);
                // Matches by string form, so a number field 7 matches value "7". A missing or JSON
                // null field never matches, and every element must be an object or getAsJsonObject
                // throws.
                if (sent != null && !sent.isJsonNull() && value.equals(sent.getAsString())) return e.deepCopy();
            }
        }
        return null;
    }

    /** The first object under the data key that matches, or null. */
    public static JsonObject receivedWhere(StubServer server, String key, Predicate<JsonObject> match) {
        synchronized (server) {
            if (!server.data().has(key)) return null;
            for (JsonElement e : server.data().getAsJsonArray(key)) {
                // Unlike received, elements that are not objects are skipped instead of throwing.
                if (e.isJsonObject() && match.test(e.getAsJsonObject())) return e.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    /** Runs work off the main thread (Room refuses it) and returns its result. */
    public static <T> T onWorker(Callable<T> work) {
        try {
            // Uses a new single-thread executor on each call. get() waits for the result, and any
            // failure, including the ExecutionException wrapping the work's own exception, becomes
            // an AssertionError.
            return Executors.newSingleThreadExecutor().submit(work).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the app run for ms of real time: the trackers' upload timers tick in real time. */
    public static void runFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        // The loop checks the clock only between slices, so it can run past end by as much as one
        // Idle.waitFor call takes.
        while (System.currentTimeMillis() < end) {
            Idle.waitFor(500, null);
        }
    }

    /** Lets the app run until the condition holds; at most 40 s. */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 40_000;
        try {
            while (!condition.call()) {
                // The condition is checked before each wait, so one that is already true returns
                // at once. Once 40 s have passed with it still false, this fails with "not reached
                // in time".
                assertTrue("not reached in time", System.currentTimeMillis() < end);
                Idle.waitFor(500, null);
            }
        } catch (AssertionError e) {
            // Rethrown as is, so the timeout failure is not wrapped in a second AssertionError by
            // the catch below.
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
