package org.pelrevik.counsling;

import org.pelrevik.eanmapp.Audio_menu;

/**
 * Downloads the audio file chosen in DataAdapterAudio and reports progress to Audio_menu.
 */
public class DownloadServiceAudio extends MediaDownloadService {

    public DownloadServiceAudio() {
        super("DownloadServiceAudio");
    }

    @Override
    protected String chosenPath() {
        return DataAdapterAudio.strFileName;
    }

    @Override
    protected String progressAction() {
        return Audio_menu.MESSAGE_PROGRESS;
    }
}
