package stubserver;

/*
 * Stands in for the state's RCH server (the "aislogin", "utility", "womanftd", "childftd", "doublehop",
 * "woman-de", "child-de", "aisnotifications" and "ndhm" service roots, with or without the "-mt" suffix).
 * It keeps its own store in memory, loaded from seed.json: states, ANMs with their location hierarchy and
 * ASHAs, the health-facility masters, beneficiary records of each kind (in the field names of the app's
 * download DTOs), MCP cards. Every answer is computed from the store; every upload is stored, given an RCH id
 * where the app expects one, and shows up in the status, queue, double-hop, seven-day and download calls.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RchServer {

    /** One kind of beneficiary record and the names the app uses for it. */
    static class Kind {
        final String name;       // store key
        final String key;        // JSON root key of the download answers
        final String mode;       // "mode" in status and queue answers
        final String dh;         // doublehop get_<dh>_details_by_rchid
        final String seven;      // doublehop get<seven>_details_by_anmId
        final String ftd;        // womanftd/<ftd>/ftd or childftd/<ftd>/ftd
        final String upload;     // woman-de/... or child-de/... upload path
        final boolean child;
        final int priority;
        final String visitField; // record field holding the visit number, or null

        Kind(String name, String key, String mode, String dh, String seven, String ftd, String upload, boolean child,
             int priority, String visitField) {
            this.name = name;
            this.key = key;
            this.mode = mode;
            this.dh = dh;
            this.seven = seven;
            this.ftd = ftd;
            this.upload = upload;
            this.child = child;
            this.priority = priority;
            this.visitField = visitField;
        }
    }

    static final Kind[] KINDS = {
            new Kind("ec", "ECRegistration", "EC", "ec", "Ec", "womanftd/ec", "woman-de/ec/register", false, 1, null),
            new Kind("ect", "EcTracking", "ECTracking", "ec_track", "EcTracking", "womanftd/ect", "woman-de/ect/tracking", false, 2, "Visit_No"),
            new Kind("pw", "PwRegistration", "PW", "pw", "Pw", "womanftd/pw", "woman-de/pw/register", false, 3, null),
            new Kind("pwmed", "PwMed", "PWMED", "pw_med", "PwMed", "womanftd/pwmed", "woman-de/pwmedical/medical", false, 4, null),
            new Kind("anc", "Anc", "ANC", "anc", "Anc", "womanftd/anc", "woman-de/anc/ancvisits", false, 5, "ANC_No"),
            new Kind("delivery", "Delivery", "DELIVERY", "delivery", "Delivery", "womanftd/delivery", "woman-de/delivery/deliveryoutcomes", false, 6, null),
            new Kind("pnc", "Pnc", "PNC", "pnc", "Pnc", "womanftd/pnc", "woman-de/pnc/pncvisits", false, 7, "PNC_No"),
            new Kind("infantreg", "InfantRegistration", "InfantRegistration", "infant_reg", "InfantReg", "childftd/infantregistration", "child-de/infant/register", true, 8, null),
            new Kind("infantpnc", "InfantPNC", "InfantPNC", "infant_pnc", "InfantPnc", "childftd/infantpnc", "child-de/infant/pncvisits", true, 9, "PNC_No"),
            new Kind("childreg", "ChildRegistration", "ChildRegistration", "child_reg", "ChildReg", "childftd/childregistration", "child-de/child/register", true, 10, null),
            new Kind("childtracking", "childtracking", "ChildTracking", "child_track", "ChildTracking", "childftd/childtracking", "child-de/child/tracking", true, 11, "Immu_code"),
            new Kind("childmedical", "ChildMedical", "ChildMedical", "child_medical", "ChildMedical", "childftd/childmedical", "child-de/child/medical", true, 12, null),
            new Kind("ndhm", "PwRegistration", "NDHM", "ndhm", "Ndhm", "ndhm/ndhm", "ndhm/savendhmdata", false, 13, null),
    };

    /** Fields whose download DTO type is a number or boolean (Gson cannot read "" into them). */
    private static final String[] NUMBER_FIELDS = {"SNo", "Register_srno", "Case_no", "is_ili_symptom", "is_contact_covid",
            "covid_test_done", "covid_test_result"};

    private static final String[] HIERARCHY = {"State_Code", "District_Code", "Rural_Urban", "HealthBlock_Code", "Taluka_Code",
            "HealthFacility_Type", "HealthFacility_Code", "HealthSubFacility_Code"};

    private final JsonArray states;
    private final List<JsonObject> anms = new ArrayList<>();
    private final JsonObject masters;
    private final Map<String, List<JsonObject>> records = new LinkedHashMap<>();
    /** One status row per stored upload: what statusbyhashcode and the queue calls answer from. */
    public final List<JsonObject> statuses = new ArrayList<>();
    public final List<JsonObject> mcp = new ArrayList<>();
    public final List<JsonObject> ftdTracking = new ArrayList<>();
    public final List<JsonObject> ndhmLogs = new ArrayList<>();
    public final List<JsonObject> aadhaarExisting = new ArrayList<>();
    /** Most records one first-time download page holds, whatever size the app asks for; tests lower it. */
    public int pageSize = Integer.MAX_VALUE;
    private long motherSeq = 0;
    private long childSeq = 0;
    private int sno = 0;

    RchServer(JsonObject seed) {
        states = seed.getAsJsonArray("states");
        for (JsonElement e : seed.getAsJsonArray("anms")) {
            anms.add(e.getAsJsonObject());
        }
        masters = seed.getAsJsonObject("masters");
        for (Kind kind : KINDS) {
            records.put(kind.name, new ArrayList<>());
        }
        JsonObject beneficiaries = seed.getAsJsonObject("beneficiaries");
        for (Map.Entry<String, JsonElement> entry : beneficiaries.entrySet()) {
            for (JsonElement e : entry.getValue().getAsJsonArray()) {
                JsonObject r = e.getAsJsonObject();
                fillHierarchy(r);
                if (!r.has("SNo")) {
                    r.addProperty("SNo", ++sno);
                }
                noteIds(r);
                records.get(entry.getKey()).add(r);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("mcp")) {
            mcp.add(e.getAsJsonObject());
        }
    }

    // ------------------------------------------------------------------------------------------ store access

    /** The stored records of one kind ("ec", "pw", "childreg", ...), for tests. */
    public synchronized List<JsonObject> records(String kind) {
        return new ArrayList<>(records.get(kind));
    }

    private Kind kind(String name) {
        for (Kind k : KINDS) {
            if (k.name.equals(name)) {
                return k;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------------------------------ dispatch

    synchronized StubServer.Reply handle(StubServer.Call call) {
        String p = call.path;
        switch (p) {
            case "aislogin/ais/states":
                return states();
            case "aislogin/login":
                return login(call, false);
            case "aislogin/urbanAnms":
                return login(call, true);
            case "utility/gethealthfacilitymaster":
                return masters(call);
            case "utility/getmissinghashcodes":
                return missingHashCodes(call);
            case "utility/deletebeneficiaryrecord":
                return delete(call);
            case "utility/utility/statusbyhashcode":
                return status(call.q("hashCode"), "mother");
            case "utility/utility/statusbychildhashcode":
                return status(call.q("childHashCode"), "child");
            case "utility/utility/ndhmStatusByHashCode":
                return status(call.q("hashCode"), "ndhm");
            case "utility/utility/womanstatusbyvillage":
                return queue(call, "mother");
            case "utility/utility/childstatusbyvillage":
                return queue(call, "child");
            case "utility/utility/ndhmStatusByVillageCode":
                return queue(call, "ndhm");
            case "aisnotifications/ftdtracking":
                return ftdTracking(call);
            case "aisnotifications/isupdateavailable":
                return authorization(call);
            case "child-de/insertmcpdata":
                return insertMcp(call);
            case "child-de/get_mcp_by_subcenter":
                return mcpBySubcenter(call.q("healthSubFacilityCode"));
            case "child-de/get_mcp_by_registration_no":
                return mcpByRegistration(call.q("registrationNo"));
            case "child-de/get_mcp_by_anmId":
                return mcpByAnm(call);
            case "ndhm/saveNdhmLogsData":
                return keep(ndhmLogs, call, "Message", "Ndhm logs data saved successfully");
            case "ndhm/addNdhmAadhaarExistRecord":
                return keep(aadhaarExisting, call, "Message", "NdhmAadhaarExist records saved successfully");
            case "ndhm/getHealthIdDetail":
                return healthIdDetail(call.q("healthIdOrNumber"));
            default:
                break;
        }
        for (Kind kind : KINDS) {
            if (p.equals(kind.ftd + "/ftd")) {
                return ftd(kind, call);
            }
            if (p.equals(kind.upload)) {
                return upload(kind, call);
            }
            if (p.equals("doublehop/get_" + kind.dh + "_details_by_rchid")) {
                return byRchId(kind, call.q("rchid"));
            }
            if (p.equals("doublehop/get" + kind.seven + "_details_by_anmId")) {
                return byAnm(kind, call);
            }
        }
        return null;
    }

    // ------------------------------------------------------------------------------------------ login, masters

    private StubServer.Reply states() {
        JsonObject details = new JsonObject();
        details.add("State_Details", states.deepCopy());
        JsonObject value = new JsonObject();
        value.add("value", details);
        return StubServer.Reply.json(value);
    }

    private JsonObject anm(String anmId) {
        for (JsonObject anm : anms) {
            if (anm.get("anm_id").getAsString().equals(anmId)) {
                return anm;
            }
        }
        return null;
    }

    /** The ANM's location rows: row 0 is the ANM (village code 0), then one row per village and ASHA. */
    private StubServer.Reply login(StubServer.Call call, boolean villagesOnly) {
        JsonObject body = call.json().getAsJsonObject();
        String anmId = str(body, "anm_id");
        String state = str(body, "state_code");
        JsonObject anm = anm(anmId);
        if (anm == null || (state.length() > 0 && !state.equals(str(anm, "State_Code")))) {
            JsonObject error = new JsonObject();
            error.addProperty("message", "ANM ID " + anmId + " is not registered in this state");
            return StubServer.Reply.json(error);
        }
        JsonArray rows = new JsonArray();
        if (!villagesOnly) {
            JsonObject row = locationRow(anm);
            row.addProperty("Village_Code", "0");
            row.addProperty("Village_Name", "");
            row.addProperty("ANM_Village", "0");
            rows.add(row);
        }
        for (JsonElement v : anm.getAsJsonArray("villages")) {
            JsonObject village = v.getAsJsonObject();
            for (JsonElement a : village.getAsJsonArray("ashas")) {
                JsonObject row = locationRow(anm);
                for (Map.Entry<String, JsonElement> e : village.entrySet()) {
                    if (!e.getKey().equals("ashas")) {
                        row.add(e.getKey(), e.getValue());
                    }
                }
                row.addProperty("ANM_Village", str(village, "Village_Code"));
                row.addProperty("ANM_Village_Name", str(village, "Village_Name"));
                for (Map.Entry<String, JsonElement> e : a.getAsJsonObject().entrySet()) {
                    row.add(e.getKey(), e.getValue());
                }
                rows.add(row);
            }
        }
        JsonObject result = new JsonObject();
        result.add("location_master", rows);
        result.addProperty("message", "Success");
        JsonArray answer = new JsonArray();
        answer.add(result);
        return StubServer.Reply.json(answer);
    }

    private JsonObject locationRow(JsonObject anm) {
        JsonObject row = new JsonObject();
        for (Map.Entry<String, JsonElement> e : anm.entrySet()) {
            if (!e.getKey().equals("villages")) {
                row.add(e.getKey(), e.getValue());
            }
        }
        return row;
    }

    private StubServer.Reply masters(StubServer.Call call) {
        JsonObject body = call.json().getAsJsonObject();
        String state = str(body, "state_id");
        JsonObject anm = anm(str(body, "anm_id"));
        if (state.length() == 0 && anm != null) {
            state = str(anm, "State_Code");
        }
        if (state.length() == 0) {
            state = call.q("stateId");
        }
        JsonObject m = masters.getAsJsonObject(state);
        return StubServer.Reply.json(m == null ? new JsonObject() : m.deepCopy());
    }

    private StubServer.Reply authorization(StubServer.Call call) {
        JsonObject body = call.json().getAsJsonObject();
        JsonObject answer = new JsonObject();
        answer.addProperty("authorized", anm(str(body, "anm_id")) != null ? "true" : "false");
        return StubServer.Reply.json(answer);
    }

    private StubServer.Reply ftdTracking(StubServer.Call call) {
        JsonObject body = call.json().getAsJsonObject();
        ftdTracking.add(body);
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "FTD details saved");
        return StubServer.Reply.json(201, answer);
    }

    private StubServer.Reply keep(List<JsonObject> list, StubServer.Call call, String key, String message) {
        list.add(call.json().getAsJsonObject());
        JsonObject answer = new JsonObject();
        answer.addProperty(key, message);
        return StubServer.Reply.json(answer);
    }

    // ------------------------------------------------------------------------------------------ downloads

    private JsonObject envelope(Kind kind, List<JsonObject> page, int count) {
        JsonArray list = new JsonArray();
        for (JsonObject r : page) {
            list.add(forDownload(r));
        }
        JsonObject inner = new JsonObject();
        inner.addProperty("StatusCode", 200);
        inner.addProperty("Message", count > 0 ? "Success" : "No Record Found");
        inner.addProperty("Count", count);
        inner.add("Records", list);
        JsonObject answer = new JsonObject();
        answer.add(kind.key, inner);
        return answer;
    }

    /** First-time download: one village's records of a kind, paged (page from 0). */
    private StubServer.Reply ftd(Kind kind, StubServer.Call call) {
        String village = call.q("villageCode");
        String subcenter = call.q("subcenterCode");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject r : records.get(kind.name)) {
            if (str(r, "Village_Code").equals(village)
                    && (subcenter.length() == 0 || subcenter.equals("0") || str(r, "HealthSubFacility_Code").length() == 0
                    || str(r, "HealthSubFacility_Code").equals(subcenter))) {
                all.add(r);
            }
        }
        int page = parseInt(call.q("page"), 0);
        int size = Math.max(1, Math.min(pageSize, parseInt(call.q("size"), 1000)));
        int from = Math.min(all.size(), page * size);
        int to = Math.min(all.size(), from + size);
        return StubServer.Reply.json(envelope(kind, all.subList(from, to), all.size()));
    }

    private boolean matchesRchId(Kind kind, JsonObject r, String rchId) {
        if (kind.child) {
            return rchId.equals(str(r, "Child_Registration_no")) || rchId.equals(str(r, "Registration_no"))
                    || rchId.equals(str(r, "InfantRegistration"));
        }
        return rchId.equals(str(r, "Registration_no"));
    }

    /** Double hop: every record of a kind that belongs to one RCH id. */
    private StubServer.Reply byRchId(Kind kind, String rchId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : records.get(kind.name)) {
            if (rchId.length() > 0 && matchesRchId(kind, r, rchId)) {
                found.add(r);
            }
        }
        return StubServer.Reply.json(envelope(kind, found, found.size()));
    }

    /** Seven-day sync: the ANM's records of a kind created or updated between fromDate and toDate (yyyy-MM-dd). */
    private StubServer.Reply byAnm(Kind kind, StubServer.Call call) {
        String anmId = call.q("anmId");
        String from = call.q("fromDate");
        String to = call.q("toDate");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : records.get(kind.name)) {
            String day = str(r, "Updated_On").length() > 0 ? str(r, "Updated_On") : str(r, "Created_On");
            day = day.length() >= 10 ? day.substring(0, 10) : day;
            if (str(r, "ANM_ID").equals(anmId) && day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                found.add(r);
            }
        }
        return StubServer.Reply.json(envelope(kind, found, found.size()));
    }

    /** A copy in the shapes the download DTOs read: numbers where they hold numbers, no internal fields. */
    private JsonObject forDownload(JsonObject r) {
        JsonObject out = r.deepCopy();
        for (String f : NUMBER_FIELDS) {
            if (out.has(f) && out.get(f).isJsonPrimitive()) {
                String v = out.get(f).getAsString().trim();
                out.remove(f);
                if (v.matches("-?\\d+")) {
                    out.addProperty(f, Long.parseLong(v));
                }
            }
        }
        if (out.has("Flag") && out.get("Flag").isJsonPrimitive()) {
            String v = out.get("Flag").getAsString();
            out.addProperty("Flag", v.equalsIgnoreCase("true") || v.equals("1") || v.equalsIgnoreCase("Y"));
        }
        return out;
    }

    // ------------------------------------------------------------------------------------------ uploads

    /**
     * An upload: the body is "<JSON of the app's POJO>^<rch id>^<hash code>" (ndhm, logs: JSON only). Every record
     * in it is stored (an existing one with the same hash code and visit is replaced), an RCH id is given to a
     * new eligible couple / pregnant woman (mother id) and to a new infant or child (child id), and a status row
     * is kept for the status and queue calls.
     */
    private StubServer.Reply upload(Kind kind, StubServer.Call call) {
        String body = call.body;
        String rch = "0";
        String hash = "";
        int b = body.lastIndexOf('^');
        if (b >= 0) {
            hash = body.substring(b + 1).trim();
            body = body.substring(0, b);
            int a = body.lastIndexOf('^');
            if (a >= 0) {
                rch = body.substring(a + 1).trim();
                body = body.substring(0, a);
            }
        }
        List<JsonObject> found = new ArrayList<>();
        findRecords(com.google.gson.JsonParser.parseString(body), found);
        JsonObject answer = new JsonObject();
        if (found.isEmpty()) {
            answer.addProperty("errormsg", "No record in the request");
            return StubServer.Reply.json(400, answer);
        }
        JsonObject status = null;
        for (JsonObject rec : found) {
            status = store(kind, rec, rch, hash, body, call.q("stateId"));
        }
        if (kind.name.equals("ndhm")) {
            answer.addProperty("message", "NDHM Records saved successfully");
        } else {
            answer.addProperty("message", "Record received, queued for RCH");
        }
        answer.addProperty("registration_no", str(status, "registration_no"));
        answer.addProperty("child_registration_no", str(status, "child_registration_no"));
        return StubServer.Reply.json(answer);
    }

    /** Collects the record objects of an upload: the objects of the first array of objects, else the leaf object. */
    private static void findRecords(JsonElement e, List<JsonObject> out) {
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                if (item.isJsonObject()) {
                    if (hasOnlyPrimitives(item.getAsJsonObject())) {
                        out.add(item.getAsJsonObject());
                    } else {
                        findRecords(item, out);
                    }
                }
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (hasOnlyPrimitives(o)) {
                out.add(o);
                return;
            }
            for (Map.Entry<String, JsonElement> entry : o.entrySet()) {
                if (!entry.getValue().isJsonPrimitive() && !entry.getValue().isJsonNull()) {
                    findRecords(entry.getValue(), out);
                    if (!out.isEmpty()) {
                        return;
                    }
                }
            }
        }
    }

    private static boolean hasOnlyPrimitives(JsonObject o) {
        for (Map.Entry<String, JsonElement> entry : o.entrySet()) {
            if (entry.getValue().isJsonObject() || entry.getValue().isJsonArray()) {
                return false;
            }
        }
        return true;
    }

    private JsonObject store(Kind kind, JsonObject rec, String rch, String hash, String raw, String stateId) {
        JsonObject r = new JsonObject();
        for (Map.Entry<String, JsonElement> e : rec.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                r.add(e.getKey(), e.getValue());
            }
        }
        String h = hash.length() > 0 ? hash : firstOf(r, "HashCode", "hashcode", "hashCode", "Hashcode", "hash_code");
        r.remove("hashcode");
        r.addProperty("HashCode", h);
        if (str(r, "State_Code").length() == 0 && stateId.length() > 0) {
            r.addProperty("State_Code", stateId);
        }
        fillHierarchy(r);
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

        String motherId;
        String childId = "";
        String rejected = null;
        if (!kind.child) {
            motherId = nonZero(rch) ? rch : nonZero(str(r, "Registration_no")) ? str(r, "Registration_no") : motherIdFor(h);
            if (motherId == null) {
                if (kind.name.equals("ec") || kind.name.equals("pw")) {
                    motherId = newId("1", str(r, "State_Code"), ++motherSeq);
                } else {
                    motherId = "0";
                    rejected = "Registration number not found for this beneficiary";
                }
            }
            r.addProperty("Registration_no", motherId);
            if (kind.name.equals("ec") && !r.has("ReRegDone")) {
                r.addProperty("ReRegDone", "2");
            }
        } else {
            String known = childIdFor(h);
            if (known != null) {
                childId = known;
            } else if (kind.name.equals("infantreg") || kind.name.equals("childreg")) {
                childId = kind.name.equals("childreg") && nonZero(str(r, "Registration_no")) ? str(r, "Registration_no")
                        : newId("2", str(r, "State_Code"), ++childSeq);
            } else if (nonZero(rch)) {
                childId = rch;
            } else {
                rejected = "Child registration number not found";
            }
            r.addProperty("Child_Registration_no", childId);
            if (kind.name.equals("childreg") || kind.name.equals("childtracking") || kind.name.equals("childmedical")) {
                motherId = str(r, "Mother_Reg_no");
                r.addProperty("Registration_no", childId);
            } else {
                motherId = str(r, "Registration_no");
                if (kind.name.equals("infantpnc") && str(r, "InfantRegistration").length() == 0) {
                    r.addProperty("InfantRegistration", childId);
                }
            }
        }
        String visit = kind.visitField == null ? "" : firstOf(r, kind.visitField, kind.visitField.toLowerCase());
        if (!r.has("Created_On")) {
            r.addProperty("Created_On", now);
        }
        r.addProperty("Updated_On", now);

        List<JsonObject> list = records.get(kind.name);
        boolean replaced = false;
        if (rejected == null) {
            for (int i = 0; i < list.size(); i++) {
                JsonObject old = list.get(i);
                if (h.length() > 0 && h.equals(str(old, "HashCode")) && visit.equals(kind.visitField == null ? ""
                        : firstOf(old, kind.visitField, kind.visitField.toLowerCase()))) {
                    r.add("SNo", old.get("SNo"));
                    r.addProperty("Created_On", str(old, "Created_On"));
                    list.set(i, r);
                    replaced = true;
                    break;
                }
            }
            if (!replaced) {
                r.addProperty("SNo", ++sno);
                list.add(r);
            }
        }

        JsonObject status = new JsonObject();
        status.addProperty("mode", kind.mode);
        status.addProperty("rch_sync_status", rejected == null ? "Success" : "Rejected");
        status.addProperty("message", rejected == null ? (replaced ? "Record updated" : "Record saved") : rejected);
        status.addProperty("registration_no", motherId);
        status.addProperty("child_registration_no", childId);
        status.addProperty("case_no", str(r, "Case_no"));
        status.addProperty("visit_no", kind.name.equals("ect") || kind.name.equals("childtracking") ? visit : "0");
        status.addProperty("anc_no", kind.name.equals("anc") ? visit : "0");
        status.addProperty("pnc_no", kind.name.equals("pnc") || kind.name.equals("infantpnc") ? visit : "0");
        status.addProperty("priority", String.valueOf(kind.priority));
        status.addProperty("mobile_id", firstOf(r, "Mobile_ID", "mobile_id"));
        status.addProperty("hash_code", h);
        status.addProperty("child_hash_code", kind.child ? h : "");
        status.addProperty("timestamp", now);
        status.addProperty("json_data", raw);
        status.addProperty("village_code", str(r, "Village_Code"));
        status.addProperty("subcenter_code", str(r, "HealthSubFacility_Code"));
        status.addProperty("anm_id", str(r, "ANM_ID"));
        status.addProperty("kind", kind.name);
        for (Iterator<JsonObject> it = statuses.iterator(); it.hasNext(); ) {
            JsonObject old = it.next();
            if (str(old, "kind").equals(kind.name) && str(old, "hash_code").equals(h) && str(old, "visit_key").equals(visit)) {
                it.remove();
            }
        }
        status.addProperty("visit_key", visit);
        statuses.add(status);
        return status;
    }

    private String motherIdFor(String hash) {
        if (hash.length() == 0) {
            return null;
        }
        for (String k : new String[]{"ec", "pw", "pwmed", "anc", "delivery", "pnc", "ect"}) {
            for (JsonObject r : records.get(k)) {
                if (hash.equals(str(r, "HashCode")) && nonZero(str(r, "Registration_no"))) {
                    return str(r, "Registration_no");
                }
            }
        }
        return null;
    }

    private String childIdFor(String hash) {
        if (hash.length() == 0) {
            return null;
        }
        for (String k : new String[]{"infantreg", "childreg", "childtracking", "infantpnc", "childmedical"}) {
            for (JsonObject r : records.get(k)) {
                if (hash.equals(str(r, "HashCode")) && nonZero(str(r, "Child_Registration_no"))) {
                    return str(r, "Child_Registration_no");
                }
            }
        }
        return null;
    }

    /** An RCH id of 12 digits: type digit ("1" mother, "2" child), two-digit state, nine-digit serial. */
    private static String newId(String type, String state, long seq) {
        String s = state.length() == 0 ? "00" : state.length() == 1 ? "0" + state : state.substring(0, 2);
        return type + s + String.format("%09d", 100000000L + seq);
    }

    private void noteIds(JsonObject r) {
        for (String f : new String[]{"Registration_no", "Child_Registration_no", "Mother_Reg_no"}) {
            String v = str(r, f);
            if (v.length() == 12 && v.matches("\\d+")) {
                long seq = Long.parseLong(v.substring(3)) - 100000000L;
                if (v.startsWith("1")) {
                    motherSeq = Math.max(motherSeq, seq);
                } else if (v.startsWith("2")) {
                    childSeq = Math.max(childSeq, seq);
                }
            }
        }
    }

    /** Hierarchy codes and ANM id of a record, filled from the ANM that holds its village when missing. */
    private void fillHierarchy(JsonObject r) {
        String village = str(r, "Village_Code");
        for (JsonObject anm : anms) {
            for (JsonElement v : anm.getAsJsonArray("villages")) {
                JsonObject vo = v.getAsJsonObject();
                if (str(vo, "Village_Code").equals(village)) {
                    for (String f : HIERARCHY) {
                        if (str(r, f).length() == 0 && anm.has(f)) {
                            r.add(f, anm.get(f));
                        }
                    }
                    if (str(r, "HealthFacility_Code").length() == 0 && anm.has("HealthFacilty_Code")) {
                        r.add("HealthFacility_Code", anm.get("HealthFacilty_Code"));
                    }
                    if (str(r, "ANM_ID").length() == 0) {
                        r.add("ANM_ID", anm.get("anm_id"));
                    }
                    if (str(r, "ASHA_ID").length() == 0 && vo.getAsJsonArray("ashas").size() > 0) {
                        r.add("ASHA_ID", vo.getAsJsonArray("ashas").get(0).getAsJsonObject().get("Asha_Code"));
                    }
                    return;
                }
            }
        }
    }

    // ------------------------------------------------------------------------------------------ status, queue

    private boolean ofGroup(JsonObject status, String group) {
        Kind k = kind(str(status, "kind"));
        if (group.equals("ndhm")) {
            return k.name.equals("ndhm");
        }
        return !k.name.equals("ndhm") && k.child == group.equals("child");
    }

    private static JsonObject statusView(JsonObject s, boolean withData) {
        JsonObject out = new JsonObject();
        for (String f : new String[]{"mode", "rch_sync_status", "message", "registration_no", "child_registration_no", "case_no",
                "visit_no", "anc_no", "pnc_no", "priority", "mobile_id", "hash_code", "child_hash_code", "timestamp"}) {
            out.add(f, s.get(f));
        }
        if (withData) {
            out.add("json_data", s.get("json_data"));
        }
        return out;
    }

    /** Status by hash code: every upload the server holds for that beneficiary. */
    private StubServer.Reply status(String hash, String group) {
        JsonArray list = new JsonArray();
        for (JsonObject s : statuses) {
            if (ofGroup(s, group) && str(s, "hash_code").equals(hash)) {
                list.add(statusView(s, false));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("StatusCode", 200);
        answer.add("Records", list);
        return StubServer.Reply.json(answer);
    }

    /** Queue status by village: the ANM's uploads of that village the server has not taken (pending or rejected). */
    private StubServer.Reply queue(StubServer.Call call, String group) {
        String anmId = call.q("anmId");
        String village = call.q("villageCode");
        JsonArray list = new JsonArray();
        for (JsonObject s : statuses) {
            if (ofGroup(s, group) && str(s, "village_code").equals(village) && str(s, "anm_id").equals(anmId)
                    && !str(s, "rch_sync_status").equalsIgnoreCase("Success")) {
                list.add(statusView(s, true));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("StatusCode", 200);
        answer.add("Records", list);
        return StubServer.Reply.json(answer);
    }

    private StubServer.Reply missingHashCodes(StubServer.Call call) {
        JsonArray request = call.json().getAsJsonArray();
        JsonArray answer = new JsonArray();
        for (JsonElement e : request) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            boolean child = str(item, "mode").equalsIgnoreCase("child");
            String reg = str(item, "registrationNo");
            String caseNo = str(item, "caseNo");
            String found = "";
            for (String k : child ? new String[]{"childreg", "infantreg"} : new String[]{"ec", "pw"}) {
                for (JsonObject r : records.get(k)) {
                    String id = child ? str(r, "Child_Registration_no").length() > 0 ? str(r, "Child_Registration_no") : str(r, "Registration_no")
                            : str(r, "Registration_no");
                    if (id.equals(reg) && (caseNo.length() == 0 || str(r, "Case_no").length() == 0 || str(r, "Case_no").equals(caseNo))) {
                        found = str(r, "HashCode");
                        break;
                    }
                }
                if (found.length() > 0) {
                    break;
                }
            }
            item.addProperty("hashCode", found);
            answer.add(item);
        }
        return StubServer.Reply.json(answer);
    }

    // ------------------------------------------------------------------------------------------ delete

    private static String deleteKind(String currentStatus) {
        switch (currentStatus) {
            case "EC": return "ec";
            case "ECTracking": return "ect";
            case "PW": return "pw";
            case "PWMed": return "pwmed";
            case "ANC": return "anc";
            case "Delivery": return "delivery";
            case "PNC": return "pnc";
            case "InfantRegistration": return "infantreg";
            case "InfantPNC": return "infantpnc";
            case "Child": return "childreg";
            case "ChildTracking": return "childtracking";
            case "ChildMedical": return "childmedical";
            case "ABHA": return "ndhm";
            default: return null;
        }
    }

    /** Deletes the record of one service (by hash code and visit / ANC / PNC number / immunisation code). */
    private StubServer.Reply delete(StubServer.Call call) {
        JsonObject body = call.json().getAsJsonObject();
        String k = deleteKind(str(body, "current_status"));
        String hash = str(body, "hash_code");
        String visit = "";
        for (String f : new String[]{"visitno", "ancno", "pncno", "immucode"}) {
            if (nonZero(str(body, f))) {
                visit = str(body, f);
            }
        }
        int removed = 0;
        if (k != null) {
            Kind kind = kind(k);
            for (Iterator<JsonObject> it = records.get(k).iterator(); it.hasNext(); ) {
                JsonObject r = it.next();
                String v = kind.visitField == null ? "" : firstOf(r, kind.visitField, kind.visitField.toLowerCase());
                if (str(r, "HashCode").equals(hash) && (visit.length() == 0 || kind.visitField == null || v.equals(visit))) {
                    it.remove();
                    removed++;
                }
            }
            for (Iterator<JsonObject> it = statuses.iterator(); it.hasNext(); ) {
                JsonObject s = it.next();
                if (str(s, "kind").equals(k) && str(s, "hash_code").equals(hash)
                        && (visit.length() == 0 || kind.visitField == null || str(s, "visit_key").equals(visit))) {
                    it.remove();
                }
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("result", removed > 0 ? "success" : "failure");
        item.addProperty("message", removed > 0 ? "Record deleted successfully" : "No record found");
        JsonArray answer = new JsonArray();
        answer.add(item);
        return StubServer.Reply.json(answer);
    }

    // ------------------------------------------------------------------------------------------ MCP cards

    private StubServer.Reply insertMcp(StubServer.Call call) {
        String body = call.body;
        String rch = "0";
        int b = body.lastIndexOf('^');
        if (b >= 0) {
            body = body.substring(0, b);
            int a = body.lastIndexOf('^');
            if (a >= 0) {
                rch = body.substring(a + 1).trim();
                body = body.substring(0, a);
            }
        }
        JsonElement json = com.google.gson.JsonParser.parseString(body);
        JsonArray items = json.isJsonArray() ? json.getAsJsonArray() : new JsonArray();
        if (json.isJsonObject()) {
            items.add(json);
        }
        int saved = 0;
        JsonArray answer = new JsonArray();
        for (JsonElement e : items) {
            JsonObject m = e.getAsJsonObject();
            String reg = str(m, "registrationNo");
            if (!nonZero(reg)) {
                reg = nonZero(rch) ? rch : motherIdFor(str(m, "hashCode"));
            }
            String child = str(m, "childRegistrationNo");
            if (!nonZero(child) && nonZero(str(m, "childHashCode"))) {
                child = childIdFor(str(m, "childHashCode"));
            }
            JsonObject card = new JsonObject();
            card.addProperty("registrationNo", reg == null ? "0" : reg);
            card.addProperty("childRegistrationNo", child == null ? "0" : child);
            card.addProperty("caseNo", str(m, "caseNo"));
            card.addProperty("infantNo", str(m, "infantNo"));
            card.addProperty("MCPCode", nonZero(str(m, "qrCode")) ? str(m, "qrCode") : str(m, "childQrCode"));
            card.addProperty("childQrCode", str(m, "childQrCode"));
            card.addProperty("beneficiaryType", str(m, "beneficiaryType"));
            card.addProperty("healthSubFacilityCode", str(m, "healthSubFacilityCode"));
            card.addProperty("hashCode", str(m, "hashCode"));
            card.addProperty("childHashCode", str(m, "childHashCode"));
            for (Iterator<JsonObject> it = mcp.iterator(); it.hasNext(); ) {
                JsonObject old = it.next();
                if (str(old, "registrationNo").equals(str(card, "registrationNo")) && str(old, "caseNo").equals(str(card, "caseNo"))
                        && str(old, "childRegistrationNo").equals(str(card, "childRegistrationNo"))) {
                    it.remove();
                }
            }
            mcp.add(card);
            saved++;
            JsonObject status = new JsonObject();
            status.addProperty("Status", "Success");
            status.addProperty("registrationNo", str(card, "registrationNo"));
            answer.add(status);
        }
        return StubServer.Reply.json(answer);
    }

    private String villageOfMother(String reg) {
        for (JsonObject r : records.get("ec")) {
            if (str(r, "Registration_no").equals(reg)) {
                return str(r, "Village_Code");
            }
        }
        for (JsonObject r : records.get("pw")) {
            if (str(r, "Registration_no").equals(reg)) {
                return str(r, "Village_Code");
            }
        }
        return "";
    }

    /** MCP cards of a sub-centre (the app also passes village codes here: a card of a mother of that village counts). */
    private StubServer.Reply mcpBySubcenter(String code) {
        JsonArray answer = new JsonArray();
        for (JsonObject card : mcp) {
            if (str(card, "healthSubFacilityCode").equals(code) || villageOfMother(str(card, "registrationNo")).equals(code)) {
                answer.add(card.deepCopy());
            }
        }
        return StubServer.Reply.json(answer);
    }

    private StubServer.Reply mcpByRegistration(String reg) {
        JsonArray answer = new JsonArray();
        for (JsonObject card : mcp) {
            if (str(card, "registrationNo").equals(reg) || str(card, "childRegistrationNo").equals(reg)) {
                answer.add(card.deepCopy());
            }
        }
        return StubServer.Reply.json(answer);
    }

    private StubServer.Reply mcpByAnm(StubServer.Call call) {
        String anmId = call.q("anmId");
        JsonArray answer = new JsonArray();
        for (JsonObject card : mcp) {
            for (JsonObject r : records.get("ec")) {
                if (str(r, "Registration_no").equals(str(card, "registrationNo")) && str(r, "ANM_ID").equals(anmId)) {
                    answer.add(card.deepCopy());
                    break;
                }
            }
        }
        return StubServer.Reply.json(answer);
    }

    // ------------------------------------------------------------------------------------------ NDHM on the RCH host

    /** Whether a beneficiary already holds this ABHA: "Message" is "false" when none does. */
    private StubServer.Reply healthIdDetail(String healthIdOrNumber) {
        JsonObject answer = new JsonObject();
        String holder = null;
        for (JsonObject r : records.get("ndhm")) {
            for (Map.Entry<String, JsonElement> e : r.entrySet()) {
                if (e.getValue().isJsonPrimitive() && e.getKey().toLowerCase().startsWith("healthid")
                        && e.getValue().getAsString().equalsIgnoreCase(healthIdOrNumber) && healthIdOrNumber.length() > 0) {
                    holder = str(r, "Registration_no");
                }
            }
        }
        answer.addProperty("Message", holder == null ? "false" : "true");
        if (holder != null) {
            answer.addProperty("Registration_no", holder);
        }
        return StubServer.Reply.json(answer);
    }

    // ------------------------------------------------------------------------------------------ helpers

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull() || !o.get(key).isJsonPrimitive()) {
            return "";
        }
        return o.get(key).getAsString();
    }

    private static String firstOf(JsonObject o, String... keys) {
        for (String k : keys) {
            if (str(o, k).length() > 0) {
                return str(o, k);
            }
        }
        return "";
    }

    private static boolean nonZero(String s) {
        return s != null && s.trim().length() > 0 && !s.trim().equals("0") && !s.trim().equalsIgnoreCase("null");
    }

    private static int parseInt(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return dflt;
        }
    }
}
