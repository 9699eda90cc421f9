/*
 * Stand-in for the app's REST backend (com.wb.sc): a test/start-time replacement that keeps its data
 * in memory (see Store) and computes every answer from that data and the request. No fixed answers.
 *
 * One area of the backend's API (core, account, wallet, ...). BackendServer asks each registered area
 * in turn; the first that returns true has handled the request.
 */
package standin.server;

import java.io.IOException;

public interface Api {

    /**
     * Handles the request if it belongs to this area and returns true; returns false to let the next
     * area try. Match with {@code ex.matches("GET", "/api/v1/users/{uid}/communities")} (the path is
     * already stripped of its "/pr" prefixes) and answer with {@code ex.ok(...)} / {@code ex.error(...)},
     * or throw {@link ApiException} for an error answer. A handler that returns true without
     * answering gets an empty 200 {@code {}}. Runs while holding the Store's lock.
     */
    boolean handle(Exchange ex) throws IOException;

    /**
     * Called after Store loaded seed.json (at creation and on every reset()), so that an area can add
     * data of its own, e.g. {@code store.loadSeed("/standin/server/seed-wallet.json")} or derived
     * records. Default: nothing.
     */
    default void seed(Store store) {
    }
}
