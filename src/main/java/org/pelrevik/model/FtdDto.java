/*
 * Mutable holder for one service entry: a name, an accompanying text, and an integer id, type and
 * download status, each read and replaced through its own getter and setter.
 */
package org.pelrevik.model;

/**
 * Only the implicit no-argument constructor exists, so the int fields start at 0 and the Strings
 * at null until set.
 */
public class FtdDto {

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    private  String serviceName;

    private String subDataText;

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    private  int downloadStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private int id;

    public String getSubDataText() {
        return subDataText;
    }

    public void setSubDataText(String subDataText) {
        this.subDataText = subDataText;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    private int serviceType;

}
