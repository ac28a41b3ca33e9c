package com.bokecc.vod.download;

import com.bokecc.vod.data.DownloadInfo;

/** Stand-in for the video SDK's DownloadWrapper (not served): an entry of the download list. */
public class DownloadWrapper {
    private final DownloadInfo downloadInfo;

    public DownloadWrapper(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }
}
