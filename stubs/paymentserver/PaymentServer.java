// Stand-in for the merchant payment SDK's payment server, a billing service that is not to be had
// here: a small HTTP server on 127.0.0.1 that answers the order post (expressSmc.htm) from the order
// itself. It has no bound cards and no uniqueness rule, so agreementList is always empty.
package paymentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentServer {
    private final HttpServer server;
    private final AtomicLong orderCount = new AtomicLong();

    /** Starts the server on a free port of 127.0.0.1. */
    public PaymentServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/expressSmc.htm", this::handle);
        server.start();
    }

    /** The base url that the SDK's ConfigUtil takes. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        byte[] answer;
        try {
            answer = answer(parseForm(body)).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private JSONObject answer(Map<String, String> order) throws JSONException {
        JSONObject answer = new JSONObject();
        String merchantNo = order.get("merchantNo");
        if (merchantNo == null || merchantNo.trim().isEmpty()) {
            answer.put("returnCode", "PARAM_ERROR");
            answer.put("message", "merchantNo is required");
            return answer;
        }
        JSONObject transInfo = new JSONObject();
        double amount = parseAmount(order.get("amount"));
        if (amount > 0) {
            transInfo.put("amount", amount);
            transInfo.put("returnCode", "SUCCESS");
            transInfo.put("returnMessage", "");
        } else {
            transInfo.put("returnCode", "AMOUNT_ERROR");
            transInfo.put("returnMessage", "amount must be a positive number");
        }
        transInfo.put("returnDetailCode", "");
        transInfo.put("merchantNo", merchantNo);
        transInfo.put("merchantOrderNo", order.get("merchantOrderNo"));
        transInfo.put("productName", order.get("productName"));
        transInfo.put("orderCreateTime", order.get("requestTime"));
        transInfo.put("sessionId", UUID.randomUUID().toString());
        transInfo.put("sessionToken", UUID.randomUUID().toString());
        transInfo.put("sftOrderNo", String.format("%d%06d", System.currentTimeMillis(), orderCount.incrementAndGet()));
        answer.put("transInfo", transInfo.toString());
        answer.put("agreementList", new JSONArray());
        return answer;
    }

    /** A missing or non-numeric amount counts as 0, which the caller rejects. */
    private static double parseAmount(String amount) {
        try {
            return amount == null ? 0 : Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
