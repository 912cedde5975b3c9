package org.pelrevik.model;

import com.google.gson.annotations.SerializedName;

/**
 * One MCP card QR mapping from the server: the beneficiary's registration number, the MCP card
 * code and the case number.
 */
public class McpqrDto {

    @SerializedName("RegistrationNo")
    private String RegistrationNo;

    @SerializedName("MCPCode")
    private String MCPCode;

    @SerializedName("CaseNo")
    private String CaseNo;

    public String getRegistrationNo() {
        return RegistrationNo;
    }

    public void setRegistrationNo(String registrationNo) {
        RegistrationNo = registrationNo;
    }

    public String getMCPCode() {
        return MCPCode;
    }

    public void setMCPCode(String MCPCode) {
        this.MCPCode = MCPCode;
    }

    public String getCaseNo() {
        return CaseNo;
    }

    public void setCaseNo(String caseNo) {
        CaseNo = caseNo;
    }
}
