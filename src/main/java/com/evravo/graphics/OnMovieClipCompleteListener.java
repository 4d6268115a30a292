package com.evravo.graphics;

/**
 * Told each time a MovieClip has run through its frames.
 */
public abstract class OnMovieClipCompleteListener {
	public abstract void OnComplete(MovieClip mc);
}
