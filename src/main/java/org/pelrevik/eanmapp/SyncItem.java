/*
 * Holds one pending-sync row as thirteen string values, all set once in the constructor and read
 * back through getters. There are no setters and no logic, so whatever code builds the row decides
 * every value, nulls included.
 */
package org.pelrevik.eanmapp;

/**
 * One row of the pending-sync list: the beneficiary, its upload status and stage, the server
 * message and the queue record (mobile id, hash code, upload URL) it belongs to.
 */
public class SyncItem {

    private String srNo;
    private String name;
    private String rchId;
    private String status;
    private String stage;
    private String message;
    private String hname;
    private String mobile;
    private String age;
    private String mobileId;
    private String ec_no;
    private String hashCode;
    private String url;

    /**
     * Every parameter is a String, so the compiler cannot catch two arguments passed in the wrong
     * place. Callers must keep this exact order, with mobileId, ec_no, hashCode and url last.
     */
    public SyncItem(String srNo, String name, String rchId, String status, String stage, String message, String hname, String mobile, String age, String mobileId, String ec_no, String hashCode, String url) {
        this.srNo = srNo;
        this.name = name;
        this.rchId = rchId;
        this.status = status;
        this.stage = stage;
        this.message = message;
        this.hname = hname;
        this.mobile = mobile;
        this.age = age;
        this.mobileId = mobileId;
        this.ec_no = ec_no;
        this.hashCode = hashCode;
        this.url = url;
    }

    public String getSrNo() {
        return srNo;
    }

    public String getName() {
        return name;
    }

    public String getRchId() {
        return rchId;
    }

    public String getStatus() {
        return status;
    }

    public String getStage() {
        return stage;
    }

    public String getMessage() {
        return message;
    }

    public String getHname() {
        return hname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAge() {
        return age;
    }

    public String getMobileId() {
        return mobileId;
    }

    public String getEc_no() {
        return ec_no;
    }

    /**
     * Returns only the stored field and has no link to Object.hashCode. The class overrides
     * neither equals nor hashCode, so two items with equal fields still compare unequal.
     */
    public String getHashCode() {
        return hashCode;
    }

    public String getUrl() {
        return url;
    }
}
