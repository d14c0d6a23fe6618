/*
 * Loads the settings screen from R.xml.setting and makes the privacy policy entry open
 * LoginActivity with an id extra of 44. onCreate must store that preference before a click,
 * because onPreferenceClick matches it by identity.
 */
package com.ralrolor.analyzer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.ralrolor.analyzer.LoginActivity;
import com.ralrolor.analyzer.R;

import app.ads.AppSettings;

public class SettingsFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener {

	Preference privacyPolicyPref;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		addPreferencesFromResource(R.xml.setting);
		
		privacyPolicyPref = findPreference(getString(R.string.pref_privacypolicy));
		
		AppSettings.getInstance().applyPreferenceTypeface(privacyPolicyPref);
		privacyPolicyPref.setOnPreferenceClickListener(this);
		
		PreferenceManager.getDefaultSharedPreferences(getActivity());
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		if (preference == privacyPolicyPref) {
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			intent.putExtra("id", 44);
			startActivity(intent);
		}
		// Returning true marks every click as handled, including clicks on other preferences,
		// which do nothing here.
		return true;
	}
}
