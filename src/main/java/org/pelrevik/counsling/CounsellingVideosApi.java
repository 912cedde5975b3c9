package org.pelrevik.counsling;

/**
 * One entry of a counselling catalogue (video, audio, e-book or e-tutorial), read by Gson from
 * the stored catalogue JSON.
 */
public class CounsellingVideosApi {

    private String file_name;
    private String file_path;
    private String brief;

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }
}
