/*
 * Binds an export settings layout onto EditProfileBinding: a top bar, a photo with detail title
 * and count, four checkboxes, a separated_edit field, a sample_output field, an output_edit field,
 * an export control and an ad bar. A static table maps 32 view ids to slots 1 to 32, and
 * mapBindings fills a 33-slot array from the inflated root. The private constructor then casts
 * each slot into the parent's constructor. With no bound expressions, executeBindings only clears
 * the dirty flag that invalidateAll sets.
 */
package com.ralrolor.analyzer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralrolor.analyzer.R;

/**
 * EditProfileBinding's constructor fixes the order and types of the 31 non-root views passed
 * below.
 */
public class ExportSettingsBinding extends EditProfileBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // view id -> slot in the bindings array
        sViewsWithIds = new SparseIntArray();
        // A slot number here is the index the private constructor reads, so renumbering an id
        // means moving its cast too. For example, adbar at 32 is read as bindings[32].
        sViewsWithIds.put(R.id.top_frame, 1);
        sViewsWithIds.put(R.id.top_linear, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.menu, 5);
        sViewsWithIds.put(R.id.photo_linear, 6);
        sViewsWithIds.put(R.id.photo, 7);
        sViewsWithIds.put(R.id.detail_linear, 8);
        sViewsWithIds.put(R.id.detail_title, 9);
        sViewsWithIds.put(R.id.detail_count, 10);
        sViewsWithIds.put(R.id.select_card, 11);
        sViewsWithIds.put(R.id.select_linear, 12);
        sViewsWithIds.put(R.id.select_data, 13);
        sViewsWithIds.put(R.id.checkbox_username, 14);
        sViewsWithIds.put(R.id.checkbox_fullname, 15);
        sViewsWithIds.put(R.id.checkbox_photo, 16);
        sViewsWithIds.put(R.id.checkbox_count, 17);
        sViewsWithIds.put(R.id.separated_linear, 18);
        sViewsWithIds.put(R.id.separated_text, 19);
        sViewsWithIds.put(R.id.separated_edit, 20);
        sViewsWithIds.put(R.id.sample_card, 21);
        sViewsWithIds.put(R.id.sample_linear, 22);
        sViewsWithIds.put(R.id.sample_text, 23);
        sViewsWithIds.put(R.id.sample_output, 24);
        sViewsWithIds.put(R.id.output_card, 25);
        sViewsWithIds.put(R.id.output_linear, 26);
        sViewsWithIds.put(R.id.output_text, 27);
        sViewsWithIds.put(R.id.file_linear, 28);
        sViewsWithIds.put(R.id.file_text, 29);
        sViewsWithIds.put(R.id.output_edit, 30);
        sViewsWithIds.put(R.id.export, 31);
        sViewsWithIds.put(R.id.adbar, 32);
    }
    // views
    private final android.widget.LinearLayout mRoot;

    public ExportSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 33 is the highest slot, 32, plus one; any smaller length would make reading bindings[32]
        // throw.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ExportSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the ids in alphabetical order, adbar first and top_linear last. So the
        // four checkboxes arrive as slots 17, 15, 16 and 14 (count, fullname, photo, username).
        // Slot 7 is cast to the hdodenhof CircleImageView, so the photo view in the layout must be
        // of that class.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[32]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.ImageView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[25]
            , (android.widget.EditText) bindings[30]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.EditText) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.EditText) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Slot 0 is the root LinearLayout. No parent field takes it, so it is kept here and its
        // layout tag is cleared.
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        // Runs after the field initializers, so it replaces the all-ones start value of
        // mDirtyFlags with 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * True from construction until the first executeBindings, and again after each invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
