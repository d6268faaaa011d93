// Stand-in for the native tunnel engine, which cannot be had: it keeps which server it was started
// for and carries no traffic; its delay measurement does real work, timing a TCP connection to
// the server's address and port.
package xray;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public final class XrayCore {
    private static String running;

    private XrayCore() {}

    public static synchronized void start(String protocol, String address, int port, String userId, int tunFd) {
        running = protocol + "://" + address + ":" + port;
    }

    public static synchronized void stop() {
        running = null;
    }

    /** The server the engine runs for, as protocol://address:port, or null when stopped. */
    public static synchronized String running() {
        return running;
    }

    /** Milliseconds to open a TCP connection to address:port, or -1 when that fails. */
    public static long measureDelay(String address, int port, int timeoutMillis) {
        long start = System.nanoTime();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(address, port), timeoutMillis);
            return Math.max(1, (System.nanoTime() - start) / 1_000_000);
        } catch (IOException e) {
            return -1;
        }
    }
}
