/*
 * Home screen that lists the saved accounts and keeps each one's session fresh. Startup runs
 * onCreate, initLayout, initData and then fetchAccounts, whose result arrives in onUsersLoaded.
 * For every stored account a CookieRestoreTask runs, then a UserRefreshTask, whose callbacks
 * update the rows. updateViewState hides the loader only once every tracked refresh task has
 * finished. Dialog buttons come back through onAction by numeric code, and finished logins come
 * back through onActivityResult under request code 829. The users and pendingUsers lists are kept
 * index-aligned, so every add or remove must touch both.
 */
package com.ralrolor.analyzer;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrolor.analyzer.base.BaseActivity;
import com.ralrolor.analyzer.adapter.UserAdapter;
import com.ralrolor.analyzer.binding.HomeBaseBinding;
import com.ralrolor.analyzer.dialog.LoaderDialog;
import com.ralrolor.analyzer.dialog.MessageDialog;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import app.social.UserLoadTask;
import app.social.UserSaveTask;
import app.tasks.CookieRestoreTask;
import app.tasks.SaveCookiesTask;
import app.tasks.SaveUserDataTask;
import app.tasks.SaveUsersTask;
import app.tasks.UserRefreshTask;
import app.ads.AdManager;
import app.ads.DataHolder;
import app.analysis.StoragePaths;
import app.api.ApiClient;

import flutter.android.job.AlarmScheduler;
import flutter.android.job.NetworkStateReceiver;
import flutter.android.model.UserData;
import flutter.android.utils.Logger;

import java.io.File;
import java.util.ArrayList;

public class MainActivity extends BaseActivity
          implements MessageDialog.ActionListener,
          NetworkStateReceiver.NetworkListener, UserRefreshTask.UserRefreshListener,
          UserLoadTask.UsersCallback, CookieRestoreTask.CookieRestoreListener, View.OnClickListener, UserAdapter.OnUserActionListener {

     /**
      * Set once in onCreate; every view access in this class goes through it.
      */
     HomeBaseBinding binding;
     /**
      * Displayed accounts; onUsersLoaded stores copies here, so rows can be changed without
      * touching the loaded originals kept in pendingUsers.
      */
     ArrayList<UserData> users;
     /**
      * Parallel to users by index: the loaded originals, or null for an account added later by
      * addOrUpdateUser. Action 1003 passes this list to fetchUserDetails again.
      */
     ArrayList<UserData> pendingUsers;
     /**
      * Every refresh task started; updateViewState waits for all of them to report finished.
      */
     ArrayList<UserRefreshTask> loadTasks;
     UserAdapter adapter;
     LoaderDialog loader;
     MessageDialog messageDialog;
     NetworkStateReceiver networkReceiver;
     /**
      * Row index chosen in onLogoutRequested and used by removeSelectedUser when action 1010 comes
      * back.
      */
     int selectedPosition = 0;
     /**
      * Grows with every updated account and is never reset, so the second update of a different
      * account shows both, e.g. "a@x , b@x".
      */
     String userNames = null;
     /**
      * Account whose session must be renewed; action 1002 opens the login screen with it.
      */
     UserData pendingUser;

     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
          initLayout();
     }
     /**
      * Matches by UserData.equals. An existing entry is updated in place and saved with
      * update=false. An unknown account is saved with update=true and appended.
      */
     private void addOrUpdateUser(UserData newUser) {
          for (UserData user : users) {
               if (user.equals(newUser)) {
                    // Account already in the list: copy the new data into it
                    user.copyFrom(newUser);
                    // Collect the names of updated accounts for the message
                    if (userNames == null)
                         userNames = newUser.getEmail();
                    else if (!userNames.contains(newUser.getEmail()))
                         userNames = userNames + " , " + newUser.getEmail();
                    String updateMessage = getString(R.string.successfully_update);
                    updateMessage = updateMessage.replace("($user)", userNames);
                    showToast(updateMessage);
                    // The list entry already exists, so nothing is appended here and both lists
                    // keep their size.
                    saveUser(newUser, false);
                    return;
               }
          }
          saveUser(newUser, true);
          users.add(newUser);
          // Keeps pendingUsers the same length as users, so index i names the same account in
          // both.
          pendingUsers.add(null);
          String updateMessage = getString(R.string.successfully_add);
          updateMessage = updateMessage.replace("($user)", newUser.getEmail());
          showToast(updateMessage);
     }
     /**
      * Moves every cache file whose name contains "_unread_" into the files directory under the
      * same name. A failed rename leaves the file in the cache, and the next start tries it again.
      */
     private void moveUnreadCacheFiles() {
          File cacheFolder= new File(getCacheDir().toString());
          File[] listOfFiles =  cacheFolder.listFiles();
          for (int i = 0; i < listOfFiles.length; i++) {
               if(listOfFiles[i].getName().contains("_unread_")){
                    Logger.log("CACHE_FOLDER","FOUND UNREAD ="+listOfFiles[i].getAbsolutePath());
                    File file = listOfFiles[i];
                    if(file.renameTo(new File(getFilesDir().toString()+"/"+listOfFiles[i].getName()))){
                         Logger.log("CACHE_FOLDER","Rename Succcess ="+listOfFiles[i].getAbsolutePath());
                    }
               }

          }
     }
     /**
      * Returns early while any refresh task is still running, so the loader stays up until the
      * last one ends. After that it shows either the list or the welcome card.
      */
     private void updateViewState() {
          for (UserRefreshTask task : loadTasks) {
               if (!task.finished) return;
          }
          // Skips view changes once the activity is closing.
          if (isFinishing()) return;
          if (users.size() == 0) {
               binding.recyclerView.setVisibility(View.INVISIBLE);
               binding.welcomeCard.setVisibility(View.VISIBLE);
          } else {
               binding.recyclerView.setVisibility(View.VISIBLE);
               binding.welcomeCard.setVisibility(View.INVISIBLE);
          }
          loader.dismissSafely();
     }
     /**
      * Any exception during ad setup is caught and logged, so layout setup goes on without ads. It
      * runs only when ads have not been removed by purchase.
      */
     private void initUnityAds(){
          try {
               Logger.log("initUnity","initialize");
               UnityAds.addListener(new IUnityAdsListener() {
                    @Override
                    public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {
                         Logger.log("onUnityAdsFinish",placementId);
                         try {
                              // The end of each shown ad starts the cooldown kept by AdManager.
                              AdManager.getInstance().startAdCooldown();
                         } catch (Exception e) {
                              e.printStackTrace();
                         }
                    }

                    @Override
                    public void onUnityAdsReady(String placementId) {
                         Logger.log("onUnityAdsReady",placementId);
                    }

                    @Override
                    public void onUnityAdsStart(String placementId) {
                         Logger.log("onUnityAdsStart",placementId);
                    }

                    @Override
                    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                         Logger.log("onUnityAdsError",message);
                    }
               });

               UnityAds.initialize(getApplicationContext(), "YOUR_UNITY_GAME_ID", new IUnityAdsInitializationListener() {
                    @Override
                    public void onInitializationComplete() {
                         Logger.log("onInitializationComplete","");
                    }

                    @Override
                    public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String message) {
                         Logger.log("onInitializationFailed",message);
                    }
               });
          } catch (Exception e){
               e.printStackTrace();
          }
     }
     /**
      * Loads the stored accounts on the thread pool; the list arrives in onUsersLoaded.
      */
     private void fetchAccounts() {
          UserLoadTask task = new UserLoadTask(this, this);
          task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
     }
     /**
      * Removes the same index from both parallel lists, then saves the whole remaining list on the
      * thread pool.
      */
     private void removeSelectedUser() {
          users.remove(selectedPosition);
          pendingUsers.remove(selectedPosition);
          adapter.notifyDataSetChanged();
          new SaveUsersTask(users, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
          // With no accounts left, the welcome card is shown again.
          if (users.size() == 0) binding.welcomeCard.setVisibility(View.VISIBLE);
     }


     /**
      * Runs after the login screen returns result 66. It takes the logged-in account from
      * DataHolder, saves its cookies and starts a tracked refresh; onRefreshed then adds or
      * updates the row.
      */
     private void onLoginSuccess() {
          if (isFinishing()) return;
          UserData result = DataHolder.getUserData();
          loader.showSafely();
          Logger.log("MainActivity", "onLoginSuccess");
          new SaveCookiesTask(this, result.getApi()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
          UserRefreshTask task = new UserRefreshTask(result);
          loadTasks.add(task);
          task.setListener(MainActivity.this);
          task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
     }

     private void showPurchasePrompt() {
          if (isFinishing()) return;
          // Does nothing while another message is on screen; dialog callbacks throughout share
          // this one dialog.
          if (messageDialog != null && !messageDialog.isShowing()) {
               messageDialog.show();
               // Code 1000 comes back through onAction and opens PurchaseActivity.
               messageDialog.showPurchaseMultipleAccount(1000);
          }
     }

     private void openPurchase() {
          startActivity(new Intent(this, PurchaseActivity.class));
     }

     /**
      * Sizes are scaled from a 720x1280 design grid with integer division. For example, with
      * designHeight 1920 the top frame is 1920*110/1280 = 165 px and its bottom margin 15 px.
      * loader and messageDialog are created first because the callbacks started from initData use
      * them.
      */
     private void initLayout() {
          loader = new LoaderDialog(this);
          messageDialog = new MessageDialog(this, this);
          if(!appSettings.removeAds){
               initUnityAds();
          }
          binding.welcomeText1.setText(loadString(R.string.welcome_to_analyzer) + " "
                    + appSettings.analyzerName);
          appSettings.scaleTextSize(binding.welcomeText1, 36);
          appSettings.scaleTextSize(binding.welcomeText2, 32);

          LinearLayout.LayoutParams topParams = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, appSettings.designHeight * 110 / 1280);
          topParams.bottomMargin = appSettings.designHeight * 10 / 1280;
          binding.topFrame.setLayoutParams(topParams);

          FrameLayout.LayoutParams frameParams = createFrameParams(LinearLayout.LayoutParams.MATCH_PARENT
                    , LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
          frameParams.topMargin = appSettings.designHeight * 20 / 1280;
          binding.topLinear.setLayoutParams(frameParams);
          binding.titleView.setText(appSettings.analyzerName);
          appSettings.scaleTextSize(binding.titleView, 40);


          int buttonSize = appSettings.designHeight * 50 / 1280;
          LinearLayout.LayoutParams settingParams = createLinearParams(buttonSize, buttonSize);
          settingParams.leftMargin = appSettings.designWidth * 20 / 720;
          binding.settingButton.setLayoutParams(settingParams);

          buttonSize = appSettings.designHeight * 50 / 1280;
          LinearLayout.LayoutParams purchaseParams = createLinearParams(buttonSize, buttonSize);
          purchaseParams.rightMargin = appSettings.designWidth * 20 / 720;
          binding.purchaseButton.setLayoutParams(purchaseParams);

          buttonSize = appSettings.designHeight * 95 / 1280;
          FrameLayout.LayoutParams addParams = createFrameParams(buttonSize, buttonSize
                    , Gravity.RIGHT | Gravity.BOTTOM);
          addParams.bottomMargin = appSettings.designHeight * 15 / 1280;
          addParams.rightMargin = appSettings.designWidth * 15 / 720;
          binding.addButton.setLayoutParams(addParams);

          setRipple(binding.settingButton);
          setRipple(binding.purchaseButton);
          binding.purchaseButton.setOnClickListener(this);
          binding.settingButton.setOnClickListener(this);
          binding.addButton.setOnClickListener(this);
          // Called last, so the views and dialogs are ready before any loading callback can
          // arrive.
          initData();
     }

     private void initData() {
          // The lists are created before fetchAccounts, because onUsersLoaded adds into them.
          users = new ArrayList<>();
          pendingUsers = new ArrayList<>();
          loadTasks = new ArrayList<>();
          networkReceiver = new NetworkStateReceiver();
          networkReceiver.setListener(this);
          RecyclerView.LayoutManager layoutManager;
          layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
          binding.recyclerView.setLayoutManager(layoutManager);
          fetchAccounts();

          // With unlimited analysis bought, the counter-reset alarm is cancelled; otherwise a
          // daily alarm is scheduled.
          if(appSettings.unlimitedPurchased){
               AlarmScheduler.cancelCounterReset(this);
          } else {

               AlarmScheduler.scheduleDailyAlarm(this);
          }

          moveUnreadCacheFiles();
     }

     @Override
     public void onConnected() {

     }

     @Override
     public void onDisconnected() {

     }

     /**
      * Selects the failed account's row, re-checks whether the loader can close, and shows the
      * error with code 1001. onAction has no branch for that code.
      */
     @Override
     public void onRefreshFailed(UserData user, String message) {
          for (int i = 0; i < users.size(); i++) {
               if (users.get(i).equals(user)) {
                    adapter.select(i);
                    break;
               }
          }
          adapter.notifyDataSetChanged();
          updateViewState();
          if (messageDialog != null && !messageDialog.isShowing()) {
               String updateMessage = loadString(R.string.failed_update);
               updateMessage = updateMessage.replace("($user)", user.getEmail());
               // The reason from the task is appended after the account-specific text.
               message = updateMessage + " . " + message;
               messageDialog.show();
               messageDialog.showMessage(message, 1001);
          }
     }

     @Override
     public void onRefreshed(UserData user) {
          addOrUpdateUser(user);
          for (int i = 0; i < users.size(); i++) {
               if (users.get(i).equals(user)) {
                    adapter.markRefreshed(i);
                    adapter.unselect(i);
                    break;
               }
          }
          adapter.notifyDataSetChanged();
          updateViewState();
          Logger.log("LOGIN", "Menu onRequestUserDataSuccess");
     }

     /**
      * Closes the loader at once, even if other refreshes are still running, so the re-login
      * prompt (code 1002) can be shown.
      */
     @Override
     public void onAuthFailed(UserData user) {
          if (isFinishing()) return;
          loader.dismissSafely();
          pendingUser = user;

          for (int i = 0; i < users.size(); i++) {
               if (users.get(i).equals(user)) {
                    adapter.select(i);
                    break;
               }
          }
          if (messageDialog != null && !messageDialog.isShowing()) {
               String updateMessage = loadString(R.string.failed_session_expired);
               updateMessage = updateMessage.replace("($user)", user.getEmail());
               messageDialog.show();
               messageDialog.showLogin(updateMessage, 1002);
          }
     }

     /**
      * Error code 12 gets the missing-data text; any other code gets the cookie-problem text. Both
      * offer a re-login through code 1002.
      */
     @Override
     public void onRestoreFailed(UserData user, int errorCode) {
          loader.dismissSafely();
          pendingUser = user;
          if (errorCode == 12) {
               if (messageDialog != null && !messageDialog.isShowing()) {
                    String updateMessage = loadString(R.string.failed_missing_data);
                    updateMessage = updateMessage.replace("($user)", user.getEmail());
                    messageDialog.show();
                    messageDialog.showLogin(updateMessage, 1002);
               }
          } else {
               if (messageDialog != null && !messageDialog.isShowing()) {
                    String updateMessage = loadString(R.string.failed_cookies_problem);
                    updateMessage = updateMessage.replace("($user)", user.getEmail());
                    messageDialog.show();
                    messageDialog.showLogin(updateMessage, 1002);
               }
          }
     }

     /**
      * Cookies for this account are back, so a tracked refresh task starts; its result arrives in
      * onRefreshed or onRefreshFailed.
      */
     @Override
     public void onRestored(UserData user) {
          UserRefreshTask task = new UserRefreshTask(user);
          loadTasks.add(task);
          task.setListener(MainActivity.this);
          task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
     }

     @Override
     public void onRestoredWithIntent(UserData user, Intent intent, Bundle bundle) {
     }

     /**
      * The parameter shadows the field; this.users is the display list. A null result means
      * loading failed, and an error is shown only when the device is offline.
      */
     @Override
     public void onUsersLoaded(ArrayList<UserData> users) {

          if (users != null) {
               // Originals go into pendingUsers and copies into this.users, so both lists end up
               // the same length.
               pendingUsers.addAll(users);
               for (UserData user : pendingUsers) {
                    Logger.log("MainActivity", "Fetching user account = " + user.getEmail());
                    UserData userData = new UserData();
                    userData.copyFrom(user);
                    this.users.add(userData);
               }

               // An empty list has no account to fetch, but still gets the adapter and the welcome
               // card below.
               if (pendingUsers.size() > 0) fetchUserDetails(pendingUsers);

          } else {
               if (!appSettings.isNetworkConnected(this)) {
                    if (messageDialog != null && !messageDialog.isShowing()) {
                         String updateMessage = loadString(R.string.failed_internet_unavailable);
                         messageDialog.show();
                         messageDialog.showMessage(updateMessage, 1001);
                    }
               }
          }

          // The adapter is first created here, so code that runs earlier must not touch it;
          // onResume checks it for null.
          adapter = new UserAdapter(this, this.users, pendingUsers, this);
          binding.recyclerView.setAdapter(adapter);
          if (this.users.size() == 0) {

               binding.recyclerView.setVisibility(View.INVISIBLE);
               binding.welcomeCard.setVisibility(View.VISIBLE);
          } else {

               binding.recyclerView.setVisibility(View.VISIBLE);
               binding.welcomeCard.setVisibility(View.INVISIBLE);
          }

     }

     @Override
     public void onUserOpened(int position) {
          Intent intent = new Intent(this, DetailActivity.class);
          intent.putExtra("user_data", users.get(position));
          intent.putExtra("mode_analyzer", 44);

          DataHolder.setUserData(users.get(position));
          DataHolder.setApi(users.get(position).getApi());
          File loginFile = StoragePaths.loginUserFile(this, false);
          if (loginFile != null && loginFile.exists())
               loginFile.delete();
          loginFile = StoragePaths.loginUserFile(this, true);
          new SaveUserDataTask(this, loginFile, users.get(position)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
          saveUser(users.get(position), true);
          startActivity(intent);
     }

     @Override
     public void onLogoutRequested(int position) {
          if (messageDialog != null && !messageDialog.isShowing()) {
               selectedPosition = position;
               String logoutPrompt = loadString(R.string.log_out_text);
               // This string uses the "$user" token without parentheses, unlike the other
               // messages.
               logoutPrompt = logoutPrompt.replace("$user", users.get(selectedPosition).getEmail());
               messageDialog.show();
               messageDialog.showLogout(1010, logoutPrompt);
          }
     }

     @Override
     public void onLoginRequested() {
          // Request code 829 is the one checked in onActivityResult.
          startActivityForResult(new Intent(this, LoginActivity.class), 829);
     }

     public void openLoginWithUser(UserData user) {
          Intent intent = new Intent(this, LoginActivity.class);
          intent.putExtra("user_data", user);
          startActivityForResult(intent, 829);
     }

     /**
      * Codes: 1000 opens purchases, 1002 re-logs pendingUser, 1003 retries restoring pendingUsers,
      * 1010 removes the selected account. Any other code does nothing.
      */
     @Override
     public void onAction(int action) {
          if (action == 1000)
               openPurchase();
          else if (action == 1002) {
               openLoginWithUser(pendingUser);
          } else if (action == 1003) {
               fetchUserDetails(pendingUsers);
          } else if (action == 1010) {
               removeSelectedUser();
          }
     }

     /**
      * When online, it shows the loader and starts one cookie-restore task per account. When
      * offline, it offers a retry (code 1003) instead.
      */
     public void fetchUserDetails(ArrayList<UserData> users) {
          if (isFinishing()) return;
          if (appSettings.isNetworkConnected(this)) {
               loader.showSafely();
               for (UserData user : users) {
                    ApiClient api = new ApiClient(user.getEmail(), user.getUserId());
                    api.init();
                    // The username must hold a decimal number, or Long.parseLong throws
                    // NumberFormatException.
                    api.setUserId(Long.parseLong(user.getUsername()));
                    CookieRestoreTask task = new CookieRestoreTask(this, user, api);
                    task.setListener(this);
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
               }
          } else {
               if (messageDialog != null && !messageDialog.isShowing()) {
                    String updateMessage = loadString(R.string.failed_internet_unavailable);
                    messageDialog.show();
                    messageDialog.showRetry(updateMessage, 1003);
               }
          }
     }

     public void saveUser(UserData user, boolean update) {
          // Saves go through the serial executor, so they run one at a time in the order
          // submitted, unlike the thread-pool tasks elsewhere.
          new UserSaveTask(this, user, update)
                    .executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
          if (users.size() == 0) binding.welcomeCard.setVisibility(View.VISIBLE);
     }

     @Override
     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
          super.onActivityResult(requestCode, resultCode, data);
          Logger.log("MainActivity", "onActivityResult requestCode: " + requestCode + ", resultCode: " + resultCode);
          // Only a successful return from the login screen is handled. Inside it, RESULT 66 means
          // logged in and 77 asks for a purchase; any other value is ignored.
          if (requestCode == 829 && resultCode == RESULT_OK) {
               int result = data.getExtras().getInt("RESULT");
               if (result == 66) {
                    onLoginSuccess();
               } else if (result == 77) {
                    showPurchasePrompt();
               }
          }
     }

     @Override
     public void onBackPressed() {
          // super.onBackPressed is never called, so Back opens a rating dialog and only EXIT
          // closes the screen.
          AlertDialog.Builder builder = new AlertDialog.Builder(this);
          builder.setCancelable(true);
          builder.setTitle("Rate this app");
          builder.setMessage("If you enjoy this app, please take a moment to rate this app. It won't take more than a minute. Thank you for your support!");
          builder.setPositiveButton("RATE", new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialogInterface, int i) {
                    final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                    try {
                         // The store app's scheme is tried first; if no app handles it, the web
                         // page is opened instead.
                         Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                         startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                         Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName));
                         startActivity(intent);
                    }
               }
          });
          builder.setNegativeButton("NO, THANKS", new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialogInterface, int i) {

               }
          });
          builder.setNeutralButton("EXIT", new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialogInterface, int i) {
                    finish();
               }
          });

          AlertDialog alertDialog = builder.create();
          alertDialog.show();

          // The dialog title view has no public id, so it is looked up by name. This and the font
          // changes below work only after show(), once the dialog's views exist.
          int textViewId = getResources().getIdentifier("alertTitle", "id", "android");
          TextView textview = alertDialog.findViewById(textViewId);
          textview.setTypeface(appSettings.typeface);
          textview = alertDialog.findViewById(android.R.id.message);
          textview.setTypeface(appSettings.typeface);
          alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(appSettings.typeface);
          alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(appSettings.typeface);
          alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTypeface(appSettings.typeface);
     }

     @Override
     public void onClick(View v) {
          if (v == binding.addButton) {
               // Adding the first account is always allowed; any further account needs the
               // multiAccounts purchase, otherwise the purchase prompt is shown.
               if (users.size() < 1 || appSettings.multiAccounts) {
                    onLoginRequested();
               } else {
                    if (messageDialog != null && !messageDialog.isShowing()) {
                         messageDialog.show();
                         messageDialog.showPurchaseMultipleAccount(1000);
                    }
               }
               return;
          } else if (v == binding.settingButton) {
               startActivity(new Intent(this, SettingActivity.class));
               return;
          } else if (v == binding.purchaseButton) {
               openPurchase();
          }
     }

     @Override
     public void onPause() {
          Logger.log("MainActivity", "onPause");
          super.onPause();
          // Pairs with the registration in onResume, so the receiver is registered only while the
          // screen is in front.
          unregisterReceiver(networkReceiver);
     }

     @Override
     public void onResume() {
          Logger.log("MainActivity", "onResume");
          super.onResume();
          AdManager.getInstance().insertLocalImage(MainActivity.this,binding.banner, true);
          // Redraws the rows each time the screen returns, once the adapter exists.
          if(adapter!=null)adapter.notifyDataSetChanged();
          registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
     }
}
