/*
 * Holds final references to the views of a form-like layout: four CheckBoxes, three EditTexts
 * (fieldOneInput, fieldFourInput and fieldSixInput), an ImageView and a CircleImageView. By name,
 * the other views are grouped into a title, six numbered field groups, a footer and a bottom
 * section. A subclass resolves the views and passes them all to the protected constructor, which
 * stores each one after the ViewDataBinding base is set up. The class keeps no other state and
 * attaches no listeners.
 */
package com.ralrolor.analyzer.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class EditProfileBinding extends ViewDataBinding {

	public final FrameLayout rootFrame;

	public final ImageView avatarIcon;

	/**
	 * The four CheckBox fields are independent references. Nothing in this class links their
	 * checked states.
	 */
	public final CheckBox privateCheckBox;

	public final CheckBox publicCheckBox;

	public final CheckBox notifyCheckBox;

	public final CheckBox saveCheckBox;

	public final TextView titleText;

	public final LinearLayout titleLinear;

	public final TextView labelText;

	public final TextView hintText;

	public final LinearLayout fieldOneLinear;

	public final TextView fieldOneText;

	public final ImageView fieldOneIcon;

	public final CardView fieldOneCard;

	/**
	 * The binding neither copies nor observes the input. getText() on this reference returns the
	 * live Editable, so it reflects whatever the user has typed at that moment.
	 */
	public final EditText fieldOneInput;

	public final LinearLayout fieldTwoLinear;

	public final TextView fieldTwoText;

	public final CircleImageView fieldTwoAvatar;

	public final LinearLayout fieldThreeLinear;

	public final CardView fieldThreeCard;

	public final LinearLayout fieldFourLinear;

	public final EditText fieldFourInput;

	public final TextView fieldFourText;

	public final CardView fieldFiveCard;

	public final TextView fieldFiveText;

	public final LinearLayout fieldSixLinear;

	public final EditText fieldSixInput;

	public final LinearLayout footerLinear;

	public final TextView footerText;

	public final TextView footerLabel;

	public final FrameLayout bottomFrame;

	public final LinearLayout bottomLinear;

	/**
	 * Parameters follow the field declaration order. Many adjacent parameters share a type, such
	 * as labelText and hintText, or footerText and footerLabel, so a caller that swaps two of them
	 * still compiles and silently binds each field to the other view.
	 */
	protected EditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
			FrameLayout rootFrame, ImageView avatarIcon, CheckBox privateCheckBox, CheckBox publicCheckBox,
			CheckBox notifyCheckBox, CheckBox saveCheckBox,
			TextView titleText, LinearLayout titleLinear, TextView labelText, TextView hintText,
			LinearLayout fieldOneLinear, TextView fieldOneText, ImageView fieldOneIcon, CardView fieldOneCard,
			EditText fieldOneInput, 
			LinearLayout fieldTwoLinear, TextView fieldTwoText, CircleImageView fieldTwoAvatar, LinearLayout fieldThreeLinear, CardView fieldThreeCard, LinearLayout fieldFourLinear,
			EditText fieldFourInput, TextView fieldFourText, CardView fieldFiveCard,
			TextView fieldFiveText, LinearLayout fieldSixLinear, EditText fieldSixInput, LinearLayout footerLinear, TextView footerText, TextView footerLabel,
			FrameLayout bottomFrame, LinearLayout bottomLinear) {
		// This call must run before the assignments, because ViewDataBinding takes the root and
		// the local field count here.
		super(_bindingComponent, _root, _localFieldCount);
		this.rootFrame = rootFrame;
		this.avatarIcon = avatarIcon;
		this.privateCheckBox = privateCheckBox;
		this.publicCheckBox = publicCheckBox;
		this.notifyCheckBox = notifyCheckBox;
		this.saveCheckBox = saveCheckBox;
		this.titleText = titleText;
		this.titleLinear = titleLinear;
		this.labelText = labelText;
		this.hintText = hintText;
		this.fieldOneLinear = fieldOneLinear;
		this.fieldOneText = fieldOneText;
		this.fieldOneIcon = fieldOneIcon;
		this.fieldOneCard = fieldOneCard;
		this.fieldOneInput = fieldOneInput;
		this.fieldTwoLinear = fieldTwoLinear;
		this.fieldTwoText = fieldTwoText;
		this.fieldTwoAvatar = fieldTwoAvatar;
		this.fieldThreeLinear = fieldThreeLinear;
		this.fieldThreeCard = fieldThreeCard;
		this.fieldFourLinear = fieldFourLinear;
		this.fieldFourInput = fieldFourInput;
		this.fieldFourText = fieldFourText;
		this.fieldFiveCard = fieldFiveCard;
		this.fieldFiveText = fieldFiveText;
		this.fieldSixLinear = fieldSixLinear;
		this.fieldSixInput = fieldSixInput;
		this.footerLinear = footerLinear;
		this.footerText = footerText;
		this.footerLabel = footerLabel;
		this.bottomFrame = bottomFrame;
		this.bottomLinear = bottomLinear;
	}
}
