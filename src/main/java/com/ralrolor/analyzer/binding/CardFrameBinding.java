/*
 * Holds the two views of a card-framed layout, a CardView and a FrameLayout, as non-null final
 * fields for code that inflates the layout through data binding.
 */
package com.ralrolor.analyzer.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardFrameBinding extends ViewDataBinding {

    @NonNull
    public final CardView card;

    @NonNull
    public final FrameLayout frame;

    protected CardFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               @NonNull CardView card, @NonNull FrameLayout root) {
        super(_bindingComponent, _root, _localFieldCount);

        this.card = card;
        // The parameter named root is stored as frame; the layout's actual root view goes to the
        // superclass as _root.
        this.frame = root;
    }
}
