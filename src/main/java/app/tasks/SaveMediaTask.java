/*
 * Writes a list of MediaEntry items to a file through MediaXml.writeMedia on a background thread.
 * It returns nothing and has no listener.
 */
package app.tasks;

import android.os.AsyncTask;

import flutter.android.model.MediaEntry;

import java.io.File;
import java.util.ArrayList;

import app.social.MediaXml;

public class SaveMediaTask extends AsyncTask<Void, Void, Void> {

    private File file;
    private ArrayList<MediaEntry> mediaList;

    public SaveMediaTask(File file, ArrayList<MediaEntry> media) {
        this.file = file;
        this.mediaList = media;
    }

    @Override
    public Void doInBackground(Void... voids) {
        MediaXml.writeMedia(file, mediaList);
        return null;
    }

}
