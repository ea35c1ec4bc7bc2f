package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.jivesoftware.smack.AccountManager;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the backend's chat (XMPP) server: Debian's prosody ("apt-get install prosody"),
 * run by this process on a free loopback port with a configuration and data folder of its own
 * (under the temp folder), for the domain "localhost". It takes plain sign-in without TLS and
 * in-band registration, which is how the stand-in backend makes each chat account it hands out
 * (jid + password in an answer) exist. One prosody runs per process; it ends with the process.
 * The binary is "prosody" on the PATH, or the one the system property chow.prosody names.
 */
public class ImServer {
    public static final String DOMAIN = "localhost";
    /** Port the bootstrap names when no prosody can be run. */
    public static final int FALLBACK_PORT = 5222;

    private static Process sProcess;
    private static int sPort = -1;
    private static final Set<String> sAccounts = new HashSet<String>();

    /**
     * Starts prosody once per process; its port, or -1 when prosody can't be run here.
     */
    public static synchronized int start() {
        if (sProcess != null && isAlive(sProcess)) {
            return sPort;
        }
        String binary = findBinary();
        if (binary == null) {
            System.err.println("ImServer: prosody not found (apt-get install prosody); chat can't connect");
            return -1;
        }
        try {
            File dir = File.createTempFile("chow-xmpp", "");
            dir.delete();
            File data = new File(dir, "data");
            data.mkdirs();
            int port = freePort();
            File config = new File(dir, "prosody.cfg.lua");
            Writer out = new FileWriter(config);
            try {
                out.write("run_as_root = true\n"
                        + "pidfile = \"" + new File(dir, "prosody.pid").getPath() + "\"\n"
                        + "data_path = \"" + data.getPath() + "\"\n"
                        + "certificates = \"" + dir.getPath() + "\"\n"
                        + "interfaces = { \"127.0.0.1\" }\n"
                        + "c2s_ports = { " + port + " }\n"
                        + "c2s_direct_tls_ports = {}\nlegacy_ssl_ports = {}\n"
                        + "s2s_ports = {}\ncomponent_ports = {}\nhttp_ports = {}\nhttps_ports = {}\n"
                        + "c2s_require_encryption = false\n"
                        + "allow_unencrypted_plain_auth = true\n"
                        + "authentication = \"internal_plain\"\n"
                        + "storage = \"internal\"\n"
                        + "allow_registration = true\n"
                        + "min_seconds_between_registrations = 0\n"
                        + "log = { info = \"" + new File(dir, "prosody.log").getPath() + "\" }\n"
                        + "modules_enabled = { \"roster\"; \"saslauth\"; \"disco\"; \"register\"; \"offline\"; \"ping\"; \"posix\"; }\n"
                        + "modules_disabled = { \"s2s\"; \"tls\" }\n"
                        + "VirtualHost \"" + DOMAIN + "\"\n");
            } finally {
                out.close();
            }
            // a watchdog shell ends prosody when this process ends, even when it is killed
            String watch = "\"$0\" --config \"$1\" -F & p=$!; "
                    + "while kill -0 " + ProcessHandle.current().pid() + " 2>/dev/null && kill -0 $p 2>/dev/null; "
                    + "do sleep 1; done; kill $p 2>/dev/null; wait $p; rm -rf \"$2\"";
            ProcessBuilder builder = new ProcessBuilder("sh", "-c", watch, binary, config.getPath(), dir.getPath());
            builder.redirectErrorStream(true);
            builder.redirectOutput(new File(dir, "prosody.out"));
            final Process process = builder.start();
            Runtime.getRuntime().addShutdownHook(new Thread() {
                @Override
                public void run() {
                    process.descendants().forEach(new java.util.function.Consumer<ProcessHandle>() {
                        @Override
                        public void accept(ProcessHandle child) {
                            child.destroy();
                        }
                    });
                }
            });
            long end = System.currentTimeMillis() + 15000;
            while (System.currentTimeMillis() < end && isAlive(process)) {
                if (accepts(port)) {
                    sProcess = process;
                    sPort = port;
                    sAccounts.clear();
                    return port;
                }
                Thread.sleep(100);
            }
            process.destroy();
            System.err.println("ImServer: prosody did not start, see " + dir);
        } catch (IOException e) {
            System.err.println("ImServer: " + e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return -1;
    }

    /**
     * The port the bootstrap answer names for chat.
     */
    public static int bootstrapPort() {
        int port = start();
        return port > 0 ? port : FALLBACK_PORT;
    }

    /**
     * Makes the chat account jid (with or without "@localhost") with password exist, by in-band
     * registration. An account that is there already is left as it is.
     */
    public static synchronized void ensureAccount(String jid, String password) {
        String user = jid.contains("@") ? jid.substring(0, jid.indexOf('@')) : jid;
        if (sAccounts.contains(user) || start() < 0) {
            return;
        }
        ConnectionConfiguration config = new ConnectionConfiguration("127.0.0.1", sPort, DOMAIN);
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        config.setSendPresence(false);
        config.setReconnectionAllowed(false);
        XMPPConnection connection = new XMPPConnection(config);
        try {
            connection.connect();
            new AccountManager(connection).createAccount(user, password);
            sAccounts.add(user);
        } catch (XMPPException e) {
            if (e.getXMPPError() != null && e.getXMPPError().getCode() == 409) {
                sAccounts.add(user);
            } else {
                System.err.println("ImServer: no account " + user + ": " + e);
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Makes every chat account in an answer's data exist: each object holding "jid" and
     * "password" (e.g. the "im" of a sign-in answer, or an activation answer).
     */
    static void ensureAccountsIn(Object value) {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            String jid = object.getString("jid");
            String password = object.getString("password");
            if (jid != null && jid.length() > 0 && password != null) {
                ensureAccount(jid, password);
            }
            for (Object child : object.values()) {
                ensureAccountsIn(child);
            }
        } else if (value instanceof JSONArray) {
            for (Object child : (JSONArray) value) {
                ensureAccountsIn(child);
            }
        }
    }

    private static String findBinary() {
        String named = System.getProperty("chow.prosody");
        if (named != null && new File(named).canExecute()) {
            return named;
        }
        String path = System.getenv("PATH");
        String[] dirs = (path == null ? "" : path + File.pathSeparator) .concat("/usr/bin:/usr/sbin")
                .split(File.pathSeparator);
        for (String dir : dirs) {
            File f = new File(dir, "prosody");
            if (f.canExecute()) {
                return f.getPath();
            }
        }
        return null;
    }

    private static int freePort() throws IOException {
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        try {
            return socket.getLocalPort();
        } finally {
            socket.close();
        }
    }

    private static boolean accepts(int port) {
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress("127.0.0.1", port), 200);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static boolean isAlive(Process process) {
        try {
            process.exitValue();
            return false;
        } catch (IllegalThreadStateException e) {
            return true;
        }
    }
}
