package net.dortato.zainmalonga.digibox_lib.model.pojos;

/**
 * A document URL returned by the server, with the kind of file it points to ("PDF" or "EXCEL").
 * Built by the app, never read from JSON.
 */
public class FileDownload {

    private String url;
    private String fileType;

    public FileDownload() {
    }

    public FileDownload(String url, String fileType) {
        this.url = url;
        this.fileType = fileType;
    }

    public String getUrl() {
        return url;
    }

    public String getFileType() {
        return fileType;
    }
}
