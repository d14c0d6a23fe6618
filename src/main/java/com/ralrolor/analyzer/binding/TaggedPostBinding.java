/*
 * Declares fifty-three public final view references for a tagged post layout: nine cards, twelve
 * linear layouts, twenty-five text views, three RecyclerViews, a ProgressBar, two ImageViews and a
 * root FrameLayout. The constructor forwards the component, root and local field count to
 * ViewDataBinding, then assigns each argument to the field of the same name. Field declaration
 * order and parameter order differ, so a subclass must follow the constructor signature, not the
 * field list.
 */
package com.ralrolor.analyzer.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TaggedPostBinding extends ViewDataBinding {
    public final LinearLayout actionLinear;
    /**
     * One of only two ImageView parameters, at view position 9. The other, thumbImage, is at
     * position 30, so swapping them still compiles.
     */
    public final ImageView avatarImage;
    public final LinearLayout bodyLinear;
    public final LinearLayout bottomLinear;
    public final TextView captionText;
    public final CardView commentCard;
    public final TextView commentText;
    public final TextView countText;
    public final LinearLayout centerLinear;
    public final TextView dateText;
    public final TextView detailText;
    public final TextView emptyText;
    public final TextView endText;
    public final TextView errorText;
    public final CardView extraCard;
    public final TextView extraText;
    public final LinearLayout extraLinear;
    public final LinearLayout footerLinear;
    public final CardView footerCard;
    public final TextView footerText;
    public final TextView hashText;
    /**
     * The three RecyclerViews differ only by name. The constructor takes them as list, grid,
     * history (positions 38 to 40), which is not their field order.
     */
    public final RecyclerView historyRecycler;
    public final TextView hintText;
    public final LinearLayout infoLinear;
    public final TextView labelText;
    public final LinearLayout leftLinear;
    public final TextView likeText;
    public final TextView linkText;
    /**
     * loadingBar is the only ProgressBar parameter and comes right before the three RecyclerViews.
     */
    public final ProgressBar loadingBar;
    public final CardView mediaCard;
    public final TextView nameText;
    public final TextView noteText;
    public final RecyclerView gridRecycler;
    public final TextView replyText;
    public final LinearLayout rightLinear;
    public final TextView saveText;
    public final CardView saveCard;
    public final CardView shareCard;
    public final TextView shareText;
    public final LinearLayout sideLinear;
    public final CardView sideCard;
    public final TextView startText;
    public final TextView statusText;
    public final RecyclerView listRecycler;
    public final TextView subtitleText;
    public final TextView tagText;
    public final LinearLayout tagLinear;
    public final CardView tagCard;
    public final LinearLayout thumbLinear;
    public final ImageView thumbImage;
    public final CardView topCard;
    public final TextView usernameText;
    /**
     * rootFrame is the first view parameter even though it is declared last.
     */
    public final FrameLayout rootFrame;

    /**
     * Fifty-three views follow the three ViewDataBinding arguments. Many share a type, so a caller
     * that swaps two TextViews, LinearLayouts or CardViews still compiles but wires the wrong
     * view; positions must match the signature exactly.
     */
    protected TaggedPostBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout rootFrame2, TextView nameText2, TextView usernameText, TextView dateText2, TextView countText2, LinearLayout infoLinear2, TextView subtitleText2, LinearLayout actionLinear2, ImageView avatarImage2, TextView statusText2, CardView topCard2, TextView captionText2, CardView mediaCard2, LinearLayout bodyLinear2, TextView linkText2, CardView sideCard2, TextView detailText2, TextView footerText2, CardView footerCard2, LinearLayout tagLinear2, TextView tagText2, CardView tagCard2, TextView likeText2, TextView commentText2, CardView commentCard2, TextView shareText2, CardView shareCard2, TextView saveText2, CardView saveCard2, ImageView thumbImage2, LinearLayout thumbLinear2, TextView hintText2, TextView noteText2, TextView labelText2, TextView extraText2, CardView extraCard2, ProgressBar loadingBar2, RecyclerView listRecycler2, RecyclerView gridRecycler2, RecyclerView historyRecycler2, TextView emptyText2, TextView errorText2, LinearLayout bottomLinear2, LinearLayout sideLinear2, LinearLayout centerLinear2, TextView startText2, TextView endText2, LinearLayout leftLinear2, LinearLayout rightLinear2, LinearLayout extraLinear2, TextView hashText2, TextView replyText2, LinearLayout footerLinear2) {
        // Runs before any field here is assigned, as Java requires of a super call.
        super(_bindingComponent, _root, _localFieldCount);
        // Assignments follow parameter order, which puts each text next to its card (tagText then
        // tagCard, shareText then shareCard), not the field declaration order.
        this.rootFrame = rootFrame2;
        this.nameText = nameText2;
        // This parameter has the field's own name, so the this. qualifier is what makes the line
        // assign the field rather than assign the parameter to itself.
        this.usernameText = usernameText;
        this.dateText = dateText2;
        this.countText = countText2;
        this.infoLinear = infoLinear2;
        this.subtitleText = subtitleText2;
        this.actionLinear = actionLinear2;
        this.avatarImage = avatarImage2;
        this.statusText = statusText2;
        this.topCard = topCard2;
        this.captionText = captionText2;
        this.mediaCard = mediaCard2;
        this.bodyLinear = bodyLinear2;
        this.linkText = linkText2;
        this.sideCard = sideCard2;
        this.detailText = detailText2;
        this.footerText = footerText2;
        this.footerCard = footerCard2;
        this.tagLinear = tagLinear2;
        this.tagText = tagText2;
        this.tagCard = tagCard2;
        this.likeText = likeText2;
        this.commentText = commentText2;
        this.commentCard = commentCard2;
        this.shareText = shareText2;
        this.shareCard = shareCard2;
        this.saveText = saveText2;
        this.saveCard = saveCard2;
        this.thumbImage = thumbImage2;
        this.thumbLinear = thumbLinear2;
        this.hintText = hintText2;
        this.noteText = noteText2;
        this.labelText = labelText2;
        this.extraText = extraText2;
        this.extraCard = extraCard2;
        this.loadingBar = loadingBar2;
        this.listRecycler = listRecycler2;
        this.gridRecycler = gridRecycler2;
        this.historyRecycler = historyRecycler2;
        this.emptyText = emptyText2;
        this.errorText = errorText2;
        this.bottomLinear = bottomLinear2;
        this.sideLinear = sideLinear2;
        this.centerLinear = centerLinear2;
        this.startText = startText2;
        this.endText = endText2;
        this.leftLinear = leftLinear2;
        this.rightLinear = rightLinear2;
        this.extraLinear = extraLinear2;
        this.hashText = hashText2;
        this.replyText = replyText2;
        this.footerLinear = footerLinear2;
    }
}
