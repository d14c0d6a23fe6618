/*
 * Holds the hashtag screen's fourteen views as public final fields that are set once, in the
 * constructor. The constructor first forwards the component, root and local field count to
 * ViewDataBinding and then assigns the views in parameter order. HashtagBindingImpl supplies those
 * views from its mapped slots.
 */
package com.ralrolor.analyzer.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HashtagLayoutBinding extends ViewDataBinding {
    public final FrameLayout adBar;
    public final ImageView back;
    public final CardView hashtagCard;
    public final CardView locationCard;
    public final TextView locationName;
    public final ImageView menu;
    public final RecyclerView recyclerView;
    public final TextView searchOther;
    public final TextView tagCount;
    public final LinearLayout tagLinear;
    public final TextView tagName;
    public final TextView title;
    public final FrameLayout topFrame;
    public final LinearLayout topLinear;

    /**
     * Parameters must arrive in exactly this order. Several share a type (five TextViews and two
     * each of CardView, FrameLayout, ImageView and LinearLayout), so a swapped pair still compiles
     * but binds the wrong view.
     */
    protected HashtagLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout adBar2, ImageView back2, CardView hashtagCard2, CardView locationCard2, TextView locationName2, ImageView menu2, RecyclerView recyclerView2, TextView searchOther2, TextView tagCount2, LinearLayout tagLinear2, TextView tagName2, TextView title2, FrameLayout topFrame2, LinearLayout topLinear2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adBar = adBar2;
        this.back = back2;
        this.hashtagCard = hashtagCard2;
        this.locationCard = locationCard2;
        this.locationName = locationName2;
        this.menu = menu2;
        this.recyclerView = recyclerView2;
        this.searchOther = searchOther2;
        this.tagCount = tagCount2;
        this.tagLinear = tagLinear2;
        this.tagName = tagName2;
        this.title = title2;
        this.topFrame = topFrame2;
        this.topLinear = topLinear2;
    }
}
