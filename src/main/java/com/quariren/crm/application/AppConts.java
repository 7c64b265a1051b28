package com.quariren.crm.application;

import com.quariren.crm.utilities.GlobalMethods;

/**
 * Constants shared by the classes that implement this interface.
 */
public interface AppConts {

    /**
     * Types offered by the document pickers (Intent.EXTRA_MIME_TYPES): images, PDF, Word, Excel,
     * PowerPoint and plain text, the types the document screens have icons for.
     */
    String[] MIMETYPES = {
            "image/*",
            "application/pdf",
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "text/plain"
    };

    /**
     * Largest attachment accepted, in MB; also the number shown in R.string.file_upload_error.
     */
    int UPLOAD_FILE_SIZE_IN_MB = 5;

    /**
     * Folder, ending in "/", that attachments are copied into before their DocumentTable rows are
     * queued. It sits inside the document folder, so it goes when that folder is deleted. Writers
     * create it with mkdirs.
     */
    String PROJECT_PATH_QUARIREN_IMAGES = GlobalMethods.getServitiumDocumentStoragePath() + "/Images/";

    /**
     * Folder, ending in "/", that war room reply documents are downloaded into and opened from.
     * WarRoomReceivedFragment creates no folder, so this is the document folder itself, which
     * RegistrationActivity creates when the first company registers.
     */
    String PROJECT_PATH_WAR_ROOM_REPLY = GlobalMethods.getServitiumDocumentStoragePath() + "/";
}
