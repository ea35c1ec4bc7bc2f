/*
 * Exercises the app's API object end to end against the test's HTTP server, with one expected
 * outcome per test. A helper signs a phone in by requesting a code, reading that code back from
 * the server's store, and logging in with it. A successful login keeps a token that later
 * signed-in calls carry. A non-zero answer code, an expired session, no active network and a
 * non-JSON body must each surface as their own exception type, and an expired session must also be
 * announced through the event centre.
 */
package com.dalmevio.chow.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.EallApplication;
import com.dalmevio.chow.entity.AccountEntity;
import com.dalmevio.chow.event.message.EventCenter;
import com.dalmevio.chow.event.message.EventMessage;
import com.dalmevio.chow.event.message.MessageType;
import com.dalmevio.chow.exception.DalmevioJSONException;
import com.dalmevio.chow.exception.DalmevioNetworkDisableException;
import com.dalmevio.chow.exception.DalmevioServiceException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/** EallApi against the stand-in server: stored answers, and each failure as the callers expect it. */
public class NetworkLayerTest extends AppTestBase {

    /**
     * Fetched on each call rather than kept in a field, so every test uses whatever API object the
     * application holds at that moment.
     */
    private EallApi api() {
        return EallApplication.getInstance().getApi();
    }

    /**
     * The verify code is never typed by hand; it is read from the server store for the same phone,
     * so the login succeeds only if the code request before it reached the server.
     */
    private AccountEntity signIn(String phone) throws Exception {
        api().sendVerifyCode(phone, "");
        return api().newLogin(phone, server.getStore().verifyCodeFor(phone));
    }

    @Test
    public void signInKeepsTheTokenTheServerIssued() throws Exception {
        // No token exists yet, so the true result after sign-in can only come from the login
        // answer.
        assertFalse(UrlManager.checkToken());

        signIn("13800000001");

        assertTrue(UrlManager.checkToken());
        // the kept token opens a signed-in list
        api().getAttentionSecondHouseList("", 1, 10);
    }

    @Test
    public void nonZeroCodeBecomesServiceExceptionWithTheServersDesc() throws Exception {
        // With no sign-in there is no token, so the server answers with a non-zero code. The test
        // asks only that the server's description reach the exception message, not any exact text.
        try {
            api().getAttentionSecondHouseList("", 1, 10);
            fail("a signed-out favourites list must fail");
        } catch (DalmevioServiceException e) {
            assertTrue(e.getMessage(), e.getMessage().length() > 0);
        }
    }

    @Test
    public void expiredTokenIsPostedAsTokenExpired() throws Exception {
        signIn("13800000002");
        // Invalidates the session on the server while the client still holds its token, so the
        // next call carries a token the server rejects.
        server.getStore().expireSessions();
        final List<MessageType> heard = new ArrayList<MessageType>();
        EventCenter.EventListener listener = new EventCenter.EventListener() {
            @Override
            public void notifyed(EventMessage message) {
                heard.add(message.messageType);
            }
        };
        // Registered before the call because the message is posted while the request fails; a
        // listener registered afterwards would miss it.
        EventCenter.getInstance().regiestListener(listener, MessageType.TOKENEXPRICE);
        try {
            api().getAttentionSecondHouseList("", 1, 10);
            fail("an expired token must fail");
        } catch (DalmevioServiceException expected) {
            // the answer's code was the expired-token one
        } finally {
            // Placed in finally so the listener leaves the shared event centre even when an
            // assertion fails, and cannot collect messages during later tests.
            EventCenter.getInstance().unregiestListener(listener, MessageType.TOKENEXPRICE);
        }
        assertTrue(heard.contains(MessageType.TOKENEXPRICE));
    }

    @Test(expected = DalmevioNetworkDisableException.class)
    public void noNetworkBecomesNetworkDisable() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info makes the connectivity check see no network, so
        // AboutApp has to throw the network-disabled exception.
        shadowOf(cm).setActiveNetworkInfo(null);
        api().AboutApp();
    }

    @Test(expected = DalmevioJSONException.class)
    public void answerThatIsNotJsonBecomesJsonException() throws Exception {
        // Port 0 lets the system pick a free loopback port; the real port is read back from the
        // server's address when the host string is built.
        HttpServer garbage = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        garbage.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                byte[] body = "<html>502 Bad Gateway</html>".getBytes("UTF-8");
                // Status 200 lets the call get past the HTTP status check, so the failure has to
                // come from parsing the HTML body as JSON.
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        garbage.start();
        try {
            // Points the API's static host at this server, so AboutApp's request arrives here
            // instead of at the test server.
            UrlManager.HOST = "http://localhost:" + garbage.getAddress().getPort() + "/api/";
            api().AboutApp();
        } finally {
            // Stopped with no delay once the call returns or throws; the expected exception still
            // reaches JUnit after the finally block.
            garbage.stop(0);
        }
    }
}
