package com.ralrolor.analyzer.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of a list row; every view is expected to be non-null.
 */
public abstract class ListItemBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final LinearLayout countLayout;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView valueLabel;

    @NonNull
    public final TextView unitText;

    @NonNull
    public final LinearLayout unitLayout;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final LinearLayout arrowLayout;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final CircleImageView iconImage;

    @NonNull
    public final LinearLayout iconLayout;

    @NonNull
    public final TextView rankText;

    @NonNull
    public final TextView rankLabel;

    @NonNull
    public final LinearLayout rankLayout;

    @NonNull
    public final TextView footerText;

    /**
     * The arguments are matched by position, and some fields differ from their parameter names.
     */
    protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              @NonNull FrameLayout root,  @NonNull TextView title, @NonNull LinearLayout header, @NonNull TextView subtitle, @NonNull TextView date,
                              @NonNull TextView count, @NonNull LinearLayout countLayout, @NonNull TextView value, @NonNull TextView valueLabel,
                              @NonNull TextView unit, @NonNull LinearLayout unitLayout, @NonNull TextView noteText, @NonNull ImageView arrowImage, @NonNull LinearLayout arrowLayout,
                              @NonNull TextView arrowText, @NonNull CircleImageView icon, @NonNull LinearLayout iconLayout, @NonNull TextView rankText, @NonNull TextView rankLabel,
                              @NonNull LinearLayout rankLayout, @NonNull TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.rootFrame = root;
        this.titleText = title;
        this.headerLayout = header;
        this.subtitleText = subtitle;
        this.dateText = date;
        this.countText = count;
        this.countLayout = countLayout;
        this.valueText = value;
        this.valueLabel = valueLabel;
        this.unitText = unit;
        this.unitLayout = unitLayout;
        this.noteText = noteText;
        // arrowImage is stored as arrowIcon.
        this.arrowIcon = arrowImage;
        this.arrowLayout = arrowLayout;
        // arrowText is stored as hintText, not as a text field named after arrow.
        this.hintText = arrowText;
        this.iconImage = icon;
        this.iconLayout = iconLayout;
        this.rankText = rankText;
        this.rankLabel = rankLabel;
        this.rankLayout = rankLayout;
        this.footerText = footerText;
    }
}
