/*
 * Callback whose one method receives a result string when a task finishes.
 */
package com.evravo.mary.tools;

public abstract class OnPostSuccessListener {
	public abstract void OnSuccess(String data);
}
