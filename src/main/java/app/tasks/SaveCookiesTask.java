/*
 * Saves the API client's cookie map to UserStorage, keyed by the client's user id, on a background
 * thread.
 */
package app.tasks;

import android.content.Context;
import android.os.AsyncTask;

import app.api.ApiClient;
import flutter.android.utils.Logger;
import flutter.android.utils.UserStorage;

import java.lang.reflect.Field;
import java.util.HashMap;

public class SaveCookiesTask extends AsyncTask<Void,Void,Void>
{
    private Context context;
    private ApiClient api;

    public SaveCookiesTask(Context context,ApiClient api)
    {
        this.context = context;
        this.api = api;
    }
    @Override
    public Void doInBackground(Void... voids)
    {
        try
        {
            // The client's cookie map is private, so it is read by reflection
            Field field = ApiClient.class.getDeclaredField("b");
            // setAccessible is needed because the field is private. If no field of that name
            // exists, NoSuchFieldException is caught below and nothing is saved.
            field.setAccessible(true);
            HashMap map = (HashMap) field.get(api);
            Logger.log("COO_PRINT","WRITING");
            // Concatenating with "" turns the numeric user id into the string used as the storage
            // key.
            UserStorage.saveCookies(context,map,api.getUserId()+"");
        } catch (NoSuchFieldException e)
        {
            e.printStackTrace();
        } catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
        return null;
    }
}
