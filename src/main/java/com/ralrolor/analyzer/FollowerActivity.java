/*
 * Shows a user's follower lists in one of two layouts chosen by an intent extra, and lets the user
 * search, inspect, export or delete them. onCreate binds the layout, setupViews sizes the views
 * and wires listeners, and readArguments loads the data. In viewMode 4 the data comes from
 * DataHolder and is shown in FollowerAdapter with live filtering; otherwise old and new lists come
 * from cache files and are shown in FollowerSectionAdapter. The menu button opens a popup whose
 * items lead to the info text, export or delete, and the dialogs report the user's choice back
 * through onAction with codes 1008 and 1009. DataHolder carries lists to ExportActivity,
 * LikeActivity and CommentActivity, and onDestroy hands the per-follower maps back to it.
 */
package com.ralrolor.analyzer;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.PopupMenu;
import androidx.collection.SimpleArrayMap;
import androidx.databinding.DataBindingUtil;

import com.ralrolor.analyzer.adapter.FollowerAdapter;
import com.ralrolor.analyzer.adapter.FollowerSectionAdapter;
import com.ralrolor.analyzer.base.BaseActivity;
import com.ralrolor.analyzer.binding.BaseSearchListBinding;
import com.ralrolor.analyzer.dialog.AnalyzeDialog;
import com.ralrolor.analyzer.dialog.MessageDialog;

import app.ads.AdManager;
import app.ads.DataHolder;
import app.analysis.StoragePaths;
import app.social.FollowerSaveTask;
import app.social.FollowerXml;
import app.tasks.SaveFollowersTask;

import flutter.android.model.FollowerData;
import flutter.android.model.MediaData;
import flutter.android.model.MediaEntry;
import flutter.android.model.MediaSelection;
import flutter.android.model.UserData;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows followers in one of two shapes. With viewMode 4 it shows a searchable list passed in
 * through DataHolder. With any other viewMode it reads the old and new (unread) lists from cache
 * files for fileType and shows them together in FollowerSectionAdapter.
 */
public class FollowerActivity extends BaseActivity implements FollowerAdapter.OnFollowerClickListener, View.OnClickListener,
        MessageDialog.ActionListener, FollowerSectionAdapter.OnFollowerClickListener{
    /**
     * Generated layout binding, assigned first in onCreate; every other method reads views through
     * it.
     */
    BaseSearchListBinding binding;
    /**
     * One dialog for the info text, the purchase prompt and the delete confirmation; the user's
     * choice comes back through onAction with the code passed to it.
     */
    MessageDialog dialog;
    /**
     * Shows a single follower's details, from either click callback.
     */
    AnalyzeDialog infoDialog;
    /**
     * Built on the first menu tap and then reused, so showInfo and showDelete only decide which
     * menu appears that first time.
     */
    PopupMenu popupMenu;
    /**
     * Replaced by a new instance on every filter pass, since each pass also creates a new
     * displayedFollowers list.
     */
    FollowerAdapter followerAdapter;
    /**
     * Set only outside viewMode 4, in readArguments; deleteCachedFiles relies on that.
     */
    FollowerSectionAdapter diffAdapter;

    /**
     * Filled from intent extras in readArguments. fileType is read only outside viewMode 4, so it
     * keeps 0 there. requestMode 66 selects the comment counter and comment map; other values
     * select likes.
     */
    int viewMode, analyzerMode, requestMode, fileType;
    String title;
    UserData userData;
    /**
     * Read from cache XML files; either can stay null, for instance when fileType has no paired
     * unread file.
     */
    ArrayList<FollowerData> newFollowers, oldFollowers;
    /**
     * At most one of these two maps is loaded, picked by requestMode in viewMode 4. SimpleArrayMap
     * looks keys up by equals and hashCode, so onFollowerClick finds entries by the FollowerData
     * taken from displayedFollowers.
     */
    SimpleArrayMap<FollowerData, ArrayList<MediaEntry>> commentsByFollower;
    SimpleArrayMap<FollowerData, ArrayList<MediaSelection>> likesByFollower;

    /**
     * Menu flags from the intent. showInfo is checked before showDelete, so when both are set the
     * delete menu is not offered.
     */
    boolean showCounter = false;
    boolean showDelete = false;
    boolean showInfo = false;

    /**
     * List currently shown in viewMode 4; filterFollowers replaces it rather than changing it in
     * place.
     */
    ArrayList<FollowerData> displayedFollowers = new ArrayList<>();
    /**
     * Unfiltered copy made in loadFollowerLists; every filter pass starts from it. It stays empty
     * outside viewMode 4, which makes filtering a no-op there.
     */
    ArrayList<FollowerData> allFollowers = new ArrayList<>();

    /**
     * Reached only through action 1009 from confirmDelete. That needs a non-empty old or new
     * list, and those lists are only loaded outside viewMode 4, where diffAdapter is
     * created.
     */
    private void deleteCachedFiles(){
        // Removes the old-list cache file for the current type, if it exists.
        File cacheFile = StoragePaths.activityListFile(this, fileType, userData.getUsername(), false);
        if (cacheFile != null && cacheFile.exists()){
            cacheFile.delete();
        }
        File unreadFile = null;
        // Types 5 to 8 pair with unread-list files 20 to 23. This mapping is repeated in
        // readArguments, so both places must change together.
        if (fileType == 5){
            unreadFile = StoragePaths.activityListFile(this, 20, userData.getUsername(), false);
        }else if (fileType == 6){
            unreadFile = StoragePaths.activityListFile(this, 21, userData.getUsername(), false);
        }else if (fileType == 7){
            unreadFile = StoragePaths.activityListFile(this, 22, userData.getUsername(), false);
        }else if (fileType == 8){
            unreadFile = StoragePaths.activityListFile(this, 23, userData.getUsername(), false);
        }
        if (unreadFile != null && unreadFile.exists()){
            unreadFile.delete();
        }
        // The lists are cleared in place, so the same objects passed to FollowerSectionAdapter are the
        // ones emptied before refresh.
        if (newFollowers != null){
            newFollowers.clear();
        }
        if (oldFollowers != null){
            oldFollowers.clear();
        }
        // Redraws the section list from the now empty lists.
        diffAdapter.notifyDataSetChanged();
    }

    /**
     * In viewMode 4 the export uses the displayed list, which may be filtered. count_type comes
     * from requestMode: 33 gives 886, 66 gives 563, anything else gives 0. An empty list shows a
     * toast instead. In other modes the new and old lists are exported, with no count.
     */
    private void exportData() {
        // ExportActivity gets the list through DataHolder, not the intent, so setFollowers must
        // run before startActivity.
        Intent i = new Intent(FollowerActivity.this, ExportActivity.class);
        if (viewMode == 4){
            if (displayedFollowers != null && displayedFollowers.size() > 0){
                DataHolder.setFollowers(displayedFollowers);
                if (requestMode == 33) {
                    i.putExtra("count_type", 886);
                }else if (requestMode == 66){
                    i.putExtra("count_type", 563);
                }else{
                    i.putExtra("count_type", 0);
                }
                i.putExtra("title", title);
                i.putExtra("user_data", userData);
                startActivity(i);
            }else{
                showToast(loadString(R.string.export_failed_description));
            }
        }else{
            // When only one list exists it is stored alone. When both exist, new entries come
            // first, then old ones, as the list shows them.
            if (newFollowers == null && oldFollowers != null){
                DataHolder.setFollowers(oldFollowers);
            }else if (newFollowers != null && oldFollowers == null){
                DataHolder.setFollowers(newFollowers);
            }else if (newFollowers == null || oldFollowers == null){
                // Both lists are null here: nothing to export, so no activity starts and no
                // message is shown.
                return;
            }else{
                // A new list is built, so addAll does not grow the newFollowers object that the
                // section adapter displays.
                ArrayList<FollowerData> data = new ArrayList<>(newFollowers);
                data.addAll(oldFollowers);
                DataHolder.setFollowers(data);
            }
            i.putExtra("title", title);
            i.putExtra("user_data", userData);
            startActivity(i);
        }
    }

    /**
     * Rebuilds displayedFollowers from allFollowers with a case-insensitive substring match on
     * full name or username, then installs a new adapter. For example, the query "an" keeps both a
     * full name "Anna" and a username "brian". An empty query copies every entry. Entries with a
     * null name or username only fail that one test.
     */
    private void filterFollowers(String query){
        if (allFollowers.size() > 0) {
            ArrayList<FollowerData> filteredList = new ArrayList<>();
            if (query.length() == 0){
                for (int i = 0; i < allFollowers.size(); i++) {
                    filteredList.add(allFollowers.get(i));
                }
            }else{
                for (int i = 0; i < allFollowers.size(); i++) {
                    if ((allFollowers.get(i).getFullName() != null && allFollowers.get(i).getFullName().toLowerCase().contains(query.toLowerCase()))
                            || (allFollowers.get(i).getUsername() != null && allFollowers.get(i).getUsername().toLowerCase().contains(query.toLowerCase()))) {
                        filteredList.add(allFollowers.get(i));
                    }
                }
            }
            // The adapter still points to the previous list object, so it must be rebuilt below,
            // not just notified.
            displayedFollowers = filteredList;
            if (displayedFollowers.size() > 0) {
                // Flags are set on the FollowerData objects themselves, which allFollowers shares,
                // so each filter pass must re-mark them for the new positions.
                markPageBoundaries();
            }
            // The counter label follows requestMode: 66 shows comments, anything else shows likes,
            // and no label is passed when the counter is off.
            if (showCounter) {
                if (requestMode == 66) {
                    followerAdapter = new FollowerAdapter(FollowerActivity.this, displayedFollowers, loadString(R.string.comments), FollowerActivity.this);
                } else {
                    followerAdapter = new FollowerAdapter(FollowerActivity.this, displayedFollowers, loadString(R.string.likes), FollowerActivity.this);
                }
            } else {
                followerAdapter = new FollowerAdapter(FollowerActivity.this, displayedFollowers, null, FollowerActivity.this);
            }
            binding.recyclerView.setAdapter(followerAdapter);
        }
    }

    // Clears all flags, then flags every 20th item, or only the last one in short lists
    private void markPageBoundaries(){
        // Runs only when ads are shown and there are at least two items; otherwise existing flags
        // are left as they are. With 45 items, indices 20 and 40 are flagged; with 21 items, only
        // 20; with 20 items, only the last, index 19.
        if (!appSettings.removeAds && displayedFollowers.size() > 1){
            for (int i = 0; i < displayedFollowers.size(); i++) {
                // Clearing comes first because filtering moves items: a follower flagged at index
                // 20 in the full list could land elsewhere in a filtered one.
                if (displayedFollowers.get(i).isSelected()) {
                    FollowerData data = displayedFollowers.get(i);
                    data.setSelected(false);
                    displayedFollowers.set(i, data);
                }
            }
            if (displayedFollowers.size() > 20){
                for (int i = 0; i < displayedFollowers.size(); i++){
                    if (i != 0 && i % 20 == 0){
                        FollowerData data = displayedFollowers.get(i);
                        data.setSelected(true);
                        displayedFollowers.set(i, data);
                    }
                }
            }else{
                FollowerData data = displayedFollowers.get(displayedFollowers.size() - 1);
                data.setSelected(true);
                displayedFollowers.set(displayedFollowers.size() - 1, data);
            }
        }
    }

    /**
     * Sizes scale from a 720x1280 design, multiplying before dividing so integer division loses
     * less. With designHeight 1920 the top frame is 110*1920/1280 = 165 px with a 15 px margin.
     */
    private void setupViews(){
        /** create dialogs **/
        infoDialog = new AnalyzeDialog(FollowerActivity.this);
        // Passing the activity as listener sends the dialog's button actions to onAction.
        dialog = new MessageDialog(FollowerActivity.this, FollowerActivity.this);
        /** top frame **/
        LinearLayout.LayoutParams topParams = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, 110 * appSettings.designHeight / 1280);
        // With designHeight 1920 this margin is 10*1920/1280 = 15 px.
        topParams.bottomMargin = 10 * appSettings.designHeight / 1280;
        binding.topFrame.setLayoutParams(topParams);

        /** custom tool bar **/
        FrameLayout.LayoutParams frameParams = createFrameParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        // Toolbar offset from the top: 20*1920/1280 = 30 px at designHeight 1920.
        frameParams.topMargin = 20 * appSettings.designHeight / 1280;
        binding.topLinear.setLayoutParams(frameParams);
        appSettings.scaleTextSize(binding.title, 40);
        LinearLayout.LayoutParams backParams = createLinearParams(50 * appSettings.designHeight / 1280, 50 * appSettings.designHeight / 1280);
        // Horizontal margins scale by width instead: 20*1080/720 = 30 px at designWidth 1080.
        backParams.leftMargin = 20 * appSettings.designWidth / 720;
        binding.backButton.setLayoutParams(backParams);
        LinearLayout.LayoutParams menuParams = createLinearParams(50 * appSettings.designHeight / 1280, 50 * appSettings.designHeight / 1280);
        menuParams.rightMargin = 20 * appSettings.designWidth / 720;
        binding.menuButton.setLayoutParams(menuParams);
        setRipple(binding.backButton);
        setRipple(binding.menuButton);

        /** searchbar **/
        LinearLayout.LayoutParams searchParams = createLinearParams(680 * appSettings.designWidth / 720, 80 * (680 * appSettings.designWidth / 720) / 680);
        searchParams.topMargin = searchParams.bottomMargin = 10 * appSettings.designHeight / 1280;
        searchParams.leftMargin = searchParams.rightMargin = 20 * appSettings.designWidth / 720;
        // The search card keeps an 80:680 height-to-width ratio. With designWidth 1080 its width
        // is 680*1080/720 = 1020 and its height 80*1020/680 = 120.
        binding.searchCard.setLayoutParams(searchParams);
        appSettings.scaleTextSize(binding.search, 32);

        appSettings.scaleTextSize(binding.nothingText, 35);

        binding.backButton.setOnClickListener(FollowerActivity.this);
        binding.menuButton.setOnClickListener(FollowerActivity.this);

        binding.search.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The query is taken from the field and trimmed, so "anna " filters the same as
                // "anna". This runs on every keystroke and builds a new adapter each time.
                String query = binding.search.getText().toString().trim();
                filterFollowers(query);
            }
            @Override public void afterTextChanged(Editable s) {}
        });

        // Loads a banner into the ad bar; markPageBoundaries marks rows only while ads are not
        // removed.
        AdManager.getInstance().loadBanner(FollowerActivity.this, binding.adBar, true);
    }

    private void readArguments(){
        // Assumes extras are present. Missing int extras read as 0 and missing booleans as false,
        // so an absent mode_view falls into the cache-file branch.
        viewMode    = getIntent().getExtras().getInt("mode_view");
        analyzerMode = getIntent().getExtras().getInt("mode_analyzer");
        requestMode = getIntent().getExtras().getInt("mode_request");
        title       = getIntent().getExtras().getString("title");
        showInfo    = getIntent().getExtras().getBoolean("show_info");
        showDelete  = getIntent().getExtras().getBoolean("show_delete");
        showCounter = getIntent().getExtras().getBoolean("show_counter");
        userData    = getIntent().getExtras().getParcelable("user_data");

        binding.title.setText(title);
        if (viewMode == 4){
            int activityFileType = getIntent().getExtras().getInt("activity_file_type");
            // The list object from DataHolder is used directly, so the selection flags set later
            // change the same FollowerData objects other holders of that list see.
            displayedFollowers = DataHolder.getFollowers();
            if (requestMode == 66) {
                commentsByFollower = DataHolder.getFollowerMediaMap();
            }else{
                likesByFollower = DataHolder.getFollowerItemMap();
            }
            // Copies the list, flags it, creates the adapter and caches it; displayedFollowers
            // must be set before this call.
            loadFollowerLists(activityFileType);
        }else{
            // fileType values other than 5 to 8 have no paired file, so newFollowers stays
            // null and the empty text keeps its layout value.
            fileType =  getIntent().getExtras().getInt("file_type");
            // Old-list file for the selected type, read below into oldFollowers.
            File cacheFile = StoragePaths.activityListFile(this, fileType, userData.getUsername(), false);
            File unreadFile = null;
            if (fileType == 5){
                unreadFile = StoragePaths.activityListFile(this, 20, userData.getUsername(), false);
            }else if (fileType == 6){
                unreadFile = StoragePaths.activityListFile(this, 21, userData.getUsername(), false);
            }else if (fileType == 7){
                unreadFile = StoragePaths.activityListFile(this, 22, userData.getUsername(), false);
            }else if (fileType == 8){
                unreadFile = StoragePaths.activityListFile(this, 23, userData.getUsername(), false);
            }
            if (cacheFile != null) {
                oldFollowers = FollowerXml.readFollowers(cacheFile);
            }
            if (unreadFile != null) {
                newFollowers = FollowerXml.readFollowers(unreadFile);
            }
            if (fileType == 5){
                binding.nothingText.setText(R.string.when_you_gain_a_new_follower);
            }else if (fileType == 6){
                binding.nothingText.setText(R.string.when_you_lost_a_follower);
            }else if (fileType == 7){
                binding.nothingText.setText(R.string.when_you_follow_a_new_account);
            }else if (fileType == 8){
                binding.nothingText.setText(R.string.when_you_unfollow_a_new_account);
            }
            // Search is hidden because filtering only works on allFollowers, which this mode never
            // fills.
            binding.searchCard.setVisibility(View.GONE);
            diffAdapter = new FollowerSectionAdapter(FollowerActivity.this, oldFollowers, newFollowers, FollowerActivity.this);
            binding.recyclerView.setAdapter(diffAdapter);
            // The empty-state card shows only when both lists are null or empty.
            if (oldFollowers != null && oldFollowers.size() > 0){
                binding.nothingCard.setVisibility(View.GONE);
            }else if (newFollowers != null && newFollowers.size() > 0){
                binding.nothingCard.setVisibility(View.GONE);
            }else{
                binding.nothingCard.setVisibility(View.VISIBLE);
            }
            // Runs on the thread pool with the new list after the adapter has been set.
            new FollowerSaveTask(FollowerActivity.this, userData.getUsername(), fileType, newFollowers)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Opens the confirmation only when there is something to delete. The files are removed later,
     * in onAction(1009), once the user confirms.
     */
    private void confirmDelete(){
        if ((newFollowers != null && newFollowers.size() > 0) || (oldFollowers != null && oldFollowers.size() > 0)) {
            // The isShowing check keeps a second tap from stacking another dialog.
            if (dialog != null && !dialog.isShowing()){
                dialog.show();
                dialog.showDelete(1009);
            }
        }
    }

    /**
     * Picks the description by comparing the title with localized strings. Any other title shows
     * an empty message.
     */
    private void showInfoDialog(){
        if (dialog != null && !dialog.isShowing()) {
            String desc = "";
            if (title.equals(loadString(R.string.friend))) {
                desc = loadString(R.string.info_friend);
            } else if (title.equals(loadString(R.string.fans))) {
                desc = loadString(R.string.info_fans);
            } else if (title.equals(loadString(R.string.not_follow_back))) {
                desc = loadString(R.string.info_not_follow_back);
            }
            dialog.show();
            // onAction handles only 1008 and 1009, so 1007 just closes the message.
            dialog.showOkMessage(desc, 1007);
        }
    }

    /**
     * All three menu variants handle export the same way: without expertMode the purchase prompt
     * (1008) opens, which leads to PurchaseActivity; with it, exportData runs directly.
     */
    private void showPopupMenu(View view){
        if (popupMenu == null) {
            if (showInfo) {
                popupMenu = new PopupMenu(FollowerActivity.this, view);
                popupMenu.getMenuInflater().inflate(R.menu.menu_follower_info, popupMenu.getMenu());
                appSettings.applyTypeface(popupMenu.getMenu().findItem(R.id.menu_info));
                appSettings.applyTypeface(popupMenu.getMenu().findItem(R.id.menu_export));
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override public boolean onMenuItemClick(MenuItem menuItem) {
                        if (menuItem.getItemId() == R.id.menu_info) {
                            showInfoDialog();
                        }else if (menuItem.getItemId() == R.id.menu_export) {
                            if (!appSettings.expertMode) {
                                if (dialog != null && !dialog.isShowing()) {
                                    dialog.show();
                                    dialog.showPurchaseExportList(1008);
                                }
                            } else {
                                exportData();
                            }
                        }
                        // Returning false tells the popup that this listener did not consume the
                        // click.
                        return false;
                    }
                });
            } else if (showDelete) {
                popupMenu = new PopupMenu(FollowerActivity.this, view);
                popupMenu.getMenuInflater().inflate(R.menu.menu_follower_delete, popupMenu.getMenu());
                appSettings.applyTypeface(popupMenu.getMenu().findItem(R.id.menu_delete));
                appSettings.applyTypeface(popupMenu.getMenu().findItem(R.id.menu_export));
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override public boolean onMenuItemClick(MenuItem menuItem) {
                        if (menuItem.getItemId() == R.id.menu_delete) {
                            confirmDelete();
                        }else if (menuItem.getItemId() == R.id.menu_export) {
                            if (!appSettings.expertMode) {
                                if (dialog != null && !dialog.isShowing()) {
                                    dialog.show();
                                    dialog.showPurchaseExportList(1008);
                                }
                            } else {
                                exportData();
                            }
                        }
                        return false;
                    }
                });
            } else {
                popupMenu = new PopupMenu(FollowerActivity.this, view);
                popupMenu.getMenuInflater().inflate(R.menu.menu_follower, popupMenu.getMenu());
                appSettings.applyTypeface(popupMenu.getMenu().findItem(R.id.menu_export));
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override public boolean onMenuItemClick(MenuItem menuItem) {
                        if (menuItem.getItemId() == R.id.menu_export) {
                            if (!appSettings.expertMode) {
                                if (dialog != null && !dialog.isShowing()) {
                                    dialog.show();
                                    dialog.showPurchaseExportList(1008);
                                }
                            } else {
                                exportData();
                            }
                        }
                        return false;
                    }
                });
            }
        }
        // Shows the cached menu; it stays attached to the view passed on the first call.
        popupMenu.show();
    }

    /**
     * Shows the given follower in infoDialog unless it is already open.
     */
    @Override public void onFollowerClick(FollowerData followerData) {
        if (infoDialog != null && !infoDialog.isShowing()) {
            infoDialog.show();
            infoDialog.bindFollower(followerData);
        }
    }

    /**
     * position indexes displayedFollowers, so it must match the list the current adapter was built
     * with; filterFollowers rebuilds both together to keep them in step.
     */
    @Override public void onFollowerClick(int position) {
        FollowerData followerData = displayedFollowers.get(position);
        if (showCounter && requestMode == 33) {
            Intent i = new Intent(FollowerActivity.this, LikeActivity.class);
            i.putExtra("follower_data", followerData);
            i.putExtra("mode_from", 66);
            i.putExtra("mode_analyzer", analyzerMode);
            i.putExtra("user_data", userData);
            ArrayList<MediaData> mediaData = new ArrayList<>();
            // Each MediaSelection is unwrapped to its MediaData, and LikeActivity receives the
            // result through DataHolder.
            for (MediaSelection media : likesByFollower.get(followerData)) {
                mediaData.add(media.getMedia());
            }
            DataHolder.setMedia(mediaData);
            startActivity(i);
        }else if ((showCounter && requestMode == 66)) {
            Intent i = new Intent(FollowerActivity.this, CommentActivity.class);
            i.putExtra("follower_data", followerData);
            i.putExtra("mode_analyzer", analyzerMode);
            i.putExtra("user_data", userData);
            // CommentActivity gets this follower's comment entries through DataHolder, set before
            // startActivity.
            DataHolder.setFollowerMedia(commentsByFollower.get(followerData));
            startActivity(i);
        }else if (infoDialog != null && !infoDialog.isShowing()) {
            infoDialog.show();
            infoDialog.bindFollower(followerData);
        }
    }

    /**
     * Copies displayedFollowers into a new allFollowers so later filtering always starts from the
     * full set. It then flags page boundaries, installs the adapter and shows search only for a
     * non-empty list. A non-empty list is also saved in the background to the file for
     * activityFileType.
     */
    public void loadFollowerLists(int activityFileType){
        allFollowers = new ArrayList<>();
        for (int i = 0; i < displayedFollowers.size(); i++) {
            allFollowers.add(displayedFollowers.get(i));
        }
        markPageBoundaries();
        if (showCounter) {
            if (requestMode == 66) {
                followerAdapter = new FollowerAdapter(FollowerActivity.this, displayedFollowers, loadString(R.string.comments), FollowerActivity.this);
            } else {
                followerAdapter = new FollowerAdapter(FollowerActivity.this, displayedFollowers, loadString(R.string.likes), FollowerActivity.this);
            }
        } else {
            followerAdapter = new FollowerAdapter(FollowerActivity.this, displayedFollowers, null, FollowerActivity.this);
        }
        binding.recyclerView.setAdapter(followerAdapter);
        if (displayedFollowers != null && displayedFollowers.size() > 0){
            /** card filter **/
            binding.searchCard.setVisibility(View.VISIBLE);
        }else{
            binding.searchCard.setVisibility(View.GONE);
        }
        if (displayedFollowers != null && displayedFollowers.size() > 0){
            // Note the true flag here, where the read and delete paths pass false.
            File cache = StoragePaths.activityListFile(FollowerActivity.this, activityFileType, userData.getUsername(), true);
            // Saves on the thread pool so file writing stays off the UI thread.
            new SaveFollowersTask(cache, displayedFollowers, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Codes come from the dialogs: 1008 from the purchase prompt, 1009 from the delete
     * confirmation.
     */
    @Override public void onAction(int action) {
        if (action == 1008) {
            Intent intent = new Intent(FollowerActivity.this, PurchaseActivity.class);
            startActivity(intent);
        }else if (action == 1009) {
            deleteCachedFiles();
        }
    }

    @Override public void onClick(View v) {
        if (v == binding.backButton) {
            // The back button behaves like the system back action.
            onBackPressed();
        }else if (v == binding.menuButton) {
            showPopupMenu(v);
        }
    }

    /**
     * binding must be set before both calls because both read it. setupViews runs first, so the
     * dialogs and search listener exist before any data loads.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_follower);
        setupViews();
        readArguments();
    }

    /**
     * Returns the per-follower maps to DataHolder. Errors are printed instead of thrown so
     * teardown still finishes.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        try {
            if (commentsByFollower != null) {
                DataHolder.resetFollowerMediaMap(commentsByFollower);
            }
            if (likesByFollower != null) {
                DataHolder.resetFollowerItemMap(likesByFollower);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
