/*
 * Shows a searchable list of followers, each paired with the media the map holds for it, and lets
 * the user open a follower's media or export the list. onCreate binds the layout, sizes the views
 * in setupViews, then loadData reads the follower list and media map from DataHolder and keeps a
 * full copy in allFollowers. Each search edit rebuilds followers from that copy and swaps in a new
 * adapter, so clicks and exports always work on the list currently shown. Export either opens the
 * purchase dialog or writes per-follower media counts and hands the list to ExportActivity.
 */
package com.ralrolor.analyzer;

import android.content.Intent;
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
import androidx.recyclerview.widget.LinearLayoutManager;


import app.ads.AdManager;
import app.ads.DataHolder;

import com.ralrolor.analyzer.adapter.TaggedFollowerAdapter;
import com.ralrolor.analyzer.base.BaseActivity;
import com.ralrolor.analyzer.binding.BaseSearchListBinding;
import com.ralrolor.analyzer.dialog.MessageDialog;

import flutter.android.model.FollowerData;
import flutter.android.model.MediaData;
import flutter.android.model.UserData;

import java.util.ArrayList;

public class TaggedActivity extends BaseActivity implements TaggedFollowerAdapter.FollowerListener, View.OnClickListener, MessageDialog.ActionListener{
    UserData user;
    BaseSearchListBinding binding;
    TaggedFollowerAdapter adapter;
    PopupMenu popupMenu;
    /**
     * The list currently shown; adapter positions index into it, and filtering replaces it with a
     * new list.
     */
    ArrayList<FollowerData> followers;
    /**
     * SimpleArrayMap finds entries through FollowerData's equals and hashCode, so lookups need the
     * same or equal follower objects used as keys.
     */
    SimpleArrayMap<FollowerData, ArrayList<MediaData>> mediaByFollower;
    /**
     * Unfiltered copy filled once in loadData; filtering reads from it and never changes it.
     */
    ArrayList<FollowerData> allFollowers = new ArrayList<>();
    MessageDialog purchaseDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setupViews and loadData, which both use the binding's views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_follower);
        setupViews();
        loadData();
    }

    private void setupViews(){
        purchaseDialog = new MessageDialog(this, this);

        // Sizes scale from a 720x1280 reference. With designHeight 1920 the bar is 110*1920/1280 =
        // 165 px and the margin is 15 px. Multiplying before dividing stops small values like
        // 10/1280 from truncating to 0.
        LinearLayout.LayoutParams topParams = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, 110* appSettings.designHeight/1280);
        topParams.bottomMargin = 10*appSettings.designHeight/1280;
        binding.topFrame.setLayoutParams(topParams);

        FrameLayout.LayoutParams frameParams = createFrameParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        frameParams.topMargin = 20*appSettings.designHeight/1280;
        binding.topLinear.setLayoutParams(frameParams);
        appSettings.scaleTextSize(binding.title, 40);

        int backSize = 50* appSettings.designHeight/1280;
        LinearLayout.LayoutParams backParams = createLinearParams(backSize,backSize);
        // Horizontal margins scale by width over 720 while sizes scale by height: designWidth 1080
        // gives 20*1080/720 = 30 px, and designHeight 1920 gives a 50*1920/1280 = 75 px square
        // button.
        backParams.leftMargin = 20*appSettings.designWidth/720;
        binding.backButton.setLayoutParams(backParams);

        LinearLayout.LayoutParams menuParams = createLinearParams(backSize,backSize);
        menuParams.rightMargin = 20*appSettings.designWidth/720;
        binding.menuButton.setLayoutParams(menuParams);

        setRipple(binding.backButton);
        setRipple(binding.menuButton);

        binding.backButton.setOnClickListener(this);
        binding.menuButton.setOnClickListener(this);

        binding.searchCard.setVisibility(View.VISIBLE);

        int searchWidth = 680*appSettings.designWidth/720;
        // The card height keeps the 680:80 ratio of its width. designWidth 1080 gives a width of
        // 1020 and a height of 120.
        LinearLayout.LayoutParams searchParams = createLinearParams(searchWidth,80*searchWidth/680);
        searchParams.topMargin = searchParams.bottomMargin = 10*appSettings.designHeight/1280;
        searchParams.leftMargin = searchParams.rightMargin = 20*appSettings.designWidth/720;
        binding.searchCard.setLayoutParams(searchParams);
        appSettings.scaleTextSize(binding.search, 32);
        appSettings.scaleTextSize(binding.nothingText, 35);

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(linearLayoutManager);

        binding.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so input of only spaces counts as empty and shows every
                // follower.
                String filter = binding.search.getText().toString().trim();
                filterFollowers(filter);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        AdManager.getInstance().loadBanner(this, binding.adBar, true);

    }

    private void loadData(){
        // Expects the launching intent to carry extras; getExtras() returns null otherwise and
        // this call would throw.
        user = getIntent().getExtras().getParcelable("user_data");
        // Concatenating with an empty string turns a missing title into the text "null" instead of
        // throwing.
        binding.title.setText(""+getIntent().getExtras().getString("title"));
        followers = DataHolder.getFollowers();
        mediaByFollower = DataHolder.getMediaMap();
        // Copies elements rather than keeping the reference, so allFollowers stays complete after
        // followers is replaced by a filtered list.
        for(int i=0;i<followers.size();i++){
            allFollowers.add(followers.get(i));
        }
        adapter = new TaggedFollowerAdapter(this, followers, mediaByFollower, this);
        binding.recyclerView.setAdapter(adapter);
    }

    private void showMenu(View anchorView) {
        // The popup is built on the first tap, anchored to the view passed then, and reused on
        // later taps.
        if (popupMenu == null) {
            popupMenu = new PopupMenu(this, anchorView);
            popupMenu.getMenuInflater().inflate(R.menu.menu_follower, popupMenu.getMenu());
            appSettings.applyTypeface(popupMenu.getMenu().findItem(R.id.menu_export));
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (item.getItemId() == R.id.menu_export) {
                        // Without the unlocked version, offer the purchase dialog instead of exporting
                        if (!appSettings.expertMode) {
                            if (purchaseDialog != null && !purchaseDialog.isShowing()) {
                                purchaseDialog.show();
                                // onAction opens PurchaseActivity only for action 1008, the same
                                // code passed here.
                                purchaseDialog.showPurchaseExportList(1008);
                            }
                        } else {
                            exportFollowers();
                        }
                    }
                    // Returning false leaves the click reported as not consumed.
                    return false;
                }
            });
        }
        popupMenu.show();
    }

    @Override
    public void onAction(int action) {
        // Called by purchaseDialog, which got this activity as its listener in setupViews.
        if (action == 1008) {
            Intent purchaseIntent = new Intent(this, PurchaseActivity.class);
            startActivity(purchaseIntent);
        }
    }

    private void exportFollowers() {
        // Works on the current, possibly filtered, list and stores each follower's media count in
        // its position field: a follower with 3 media items gets 3. Every follower must have an
        // entry in mediaByFollower, since size() is called on the result.
        for (FollowerData followerData : followers) {
            ArrayList<MediaData> mediaList = mediaByFollower.get(followerData);
            followerData.setPosition(mediaList.size());
        }
        // The list travels through DataHolder rather than the intent; it is set before
        // startActivity so ExportActivity can read it.
        DataHolder.setFollowers(followers);
        Intent intent = new Intent(this, ExportActivity.class);
        intent.putExtra("title", loadString(R.string.most_tagged));
        intent.putExtra("user_data", user);
        intent.putExtra("count_type", 124);
        startActivity(intent);
    }

    private void filterFollowers(String filter){
        // With an empty full list nothing changes, and followers and the adapter stay as they are.
        if(allFollowers.size()>0){
            ArrayList<FollowerData> filteredList = new ArrayList<FollowerData>();
            if(filter.length()==0){
                for(int i=0;i<allFollowers.size();i++){
                    filteredList.add(allFollowers.get(i));
                }
            }else {
                for (int i = 0; i < allFollowers.size(); i++) {
                    // Matching is a case-insensitive substring test, full name first, then
                    // username: typing "AN" looks for "an" in either. The else-if adds a follower
                    // matching both only once, and getFullName must not return null.
                    if (allFollowers.get(i).getFullName().toLowerCase().contains(filter.toLowerCase())) {
                        filteredList.add(allFollowers.get(i));
                    } else if (allFollowers.get(i).getUsername().toLowerCase().contains(filter.toLowerCase())) {
                        filteredList.add(allFollowers.get(i));
                    }
                }
            }
            // Each keystroke builds a new adapter over the new list, so positions from
            // onFollowerClick match this list.
            followers = filteredList;
            adapter = new TaggedFollowerAdapter(this, followers, mediaByFollower, this);
            binding.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {
        // Compares by identity against the bound views.
        if(v==binding.backButton){
            onBackPressed();
        }else if(v==binding.menuButton){
            showMenu(v);
        }
    }

    @Override
    public void onFollowerClick(int position) {
        Intent intent = new Intent(this, ImageActivity.class);
        intent.putExtra("follower_data", followers.get(position));
        intent.putExtra("mode_content", 77);
        intent.putExtra("user_data", user);
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing ImageActivity in this task to the
        // front rather than stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // The follower's media is passed through DataHolder, set before startActivity so
        // ImageActivity can read it.
        DataHolder.setMedia(mediaByFollower.get(followers.get(position)));
        startActivity(intent);
    }
}
