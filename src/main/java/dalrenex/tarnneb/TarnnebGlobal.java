/*
 * Adds nothing to GlobalCards; mathResult writes the shared static playerNow through it.
 */
package dalrenex.tarnneb;

import dalrenex.general.GlobalCards;

public class TarnnebGlobal extends GlobalCards
{
}
