package org.pelrevik.counsling;

import org.pelrevik.eanmapp.Ebook;

/**
 * Downloads the e-book chosen in DataAdapterEBook and reports progress to Ebook.
 */
public class DownloadServiceEBook extends MediaDownloadService {

    public DownloadServiceEBook() {
        super("DownloadServiceEBook");
    }

    @Override
    protected String chosenPath() {
        return DataAdapterEBook.strFileName;
    }

    @Override
    protected String progressAction() {
        return Ebook.MESSAGE_PROGRESS;
    }
}
