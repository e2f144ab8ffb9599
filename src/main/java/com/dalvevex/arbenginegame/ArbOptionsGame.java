/*
 * Draws and handles an options screen with two halves. One half holds a logo, toggle rows for
 * music, sound, big keyboard and move keyboard, and an auto/Arabic language pair. The other half
 * holds a joystick image, an exit icon and seven key rows. Each draw records every tappable area
 * in rectOptions. click hit-tests against those areas, changes the ArbSettingGame flags or the
 * selected joystick row, then redraws onto the shared ArbGlobalGame.bmpDraw. start must load the
 * two bitmaps before any drawing, and end frees them.
 */
package com.dalvevex.arbenginegame;

import static com.dalvevex.arbenginegame.ArbGlobalGame.act;
import static com.dalvevex.arbenginegame.ArbGlobalGame.addError;
import static com.dalvevex.arbenginegame.ArbGlobalGame.addMes;
import static com.dalvevex.arbenginegame.ArbGlobalGame.addMesDestroy;
import static com.dalvevex.arbenginegame.ArbGlobalGame.animation;
import static com.dalvevex.arbenginegame.ArbGlobalGame.checkRect;
import static com.dalvevex.arbenginegame.ArbGlobalGame.freeBitmap;
import static com.dalvevex.arbenginegame.ArbGlobalGame.isHorizontal;
import static com.dalvevex.arbenginegame.ArbGlobalGame.isUseUser;
import static com.dalvevex.arbenginegame.ArbGlobalGame.mag;
import static com.dalvevex.arbenginegame.ArbSettingGame.isAutoLang;
import static com.dalvevex.arbenginegame.ArbSettingGame.isBackgroundMusic;
import static com.dalvevex.arbenginegame.ArbSettingGame.isBigKey;
import static com.dalvevex.arbenginegame.ArbSettingGame.isMoveKey;
import static com.dalvevex.arbenginegame.ArbSettingGame.isPlaySound;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import arb.mhm.arbstandard.ArbDeveloper;
import arb.mhm.arbstandard.ArbInternet;
import arb.mhm.arbstandard.R;

public class ArbOptionsGame {

	/**
	 * Slot numbers in rectOptions. click compares each hit index with these, so both drawing
	 * methods must store every area at its matching slot.
	 */
	private final int optionsLogoID = 0, optionsJoystickID = 1,
			optionsMusicID = 2, optionsSoundID = 3, optionsBigKeyID = 4,
			optionsMoveKeyID = 5, optionsDeveloperID = 6,
			optionsEnglishID = 7, optionsArabicID = 8, optionsTopID = 9,
			optionsBottomID = 10, optionsLeftID = 11, optionsRightID = 12,
			optionsAID = 13, optionsBID = 14, optionsBackID = 15,
			optionsExitID = 16;
	/**
	 * Hit areas from the last draw, indexed by the options IDs. drawOptionsSetting allocates a
	 * fresh array on every draw, so click only works after at least one draw.
	 */
	public Rect[] rectOptions;
	/**
	 * joystick
	 */
	private final int joystickRightID = 0, joystickLeftID = 1,
			joystickTopID = 2, joystickBottomID = 3, joystickAID = 4,
			joystickBID = 5, joystickBackID = 6;
	/**
	 * The key codes start as copies of the ArbSettingGame values when the object is created and go
	 * back only through saveSeting. indexJoystick holds a joystick ID for the highlighted row,
	 * with -1 meaning none. Joystick IDs are numbered separately from the options IDs.
	 */
	private int joystickLeftUp = ArbSettingGame.joystickLeftUp, joystickLeftDown = ArbSettingGame.joystickLeftDown,
			joystickRightUp = ArbSettingGame.joystickRightUp, joystickRightDown = ArbSettingGame.joystickRightDown,
			joystickTopUp = ArbSettingGame.joystickTopUp, joystickTopDown = ArbSettingGame.joystickTopDown,
			joystickBottomUp = ArbSettingGame.joystickBottomUp, joystickBottomDown = ArbSettingGame.joystickBottomDown,
			joystickAUp = ArbSettingGame.joystickAUp, joystickADown = ArbSettingGame.joystickADown,
			joystickBUp = ArbSettingGame.joystickBUp, joystickBDown = ArbSettingGame.joystickBDown,
			joystickBack = ArbSettingGame.joystickBack, indexJoystick = -1;
	private boolean restartJoystickKey = true;
	private Bitmap bmpLogo, bmpJoystick;
	/**
	 * Counts taps on the joystick image for isEnableMessageProcess.
	 */
	private int indexMessageProcess = 0;

	/**
	 * Default Constructor
	 * 
	 * @param canvas
	 *            : the options screen is drawn on it, horizontal or vertical
	 *            by its size
	 */
	public ArbOptionsGame(Canvas canvas) {
		// The screen is loaded and painted at once, so the canvas must be ready when the object is
		// built.
		start(canvas);
	}

	/**
	 * Clears the row selection and loads the logo and joystick bitmaps that both layouts paint. It
	 * draws on the given canvas, then hands off to mag.
	 */
	public void start(Canvas canvas) {
		try {
			indexJoystick = -1;
			addMes("ArbOptionsGame: Start");
			bmpLogo = animation.getFileBitmap("arb_logo_setting");
			bmpJoystick = animation.getFileBitmap("arb_joystick");
			draw(canvas);
			mag.draw("ArbDraw0084");
		} catch (Exception e) {
			addError("Engine350", e);
		}
	}

	/**
	 * Frees both bitmaps and nulls the fields. After this, drawing has no images until start runs
	 * again.
	 */
	public void end() {
		try {
			freeBitmap(bmpLogo);
			bmpLogo = null;
			addMesDestroy("arb_logo_setting");
			freeBitmap(bmpJoystick);
			bmpJoystick = null;
			addMesDestroy("arb_joystick");
			addMes("ArbOptionsGame: End");
		} catch (Exception e) {
			addError("Engine349", e);
		}
	}

	/**
	 * Paints onto the shared ArbGlobalGame.bmpDraw rather than a given canvas. isUseUser is
	 * cleared while painting and restored in finally, so it is true again even if drawing throws.
	 * mag.drawView also runs in every case. The error code built from k reads "Engine029".
	 */
	public void draw() {
		int k = 29;
		isUseUser = false;
		try {
			Canvas canvas = new Canvas(ArbGlobalGame.bmpDraw);
			if (isHorizontal(canvas))
				drawHorizontal(canvas);
			else
				drawVertical(canvas);
		} catch (Exception e) {
			addError("Engine0" + Integer.toString(k), e);
		} finally {
			mag.drawView("ArbDraw0089");
			isUseUser = true;
		}
	}

	/**
	 * Has no try block; errors are caught inside the two layout methods.
	 */
	public void draw(Canvas canvas) {
		if (isHorizontal(canvas))
			drawHorizontal(canvas);
		else
			drawVertical(canvas);
	}

	/**
	 * Settings take the left half and the joystick the right, e.g. width 1200 gives 0..600 and
	 * 600..1200. Settings are drawn first because that call allocates rectOptions, which the
	 * joystick half then fills.
	 */
	public void drawHorizontal(Canvas canvas) {
		int k = 36;
		try {
			Rect r = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
			animation.drawColor(canvas, r, Color.WHITE);
			Rect rectSetting = new Rect(r);
			rectSetting.right = rectSetting.left + r.width() / 2;
			Rect rectJoystick = new Rect(r);
			rectJoystick.left = rectSetting.right;
			drawOptionsSetting(canvas, rectSetting);
			drawOptionsJoystick(canvas, rectJoystick);
		} catch (Exception e) {
			addError("Engine0" + Integer.toString(k), e);
		}
	}

	/**
	 * Same split stacked instead: height 1000 gives settings 0..500 and joystick 500..1000.
	 */
	public void drawVertical(Canvas canvas) {
		int k = 36;
		try {
			Rect r = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
			animation.drawColor(canvas, r, Color.WHITE);
			Rect rectSetting = new Rect(r);
			rectSetting.bottom = rectSetting.top + r.height() / 2;
			Rect rectJoystick = new Rect(r);
			rectJoystick.top = rectSetting.bottom;
			drawOptionsSetting(canvas, rectSetting);
			drawOptionsJoystick(canvas, rectJoystick);
		} catch (Exception e) {
			addError("Engine0" + Integer.toString(k), e);
		}
	}

	public void drawOptionsSetting(Canvas canvas, Rect rectSetting) {
		// add_msg grows with each finished step and goes to addError, so a logged failure shows
		// how far drawing got.
		String add_msg = "00";
		try {
			// The joystick half writes indexes up to 16, so 10 + getOptionsRow must exceed 16,
			// which means getOptionsRow must return at least 7. The default gives exactly 17.
			rectOptions = new Rect[10 + this.getOptionsRow()];
			rectOptions[optionsLogoID] = new Rect(rectSetting);
			rectOptions[optionsLogoID].bottom = rectOptions[optionsLogoID].top
					+ rectSetting.height() / 3;
			canvas.drawBitmap(bmpLogo, null, rectOptions[optionsLogoID], null);
			add_msg += ",01";
			// The rows share the two thirds below the logo. Example: height 900 gives a 300 logo
			// and size 600/7 = 85. Music sits at 300..385, sound 385..470, big key 470..555, move
			// key 555..640 and language 640..725.
			int size = (rectSetting.height() - rectOptions[optionsLogoID].height())
					/ this.getOptionsRow();
			// draw music
			Rect rectMusic = new Rect(rectSetting);
			rectMusic.top = rectOptions[optionsLogoID].bottom;
			rectMusic.bottom = rectMusic.top + size;
			this.drawRadioButton(canvas, rectMusic, R.string.arb_music,
					isBackgroundMusic);
			rectOptions[optionsMusicID] = new Rect(rectMusic);
			add_msg += ",02";
			// draw Sound
			Rect rectSound = new Rect(rectMusic);
			rectSound.top = rectMusic.bottom;
			rectSound.bottom = rectSound.top + size;
			this.drawRadioButton(canvas, rectSound, R.string.arb_sound,
					isPlaySound);
			rectOptions[optionsSoundID] = new Rect(rectSound);
			add_msg += ",03";
			// draw Big Keyboard
			Rect rectBigKey = new Rect(rectSound);
			rectBigKey.top = rectSound.bottom;
			rectBigKey.bottom = rectBigKey.top + size;
			this.drawRadioButton(canvas, rectBigKey, R.string.arb_big_keyboard,
					isBigKey);
			rectOptions[optionsBigKeyID] = new Rect(rectBigKey);
			add_msg += ",04";
			// draw Move Keyboard
			Rect rectMoveKey = new Rect(rectBigKey);
			rectMoveKey.top = rectBigKey.bottom;
			rectMoveKey.bottom = rectMoveKey.top + size;
			this.drawRadioButton(canvas, rectMoveKey,
					R.string.arb_move_keyboard, isMoveKey);
			rectOptions[optionsMoveKeyID] = new Rect(rectMoveKey);
			add_msg += ",05";
			// hook for subclasses to draw extra setting rows
			this.getRectSetting(canvas, rectMoveKey, size);
			// The developer slot gets a zero-size rect so the array holds a Rect there instead of
			// null when click walks every slot.
			rectOptions[optionsDeveloperID] = new Rect(0, 0, 0, 0);
			add_msg += ",06";
			// draw auto language
			Rect rectEnglish = new Rect(rectMoveKey);
			rectEnglish.top = rectMoveKey.bottom;
			rectEnglish.bottom = rectEnglish.top + size;
			// The auto option takes the left half of the row, e.g. 0..500 becomes 0..250.
			rectEnglish.right -= rectEnglish.width() / 2;
			// The slot named English shows the arb_auto string. click sets isAutoLang true here
			// and false on the Arabic half, so exactly one of the two is drawn checked.
			String engString = act.getString(R.string.arb_auto);
			this.drawRadioButton(canvas, rectEnglish, engString, isAutoLang,
					true);
			rectOptions[optionsEnglishID] = new Rect(rectEnglish);
			add_msg += ",07";
			// draw arabic
			Rect rectArabic = new Rect(rectEnglish);
			// The right edge grows by the auto width, then the left moves by half the doubled
			// width, giving the other half. 0..250 becomes 0..500, then 250..500.
			rectArabic.right += rectArabic.width();
			rectArabic.left += rectArabic.width() / 2;
			String arString = act.getString(R.string.arb_arabic);
			this.drawRadioButton(canvas, rectArabic, arString, !isAutoLang,
					true);
			rectOptions[optionsArabicID] = new Rect(rectArabic);
		} catch (Exception e) {
			addError("Engine303", e, add_msg);
		}
	}

	public void drawOptionsJoystick(Canvas canvas, Rect rectJoystick) {
		String add_msg = "00";
		try {
			rectOptions[optionsJoystickID] = new Rect(rectJoystick);
			rectOptions[optionsJoystickID].bottom = rectOptions[optionsJoystickID].top
					+ rectJoystick.height() / 3;
			canvas.drawBitmap(bmpJoystick, null, rectOptions[optionsJoystickID],
					null);
			// The seven key rows share the lower two thirds, using the same formula as the
			// settings rows.
			int size = (rectJoystick.height() - rectOptions[optionsJoystickID].height()) / 7;
			// exit key
			add_msg += ",01";
			// The exit icon is a square of side size at the right edge, starting half a row below
			// the top, so it sits over the joystick image area.
			rectOptions[optionsExitID] = new Rect(rectJoystick);
			rectOptions[optionsExitID].top = rectOptions[optionsJoystickID].top
					+ size / 2;
			rectOptions[optionsExitID].bottom = rectOptions[optionsExitID].top
					+ size;
			rectOptions[optionsExitID].left = rectOptions[optionsExitID].right
					- size;
			canvas.drawBitmap(mag.getBackBmp(), null,
					rectOptions[optionsExitID], null);
			// left key
			add_msg += ",02";
			// The left key is drawn with the arrow turned 180 degrees.
			Rect rectLeft = new Rect(rectJoystick);
			// Rows are placed from the joystick rect's bottom here, before that rect is shrunk at
			// the end.
			rectLeft.top = rectOptions[optionsJoystickID].bottom;
			rectLeft.bottom = rectLeft.top + size;
			Bitmap bmpLeft = animation.rotateBmp(mag.getArrowBmp(), 180, false);
			this.drawArrowButton(canvas, rectLeft, bmpLeft, joystickLeftUp,
					joystickLeftDown, (indexJoystick == joystickLeftID));
			rectOptions[optionsLeftID] = new Rect(rectLeft);
			// right key
			add_msg += ",03";
			Rect rectRight = new Rect(rectLeft);
			rectRight.top = rectLeft.bottom;
			rectRight.bottom = rectRight.top + size;
			this.drawArrowButton(canvas, rectRight, mag.getArrowBmp(),
					joystickRightUp, joystickRightDown,
					(indexJoystick == joystickRightID));
			rectOptions[optionsRightID] = new Rect(rectRight);
			// top key
			add_msg += ",04";
			// The top key is drawn with the arrow turned 270 degrees.
			Rect rectTop = new Rect(rectRight);
			rectTop.top = rectRight.bottom;
			rectTop.bottom = rectTop.top + size;
			Bitmap bmpTop = animation.rotateBmp(mag.getArrowBmp(), 270, false);
			this.drawArrowButton(canvas, rectTop, bmpTop, joystickTopUp,
					joystickTopDown, (indexJoystick == joystickTopID));
			rectOptions[optionsTopID] = new Rect(rectTop);
			// bottom key
			add_msg += ",05";
			Rect rectBottom = new Rect(rectTop);
			rectBottom.top = rectTop.bottom;
			rectBottom.bottom = rectBottom.top + size;
			// The bottom arrow is turned 90 degrees; the right key uses the arrow unrotated.
			Bitmap bmpBottom = animation.rotateBmp(mag.getArrowBmp(), 90, false);
			this.drawArrowButton(canvas, rectBottom, bmpBottom,
					joystickBottomUp, joystickBottomDown,
					(indexJoystick == joystickBottomID));
			rectOptions[optionsBottomID] = new Rect(rectBottom);
			// A key
			add_msg += ",06";
			Rect rectA = new Rect(rectBottom);
			rectA.top = rectBottom.bottom;
			rectA.bottom = rectA.top + size;
			this.drawArrowButton(canvas, rectA, mag.getABmp(), joystickAUp,
					joystickADown, (indexJoystick == joystickAID));
			rectOptions[optionsAID] = new Rect(rectA);
			// B key
			add_msg += ",07";
			Rect rectB = new Rect(rectA);
			rectB.top = rectA.bottom;
			rectB.bottom = rectB.top + size;
			this.drawArrowButton(canvas, rectB, mag.getBBmp(), joystickBUp,
					joystickBDown, (indexJoystick == joystickBID));
			rectOptions[optionsBID] = new Rect(rectB);
			// back key
			add_msg += ",08";
			Rect rectBack = new Rect(rectB);
			rectBack.top = rectB.bottom;
			rectBack.bottom = rectBack.top + size;
			// Back has a single code, passed as both values, so its text reads like "4 : 4".
			this.drawArrowButton(canvas, rectBack, mag.getBackBmp(),
					joystickBack, joystickBack, (indexJoystick == joystickBackID));
			rectOptions[optionsBackID] = new Rect(rectBack);
			// shrink the joystick image area
			add_msg += ",09";
			// This must come last because every row above was positioned from this rect's bottom.
			// Shrinking it earlier would shift them.
			animation.inflateRect(rectOptions[optionsJoystickID],
					rectOptions[optionsJoystickID].width() / -3,
					rectOptions[optionsJoystickID].height() / -3);
		} catch (Exception e) {
			addError("Engine304", e, add_msg);
		}
	}

	public void drawArrowButton(Canvas canvas, Rect rect, Bitmap bmpImage,
			int keyUP, int keyDown, boolean is_active) {
		try {
			Rect r = new Rect(rect);
			// The inset is height / -25, which Java truncates toward zero: height 85 gives -3, and
			// heights under 25 give 0.
			animation.inflateRect(r, r.height() / -25);
			// The row selected through indexJoystick gets a different fill from the others so it
			// stands out.
			if (is_active)
				animation.drawColor(canvas, r, -3153765);
			else
				animation.drawColor(canvas, r, -4210753);
			Rect rImage = new Rect(r);
			// A square image slot as wide as the row is tall sits at the left, and the text fills
			// the rest.
			rImage.right = rImage.left + rImage.height();
			canvas.drawBitmap(bmpImage, null, rImage, null);
			Rect rText = new Rect(r);
			rText.left = rImage.right;
			// The down code comes first, e.g. down 19 and up 20 give "19 : 20".
			String text = Integer.toString(keyDown) + " : "
					+ Integer.toString(keyUP);
			// Trailing spaces pad the text to at least 20 characters, so "19 : 20" gets 13 spaces.
			// Longer text is left as is.
			while (text.length() < 20) {
				text += " ";
			}
			animation.inflateRect(rText, rText.height() / -10);
			animation.drawText(canvas, rText, text, 1);
		} catch (Exception e) {
			addError("Engine319", e);
		}
	}

	/**
	 * Resolves the string resource, then forwards with is_active false. Every overload ends in the
	 * six-argument version.
	 */
	public void drawRadioButton(Canvas canvas, Rect rect, int stringID,
			boolean is_enable) {
		String text = act.getString(stringID);
		drawRadioButton(canvas, rect, text, is_enable, false);
	}

	public void drawRadioButton(Canvas canvas, Rect rect, String text,
			boolean is_enable) {
		drawRadioButton(canvas, rect, text, is_enable, false);
	}

	public void drawRadioButton(Canvas canvas, Rect rect, String text,
			boolean is_enable, boolean is_active) {
		drawRadioButton(canvas, rect, text, is_enable, is_active, true);
	}

	/**
	 * Buttons are six-argument calls with is_drawImage false. They get no check image, but their
	 * text still starts after the square image slot.
	 */
	public void drawButton(Canvas canvas, Rect rect, String text) {
		drawButton(canvas, rect, text, false);
	}

	public void drawButton(Canvas canvas, Rect rect, String text,
			boolean is_active) {
		drawRadioButton(canvas, rect, text, false, is_active, false);
	}

	/**
	 * The fill is the same for every row. is_enable only picks the checked or unchecked image, and
	 * the text is left-aligned.
	 */
	public void drawRadioButton(Canvas canvas, Rect rect, String text,
			boolean is_enable, boolean is_active, boolean is_drawImage) {
		try {
			Rect r = new Rect(rect);
			animation.inflateRect(r, r.height() / -25);
			animation.drawColor(canvas, r, -4210753);
			Rect rImage = new Rect(r);
			rImage.right = rImage.left + rImage.height();
			if (is_drawImage) {
				if (is_enable) {
					canvas.drawBitmap(mag.getCheck1MenuBmp(), null, rImage,
							null);
				} else {
					canvas.drawBitmap(mag.getCheck0MenuBmp(), null, rImage,
							null);
				}
			}
			Rect rText = new Rect(r);
			rText.left = rImage.right;
			animation.inflateRect(rText, rText.height() / -10);
			animation.drawText(canvas, rText, text, 1,
					ArbClassGame.TTextAlign.Left);
		} catch (Exception e) {
			addError("Engine318", e);
		}
	}

	/**
	 * Tests every stored area without stopping at the first hit, so overlapping areas all act.
	 * Toggle rows flip their ArbSettingGame flag, the language halves set isAutoLang, and key rows
	 * select a joystick row. The screen is then redrawn. A requested exit calls
	 * mag.clickBackOption in finally, after the redraw and even if it threw.
	 */
	public void click(int x, int y) {
		int k = 20;
		boolean is_exit = false;
		try {
			// Any tap clears the highlighted row unless the tap lands on a key row, which sets it
			// again below.
			indexJoystick = -1;
			// rectOptions comes from the previous draw, so its length follows getOptionsRow.
			for (int i = 0; i < rectOptions.length; i++) {
				if (checkRect(rectOptions[i], x, y)) {
					if (i == optionsMusicID)
						isBackgroundMusic = !isBackgroundMusic;
					else if (i == optionsSoundID)
						isPlaySound = !isPlaySound;
					else if (i == optionsBigKeyID)
						isBigKey = !isBigKey;
					else if (i == optionsMoveKeyID)
						isMoveKey = !isMoveKey;
					else if (i == optionsEnglishID)
						isAutoLang = true;
					else if (i == optionsArabicID)
						isAutoLang = false;
					else if (i == optionsLeftID){
						indexJoystick = joystickLeftID;
						restartJoystickKey=true;
					}else if (i == optionsRightID){
						indexJoystick = joystickRightID;
						restartJoystickKey=true;
					}else if (i == optionsTopID){
						indexJoystick = joystickTopID;
						restartJoystickKey=true;
					}else if (i == optionsBottomID){
						indexJoystick = joystickBottomID;
						restartJoystickKey=true;
					}else if (i == optionsAID){
						indexJoystick = joystickAID;
						restartJoystickKey=true;
					}else if (i == optionsBID){
						indexJoystick = joystickBID;
						restartJoystickKey=true;
					}else if (i == optionsBackID){
						indexJoystick = joystickBackID;
						restartJoystickKey=true;
					}else if (i == optionsLogoID)
						ArbInternet.openURL(act,
								"http://www.arcade-studio.example/");
					else if (i == optionsJoystickID)
						isEnableMessageProcess();
					else if (i == optionsExitID) {
						is_exit = true;
					} else
						this.checkRectOptions(i);
				}
			}
			// draw to refresh image state.
			draw();
		} catch (Exception e) {
			addError("Engine0" + Integer.toString(k), e);
		} finally {
			if (is_exit)
				mag.clickBackOption();
		}
	}

	/**
	 * The count rises on every tap but the message shows only when it equals exactly 3 or the
	 * developer flag is set. A fourth or later tap shows nothing unless the flag is on.
	 */
	private void isEnableMessageProcess() {
		indexMessageProcess++;
		if (indexMessageProcess == 3 || ArbDeveloper.isViewMes) {
			act.showMessageProcess();
		}
	}

	/**
	 * Copies the joystick key codes into the game settings.
	 */
	public void saveSeting() {
		try {
			// Codes that were never changed still hold the values read at construction, so they
			// are written back unchanged.
			ArbSettingGame.joystickLeftUp = this.joystickLeftUp;
			ArbSettingGame.joystickLeftDown = this.joystickLeftDown;
			ArbSettingGame.joystickRightUp = this.joystickRightUp;
			ArbSettingGame.joystickRightDown = this.joystickRightDown;

			ArbSettingGame.joystickTopUp = this.joystickTopUp;
			ArbSettingGame.joystickTopDown = this.joystickTopDown;

			ArbSettingGame.joystickBottomUp = this.joystickBottomUp;
			ArbSettingGame.joystickBottomDown = this.joystickBottomDown;

			ArbSettingGame.joystickAUp = this.joystickAUp;
			ArbSettingGame.joystickADown = this.joystickADown;

			ArbSettingGame.joystickBUp = this.joystickBUp;
			ArbSettingGame.joystickBDown = this.joystickBDown;

			ArbSettingGame.joystickBack = this.joystickBack;
		} catch (Exception e) {
			addError("Engine312", e);
		}
	}

	/**
	 * click calls this for any hit slot without its own branch, such as the developer slot or
	 * extra slots added by raising getOptionsRow. It does nothing here.
	 */
	public void checkRectOptions(int i) {
	}

	/**
	 * The value 7 is both the number of row heights below each image and the amount added to 10 to
	 * size rectOptions.
	 */
	public int getOptionsRow() {
		return 2+4+1;
	}

	/**
	 * Receives the move-key row and the row height; it draws nothing here. The language row is
	 * placed right after the move-key row regardless.
	 */
	public void getRectSetting(Canvas canvas, Rect rect, int size) {
	}
}
