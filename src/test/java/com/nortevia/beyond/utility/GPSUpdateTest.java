/*
 * Robolectric tests for GPSUpdate. Each builds and starts the service, feeds a GPS location
 * through the shadow LocationManager and runs the main looper, then reads the service's static
 * LATITUDE and LONGITUDE strings.
 */
package com.nortevia.beyond.utility;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GPSUpdateTest
{
	/** Starts the service as the app does, then delivers one GPS fix to it. */
	private static void startAndSimulateFix(double latitude, double longitude)
	{
		Robolectric.buildService(GPSUpdate.class).create().startCommand(0, 1);
		simulateFix(latitude, longitude);
	}

	private static void simulateFix(double latitude, double longitude)
	{
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.simulateLocation(fix);
		// Runs the queued main-thread work before the asserts read the statics.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void gpsFixIsPublishedCutToNineCharacters()
	{
		startAndSimulateFix(37.7749295, -122.4194155);
		// 37.7749295 is cut to its first nine characters, "37.774929"; -122.4194155 likewise
		// becomes "-122.4194".
		assertEquals("37.774929", GPSUpdate.LATITUDE);
		assertEquals("-122.4194", GPSUpdate.LONGITUDE);
	}

	@Test
	public void stoppedServiceNoLongerReceivesFixes()
	{
		Robolectric.buildService(GPSUpdate.class).create().startCommand(0, 1).destroy();
		simulateFix(37.7749295, -122.4194155);
		// destroy comes before the fix, so LATITUDE reads "0.0" rather than the fix's value.
		assertEquals("0.0", GPSUpdate.LATITUDE);
	}

	@Test
	public void fixWithAValueStartingWithZeroIsPublishedWhole()
	{
		startAndSimulateFix(0.1234567891, -122.4194155);
		// Here neither value is cut: both keep all their digits.
		assertEquals("0.1234567891", GPSUpdate.LATITUDE);
		assertEquals("-122.4194155", GPSUpdate.LONGITUDE);
	}
}
