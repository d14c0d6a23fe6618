/*
 * Holds the five views of a profile header as public final fields: an avatar card and circular
 * image, an info row, a name text and a likes text. The constructor sets them once, after passing
 * the component, root and local field count to ViewDataBinding.
 */
package com.ralrolor.analyzer.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
    public final CardView avatarCard;
    /**
     * Declared as CircleImageView, so callers get that class's API without a cast.
     */
    public final CircleImageView avatarImage;
    public final LinearLayout infoLinear;
    public final TextView nameText;
    public final TextView likes;

    /**
     * Arguments arrive as likes, avatarCard, info, name, avatar, which is not the field order.
     * avatarImage must be a CircleImageView.
     */
    protected ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView likes2, CardView avatarCard2, LinearLayout infoLinear2, TextView nameText2, CircleImageView avatarImage2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.likes = likes2;
        this.avatarCard = avatarCard2;
        this.infoLinear = infoLinear2;
        this.nameText = nameText2;
        this.avatarImage = avatarImage2;
    }
}
