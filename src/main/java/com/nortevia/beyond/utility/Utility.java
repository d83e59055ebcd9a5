package com.nortevia.beyond.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * App-wide values and the helpers the screens share: network check, alerts and the CMS POST.
 */
public class Utility
{
	/** This app's id at the CMS, posted with every CMS request. */
	public static final String app_id = "12";
	/** The category the user last picked. */
	public static String IndustryId = "";
	/** Google Analytics id, read from the google_analytic_id setting. */
	public static String _gaid = "";

	public static boolean chkNetworkStatus(Context context)
	{
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Tells the user that there is no network connection. */
	public static void showAlertDialog(Context context)
	{
		show_alert("No Network", "Please check your internet connection and try again.", context);
	}

	public static void show_alert(String title, String message, Context context)
	{
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton("OK", null).show();
	}

	/**
	 * Posts the pairs as an HTML form and returns the response body, or null when the request
	 * fails or the server answers with an error status.
	 */
	public static String makePostRequest(String url, List<NameValuePair> nameValuePairs)
	{
		try
		{
			StringBuilder form = new StringBuilder();
			for (NameValuePair pair : nameValuePairs)
			{
				if (form.length() > 0)
					form.append('&');
				form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			StringBuilder body = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null)
				body.append(line).append('\n');
			reader.close();
			connection.disconnect();
			return body.toString();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
