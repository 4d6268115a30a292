/*
 * Saves player values in the app's default SharedPreferences, one key per value, through static
 * setter and getter pairs. Each call looks up the preferences through Main.ApplicationContext, so
 * that field must be set before any call. Setters commit synchronously, so the value is written
 * when they return. Getters return defaults when a key is absent: 8800 for money, 0 for the two
 * long counters, and an empty string for the login date and the UID.
 */
package com.evravo.mary;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class UserData {
	 private static boolean m_Initialize;
	 
	 	//save the data
	    public static void setMoney(long cnt)
	    {
	        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(Main.ApplicationContext);
	        SharedPreferences.Editor edit = pref.edit();
	 
	        // The key string must match the one in getMoney; renaming either side leaves earlier
	        // saved values unread.
	        edit.putLong("Money", cnt);
	 
	        // commit blocks the calling thread until the write ends; its boolean result is not
	        // used here.
	        edit.commit();
	 
	    }
	 
	 
	    //read the data
	    public static long getMoney()
	    {
	        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(Main.ApplicationContext);
	        
	        // A first run with nothing saved starts with 8800.
	        return pref.getLong("Money", 8800);
	 
	    }
	    
	    public static void setWandL(long cnt)
	    {
	        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(Main.ApplicationContext);
	        SharedPreferences.Editor edit = pref.edit();
	 
	        edit.putLong("WandL_L", cnt);
	 
	        edit.commit();
	 
	    }
	 
	 
	    //read the data
	    public static long getWandL()
	    {
	        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(Main.ApplicationContext);
	        
	        return pref.getLong("WandL_L", 0);
	 
	    }
	    
	    public static void setMaxL(long cnt)
	    {
	        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(Main.ApplicationContext);
	        SharedPreferences.Editor edit = pref.edit();
	 
	        edit.putLong("MaxL_L", cnt);
	 
	        edit.commit();
	 
	    }
	 
	 
	    //read the data
	    public static long getMaxL()
	    {
	        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(Main.ApplicationContext);
	        
	        return pref.getLong("MaxL_L", 0);
	 
	    }
	    
	    public static void setLoginDate( String date)
	    {
	        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(Main.ApplicationContext);
	        SharedPreferences.Editor edit = pref.edit();
	 
	        // The date is stored exactly as the caller passes it; this class sets no format.
	        edit.putString("LoginDate", date);
	 
	        edit.commit();
	 
	    }
	 
	 
	    //read the data
	    public static String getLoginDate()
	    {
	        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(Main.ApplicationContext);
	        
	        // An empty string means no login date has been saved yet.
	        return pref.getString("LoginDate", "");
	 
	    }
	    
	    public static void setUID( String uid)
	    {
	        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(Main.ApplicationContext);
	        SharedPreferences.Editor edit = pref.edit();
	 
	        edit.putString("UID", uid);
	 
	        edit.commit();
	 
	    }
	 
	 
	    //read the data
	    public static String getUID()
	    {
	        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(Main.ApplicationContext);
	        
	        // An empty string means no UID has been saved yet.
	        return pref.getString("UID", "");
	 
	    }
}
