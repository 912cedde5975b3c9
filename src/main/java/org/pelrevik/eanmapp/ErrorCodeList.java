package org.pelrevik.eanmapp;

import java.util.HashMap;

/**
 * Texts for the codes the RCH status check returns in "message" for a rejected record
 * (rch_sync_status "Rejected"). The sync screens keep that message in pend_web_nic.message and
 * show the text from here when a failed row is tapped.
 */
public class ErrorCodeList {

    private static final String DUPLICATE = "Duplicate entry: this record already exists at RCH.";

    private HashMap<String, String> errorCodes = new HashMap<String, String>();

    public ErrorCodeList() {
        // 15, 90 and 25 to 125 in steps of ten are the duplicate codes the sync code marks as
        // synced (UpdateSyncInCaseDuplicate).
        errorCodes.put("15", DUPLICATE);
        errorCodes.put("25", DUPLICATE);
        errorCodes.put("35", DUPLICATE);
        errorCodes.put("45", DUPLICATE);
        errorCodes.put("55", DUPLICATE);
        errorCodes.put("65", DUPLICATE);
        errorCodes.put("75", DUPLICATE);
        errorCodes.put("85", DUPLICATE);
        errorCodes.put("90", DUPLICATE);
        errorCodes.put("95", DUPLICATE);
        errorCodes.put("105", DUPLICATE);
        errorCodes.put("115", DUPLICATE);
        errorCodes.put("125", DUPLICATE);
        errorCodes.put("Duplicate", DUPLICATE);
        // 501: the beneficiary was deleted at the server; the sync code sets Deleted_From_Server.
        errorCodes.put("501", "This record has been deleted from the server.");
    }

    /**
     * The text for a code. A message that is not a number is already the server's own text and
     * is returned as it is; an unknown number or "0" gives "".
     */
    public String getMessageFromErrorCode(String code) {
        if (code == null) {
            return "";
        }
        String key = code.trim();
        if (errorCodes.containsKey(key)) {
            return errorCodes.get(key);
        }
        if (key.matches("\\d+")) {
            return "";
        }
        return key;
    }
}
