package org.pelrevik.eanmapp;

/**
 * One eligible-couple tracking visit as listed under the couple: date, family-planning method
 * name and the pregnancy answers as stored.
 */
public class Visit {

    private String visitDate;
    private String method;
    private String pregnant;
    private String pregnantTest;
    private String pregResult;

    public Visit(String visitDate, String method, String pregnant, String pregnantTest, String pregResult) {
        this.visitDate = visitDate;
        this.method = method;
        this.pregnant = pregnant;
        this.pregnantTest = pregnantTest;
        this.pregResult = pregResult;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public String getMethod() {
        return method;
    }

    public String getPregnant() {
        return pregnant;
    }

    public String getPregnantTest() {
        return pregnantTest;
    }

    public String getPregResult() {
        return pregResult;
    }
}
