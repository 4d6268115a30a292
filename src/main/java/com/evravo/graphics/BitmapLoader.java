/*
 * Turns an XML asset sheet into a map from sprite name to rectangle, and loads the same folder's
 * PNG files by name on demand. loadAssets must run first: it sets the folder that getAssets builds
 * its paths from and fills the map that getRect reads. Decoded bitmaps are kept by name, so a
 * second request for a name returns the Bitmap decoded the first time without opening the file
 * again.
 */
package com.evravo.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads a stage's asset sheet, assets/folder/sheet: one element
 * &lt;sprite name="..." x="..." y="..." w="..." h="..."/&gt; per place on the stage, in design
 * coordinates. The bitmaps are the files assets/folder/name.png, loaded once each.
 */
public class BitmapLoader {
	private final Context context;
	private String folder;
	private final HashMap<String, Rect> rects = new HashMap<String, Rect>();
	private final HashMap<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

	public BitmapLoader(Context context) {
		this.context = context;
	}

	/**
	 * Rects from earlier calls stay in the map and a repeated name replaces the earlier rect, but
	 * the folder is replaced, so later bitmap loads use this call's folder.
	 */
	public void loadAssets(String folder, String sheet) throws XPathExpressionException, ParserConfigurationException, SAXException, IOException {
		this.folder = folder;
		InputStream in = context.getAssets().open(folder + "/" + sheet);
		try {
			// Only sprite elements directly under a root sheet element are selected; other
			// elements are ignored.
			NodeList sprites = (NodeList) XPathFactory.newInstance().newXPath().evaluate("/sheet/sprite",
					DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in), XPathConstants.NODESET);
			for (int i = 0; i < sprites.getLength(); i++) {
				Element sprite = (Element) sprites.item(i);
				int x = Integer.parseInt(sprite.getAttribute("x"));
				int y = Integer.parseInt(sprite.getAttribute("y"));
				// Rect takes left, top, right, bottom, so w and h become right and bottom: x=10,
				// w=50 gives left 10 and right 60. A missing or non-numeric attribute makes
				// parseInt throw, which ends the load but keeps the rects already read.
				rects.put(sprite.getAttribute("name"), new Rect(x, y,
						x + Integer.parseInt(sprite.getAttribute("w")), y + Integer.parseInt(sprite.getAttribute("h"))));
			}
		} finally {
			// The stream is closed even when parsing fails.
			in.close();
		}
	}

	/**
	 * Where the named sprite stands; null when the sheet has no such name.
	 */
	public Rect getRect(String name) {
		return rects.get(name);
	}

	/**
	 * The cache is checked before any file is opened.
	 */
	public Bitmap getAssets(String name) throws IOException {
		Bitmap bitmap = bitmaps.get(name);
		if (bitmap == null) {
			InputStream in = context.getAssets().open(folder + "/" + name + ".png");
			try {
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
			bitmaps.put(name, bitmap);
		}
		return bitmap;
	}
}
