/*
 * A Robolectric test of the shared request behaviour, run through the dealer-list request. A
 * logged-in demo driver sends the request to a local backend stub, and the test checks a found
 * dealer, an empty result, and a reply that is not the expected model. For the last case it stops
 * the backend and serves an HTML page on the same port. It restarts the backend afterwards so
 * later tests find it.
 */
package com.M.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.M.AppDriver;
import com.M.stubserver.BackendServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class MBaseRequestTest {

    /**
     * Does nothing on finish; each result is read from the request object once send has waited for
     * it.
     */
    private final IMRequestFinishHandler ignore = (tag, code, error) -> { };

    @Test
    public void fieldsSignatureAndReplyRulesOfTheBaseRequests() throws Exception {
        AppDriver d = new AppDriver().loginDemo();
        // The class's and MBaseAuthRequest's fields go out signed, unset ones (province...) as "".
        M023DealerListRequest found = new M023DealerListRequest(ignore);
        found.setKeyword("北京路");
        send(d, found);
        assertEquals(0, found.getErrorCode());
        assertEquals(1, found.getModel().getNumber());
        assertEquals("广州北京路店", found.getModel().data.get(0).title);

        // An empty list ("[]") reads as null data and no rows.
        M023DealerListRequest none = new M023DealerListRequest(ignore);
        none.setKeyword("没有这家店");
        send(d, none);
        assertEquals(0, none.getErrorCode());
        assertNull(none.getModel().data);
        assertEquals(0, none.getModel().getNumber());

        // A reply that is not the model (a web page) is a local error 999.
        int port = AppDriver.server.port();
        AppDriver.server.stop();
        HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        page.createContext("/", exchange -> {
            byte[] html = "<html><body>维护中</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, html.length);
            exchange.getResponseBody().write(html);
            exchange.close();
        });
        page.start();
        try {
            M023DealerListRequest broken = new M023DealerListRequest(ignore);
            send(d, broken);
            // The HTML body cannot be parsed as the model, so the request reports the generic
            // other-error code and leaves the model null.
            assertEquals(MProductClientUsage.RESP_ERROR_OTHER_ERROR, broken.getErrorCode());
            assertEquals("数据源错误！", broken.getErrorString());
            assertNull(broken.getModel());
        } finally {
            page.stop(0);
            // Done in finally so that a failing assertion above still leaves the backend running
            // on its old port.
            AppDriver.server = BackendServer.start(port);
        }
    }

    /**
     * startRequest returns before the reply, so this polls isRunning through AppDriver.waitFor,
     * with 10000 as the limit, and the assertions read a finished request.
     */
    private static void send(AppDriver d, MBaseRequest<?> request) {
        request.startRequest();
        d.waitFor(() -> !request.isRunning(), 10000);
    }
}
