package org.pelrevik.eanmapp.ndhm;

/**
 * Actions of the rows of the health-id mapping list (LazyCursorMapHealthIdWithRCH). The screen
 * that shows the list implements them.
 */
public interface MapHealthIdInterface {

    /**
     * Link an existing health id to the beneficiary.
     */
    void mapHealthId(String name, String rchId, String healthId, String age, String gender, String address,
                     String hashCode, String _id, String linkStatus, String linkMessage);

    /**
     * Remove the link between the beneficiary and the health id.
     */
    void unMapHealthId(String name, String rchId, String healthId, String healthIdNumber);

    /**
     * Create a new health id for the beneficiary and link it.
     */
    void createLinkHealthId(String name, String rchId, String healthId, String age, String gender, String address,
                            String hashCode, String _id, String linkStatus, String linkMessage);

    /**
     * Show the health id linked to the beneficiary.
     */
    void viewHealthIdData(String name, String rchId, String healthId, String healthIdNumber, String hashCode);
}
