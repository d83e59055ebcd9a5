/*
 * Runs as a started Android service that listens for GPS fixes and keeps the latest coordinates as
 * text in public static fields, along with the device's ANDROID_ID. onCreate gets the
 * LocationManager, onStart seeds the fields and registers this service as the listener,
 * onLocationChanged overwrites them on each fix, and onDestroy unregisters.
 */
package com.nortevia.beyond.utility;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;

public class GPSUpdate extends Service  implements LocationListener{

	private LocationManager lm=null;
	private Location loc=null;
	
	private String url="http://gps.example/appTest/boinkTest/humpNewIphone.php?updateLatLong=1";
	/**
	 * Values with a leading 0, such as the default "0.0" or "0.5", are kept whole; others are cut
	 * to nine characters, e.g. 51.50735091 becomes "51.507350" and -0.1277583 becomes "-0.127758".
	 */
	public static String LATITUDE="0.0";
	public static String LONGITUDE="0.0";	
	public static String  deviceId="";
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients can only start this service, not bind to it.
		return null;
	}
	@Override
	public void onCreate() {		
	super.onCreate();
	try{		
		deviceId=Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);		
		lm = (LocationManager)getSystemService(Context.LOCATION_SERVICE);			  			  
		// A new Location holds latitude and longitude 0.0, so onStart first reads "0.0" and leaves
		// it untruncated.
		loc = new Location(LocationManager.GPS_PROVIDER);												
	} catch (Exception e) {
		System.out.println("GPSUpdate onCreate "+e);			
		}
	}
	
	
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		System.out.println("GPSUpdate Service Started");
		try{
			LATITUDE=String.valueOf(loc.getLatitude());
			LONGITUDE=String.valueOf(loc.getLongitude());
			
			if (!LATITUDE.startsWith("0") && !LONGITUDE.startsWith("0")) {
				LATITUDE = LATITUDE.substring(0, 9);
				LONGITUDE = LONGITUDE.substring(0, 9);
				System.out.println("Latitude Substring:-" + LATITUDE);
				System.out.println("Longitude Substring:-" + LONGITUDE);
			}
			
		} catch (Exception e) {
			System.out.println("GPSUpdate onStart "+e);
			return;
		  }
			try {
				lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, // use GPS based location
						100 , // minimum time between updates in milliseconds
						5, // minimum distance change in meters
						this);
			} catch (Exception e) {}
	  }

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Stops fix callbacks once the service ends; an exception here, such as lm being null
			// after a failed onCreate, is ignored.
			lm.removeUpdates(this);
		} catch (Exception e) {}
		System.out.println("GpsUpdate Service is Stop");
	  }
	@Override
	public void onLocationChanged(Location location) {
		LATITUDE=String.valueOf(location.getLatitude());
		LONGITUDE=String.valueOf(location.getLongitude());
				 
		if(!LATITUDE.startsWith("0") && !LONGITUDE.startsWith("0"))
		{			    
			// Math.min keeps substring in bounds when the text is shorter than nine characters.
			LATITUDE=LATITUDE.substring(0,Math.min(9, LATITUDE.length()));
			LONGITUDE=LONGITUDE.substring(0,Math.min(9, LONGITUDE.length()));
			System.out.println("Latitude Substring:-"+LATITUDE);
			System.out.println("Longitude Substring:-"+LONGITUDE);
		  }			
		}
	@Override
	public void onProviderDisabled(String provider) {}
	@Override
	public void onProviderEnabled(String provider) {}
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {}
	}
