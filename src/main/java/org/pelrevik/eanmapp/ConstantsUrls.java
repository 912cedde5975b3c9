package org.pelrevik.eanmapp;

/**
 * Counselling catalogue location and the names under which each catalogue is stored.
 * Callers fetch COUNSELLING_URL + file name, so the URL ends with "/".
 */
public class ConstantsUrls {

    public static String COUNSELLING_URL = "https://counselling.example/counselling/";

    public static final String VIDEO_JSON_FILE_NAME = "video.json";
    public static final String AUDIO_JSON_FILE_NAME = "audio.json";
    public static final String EBOOK_JSON_FILE_NAME = "ebook.json";
    public static final String ETUTORIALS_JSON_FILE_NAME = "etutorials.json";

    public static final String VIDEO_SHARED_PREFERENCE_NAME = "video_json";
    public static final String AUDIO_SHARED_PREFERENCE_NAME = "audio_json";
    public static final String EBOOK_SHARED_PREFERENCE_NAME = "ebook_json";
    public static final String ETUTORIALS_SHARED_PREFERENCE_NAME = "etutorials_json";

    /**
     * 1 when the app was opened from a notification ("NotifyMe" extra), else 0.
     */
    public static int notifyMe = 0;
}
