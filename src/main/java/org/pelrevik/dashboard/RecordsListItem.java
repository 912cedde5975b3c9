/*
 * Holds one list row: twelve string fields, each with a getter and setter, and no logic. The
 * adapter shows villageName and first_count to third_count in its columns. It passes the
 * sub-centre, village and ASHA codes and financialYear to the sub-list query. The same class also
 * carries beneficiary rows, where the fields take other meanings.
 */
package org.pelrevik.dashboard;

/**
 * One row of the dashboard indicator lists: a name (village, or beneficiary in the sub-list), three
 * counts or values shown in columns 3 to 5, and the filter values the row was counted with.
 */
public class RecordsListItem {

    /**
     * The sub-list rows built by the adapter leave this as "".
     */
    private String id;
    private String villageName;
    /**
     * Counts are kept as strings and shown as given; no arithmetic is done on them here.
     */
    private String first_count;
    private String sec_count;
    /**
     * Holds the percentage number; the adapter appends the "%" sign when it shows it.
     */
    private String third_count;
    private String fourth_count;
    /**
     * Passed, with the three codes below, as the filter of the beneficiary query.
     */
    private String financialYear;
    /**
     * The adapter's sub-list rows set both dates to "".
     */
    private String startDate;
    private String endDate;
    private String subCenterCode;
    private String villageCode;
    private String ashaCode;

    /**
     * Leaves every field null until the setters run.
     */
    public RecordsListItem() {
    }

    /**
     * Arguments are in field order: id and name first, the four counts next, then financial year,
     * dates and the three codes.
     */
    public RecordsListItem(String id, String villageName, String first_count, String sec_count, String third_count, String fourth_count, String financialYear, String startDate, String endDate, String subCenterCode, String villageCode, String ashaCode) {
        this.id = id;
        this.villageName = villageName;
        this.first_count = first_count;
        this.sec_count = sec_count;
        this.third_count = third_count;
        this.fourth_count = fourth_count;
        this.financialYear = financialYear;
        this.startDate = startDate;
        this.endDate = endDate;
        this.subCenterCode = subCenterCode;
        this.villageCode = villageCode;
        this.ashaCode = ashaCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getFirst_count() {
        return first_count;
    }

    public void setFirst_count(String first_count) {
        this.first_count = first_count;
    }

    public String getSec_count() {
        return sec_count;
    }

    public void setSec_count(String sec_count) {
        this.sec_count = sec_count;
    }

    public String getThird_count() {
        return third_count;
    }

    public void setThird_count(String third_count) {
        this.third_count = third_count;
    }

    public String getFourth_count() {
        return fourth_count;
    }

    public void setFourth_count(String fourth_count) {
        this.fourth_count = fourth_count;
    }

    public String getFinancialYear() {
        return financialYear;
    }

    public void setFinancialYear(String financialYear) {
        this.financialYear = financialYear;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getSubCenterCode() {
        return subCenterCode;
    }

    public void setSubCenterCode(String subCenterCode) {
        this.subCenterCode = subCenterCode;
    }

    public String getVillageCode() {
        return villageCode;
    }

    public void setVillageCode(String villageCode) {
        this.villageCode = villageCode;
    }

    public String getAshaCode() {
        return ashaCode;
    }

    public void setAshaCode(String ashaCode) {
        this.ashaCode = ashaCode;
    }
}
