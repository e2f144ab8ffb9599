/*
 * Adds game constants to ConstCards: the speed cap read by the speed slider, history limits and
 * the network help address.
 */
package com.dalvevex.dalrenex;

import dalrenex.general.ConstCards;

public class Const extends ConstCards {
	
	public static final int maxSpeed = 10;
	public static final int maxHistoryV = 20;
	public static final int maxHistoryH = 16;
	
	public static final int maxLevelSolitaire = -1;

	public final static String networkPlayingHelp = "www.dalrenex.example/help";
}
