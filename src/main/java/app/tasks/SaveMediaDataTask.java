/*
 * Hands the file and the list to MediaXml.writeMedia on a background thread, which replaces the
 * file's contents; the boolean result of the write is dropped.
 */
package app.tasks;

import android.os.AsyncTask;

import app.social.MediaXml;
import flutter.android.model.MediaData;

import java.io.File;
import java.util.ArrayList;

/**
 * Writes the media list to the given file off the main thread. Callers are not notified when it
 * finishes.
 */
public class SaveMediaDataTask extends AsyncTask<Void,Void,Void>
{
    /**
     * The file is written over rather than appended to, because writeMedia always passes append
     * false.
     */
    private File file;
    private ArrayList<MediaData> mediaList;

    public SaveMediaDataTask(File file,ArrayList<MediaData> mediaList)
    {
        this.file = file;
        this.mediaList = mediaList;
    }

    @Override
    public Void doInBackground(Void... voids)
    {
        // The list is shared with the caller, not copied, so changes made before this runs end up
        // in the file.
        MediaXml.writeMedia(this.file,this.mediaList);
        return null;
    }
}
