/*
 * Stand-in for the app's REST backend (com.wb.sc): a test/start-time replacement on
 * com.sun.net.httpserver. Its data lives in memory (Store, seeded from seed.json on the class path) and
 * every answer is computed from that data and the request. No fixed answers.
 *
 * The core: starts the server once per JVM on 127.0.0.1 and a free port, and routes each request to the
 * registered area handlers (Api), in order; the first that returns true has answered. Unmatched requests
 * get 404 {"errorKey":"smartCommunity.errorCode.notFound", ...}.
 *
 * Usage
 *   String base = BackendServer.start();          // "http://127.0.0.1:PORT/pr", idempotent
 *   System.setProperty("service.base.url", base);
 *   BackendServer.store().setLatestVersion("1.0.1", true); // change state directly
 *   BackendServer.store().reset();                // back to the seed
 *
 * Adding an area: write class XyzApi implements Api, and add one line "new XyzApi()," to AREAS below.
 * Areas are asked in list order, so a
 * fixed path such as /api/v1/users/currentUser (CoreApi, first) wins over a later /api/v1/users/{id}.
 *
 * System properties: standin.server.port (fixed port, default a free one), standin.server.log=true
 * (one line per request on stderr).
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BackendServer {

    /** The area handlers, asked in this order. Register a new area with one line here. */
    private static final List<Api> AREAS = new CopyOnWriteArrayList<Api>(Arrays.<Api>asList(
            new CoreApi()
            , new PushApi()
            , new CommunityApi()
            , new HomeApi()
            , new AccountApi()
            , new WalletApi()
            , new ForumApi()
            , new MapApi()
            , new ServicesApi()
            , new OrdersApi()
            , new ServicesListApi()
    ));

    private static HttpServer server;
    private static volatile String baseUrl;
    private static Store store;

    private BackendServer() {
    }

    /**
     * Starts the server once per JVM (later calls return the same URL) and returns the base URL the app
     * uses, "http://127.0.0.1:PORT/pr". Its threads are daemon threads, so it never keeps a JVM alive.
     */
    public static synchronized String start() {
        if (server != null) {
            return baseUrl;
        }
        store();
        final HttpServer[] created = new HttpServer[1];
        final IOException[] failed = new IOException[1];
        // The JDK's HTTP-Dispatcher thread inherits the daemon flag of the thread that calls start():
        // start it from a daemon thread.
        Thread starter = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    int port = Integer.getInteger("standin.server.port", 0);
                    HttpServer s = HttpServer.create(
                            new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 64);
                    s.createContext("/", new HttpHandler() {
                        @Override
                        public void handle(HttpExchange http) {
                            dispatch(http);
                        }
                    });
                    s.setExecutor(daemonPool());
                    s.start();
                    created[0] = s;
                } catch (IOException e) {
                    failed[0] = e;
                }
            }
        }, "standin-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("interrupted while starting the stand-in server", e);
        }
        if (created[0] == null) {
            throw new IllegalStateException("stand-in server could not start", failed[0]);
        }
        server = created[0];
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/pr";
        return baseUrl;
    }

    /** The base URL once started, else null. */
    public static String baseUrl() {
        return baseUrl;
    }

    /** The in-memory state (created and seeded on first use, also before start()). */
    public static synchronized Store store() {
        if (store == null) {
            store = new Store();
        }
        return store;
    }

    /** The registered area handlers, in the order they are asked. */
    public static List<Api> areas() {
        return AREAS;
    }

    private static ExecutorService daemonPool() {
        final AtomicInteger n = new AtomicInteger();
        return Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "standin-server-" + n.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        });
    }

    static void dispatch(HttpExchange http) {
        Store st = store();
        Exchange ex = null;
        try {
            ex = new Exchange(http, st);
            try {
                synchronized (st) {
                    boolean handled = false;
                    for (Api api : AREAS) {
                        if (api.handle(ex)) {
                            handled = true;
                            break;
                        }
                    }
                    if (!handled) {
                        ex.error(404, "notFound", "没有这个接口: " + ex.method() + " " + ex.path());
                    } else if (!ex.responded()) {
                        ex.ok(new java.util.LinkedHashMap<String, Object>());
                    }
                }
            } catch (ApiException e) {
                if (!ex.responded()) {
                    ex.error(e.status(), e.errorKey(), e.errorMessage());
                }
            } catch (RuntimeException | Error e) {
                // answer anyway, so that the app's call ends instead of waiting for its timeout
                e.printStackTrace();
                if (!ex.responded()) {
                    ex.error(500, "internal", "stand-in server error: " + e);
                }
            }
            if (Boolean.getBoolean("standin.server.log")) {
                System.err.println("[standin] " + ex.method() + " " + ex.rawPath()
                        + (http.getRequestURI().getRawQuery() == null ? "" : "?" + http.getRequestURI().getRawQuery())
                        + " -> " + ex.status());
            }
        } catch (IOException e) {
            // client went away
            if (Boolean.getBoolean("standin.server.log")) {
                System.err.println("[standin] I/O error: " + e);
            }
        } catch (RuntimeException | Error e) {
            e.printStackTrace();
        } finally {
            http.close();
        }
    }

    /** Starts the server, prints the base URL and runs until the process is ended. */
    public static void main(String[] args) throws InterruptedException {
        String url = start();
        System.out.println(url);
        System.out.flush();
        new CountDownLatch(1).await();
    }
}
