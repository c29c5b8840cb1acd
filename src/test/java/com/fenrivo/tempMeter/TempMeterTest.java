/*
 * Robolectric tests of the main tempMeter activity: its life cycle, indoor readings from the
 * sensor or the battery, the outdoor fetch and its failures, the refresh timer, the look set by
 * settings, and the ad callbacks. Each test runs a local HttpServer on a free port that records
 * every raw query in asked and replies with answer. start and started point the activity's URL at
 * that server, and outdoor clicks the Outdoor radio and waits with StartApp.settle. Private fields
 * are reached by name through reflection, so renaming them in tempMeter breaks these tests.
 */
package com.fenrivo.tempMeter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import com.google.ads.AdView;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class TempMeterTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
	/**
	 * The server thread appends while the test thread reads, hence a thread-safe list.
	 */
	private final List<String> asked = new CopyOnWriteArrayList<>();
	/**
	 * This is volatile because the server's handler thread reads it after a test changes it.
	 */
	private volatile String answer = "<weatherdata><temperature unit=\"celsius\" value=\"12.5\"/></weatherdata>";
	private HttpServer server;
	private ShadowLocationManager locations;

	@Before
	public void setUp() throws IOException {
		tempMeter.out = false;
		tempMeter.no_anim = false;
		// Port 0 lets the system pick a free port, which started reads back through
		// getAddress().getPort().
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			asked.add(exchange.getRequestURI().getRawQuery());
			byte[] body = answer.getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
		locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private tempMeter start() {
		return started(Robolectric.buildActivity(tempMeter.class).setup());
	}

	private tempMeter started(ActivityController<tempMeter> c) {
		// The URL is set after setup, so only fetches made after this point reach the local
		// server.
		c.get().URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/weatherapi/locationforecast/1.8/";
		return c.get();
	}

	private void setLocation(double latitude, double longitude) {
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(latitude);
		here.setLongitude(longitude);
		locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
	}

	private static void outdoor(tempMeter a) throws InterruptedException {
		a.findViewById(R.id.radio2).performClick();
		StartApp.settle(a);
	}

	private static String text(tempMeter a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private void battery(int tenths) {
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_TEMPERATURE, tenths));
		// Idling the main looper delivers the broadcast before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Field field(String name) throws ReflectiveOperationException {
		Field f = tempMeter.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	@Test
	public void opensMainScreenAndReleasesAllOnClose() throws Exception {
		ActivityController<tempMeter> c = Robolectric.buildActivity(tempMeter.class).setup();
		tempMeter a = c.get();
		assertEquals("--.- 'C", text(a, R.id.dis_in));
		assertNotNull(((TextView) a.findViewById(R.id.dis_out)).getTypeface());
		// With no saved choice the background is background4, the same as choice "5" in
		// settingsChooseBackgroundLiquidDisplayAndScreen.
		assertEquals(R.drawable.background4, shadowOf(a.findViewById(R.id.Parent).getBackground()).getCreatedFromResId());
		assertEquals(View.VISIBLE, a.findViewById(R.id.meter).getVisibility());
		assertTrue(((RadioButton) a.findViewById(R.id.radio1)).isChecked());
		assertTrue(((LinearLayout) a.findViewById(R.id.Ad)).getChildAt(0) instanceof AdView);
		// One location listener, the receivers and myTimer exist while the activity runs, and all
		// are released by destroy.
		assertEquals(1, locations.getLocationUpdateListeners().size());
		assertNotNull(field("myTimer").get(a));
		c.destroy();
		assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
		assertTrue(locations.getLocationUpdateListeners().isEmpty());
		assertNull(field("myTimer").get(a));
	}

	@Test
	public void sensorReadingShownInCelsiusOrFahrenheitAndMovesColumn() {
		SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_TEMPERATURE);
		shadowOf(sm).addSensor(sensor);
		ActivityController<tempMeter> c = Robolectric.buildActivity(tempMeter.class).setup();
		tempMeter a = c.get();
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[] { 21.5f }).build());
		assertEquals("21.5 'C", text(a, R.id.dis_in));
		// The column position follows pow((t + 32) / 82, 1.1). For 21.5 that is pow(0.652, 1.1),
		// about 0.625.
		assertEquals(Math.pow(53.5 / 82, 1.1), a.startTemp, 1e-5);
		battery(315);
		// A battery broadcast does not replace a reading that came from the sensor.
		assertEquals("21.5 'C", text(a, R.id.dis_in));
		prefs.edit().putBoolean("set_fahrenheit", true).commit();
		c.pause().stop().restart().resume();
		// 21.5 'C shows as 21.5 × 9 / 5 + 32 = 70.7 'F once the preference is applied on resume.
		assertEquals("70.7 'F", text(a, R.id.dis_in));
		c.destroy();
		assertFalse(shadowOf(sm).hasListener(a));
	}

	@Test
	public void batteryTenthsShownWithoutSensor() {
		tempMeter a = start();
		battery(315);
		assertEquals("31.5 'C", text(a, R.id.dis_in));
	}

	@Test
	public void outdoorAsksForLastKnownLocationAndStoresUpdates() throws Exception {
		setLocation(59.91, 10.75);
		tempMeter a = start();
		outdoor(a);
		// The query joins the coordinates with ';' and has no msl when manual mode is off.
		assertEquals(List.of("lat=59.91;lon=10.75"), asked);
		assertEquals("12.5 'C", text(a, R.id.dis_out));
		assertEquals(View.GONE, a.findViewById(R.id.pBar).getVisibility());
		assertTrue(tempMeter.out);
		// Here t is the outdoor 12.5, so the value is pow(44.5 / 82, 1.1).
		assertEquals(Math.pow(44.5 / 82, 1.1), a.startTemp, 1e-5);
		Location moved = new Location(LocationManager.NETWORK_PROVIDER);
		moved.setLatitude(48.5);
		moved.setLongitude(2.25);
		locations.simulateLocation(moved);
		shadowOf(Looper.getMainLooper()).idle();
		// A delta of 0 works because 48.5 and 2.25 are exact as floats.
		assertEquals(48.5f, prefs.getFloat("set_latitude", 0), 0);
		assertEquals(2.25f, prefs.getFloat("set_longitude", 0), 0);
	}

	@Test
	public void manualElevationIsParsedAndClamped() throws Exception {
		// Manual mode takes its coordinates from preferences instead of the location provider and
		// adds msl from set_elevation.
		prefs.edit().putFloat("set_latitude", 1.5f).putFloat("set_longitude", 2.5f)
				.putBoolean("set_manual", true).commit();
		String[] given = { "120", "9000", "-500", "high" };
		for (String elevation : given) {
			prefs.edit().putString("set_elevation", elevation).commit();
			outdoor(start());
		}
		// 9000 is clamped to 7000, -500 to -300, and text that is not a number gives 0.
		assertEquals(List.of("lat=1.5;lon=2.5;msl=120", "lat=1.5;lon=2.5;msl=7000", "lat=1.5;lon=2.5;msl=-300",
				"lat=1.5;lon=2.5;msl=0"), asked);
	}

	/**
	 * Every outdoor failure must leave Indoor checked, out false and a toast; this returns the
	 * toast text.
	 */
	private String failsBackIndoor(tempMeter a) throws InterruptedException {
		outdoor(a);
		assertTrue(((RadioButton) a.findViewById(R.id.radio1)).isChecked());
		assertFalse(tempMeter.out);
		return StartApp.toast();
	}

	@Test
	public void outdoorFailuresToastAndGoBackIndoor() throws Exception {
		// The order matters: first no last known location, then a reply with no value, then a
		// stopped server, and last a disabled provider while the server is still down.
		assertEquals("Cannot get location!", failsBackIndoor(start()));
		setLocation(59.91, 10.75);
		answer = "<weatherdata>no reading</weatherdata>";
		assertEquals("Server response error!", failsBackIndoor(start()));
		server.stop(0);
		assertEquals("Weather server cannot be reached!", failsBackIndoor(start()));
		locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		assertEquals("Please enable Location Services!", failsBackIndoor(start()));
	}

	@Test
	public void refreshChoiceSetsPeriod() throws Exception {
		// Choices "1" to "5" map to these periods in milliseconds, where choice 1 gives 0.
		long[] periods = { 0, 600000, 1800000, 2600000, 7800000 };
		for (int i = 0; i < periods.length; i++) {
			prefs.edit().putString("set_refresh", String.valueOf(i + 1)).commit();
			assertEquals(periods[i], field("refreshPeriod").get(start()));
		}
	}

	@Test
	public void timerFetchesAgainWhileOutdoor() throws Exception {
		// An unknown choice keeps the period that is set, here a short one so the timer runs.
		prefs.edit().putString("set_refresh", "9").commit();
		setLocation(59.91, 10.75);
		ActivityController<tempMeter> c = Robolectric.buildActivity(tempMeter.class).setup();
		tempMeter a = started(c);
		outdoor(a);
		// The 50 ms period is set after the first fetch. The restart cycle then lets resume start
		// the timer with it.
		field("refreshPeriod").setLong(a, 50);
		c.pause().stop().restart().resume();
		// The loop waits up to about 100 rounds until there are four queries: the first fetch plus
		// at least three from the timer.
		for (int i = 0; i < 100 && asked.size() < 4; i++) {
			Thread.sleep(20);
			StartApp.settle(a);
		}
		assertTrue(asked.size() >= 4);
		c.destroy();
	}

	@Test
	public void settingsChooseBackgroundLiquidDisplayAndScreen() {
		int[] backgrounds = { R.drawable.background, R.drawable.background1, R.drawable.background2,
				R.drawable.background3, R.drawable.background4, R.drawable.background5, R.drawable.background6,
				R.drawable.background7, R.drawable.background8, R.drawable.back_gradient_1, R.drawable.back_gradient_2,
				R.drawable.back_gradient_3, R.drawable.back_gradient_4, R.drawable.back_gradient_5,
				R.drawable.back_gradient_6, R.drawable.back_gradient_7 };
		int[][] liquids = { { R.drawable.thermometer, R.drawable.alcohol }, { R.drawable.thermometer1, R.drawable.alcohol1 },
				{ R.drawable.thermometer2, R.drawable.alcohol2 }, { R.drawable.thermometer3, R.drawable.alcohol3 } };
		for (int i = 0; i < backgrounds.length; i++) {
			// Both choices are 1-based, and the liquid cycles as i % 4 + 1. For example i = 5
			// gives background5 with thermometer1 and alcohol1.
			prefs.edit().putString("set_background", String.valueOf(i + 1))
					.putString("set_liquid", String.valueOf(i % 4 + 1)).commit();
			tempMeter a = start();
			assertEquals(backgrounds[i], shadowOf(a.findViewById(R.id.Parent).getBackground()).getCreatedFromResId());
			assertEquals(liquids[i % 4][0], shadowOf(a.findViewById(R.id.meter).getBackground()).getCreatedFromResId());
			assertEquals(liquids[i % 4][1], shadowOf(a.findViewById(R.id.alcohol).getBackground()).getCreatedFromResId());
		}
		// set_digital swaps the analogue meter for meter1, and set_screen false turns off
		// keep-screen-on.
		prefs.edit().putBoolean("set_digital", true).putBoolean("set_screen", false).commit();
		tempMeter a = start();
		assertEquals(View.VISIBLE, a.findViewById(R.id.meter1).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.meter).getVisibility());
		assertFalse(a.findViewById(R.id.Parent).getKeepScreenOn());
	}

	@Test
	public void adEventsAnimateContainerAndVibrate() {
		tempMeter a = start();
		View ad = a.findViewById(R.id.Ad);
		// The callbacks are called directly with null and checked only through the animation each
		// one starts: receive and dismiss start the fade-in from 0, while present and leave start
		// the fade-out from 1. Present also vibrates for 33 ms.
		a.onReceiveAd(null);
		assertEquals(0f, startAlpha(ad), 0);
		a.onPresentScreen(null);
		assertEquals(1f, startAlpha(ad), 0);
		assertEquals(33, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		a.onDismissScreen(null);
		assertEquals(0f, startAlpha(ad), 0);
		a.onLeaveApplication(null);
		assertEquals(1f, startAlpha(ad), 0);
	}

	/** The alpha at the first frame: anim ad fades in from 0, anim ad1 fades out from 1. */
	private static float startAlpha(View v) {
		Transformation t = new Transformation();
		// Asking for time 0 makes this the animation's start time, so the transformation is the
		// first frame.
		v.getAnimation().getTransformation(0, t);
		return t.getAlpha();
	}
}
