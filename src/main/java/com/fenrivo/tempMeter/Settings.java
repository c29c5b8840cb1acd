/*
 * Shows the preference screen built from the settings XML. Clicking the "set_reset" entry clears
 * every stored preference, shows a short toast, sets the static tempMeter.out flag to false and
 * closes this screen.
 */
package com.fenrivo.tempMeter;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.Toast;

public class Settings extends PreferenceActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
        Preference set_reset = findPreference("set_reset");
        
        set_reset.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){
        	public boolean onPreferenceClick(Preference preference)
        	{
        		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        		// clear() removes every key from the default preferences file, and commit() writes
        		// the change synchronously, so it is stored before finish() below.
        		prefs.edit().clear().commit();
        		
        		tempMeter.Show_Toast(getApplicationContext(), "Default settings loaded", Toast.LENGTH_SHORT);
        		tempMeter.out = false;        		
        		finish();      		
        		// Returning true marks the click as handled.
        		return true;
        	}
        });
    }
}
