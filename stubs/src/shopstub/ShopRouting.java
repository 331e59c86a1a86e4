// Routes the app's fixed endpoint hosts to the local stand-in (ShopStub): once installed, every
// http and https URL, whatever its host, is opened as http://127.0.0.1:<port> + the same path and query.
package shopstub;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ShopRouting {
    private static volatile int port;
    private static URL localBase;
    /** Paths the app asked for over plain http, so tests can tell which calls travel in cleartext. */
    public static final List<String> cleartextPaths = new CopyOnWriteArrayList<>();

    private ShopRouting() {
    }

    /** Sends all http/https traffic of this JVM to 127.0.0.1:port; later calls only switch the port. */
    public static synchronized void install(int newPort) {
        port = newPort;
        if (localBase != null) {
            return;
        }
        try {
            // Created before the factory is set, so it keeps the JDK's own http handler;
            // URLs built with it as context inherit that handler.
            localBase = new URL("http://127.0.0.1/");
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
        URL.setURLStreamHandlerFactory(protocol -> {
            if ("http".equalsIgnoreCase(protocol)) {
                return new Redirect(80);
            }
            if ("https".equalsIgnoreCase(protocol)) {
                return new Redirect(443);
            }
            return null; // jar:, file:, etc. keep the JDK's handlers
        });
    }

    static URL target(URL u) throws MalformedURLException {
        if ("http".equalsIgnoreCase(u.getProtocol())) {
            cleartextPaths.add(u.getPath());
        }
        String file = u.getFile().isEmpty() ? "/" : u.getFile();
        return new URL(localBase, "http://127.0.0.1:" + port + file);
    }

    private static final class Redirect extends URLStreamHandler {
        private final int defaultPort;

        Redirect(int defaultPort) {
            this.defaultPort = defaultPort;
        }

        @Override
        protected URLConnection openConnection(URL u) throws IOException {
            return target(u).openConnection(Proxy.NO_PROXY);
        }

        @Override
        protected URLConnection openConnection(URL u, Proxy proxy) throws IOException {
            return target(u).openConnection(Proxy.NO_PROXY);
        }

        @Override
        protected int getDefaultPort() {
            return defaultPort;
        }
    }
}
