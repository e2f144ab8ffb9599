package dalrenex.general;

import com.dalvevex.arbenginegame.ArbSettingGame;

/**
 * The type Setting cards.
 */
public class SettingCards extends ArbSettingGame {
    
}
