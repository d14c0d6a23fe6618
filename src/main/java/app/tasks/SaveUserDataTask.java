/*
 * Writes the logged-in user's data to the given file through AccountXmlStore on a background
 * thread, keeping file I/O off the UI thread.
 */
package app.tasks;

import android.content.Context;
import android.os.AsyncTask;

import app.analysis.AccountXmlStore;
import flutter.android.model.UserData;

import java.io.File;

public class SaveUserDataTask extends AsyncTask<Void,Void,Void>
{
    private Context context;
    private File file;
    private UserData userData;
    public SaveUserDataTask(Context context,File file,UserData userData)
    {
        this.context = context;
        this.file = file;
        this.userData = userData;
    }

    @Override
    public Void doInBackground(Void... voids)
    {
        // No result or callback comes back, and nothing is caught here.
        AccountXmlStore.writeLoginUser(this.context,file,userData);
        return null;
    }
}
