/*
 * Compares a version string read from a web page with one given at construction, then reports the
 * result through a listener. doInBackground posts to the URL given as the first parameter, scans
 * each response line for a "softwareVersion" field, and keeps the last match. onPostExecute runs
 * afterwards on the UI thread and passes "false" when a version was found and differs, or "true"
 * otherwise, which includes a failed request or no match. The listener field is static, so
 * setOnSuccess on one instance sets it for all of them.
 */
package com.evravo.mary.tools;

import android.content.Context;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;

public class CheckVersionAsyncTask extends AsyncTask<String, Void, Boolean> {
	Context context;
	String oldVersion, currentVersion;
	
	private static OnPostSuccessListener m_OnSuccess;
	public void setOnSuccess(OnPostSuccessListener h)
	{
		m_OnSuccess = h;
	}
	
	public CheckVersionAsyncTask( Context con, String oldVer) {
		this.context = con;
		this.oldVersion = oldVer;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		boolean checkUpdateNeeded = false;
		String url = params[0];
		HttpPost httppost = new HttpPost(url);

		AndroidHttpClient client = AndroidHttpClient.newInstance("android");
		BufferedReader in = null;

		try {
			HttpResponse response = client.execute(httppost);
			in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

			String line;
			// Example: on the line "softwareVersion": "1.2.3", \W* skips the quote, colon, space
			// and quote, and the group captures 1.2.3.
			Pattern p = Pattern.compile("\"softwareVersion\"\\W*([\\d\\.]+)");
			while ((line = in.readLine()) != null) {
				Matcher m = p.matcher(line);
				
				if (m.find()) {
					currentVersion = m.group(1);
				}
			}

			if (currentVersion != null) {
				// This is an exact string comparison, so "1.2" and "1.2.0" count as different.
				if (!currentVersion.equals(oldVersion))
					checkUpdateNeeded = true;
			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
			if(in != null){
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// The client is closed in every case, whether or not the request succeeded.
			client.close();
		}

		
		return checkUpdateNeeded;

	}
	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		
		if(result){
			if(m_OnSuccess != null)
			{
				m_OnSuccess.OnSuccess("false");
			}
			 
		}else
		{
			if(m_OnSuccess != null)
			{
				m_OnSuccess.OnSuccess("true");
			}
			 
		}
			
	}
}
