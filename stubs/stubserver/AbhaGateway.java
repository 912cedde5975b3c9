/*
 * handle sends each path to one method, all under this object's lock, and the one counter serial
 * numbers every txn id, token and access token. Unlike the real gateway, no OTP is sent by SMS:
 * each is a random six-digit code kept in otps and lastOtp, and checkOtp drops a transaction once
 * its code matches, so each OTP works only once, while a wrong code leaves it open. Tokens put in
 * tokens by profile and confirm are never removed, so here they never expire.
 */
package stubserver;

/*
 * Stands in for the health-id (ABHA) gateway the app calls through Retrofit (paths under "v1/": Aadhaar OTP,
 * create, PHR address, card, search, exists, auth with OTP, profile, link to an RCH id). An outside service,
 * so this is a plain stand-in: every OTP it issues is recorded (lastOtp / otps, for tests) and the verify calls
 * check it; accounts it creates and the seed's "abha" accounts are its store for search, exists and profile.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AbhaGateway {

    /** A 1x1 PNG, the card image answered by getPngCard (as Base64 text). */
    private static final String CARD_PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=";

    private final List<JsonObject> accounts = new ArrayList<>();
    /** txnId -> {otp, aadhaar or healthId} */
    public final Map<String, JsonObject> otps = new LinkedHashMap<>();
    /** token -> account */
    private final Map<String, JsonObject> tokens = new LinkedHashMap<>();
    public final List<JsonObject> links = new ArrayList<>();
    public volatile String lastOtp;
    private final Random random = new Random();
    private int serial = 0;

    AbhaGateway(JsonObject seed) {
        if (seed.has("abha")) {
            for (JsonElement e : seed.getAsJsonArray("abha")) {
                accounts.add(e.getAsJsonObject());
            }
        }
    }

    synchronized StubServer.Reply handle(StubServer.Call call, String path) {
        switch (path) {
            case "hid/benefit/aadhaar/generateOtp":
                return issueOtp(RchServer.str(body(call), "aadhaar"), null);
            case "hid/benefit/aadhaar/verifyAadharOtp":
                return verifyAadhaarOtp(body(call));
            case "hid/benefit/update/phr-address":
                return phrAddress(body(call));
            case "account/getPngCard":
                return tokenAccount(call) == null ? unauthorized() : StubServer.Reply.text(200, CARD_PNG);
            case "account/profile":
                return tokenAccount(call) == null ? unauthorized() : StubServer.Reply.json(profile(tokenAccount(call), false));
            case "search/searchByHealthId":
                return search(body(call));
            case "existsByHealthId":
                return exists(body(call));
            case "auth/init":
                return authInit(body(call));
            case "auth/confirmWithAadhaarOtp":
                return confirm(body(call));
            case "hid/benefit/linkHid":
                return link(body(call));
            case "sessions":
                return session();
            default:
                return error(404, "HIS-404", "No such service: " + path);
        }
    }

    private static JsonObject body(StubServer.Call call) {
        return call.body.trim().length() == 0 ? new JsonObject() : call.json().getAsJsonObject();
    }

    private StubServer.Reply issueOtp(String aadhaar, JsonObject account) {
        if (account == null && aadhaar.length() == 0) {
            return error(400, "HIS-400", "Invalid Aadhaar number");
        }
        String txnId = "txn-" + (++serial) + "-" + Integer.toHexString(random.nextInt());
        String otp = String.format("%06d", random.nextInt(1000000));
        JsonObject t = new JsonObject();
        t.addProperty("otp", otp);
        t.addProperty("aadhaar", aadhaar);
        if (account != null) {
            t.addProperty("healthIdNumber", RchServer.str(account, "healthIdNumber"));
        }
        otps.put(txnId, t);
        lastOtp = otp;
        String mobile = account != null ? RchServer.str(account, "mobile") : accountByAadhaar(aadhaar) != null
                ? RchServer.str(accountByAadhaar(aadhaar), "mobile") : "9000000000";
        JsonObject answer = new JsonObject();
        answer.addProperty("txnId", txnId);
        answer.addProperty("mobileNumber", "******" + mobile.substring(Math.max(0, mobile.length() - 4)));
        return StubServer.Reply.json(answer);
    }

    private JsonObject checkOtp(JsonObject body) {
        JsonObject t = otps.get(RchServer.str(body, "txnId"));
        if (t == null || !RchServer.str(t, "otp").equals(RchServer.str(body, "otp"))) {
            return null;
        }
        otps.remove(RchServer.str(body, "txnId"));
        return t;
    }

    private JsonObject accountByAadhaar(String aadhaar) {
        for (JsonObject a : accounts) {
            if (RchServer.str(a, "aadhaar").equals(aadhaar)) {
                return a;
            }
        }
        return null;
    }

    private JsonObject accountById(String id) {
        for (JsonObject a : accounts) {
            if (id.length() > 0 && (RchServer.str(a, "healthId").equalsIgnoreCase(id) || RchServer.str(a, "healthIdNumber").equals(id))) {
                return a;
            }
        }
        return null;
    }

    /** Creates (or returns) the Aadhaar holder's ABHA once the OTP matches; the answer carries a token. */
    private StubServer.Reply verifyAadhaarOtp(JsonObject body) {
        JsonObject t = checkOtp(body);
        if (t == null) {
            return error(422, "HIS-422", "Invalid OTP");
        }
        JsonObject account = accountByAadhaar(RchServer.str(t, "aadhaar"));
        boolean isNew = account == null;
        if (isNew) {
            account = new JsonObject();
            int n = accounts.size() + 1;
            account.addProperty("aadhaar", RchServer.str(t, "aadhaar"));
            // The ABHA number comes from the store size, so with two accounts stored the new one
            // gets 91-1003-2003-3003. The name, gender, birth date and state are fixed values, not
            // the Aadhaar holder's details that the real service returns.
            account.addProperty("healthIdNumber", String.format("91-%04d-%04d-%04d", 1000 + n, 2000 + n, 3000 + n));
            account.addProperty("healthId", "");
            account.addProperty("firstName", "Beneficiary");
            account.addProperty("middleName", "");
            account.addProperty("lastName", String.valueOf(n));
            account.addProperty("name", "Beneficiary " + n);
            account.addProperty("gender", "F");
            account.addProperty("yearOfBirth", "1995");
            account.addProperty("monthOfBirth", "01");
            account.addProperty("dayOfBirth", "01");
            account.addProperty("mobile", RchServer.str(body, "mobileNumber").length() > 0 ? RchServer.str(body, "mobileNumber") : "9000000000");
            account.addProperty("address", "");
            account.addProperty("stateCode", "1");
            account.addProperty("districtCode", "");
            account.addProperty("pincode", "");
            accounts.add(account);
        }
        return StubServer.Reply.json(profile(account, isNew));
    }

    private JsonObject profile(JsonObject account, boolean isNew) {
        JsonObject p = account.deepCopy();
        p.remove("aadhaar");
        String token = "token-" + (++serial) + "-" + Integer.toHexString(random.nextInt());
        tokens.put(token, account);
        p.addProperty("token", token);
        p.addProperty("new", isNew);
        return p;
    }

    private JsonObject tokenAccount(StubServer.Call call) {
        return tokens.get(call.header("X-TOKEN"));
    }

    /** Sets the PHR address (healthId) of an ABHA number; answers the address as plain text. */
    private StubServer.Reply phrAddress(JsonObject body) {
        JsonObject account = accountById(RchServer.str(body, "healthIdNumber"));
        if (account == null) {
            return error(404, "HIS-404", "ABHA number not found");
        }
        String phr = RchServer.str(body, "phrAddress");
        if (phr.length() == 0) {
            phr = RchServer.str(account, "healthId");
        }
        if (phr.length() == 0) {
            phr = RchServer.str(account, "firstName").toLowerCase() + RchServer.str(account, "healthIdNumber").replace("-", "").substring(10) + "@sbx";
        }
        account.addProperty("healthId", phr);
        return StubServer.Reply.json(new com.google.gson.JsonPrimitive(phr));
    }

    private StubServer.Reply search(JsonObject body) {
        JsonObject account = accountById(RchServer.str(body, "healthId"));
        if (account == null) {
            return error(404, "HIS-404", "Health Id not found");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("healthId", RchServer.str(account, "healthId"));
        answer.addProperty("healthIdNumber", RchServer.str(account, "healthIdNumber"));
        answer.addProperty("name", RchServer.str(account, "name"));
        answer.addProperty("status", "ACTIVE");
        JsonArray methods = new JsonArray();
        methods.add("AADHAAR_OTP");
        methods.add("MOBILE_OTP");
        answer.add("authMethods", methods);
        return StubServer.Reply.json(answer);
    }

    private StubServer.Reply exists(JsonObject body) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", accountById(RchServer.str(body, "healthId")) != null);
        return StubServer.Reply.json(answer);
    }

    private StubServer.Reply authInit(JsonObject body) {
        String id = RchServer.str(body, "healthid").length() > 0 ? RchServer.str(body, "healthid") : RchServer.str(body, "healthId");
        JsonObject account = accountById(id);
        if (account == null) {
            return error(404, "HIS-404", "Health Id not found");
        }
        return issueOtp(RchServer.str(account, "aadhaar"), account);
    }

    private StubServer.Reply confirm(JsonObject body) {
        JsonObject t = checkOtp(body);
        if (t == null) {
            return error(422, "HIS-422", "Invalid OTP");
        }
        JsonObject account = accountById(RchServer.str(t, "healthIdNumber"));
        if (account == null) {
            account = accountByAadhaar(RchServer.str(t, "aadhaar"));
        }
        String token = "token-" + (++serial) + "-" + Integer.toHexString(random.nextInt());
        tokens.put(token, account);
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        return StubServer.Reply.json(answer);
    }

    /** Links the token holder's ABHA to the RCH id sent as benefitId. */
    private StubServer.Reply link(JsonObject body) {
        JsonObject account = tokens.get(RchServer.str(body, "userToken"));
        if (account == null) {
            return error(401, "HIS-401", "Invalid token");
        }
        JsonObject l = new JsonObject();
        l.addProperty("healthIdNumber", RchServer.str(account, "healthIdNumber"));
        l.addProperty("benefitId", RchServer.str(body, "benefitId"));
        l.addProperty("benefitName", RchServer.str(body, "benefitName"));
        l.addProperty("stateCode", RchServer.str(body, "stateCode"));
        links.add(l);
        JsonObject answer = l.deepCopy();
        answer.addProperty("status", "linked");
        return StubServer.Reply.json(answer);
    }

    /**
     * Gives an access token without checking any client id or secret, whereas the real sessions
     * call authenticates the client first.
     */
    private StubServer.Reply session() {
        String token = "access-" + (++serial) + "-" + Integer.toHexString(random.nextInt());
        JsonObject answer = new JsonObject();
        answer.addProperty("accessToken", token);
        answer.addProperty("expiresIn", 1800);
        answer.addProperty("tokenType", "bearer");
        return StubServer.Reply.json(answer);
    }

    private StubServer.Reply unauthorized() {
        return error(401, "HIS-401", "Invalid token");
    }

    private static StubServer.Reply error(int status, String code, String message) {
        JsonObject detail = new JsonObject();
        detail.addProperty("code", code);
        detail.addProperty("message", message);
        JsonArray details = new JsonArray();
        details.add(detail);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        answer.add("details", details);
        JsonObject wrapped = answer.deepCopy();
        answer.add("error", wrapped);
        return StubServer.Reply.json(status, answer);
    }
}
