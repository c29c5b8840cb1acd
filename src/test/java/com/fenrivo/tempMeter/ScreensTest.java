/*
 * Robolectric tests of the screens around the main activity: the options menu, the About buttons,
 * the first-run disclaimer, Settings lists and reset, and Usage scrolling. tempMeter.out and
 * tempMeter.no_anim are statics that outlive any activity, so resetStatics clears them before
 * every test. Robolectric gives each test empty shared preferences, which is why the disclaimer
 * shows on the first launch of each test. Toast text is read through StartApp.toast.
 */
package com.fenrivo.tempMeter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	@Before
	public void resetStatics() {
		tempMeter.out = false;
		tempMeter.no_anim = false;
	}

	@Test
	public void menuOpensUsageSettingsAndAbout() {
		tempMeter a = Robolectric.setupActivity(tempMeter.class);
		Menu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		// The menu order is assumed to be Usage, Settings, About. getNextStartedActivity removes
		// the intent it returns, so each pass sees only the launch made by that selection.
		Class<?>[] screens = { myUsage.class, Settings.class, myAbout.class };
		for (int i = 0; i < screens.length; i++) {
			assertTrue(a.onOptionsItemSelected(menu.getItem(i)));
			assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
		// After the three launches the flag must be set; aboutButtonsAndAnimationFlag checks the
		// other half, where About clears it.
		assertTrue(tempMeter.no_anim);
	}

	@Test
	public void aboutButtonsAndAnimationFlag() {
		// Setting the flag first lets the final assertFalse show that onDestroy cleared it, not
		// that it was never set.
		tempMeter.no_anim = true;
		ActivityController<myAbout> c = Robolectric.buildActivity(myAbout.class).setup();
		myAbout about = c.get();
		about.findViewById(R.id.dialog_about_apps).performClick();
		assertEquals("market://search?q=pub:Fenrivo", viewed(about));
		about.findViewById(R.id.dialog_about_donate).performClick();
		assertEquals("market://details?id=com.fenrivo.tempMeter", viewed(about));
		about.findViewById(R.id.dialog_about_close).performClick();
		assertTrue(about.isFinishing());
		// finish() only marks the activity; destroy() is what drives onDestroy under the
		// controller.
		c.destroy();
		assertFalse(tempMeter.no_anim);
	}

	/**
	 * Each click must start exactly one ACTION_VIEW intent; this pops it and returns its URI for
	 * comparison.
	 */
	private static String viewed(myAbout about) {
		Intent i = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		return i.getDataString();
	}

	@Test
	public void disclaimerAcceptedOnceIsNotShownAgain() {
		tempMeter a = Robolectric.setupActivity(tempMeter.class);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		d.findViewById(R.id.dialog_box_yes).performClick();
		assertFalse(d.isShowing());
		// The default is true, so the check fails unless accepting wrote firstTime as false.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getBoolean("firstTime", true));
		assertFalse(a.isFinishing());
		// A second launch reads firstTime=false and leaves the disclaimer field null.
		assertNull(Robolectric.setupActivity(tempMeter.class).disclaimer);
	}

	@Test
	public void disclaimerDeclinedClosesTheApp() {
		tempMeter a = Robolectric.setupActivity(tempMeter.class);
		a.disclaimer.findViewById(R.id.dialog_box_no).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void settingsTakeEffectWhenMainScreenComesBack() {
		ActivityController<tempMeter> main = Robolectric.buildActivity(tempMeter.class).setup();
		Settings s = Robolectric.setupActivity(Settings.class);
		assertEquals(16, ((ListPreference) s.findPreference("set_background")).getEntries().length);
		assertEquals(4, ((ListPreference) s.findPreference("set_liquid")).getEntries().length);
		assertEquals(5, ((ListPreference) s.findPreference("set_refresh")).getEntries().length);
		((CheckBoxPreference) s.findPreference("set_fahrenheit")).setChecked(true);
		// The checkbox writes the preference at once, but the main screen applies it only on the
		// restart/resume path. With no reading yet the placeholder shows the 'F unit.
		main.pause().stop().restart().resume();
		assertEquals("--.- 'F", ((TextView) main.get().findViewById(R.id.dis_in)).getText().toString());
	}

	@Test
	public void resetClearsSettingsAndSelectsIndoor() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// A stored value is seeded so that the empty-map check proves reset removed it.
		prefs.edit().putBoolean("set_fahrenheit", true).commit();
		tempMeter.out = true;
		Settings s = Robolectric.setupActivity(Settings.class);
		Preference reset = s.findPreference("set_reset");
		// The listener is called directly; true means the click was handled.
		assertTrue(reset.getOnPreferenceClickListener().onPreferenceClick(reset));
		assertTrue(prefs.getAll().isEmpty());
		assertEquals("Default settings loaded", StartApp.toast());
		assertFalse(tempMeter.out);
		assertTrue(s.isFinishing());
	}

	@Test
	@Config(qualifiers = "h320dp")
	public void usageScrollsByAThirdAndCloses() {
		myUsage u = Robolectric.setupActivity(myUsage.class);
		ScrollView sv = u.findViewById(R.id.sv);
		int third = sv.getHeight() / 3;
		assertTrue(third > 0);
		View down = u.findViewById(R.id.Button02);
		// The buttons share one parent: index 0 scrolls up, Button02 scrolls down, and index 2
		// closes. Two downs give 2*third, and one up brings it back to third.
		ViewGroup buttons = (ViewGroup) down.getParent();
		down.performClick();
		down.performClick();
		assertEquals(2 * third, sv.getScrollY());
		buttons.getChildAt(0).performClick();
		assertEquals(third, sv.getScrollY());
		buttons.getChildAt(2).performClick();
		assertTrue(u.isFinishing());
	}
}
