package com.fenrivo.tempMeter;

import static org.junit.Assert.*;

import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.ads.AdView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TempMeterTest {
	@Test
	public void opensMainScreen() {
		tempMeter a = Robolectric.buildActivity(tempMeter.class).setup().get();
		TextView in = a.findViewById(R.id.dis_in);
		assertEquals("--.- 'C", in.getText().toString());
		assertNotNull(in.getTypeface());
		assertTrue(((LinearLayout) a.findViewById(R.id.Ad)).getChildAt(0) instanceof AdView);
	}
}
