/*
 * Typed, final, non-null references to the twenty-one views of one list item layout. They include
 * an ad bar, a photo, a name, a logout icon, and follower, following and post sets, each made of a
 * LinearLayout and three TextViews. A subclass supplies every view once through the protected
 * constructor, and no field is reassigned afterwards.
 */
package com.ralrolor.analyzer.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ListItemBinding extends ViewDataBinding {

    /**
     * Fields are declared in alphabetical order, and the constructor takes them in that same
     * order.
     */
    @NonNull
    public final FrameLayout adbar;

    @NonNull
    public final TextView checker;

    @NonNull
    public final LinearLayout detailLinear;

    @NonNull
    public final TextView expired;

    @NonNull
    public final TextView follower;

    @NonNull
    public final TextView followerChange;

    @NonNull
    public final LinearLayout followerLinear;

    @NonNull
    public final TextView followerText;

    @NonNull
    public final TextView following;

    @NonNull
    public final TextView followingChange;

    @NonNull
    public final LinearLayout followingLinear;

    @NonNull
    public final TextView followingText;

    @NonNull
    public final ImageView logout;

    @NonNull
    public final LinearLayout mainLinear;

    @NonNull
    public final TextView name;

    /**
     * photo is a CircleImageView rather than a plain ImageView, so a subclass must pass that exact
     * type.
     */
    @NonNull
    public final CircleImageView photo;

    @NonNull
    public final LinearLayout photoLinear;

    @NonNull
    public final TextView post;

    @NonNull
    public final TextView postChange;

    @NonNull
    public final LinearLayout postLinear;

    @NonNull
    public final TextView postText;

    /**
     * The arguments are matched by position.
     */
    protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              @NonNull FrameLayout adbar,  @NonNull TextView checker, @NonNull LinearLayout detailLinear, @NonNull TextView expired, @NonNull TextView follower,
                              @NonNull TextView followerChange, @NonNull LinearLayout followerLinear, @NonNull TextView followerText, @NonNull TextView following,
                              @NonNull TextView followingChange, @NonNull LinearLayout followingLinear, @NonNull TextView followingText, @NonNull ImageView logout, @NonNull LinearLayout mainLinear,
                              @NonNull TextView name, @NonNull CircleImageView photo, @NonNull LinearLayout photoLinear, @NonNull TextView post, @NonNull TextView postChange,
                              @NonNull LinearLayout postLinear, @NonNull TextView postText) {
        // @NonNull only states the contract for tools; a null argument is not rejected here and
        // would simply be stored. Many neighbouring parameters share a type, so swapping follower
        // and followerChange, for example, still compiles and shows up only as wrong text at run
        // time.
        super(_bindingComponent, _root, _localFieldCount);

        this.adbar = adbar;
        this.checker = checker;
        this.detailLinear = detailLinear;
        this.expired = expired;
        this.follower = follower;
        this.followerChange = followerChange;
        this.followerLinear = followerLinear;
        this.followerText = followerText;
        this.following = following;
        this.followingChange = followingChange;
        this.followingLinear = followingLinear;
        this.followingText = followingText;
        this.logout = logout;
        this.mainLinear = mainLinear;
        this.name = name;
        this.photo = photo;
        this.photoLinear = photoLinear;
        this.post = post;
        this.postChange = postChange;
        this.postLinear = postLinear;
        this.postText = postText;
    }
}
