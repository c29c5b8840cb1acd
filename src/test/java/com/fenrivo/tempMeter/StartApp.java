/*
 * Runs the main screen once in Robolectric with inputs from system properties and prints what it
 * shows, so the output can be seen without a device. start grants permissions, plants a last known
 * network location, launches tempMeter, points it at the chosen weather URL and sends a battery
 * broadcast. settle then pumps the main looper until the outdoor fetch is over. The other tests
 * also use settle and toast.
 */
package com.fenrivo.tempMeter;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Robolectric hosts tempMeter as Android starts the launcher activity, on a device
 * without a temperature sensor. Not one of the tests (surefire's names leave it out); run it
 * with mvn -q test -Dtest=StartApp -Dweather=URL -Dbattery=TENTHS -Dlat=LAT -Dlon=LON [-Doutdoor=true]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.INTERNET,
				Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.VIBRATE);
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		// These are the defaults when -Dlat or -Dlon is not given; a value that is not a number
		// throws NumberFormatException and ends the run.
		here.setLatitude(Double.parseDouble(System.getProperty("lat", "59.91")));
		here.setLongitude(Double.parseDouble(System.getProperty("lon", "10.75")));
		ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
		// The provider and its location are set before launch, so the activity finds them when it
		// starts.
		locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
		tempMeter a = Robolectric.setupActivity(tempMeter.class);
		// The URL is replaced after setup, so it applies only to fetches made from here on;
		// without -Dweather the activity keeps its own.
		a.URL = System.getProperty("weather", a.URL);
		// The temperature is in tenths of a degree: 315 is shown as 31.5 'C. The broadcast is
		// sticky, so a receiver registered later still gets it.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_TEMPERATURE, Integer.parseInt(System.getProperty("battery", "315"))));
		settle(a);
		print(a);
		if (Boolean.getBoolean("outdoor")) {
			System.out.println("-- tap Outdoor");
			a.findViewById(R.id.radio2).performClick();
			settle(a);
			print(a);
		}
	}

	/** Runs the main looper until the progress bar is hidden: the outdoor fetch has ended. */
	static void settle(tempMeter a) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		// The loop waits at most 500 rounds of 20 ms, about 10 s, and then returns without
		// failing. The sleep lets the fetch run off the main thread, and idle() runs whatever it
		// posted back.
		for (int i = 0; i < 500 && a.findViewById(R.id.pBar).getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static void print(tempMeter a) {
		System.out.println("indoor:  " + ((TextView) a.findViewById(R.id.dis_in)).getText());
		System.out.println("outdoor: " + ((TextView) a.findViewById(R.id.dis_out)).getText());
		System.out.println("chosen:  " + (((RadioButton) a.findViewById(R.id.radio2)).isChecked() ? "Outdoor" : "Indoor"));
		// The field is null when the disclaimer was already accepted.
		System.out.println("disclaimer showing: " + (a.disclaimer != null && a.disclaimer.isShowing()));
		if (ShadowToast.getLatestToast() != null)
			System.out.println("toast:   " + toast());
	}

	/** The text of the last toast, shown through the app's toast_dialog layout. */
	static String toast() {
		// The toast uses the app's own view, so the text is read from that view. This throws if no
		// toast was shown, which is why print checks first.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.dialog_toast_text)).getText()
				.toString();
	}
}
