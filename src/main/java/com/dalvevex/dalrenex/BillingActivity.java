/*
 * Declares a game activity that adds nothing to ArbActivityGame beyond its own name.
 */
package com.dalvevex.dalrenex;

import com.dalvevex.arbenginegame.ArbActivityGame;

public class BillingActivity extends ArbActivityGame {
}
