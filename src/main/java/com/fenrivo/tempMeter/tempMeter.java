package com.fenrivo.tempMeter;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

public class tempMeter extends Activity implements AdListener,
		SensorEventListener, LocationListener {
	private LinearLayout ParentWindow;
	private LinearLayout ad;
	private ProgressBar pBar;
	private LinearLayout meter;
	private LinearLayout meter1;
	private TextView dis_in;
	private TextView dis_out;
	private LinearLayout alcohol;
	private RadioButton radio1;
	private RadioButton radio2;
	private static SensorManager sm;
	private Timer myTimer;
	private static LocationManager locationManager;
	private long refreshPeriod;
	private long width;
	private long elevation;
	private float set_latitude;
	private float set_longitude;
	private String set_background;
	private String set_refresh;
	private String set_liquid;
	private String set_elevation;
	public static boolean no_anim = false;
	public static boolean out = false;
	public float temp;
	public float startTemp;
	public Dialog disclaimer;
	// Handler
	final Handler mHandler = new Handler();
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The battery extra is in tenths of a degree Celsius, so a reading of 315 becomes
			// 31.5; the cast to float comes before the division so the fraction is kept.
			batteryTemperature = ((float) intent
					.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10);
			mUpdate.run();
		}
	};
	public boolean set_fahrenheit = false;
	public boolean set_digital = false;
	public boolean set_manual = false;
	public boolean noSensor = false;
	public boolean serverError = false;
	public boolean providerDisabled = false;
	public boolean responseError = false;
	public boolean locationError = false;
	public boolean set_screen = true;
	public float batteryTemperature;
	public float sensorTemperature;
	public float outdoorTemperature;
	public String URL = "http://api.yr.no/weatherapi/locationforecast/1.8/";
	public String result = "";
	public String deviceId = "Thermometer_app";
	public String tag = "Temp Meter";

	// Called when the activity is first created.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Must come before setContentView, because window features cannot be requested after the
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Set main view
		setContentView(R.layout.main);
		// Get layout
		ad = findViewById(R.id.Ad);
		// Advertising into AdView container
		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		adView.setGravity(Gravity.CENTER);
		ad.addView(adView);
		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest());
		adView.setAdListener(this);
		ParentWindow = findViewById(R.id.Parent);
		meter = findViewById(R.id.meter);
		meter1 = findViewById(R.id.meter1);
		alcohol = findViewById(R.id.alcohol);
		radio1 = findViewById(R.id.radio1);
		radio2 = findViewById(R.id.radio2);
		pBar = findViewById(R.id.pBar);
		dis_in = findViewById(R.id.dis_in);
		dis_out = findViewById(R.id.dis_out);
		// Create an instance of the SensorManager
		sm = (SensorManager) getSystemService(SENSOR_SERVICE);
		// Get a list of available sensors
		List<Sensor> list = sm.getSensorList(Sensor.TYPE_TEMPERATURE);
		// Check if device has temperature sensor
		if (list.isEmpty()) {
			// If no sensor in hardware then get data from system
			registerReceiver(mBatInfoReceiver, new IntentFilter(
					Intent.ACTION_BATTERY_CHANGED));
			noSensor = true;
		} else {
			// If has sensor
			// Register a listener and tell it where to get values
			sm.registerListener(this, list.get(0), SensorManager.SENSOR_DELAY_UI);
		}
		// Get display width
		try {
			width = ((WindowManager) getSystemService(WINDOW_SERVICE))
					.getDefaultDisplay().getWidth();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Getting location
		try {
			locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			// Zero minimum time and distance ask for every update. onLocationChanged only writes
			// the coordinates to preferences, which tUpdate reads later. Any failure here is only
			// logged.
			locationManager.requestLocationUpdates(
					LocationManager.NETWORK_PROVIDER, 0, 0, tempMeter.this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 25.01 marks "no reading yet". mUpdateUi compares against 25.01f and shows "--.-" instead
		// of a value, so a real reading of exactly 25.01 is also shown as "--.-".
		batteryTemperature = 25.01f;
		sensorTemperature = 25.01f;
		outdoorTemperature = 25.01f;
		Show_Disclaimer();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Read values from shared preferences
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		set_screen = prefs.getBoolean("set_screen", true);
		set_fahrenheit = prefs.getBoolean("set_fahrenheit", false);
		set_digital = prefs.getBoolean("set_digital", false);
		set_manual = prefs.getBoolean("set_manual", false);
		set_background = prefs.getString("set_background", "5");
		set_refresh = prefs.getString("set_refresh", "1");
		set_liquid = prefs.getString("set_liquid", "1");
		set_latitude = prefs.getFloat("set_latitude", 0);
		set_longitude = prefs.getFloat("set_longitude", 0);
		set_elevation = prefs.getString("set_elevation", "0");
		parseElevation();
		// Set screen from preferences
		ParentWindow.setKeepScreenOn(set_screen);
		// If digital set layout display
		if (set_digital == true) {
			meter.setVisibility(LinearLayout.GONE);
			meter1.setVisibility(LinearLayout.VISIBLE);
		} else {
			meter.setVisibility(LinearLayout.VISIBLE);
			meter1.setVisibility(LinearLayout.GONE);
		}
		// Set background from preferences
		try {
			// Integer.decode also accepts hex or octal forms. An unmatched value or a parse error
			// leaves the current background unchanged.
			switch (Integer.decode(set_background)) {
			case 1:
				ParentWindow.setBackgroundResource(R.drawable.background);
				break;
			case 2:
				ParentWindow.setBackgroundResource(R.drawable.background1);
				break;
			case 3:
				ParentWindow.setBackgroundResource(R.drawable.background2);
				break;
			case 4:
				ParentWindow.setBackgroundResource(R.drawable.background3);
				break;
			case 5:
				ParentWindow.setBackgroundResource(R.drawable.background4);
				break;
			case 6:
				ParentWindow.setBackgroundResource(R.drawable.background5);
				break;
			case 7:
				ParentWindow.setBackgroundResource(R.drawable.background6);
				break;
			case 8:
				ParentWindow.setBackgroundResource(R.drawable.background7);
				break;
			case 9:
				ParentWindow.setBackgroundResource(R.drawable.background8);
				break;
			case 10:
				ParentWindow.setBackgroundResource(R.drawable.back_gradient_1);
				break;
			case 11:
				ParentWindow.setBackgroundResource(R.drawable.back_gradient_2);
				break;
			case 12:
				ParentWindow.setBackgroundResource(R.drawable.back_gradient_3);
				break;
			case 13:
				ParentWindow.setBackgroundResource(R.drawable.back_gradient_4);
				break;
			case 14:
				ParentWindow.setBackgroundResource(R.drawable.back_gradient_5);
				break;
			case 15:
				ParentWindow.setBackgroundResource(R.drawable.back_gradient_6);
				break;
			case 16:
				ParentWindow.setBackgroundResource(R.drawable.back_gradient_7);
				break;
			}
		} catch (NumberFormatException nfe) {
		}
		// Set refresh rate from preferences
		try {
			// Periods in milliseconds; for example, 600000 is 10 minutes. An unknown option or a
			// parse error leaves refreshPeriod at its previous value, which starts at 0.
			switch (Integer.decode(set_refresh)) {
			case 1:
				refreshPeriod = 0;
				break;
			case 2:
				refreshPeriod = 600000;
				break;
			case 3:
				refreshPeriod = 1800000;
				break;
			case 4:
				refreshPeriod = 2600000;
				break;
			case 5:
				refreshPeriod = 7800000;
				break;
			}
		} catch (NumberFormatException nfe) {
		}
		// Set liquid from preferences
		try {
			switch (Integer.decode(set_liquid)) {
			case 1:
				meter.setBackgroundResource(R.drawable.thermometer);
				alcohol.setBackgroundResource(R.drawable.alcohol);
				break;
			case 2:
				meter.setBackgroundResource(R.drawable.thermometer1);
				alcohol.setBackgroundResource(R.drawable.alcohol1);
				break;
			case 3:
				meter.setBackgroundResource(R.drawable.thermometer2);
				alcohol.setBackgroundResource(R.drawable.alcohol2);
				break;
			case 4:
				meter.setBackgroundResource(R.drawable.thermometer3);
				alcohol.setBackgroundResource(R.drawable.alcohol3);
				break;
			}
		} catch (NumberFormatException nfe) {
		}
		// Stop timer if exists (if return from setting)
		if (myTimer != null) {
			myTimer.purge();
			myTimer.cancel();
			myTimer = null;
		}
		if (set_digital == true)
			radio2.performClick();
		// Restore the selected thermometer
		if (out) {
			radio2.setChecked(true);
			// set(and load) outdoor thermometer
			set(radio2);
		} else {
			radio1.setChecked(true);
			set(radio1);
		}
		// Create new timer
		myTimer = new Timer();
		TimerTask timerTask = new TimerTask() {
			public void run() {
				// Runs on the Timer thread, so the update is posted to mHandler and tUpdate, the
				// AsyncTasks and all view access run on the main thread.
				if (radio2.isChecked())
					mHandler.post(t1Update);
			}
		};
		// Start timer with delay
		if (refreshPeriod != 0)
			myTimer.scheduleAtFixedRate(timerTask, refreshPeriod, refreshPeriod);
		// Font on displays
		dis_in.setTypeface(Typeface.createFromAsset(getAssets(), "lcd.ttf"));
		dis_out.setTypeface(Typeface.createFromAsset(getAssets(), "lcd.ttf"));
		// Text size is one twelfth of the screen width in pixels; for example, 480 px gives 40 px.
		// If the width could not be read it stays 0.
		dis_in.setTextSize(TypedValue.COMPLEX_UNIT_PX, width / 12);
		dis_out.setTextSize(TypedValue.COMPLEX_UNIT_PX, width / 12);
		// Update UI
		mUpdate.run();
	}

	@Override
	public void onPause() {
		// Set transition animation unless disabled
		if (!no_anim)
			overridePendingTransition(R.anim.sv_app_enter, R.anim.sv_app_exit);
		super.onPause();
	}

	@Override
	public void onResume() {
		// Set transition animation unless disabled
		if (!no_anim)
			overridePendingTransition(R.anim.sv_app_enter, R.anim.sv_app_exit);
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// The receiver is only registered when there is no temperature sensor; otherwise
			// unregisterReceiver throws, which is caught here.
			unregisterReceiver(mBatInfoReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		sm.unregisterListener(this);
		locationManager.removeUpdates(this);
		if (myTimer != null) {
			myTimer.purge();
			myTimer.cancel();
			myTimer = null;
		}
	}

	// Called first time user clicks on the menu button
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	/* Called when a menu item is selected */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Open usage screen
		case R.id.usage:
			startActivity(new Intent(getBaseContext(), myUsage.class));
			overridePendingTransition(R.anim.sv_dialog_enter, R.anim.sv_dialog_enter);
			return true;
		// Go to settings screen
		case R.id.settings:
			startActivity(new Intent(getBaseContext(), Settings.class));
			return true;
		// Open about screen
		case R.id.about:
			no_anim = true;
			startActivity(new Intent(getBaseContext(), myAbout.class));
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	private void mUpdateUi() {
		// If listener in outdoor mode
		if (out) {
			// Maps a Celsius reading to the vertical scale of the liquid column. For example, 25
			// gives (57/82)^1.1 ≈ 0.67, 50 gives 1.0, and -32 or colder gives 0.
			temp = (float) Math.pow(((outdoorTemperature + 32) / 82), 1.1f);
			if (outdoorTemperature != 25.01f) {
				if (set_fahrenheit)
					dis_out.setText(String.format("%.1f", (outdoorTemperature * 9)
							/ 5 + 32)
							+ " 'F");
				else
					dis_out.setText(String.format("%.1f", outdoorTemperature) + " 'C");
			} else {
				if (set_fahrenheit)
					dis_out.setText("--.- 'F");
				else
					dis_out.setText("--.- 'C");
			}
		} else {
			if (noSensor)
				temp = (float) Math.pow(((batteryTemperature + 32) / 82), 1.1f);
			else
				temp = (float) Math.pow(((sensorTemperature + 32) / 82), 1.1f);
		}
		// If error (no sensor) (error display avoiding can be set here)
		if (noSensor) {
			if (batteryTemperature != 25.01f) {
				if (set_fahrenheit)
					dis_in.setText(String.format("%.1f",
							(batteryTemperature * 9) / 5 + 32)
							+ " 'F");
				else
					dis_in.setText(String.format("%.1f", batteryTemperature) + " 'C");
			} else {
				if (set_fahrenheit)
					dis_in.setText("--.- 'F");
				else
					dis_in.setText("--.- 'C");
			}
		} else
			// Get temperature from sensor and formatted it
			// Check if get something or not
			if (sensorTemperature != 25.01f) {
				// If set in F
				if (set_fahrenheit)
					// Convert temperature from C to F
					dis_in.setText(String.format("%.1f",
							(sensorTemperature * 9) / 5 + 32)
							+ " 'F");
				else
					dis_in.setText(String.format("%.1f", sensorTemperature) + " 'C");
			} else {
				if (set_fahrenheit)
					dis_in.setText("--.- 'F");
				else
					dis_in.setText("--.- 'C");
			}

		// Limit for animation; below -32 the power of a negative base is NaN, held at 0 too
		if (temp < 0 || Float.isNaN(temp))
			temp = 0;
		// Clamps the column to 0..1.1; the upper limit is reached at about 57 °C.
		if (temp > 1.1f)
			temp = 1.1f;

		// This is my animation :)
		ScaleAnimation anim = new ScaleAnimation(1, 1, startTemp, temp,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				1.0f);
		anim.setDuration(2000);
		anim.setInterpolator(this, android.R.anim.decelerate_interpolator);
		anim.setFillEnabled(true);
		anim.setFillAfter(true);
		alcohol.startAnimation(anim);
		// Saved here so the next animation starts where this one finished.
		startTemp = temp;
		// This is an identity scale (1 to 1) over 10 ms, so it leaves the meter's size unchanged.
		anim = new ScaleAnimation(1, 1, 1, 1, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(10);
		anim.setInterpolator(this,
				android.R.anim.accelerate_decelerate_interpolator);
		anim.setFillEnabled(true);
		anim.setFillAfter(true);
		meter.startAnimation(anim);
	}

	// Get elevation and set it in between range -300 and 7000; onStart and tUpdate, which sends
	// it, both read it from set_elevation.
	private void parseElevation() {
		try {
			elevation = Integer.parseInt(set_elevation);
		} catch (NumberFormatException nfe) {
			elevation = 0;
		}
		// Limits the elevation to the range -300 to 7000; an unparsable value becomes 0 before
		// this check.
		if (elevation < -300)
			elevation = -300;
		if (elevation > 7000)
			elevation = 7000;
	}

	private void tUpdate() {
		// Open shared preferences
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		// Initiate error values
		serverError = false;
		responseError = false;
		locationError = false;
		// Get coordinate and elevation
		set_latitude = prefs.getFloat("set_latitude", 0);
		set_longitude = prefs.getFloat("set_longitude", 0);
		set_elevation = prefs.getString("set_elevation", "0");
		parseElevation();
		// Check if location is avaliable
		if (set_latitude == 0 && set_longitude == 0)
			new loadLocation().execute();
		else
			new loadWeb().execute();
	}

	/**
	 * Both checks are independent; whichever radio button is checked decides the mode. Outdoor
	 * mode starts a network fetch instead of redrawing at once.
	 */
	public void set(View view) {
		// Check click id and set layout
		if (radio1.isChecked()) {
			out = false;
			mUpdate.run();
		}
		if (radio2.isChecked()) {
			out = true;
			tUpdate();
		}
	}

	// Show toast box
	public static void Show_Toast(Context context, String msg, int Duration) {
		// Set toast
		Toast toast = new Toast(context);
		// Uses the custom toast layout; the message goes into its dialog_toast_text view.
		toast.setView(LayoutInflater.from(context).inflate(
				R.layout.toast_dialog, null));
		toast.setDuration(Duration);
		// Set text
		((TextView) toast.getView().findViewById(R.id.dialog_toast_text))
				.setText(msg);
		// Show
		toast.show();
	}

	private void Show_Disclaimer() {
		//Open shared preferences
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		if (sp.getBoolean("firstTime", true)) {
			// Customize dialog
			disclaimer = new Dialog(tempMeter.this) {
				@Override
				public void onStart() {
					super.onStart();
					getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					requestWindowFeature(Window.FEATURE_NO_TITLE);
					// Apply custom design to the dialog
					setContentView(R.layout.box_disclaimer);
				}
			};
			// Show dialog
			disclaimer.show();
			// Set button OK on dialog
			disclaimer.findViewById(R.id.dialog_box_yes)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							//Open preferences
							SharedPreferences mPreferences = PreferenceManager
									.getDefaultSharedPreferences(tempMeter.this
											.getBaseContext());
							SharedPreferences.Editor editor = mPreferences
									.edit();
							//Set that is not shown first time anymore
							editor.putBoolean("firstTime", false);
							editor.commit();
							//Dismiss dialog
							disclaimer.dismiss();
						}
					});
			// Set button NO on dialog
			disclaimer.findViewById(R.id.dialog_box_no)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							//Dismiss dialog and quit
							disclaimer.dismiss();
							finish();
						}
					});
		}
	}

	public String callWebService(String parameters) {
		//Create request
		HttpClient httpclient = new DefaultHttpClient();
		// HttpGet request
		HttpGet request = new HttpGet(URL + parameters);
		// The query parameters are appended to URL as-is; loadWeb separates them with ';'.
		request.addHeader("deviceId", deviceId);
		try {
			//Get response from service
			result = httpclient.execute(request, new BasicResponseHandler());
		} catch (ClientProtocolException e) {
			serverError = true;
		} catch (IOException e) {
			serverError = true;
		}
		httpclient.getConnectionManager().shutdown();
		return result;
	}

	@Override
	public void onDismissScreen(Ad source) {
		ad.startAnimation(AnimationUtils
				.loadAnimation(this, R.anim.ad));
	}

	@Override
	public void onFailedToReceiveAd(Ad source, AdRequest.ErrorCode error) {
	}

	@Override
	public void onLeaveApplication(Ad source) {
		ad.startAnimation(AnimationUtils
				.loadAnimation(this, R.anim.ad1));
	}

	@Override
	public void onPresentScreen(Ad source) {
		((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(33);
		ad.startAnimation(AnimationUtils
				.loadAnimation(this, R.anim.ad1));
	}

	@Override
	public void onReceiveAd(Ad source) {
		ad.startAnimation(AnimationUtils
				.loadAnimation(this, R.anim.ad));
	}
	
	// Update thermometer in app
	final Runnable mUpdate = new Runnable() {
		// Runs on the calling thread; every caller shown is already on the main thread.
		public void run() {
			mUpdateUi();
		}
	};

	// Update thermometer outside
	final Runnable t1Update = new Runnable() {
		public void run() {
			tUpdate();
		}
	};
	
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		//Get temperature
		sensorTemperature = event.values[0];
		// Update GUI
		mUpdate.run();
	}

	@Override
	public void onLocationChanged(Location location) {
		// Create new preferences
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		// Store location
		prefs.edit().putFloat("set_latitude", (float) location.getLatitude())
				.commit();
		prefs.edit().putFloat("set_longitude", (float) location.getLongitude())
				.commit();
	}

	@Override
	public void onProviderDisabled(String provider) {
		providerDisabled = true;
	}

	@Override
	public void onProviderEnabled(String provider) {
		providerDisabled = false;
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	private class loadLocation extends AsyncTask<String, Void, Void> {
		protected void onPreExecute() {
			pBar.setVisibility(LinearLayout.VISIBLE);
		}

		protected Void doInBackground(String... params) {
			//Open shared preferences
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(getBaseContext());
			// Try to get last or current location
			try {
				prefs.edit()
						.putFloat(
								"set_latitude",
								set_latitude = (float) locationManager.getLastKnownLocation(
										LocationManager.NETWORK_PROVIDER)
										.getLatitude()).commit();
				prefs.edit()
						.putFloat(
								"set_longitude",
								set_longitude = (float) locationManager.getLastKnownLocation(
										LocationManager.NETWORK_PROVIDER)
										.getLongitude()).commit();
			} catch (Exception e) {
				locationError = true;
			}
			return null;
		}

		// Update user interface
		protected void onPostExecute(Void result) {
			//Hide progress bar
			pBar.setVisibility(LinearLayout.GONE);
			// Load weather service
			new loadWeb().execute();
		}
	}

	private class loadWeb extends AsyncTask<String, Void, Void> {
		protected void onPreExecute() {
			//Show progress bar
			pBar.setVisibility(LinearLayout.VISIBLE);
		}

		protected Void doInBackground(String... params) {
			//Check user location is enabled in settings
			if (!providerDisabled && !locationError) {
				String w = "";
				// Get weather information
				if (set_manual == true)
					w = callWebService("?lat=" + set_latitude + ";lon="
							+ set_longitude + ";msl=" + elevation);
				else
					w = callWebService("?lat=" + set_latitude + ";lon="
							+ set_longitude);
				try {
					//Check response
					if (w.equals(""))
						serverError = true;
				} catch (Exception e) {
					serverError = true;
				}
				// If response
				if (!serverError) {
					try {
						//get temperature from response
						int startIndex = w.indexOf("\"",
								w.indexOf("value=") + 1) + 1;
						int endIndex = w.indexOf("\"", startIndex);
						outdoorTemperature = Float.valueOf(w.substring(startIndex,
								endIndex));
					} catch (Exception e) {
						responseError = true;
					}
				}
			}
			return null;
		}

		// Report errors and update user interface
		protected void onPostExecute(Void result) {
			//Hide progress bar
			pBar.setVisibility(LinearLayout.GONE);
			//If error with weather service
			if (serverError == true) {
				//Show error message
				Show_Toast(getApplicationContext(),
						"Weather server cannot be reached!", Toast.LENGTH_SHORT);
				//Switch to inside temperature view
				radio1.setChecked(true);
				//Set that outside temperature is not selected
				out = false;
			}
			//If provider is not set
			if (providerDisabled == true) {
				//Show error message
				Show_Toast(getApplicationContext(),
						"Please enable Location Services!",
						Toast.LENGTH_SHORT);
				//Switch to inside temperature view
				radio1.setChecked(true);
				//Set that outside temperature is not selected
				out = false;
			}
			//If error with response
			if (responseError == true) {
				//Show error message
				Show_Toast(getApplicationContext(),
						"Server response error!", Toast.LENGTH_SHORT);
				//Switch to inside temperature view
				radio1.setChecked(true);
				//Set that outside temperature is not selected
				out = false;
			}
			if (locationError == true) {
				//Show error message
				Show_Toast(getApplicationContext(),
						"Cannot get location!", Toast.LENGTH_SHORT);
				//Switch to inside temperature view
				radio1.setChecked(true);
				//Set that outside temperature is not selected
				out = false;
			}
			//Update UI
			mUpdate.run();
		}
	}
}
