package stubserver;

/*
 * Stands in for the PDS family service (POST testfidapienc/getbeneficiarydata with a FamilyIdDataRequest). An
 * outside service: it answers a ration-card / family id (RC_Number) with that family's members from the seed's
 * "families", in the FamilyIdResponse shape; an unknown id gets StatusCode 1 and no members.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class PdsService {

    private final JsonArray families;

    PdsService(JsonObject seed) {
        families = seed.has("families") ? seed.getAsJsonArray("families") : new JsonArray();
    }

    synchronized StubServer.Reply handle(StubServer.Call call) {
        JsonObject body = call.json().getAsJsonObject();
        String rc = RchServer.str(body, "RC_Number");
        JsonArray members = new JsonArray();
        for (JsonElement f : families) {
            JsonObject family = f.getAsJsonObject();
            if (RchServer.str(family, "RC_NUMBER").equals(rc) || RchServer.str(family, "FAMILY_ID").equals(rc)) {
                for (JsonElement m : family.getAsJsonArray("members")) {
                    JsonObject member = m.getAsJsonObject().deepCopy();
                    member.addProperty("RC_NUMBER", RchServer.str(family, "RC_NUMBER"));
                    member.addProperty("FAMILY_ID", RchServer.str(family, "FAMILY_ID"));
                    member.addProperty("FCS_DISTRICT_NAME", RchServer.str(family, "FCS_DISTRICT_NAME"));
                    member.addProperty("FCS_VILLAGE_NAME", RchServer.str(family, "FCS_VILLAGE_NAME"));
                    member.addProperty("RC_STATUS", "ACTIVE");
                    members.add(member);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("StatusCode", members.size() > 0 ? 0 : 1);
        answer.addProperty("StatusText", members.size() > 0 ? "Success" : "No family found for " + rc);
        answer.addProperty("Request_ID", RchServer.str(body, "Request_ID"));
        answer.addProperty("Response_ID", String.valueOf(System.currentTimeMillis()));
        answer.add("ResultDataList", members);
        return StubServer.Reply.json(answer);
    }
}
