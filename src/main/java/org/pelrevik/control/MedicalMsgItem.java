package org.pelrevik.control;

/**
 * One entry of a medical alert dialog: a title and its message.
 */
public class MedicalMsgItem {

    private String title;
    private String message;

    public MedicalMsgItem(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
