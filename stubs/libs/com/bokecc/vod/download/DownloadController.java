package com.bokecc.vod.download;

import android.util.Log;

import com.bokecc.dwlivedemo.DWApplication;
import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.utils.MultiUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video SDK's DownloadController (not served). No downloader: it holds the list
 * of finished downloads, stored as a JSON array of DownloadInfo in downloads.json in the app's
 * files dir. Deleting an entry removes it from the list, the store and its file, and tells the
 * attached observers.
 */
public class DownloadController {

    public interface Observer {
        void update();
    }

    /** One list object for the whole process; init refills it. */
    public static final List<DownloadWrapper> downloadedList = new ArrayList<>();

    private static final List<Observer> observers = new ArrayList<>();

    /** Reloads the list from the store; DWApplication calls it at start. */
    public static void init() {
        downloadedList.clear();
        File store = store();
        if (!store.exists()) {
            return;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(store), StandardCharsets.UTF_8)) {
            DownloadInfo[] infos = new Gson().fromJson(reader, DownloadInfo[].class);
            if (infos != null) {
                for (DownloadInfo info : infos) {
                    downloadedList.add(new DownloadWrapper(info));
                }
            }
        } catch (IOException | JsonParseException e) {
            Log.e("DownloadController", "cannot read " + store, e);
        }
    }

    public static void attach(Observer observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static void detach(Observer observer) {
        observers.remove(observer);
    }

    public static void deleteDownloadedWapper(DownloadWrapper wrapper) {
        downloadedList.remove(wrapper);
        DownloadInfo info = wrapper.getDownloadInfo();
        new File(MultiUtils.createDownloadPath(), info.getTitle() + info.getFormat()).delete();
        save();
        for (Observer observer : new ArrayList<>(observers)) {
            observer.update();
        }
    }

    private static void save() {
        List<DownloadInfo> infos = new ArrayList<>();
        for (DownloadWrapper wrapper : downloadedList) {
            infos.add(wrapper.getDownloadInfo());
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(store()), StandardCharsets.UTF_8)) {
            new Gson().toJson(infos, writer);
        } catch (IOException e) {
            Log.e("DownloadController", "cannot write " + store(), e);
        }
    }

    private static File store() {
        return new File(DWApplication.getContext().getFilesDir(), "downloads.json");
    }
}
