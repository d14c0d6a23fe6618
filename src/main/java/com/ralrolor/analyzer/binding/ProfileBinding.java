/*
 * Typed, final references to the thirty-two views of a profile screen layout inflated through data
 * binding. They cover name and id texts, avatar and cover frames, counts with labels and their
 * layouts, bio, settings, two tab layouts with labels, a circular avatar image, verify, level,
 * loading and empty states, and a footer. A subclass passes every view once through the protected
 * constructor, in the order the fields are declared, and the references never change afterwards.
 */
package com.ralrolor.analyzer.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileBinding extends ViewDataBinding {

    public final TextView nameText;

    public final TextView idText;

    public final LinearLayout followLayout;

    /**
     * avatarFrame and coverFrame share a type and are adjacent parameters, so only argument
     * position tells them apart.
     */
    public final FrameLayout avatarFrame;

    public final FrameLayout coverFrame;

    public final LinearLayout statsLayout;

    public final TextView followingCount;

    public final LinearLayout followersLayout;

    public final TextView followersCount;

    public final TextView likesCount;

    public final TextView likesLabel;

    public final LinearLayout likesLayout;

    public final TextView commentsCount;

    public final TextView commentsLabel;

    public final ImageView editIcon;

    public final TextView bioText;

    public final LinearLayout bioLayout;

    public final ImageView settingsIcon;

    public final TextView settingsLabel;

    /**
     * tabLayout1, tabLayout2, tabLabel1 and tabLabel2 come as four adjacent constructor parameters
     * of two types. Exchanging the 1 and 2 views compiles without complaint.
     */
    public final LinearLayout tabLayout1;

    public final LinearLayout tabLayout2;

    public final TextView tabLabel1;

    public final TextView tabLabel2;

    /**
     * avatarImage is a CircleImageView and is separate from avatarFrame, so a subclass must supply
     * that exact type here.
     */
    public final CircleImageView avatarImage;

    public final TextView verifyText;

    public final LinearLayout verifyLayout;

    public final TextView levelText;

    public final LinearLayout loadingLayout;

    public final ProgressBar loadingBar;

    public final TextView emptyText;

    public final LinearLayout emptyLayout;

    public final TextView footerText;

    protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             TextView nameText, TextView idText, LinearLayout followLayout,
                             FrameLayout avatarFrame, FrameLayout coverFrame,
                             LinearLayout statsLayout,
                             TextView followingCount,
                             LinearLayout followersLayout,
                             TextView followersCount,
                             TextView likesCount, TextView likesLabel,
                             LinearLayout likesLayout,
                             TextView commentsCount, TextView commentsLabel,
                             ImageView editIcon, TextView bioText,
                             LinearLayout bioLayout, ImageView settingsIcon,
                             TextView settingsLabel, LinearLayout tabLayout1,
                             LinearLayout tabLayout2, TextView tabLabel1, TextView tabLabel2,
                             CircleImageView avatarImage,
                             TextView verifyText, LinearLayout verifyLayout,
                             TextView levelText, LinearLayout loadingLayout,
                             ProgressBar loadingBar,
                             TextView emptyText, LinearLayout emptyLayout, TextView footerText) {
        // Each assignment follows the parameter list one to one. Runs of same-typed parameters,
        // such as likesCount and likesLabel or commentsCount and commentsLabel, compile in any
        // order, so a subclass must keep the declared order or views end up in the wrong fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.idText = idText;
        this.followLayout = followLayout;
        this.avatarFrame = avatarFrame;
        this.coverFrame = coverFrame;
        this.statsLayout = statsLayout;
        this.followingCount = followingCount;
        this.followersLayout = followersLayout;
        this.followersCount = followersCount;
        this.likesCount = likesCount;
        this.likesLabel = likesLabel;
        this.likesLayout= likesLayout;
        this.commentsCount = commentsCount;
        this.commentsLabel = commentsLabel;
        this.editIcon = editIcon;
        this.bioText = bioText;
        this.bioLayout = bioLayout;
        this.settingsIcon = settingsIcon;
        this.settingsLabel = settingsLabel;
        this.tabLayout1 = tabLayout1;
        this.tabLayout2 = tabLayout2;
        this.tabLabel1 = tabLabel1;
        this.tabLabel2= tabLabel2;
        this.avatarImage = avatarImage;
        this.verifyText = verifyText;
        this.verifyLayout = verifyLayout;
        this.levelText = levelText;
        this.loadingLayout = loadingLayout;
        this.loadingBar = loadingBar;
        this.emptyText = emptyText;
        this.emptyLayout = emptyLayout;
        this.footerText = footerText;
    }
}
