/*
 * Extends GlobalCards with one app-wide flag, isAndroidLow, which starts false.
 */
package com.dalvevex.dalrenex;

import dalrenex.general.GlobalCards;

public class Global extends GlobalCards   {
	
	public static boolean isAndroidLow = false;
	
}
