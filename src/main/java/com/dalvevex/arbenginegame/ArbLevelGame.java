/*
 * Builds and runs a paged level-selection screen. start loads each level's lock, star and score
 * data from settings. It then draws every page once into a wide off-screen strip, bmpLevelFull,
 * using a landscape or portrait layout, and records the on-screen rectangles of the cells and page
 * buttons. drawLevel copies one screen-wide window of that strip, shifted by a scroll offset, over
 * the background onto ArbGlobalGame.bmpDraw. upLevel and click start drawLevelAnim, which redraws
 * on a worker thread while stepping the offset and then sets the new indexPageLevel; a tap on an
 * open cell starts that level, and end releases the bitmaps this class loaded.
 */
package com.dalvevex.arbenginegame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import arb.mhm.arbstandard.ArbDeveloper;

public class ArbLevelGame {
    public Bitmap bmpBackground = null;
    public Bitmap bmpLogo = null;
    /**
     * Zero-based page on screen. Every scroll offset is measured from this page, and only a
     * finished animation or a page-button click changes it.
     */
    public int indexPageLevel = 0;

    /**
     * Holds one page's cells in screen coordinates (strip x minus one screen width); click maps a
     * hit on cell i to level indexPageLevel * levelCountPage() + i.
     */
    public Rect[] rectLevel = null;             // Массив ячеек левелов
    /**
     * Filled once by startLevelVertical, or on each drawLevelHorizontal call when there is more
     * than one page; click tests taps against these rectangles.
     */
    public Rect[] rectLevelButton = null;       // Массив меню страниц
    private ArbClassGame.InfoLevel[] infoLevel = null;       // Массив левелов

    /**
     * The strip is pageCountlevel + 2 screens wide. Page p starts at (p + 1) screen widths, so
     * there is one empty screen on each side and a scroll of up to one width past the first or
     * last page stays inside the bitmap.
     */
    private Bitmap bmpLevelFull = null;
    public Bitmap bmpLevelLogo = null;
    /**
     * Set only by startLevelVertical and used only by drawLevelVertical.
     */
    public Rect rectLogoLevel = null;                    // Координаты отображения логотипа игры
    /**
     * Set from the canvas in start; levelCountPage and drawLevel pick the layout by it.
     */
    private boolean isHorizontal = true;                // Горизонтальное или вертикальное меню уровней

    /**
     * All setup happens in start, so a new instance has already drawn its first page.
     */
    public ArbLevelGame(Canvas canvas, ArbClassGame.InfoLevel[] infoLevel0) {
        start(canvas, infoLevel0);
    }

    /**
     * Any exception is logged under Engine067, and the steps after it are skipped.
     */
    public void start(Canvas canvas, ArbClassGame.InfoLevel[] infoLevel0) {
        try {
            ArbGlobalGame.addProcess("Create", "infoLevel");
            if (infoLevel0 == null) {
                // A null array is replaced by maxLevelCount fresh entries, which reloadInfoLevel
                // then fills.
                infoLevel0 = new ArbClassGame.InfoLevel[ArbConstGame.maxLevelCount];
                for (int i = 0; i < ArbConstGame.maxLevelCount; i += 1) {
                    infoLevel0[i] = new ArbClassGame.InfoLevel();
                }
            }
            infoLevel = infoLevel0;
            // Must run before the strip is drawn: the layout reads isLock and starCount from
            // infoLevel, including the first level that reloadInfoLevel unlocks.
            reloadInfoLevel();
            bmpBackground = ArbGlobalGame.animation.getFileBitmap("arb_background");
            bmpLogo = ArbGlobalGame.animation.getFileBitmap("arb_logo");
            bmpLevelLogo = ArbGlobalGame.animation.getFileBitmap("arb_logo_level");
            // levelCountPage reads isHorizontal before the orientation test below assigns it, so
            // it uses the value from the previous call, which is true on the first.
            rectLevel = new Rect[levelCountPage()];
            rectLevelButton = new Rect[ArbTypeGame.pageCountlevel];

            // The assignment inside the condition stores the orientation that levelCountPage and
            // drawLevel use from here on.
            if (isHorizontal = ArbGlobalGame.isHorizontal(canvas)) {
                startLevelHorizontal();
            } else {
                startLevelVertical();
            }

            // isUser is false, so this first frame calls mag.draw directly instead of only setting
            // the refresh flag.
            drawLevel(0, false);
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine067", e);
        }
    }

    /**
     * Frees each loaded bitmap and nulls its field. A later drawLevel call then throws on the null
     * strip, and that exception is only logged.
     */
    public void end() {
        try {
            ArbGlobalGame.freeBitmap(bmpBackground);
            bmpBackground = null;
            ArbGlobalGame.addMesDestroy("arb_background");
            ArbGlobalGame.freeBitmap(bmpLogo);
            bmpLogo = null;
            ArbGlobalGame.addMesDestroy("arb_logo");
            ArbGlobalGame.freeBitmap(bmpLevelLogo);
            bmpLevelLogo = null;
            ArbGlobalGame.addMesDestroy("arb_logo_level");
            ArbGlobalGame.freeBitmap(bmpLevelFull);
            bmpLevelFull = null;
            ArbGlobalGame.addMesDestroy("arb_level_full");
            ArbGlobalGame.addMes("ArbMenuGame: End");
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine354", e);
        }
    }

    /**
     * Cells per page from the orientation constants; for example, 3 rows by 5 columns give 15.
     */
    public int levelCountPage() {
        int rowCount = 0;
        int colCount = 0;
        if (isHorizontal) {
            rowCount = ArbConstGame.rowCountLevelHorizontal;
            colCount = ArbConstGame.colCountLevelHorizontal;
        } else {
            rowCount = ArbConstGame.rowCountLevelVertical;
            colCount = ArbConstGame.colCountLevelVertical;
        }
        return rowCount * colCount;
    }

    /**
     * Draws every page of level buttons into the strip. Cells are one eleventh of the screen wide
     * and one sixth high, with gaps of half a cell across and a third of a cell down. On a 1100 px
     * wide screen the cells are 100 px and page 0's first column starts at 1100 + 50 = 1150 in the
     * strip, which is 50 on screen.
     */
    public void startLevelHorizontal() {
        try {
            // Запуск уровней
            int rowCount = ArbConstGame.rowCountLevelHorizontal;
            int colCount = ArbConstGame.colCountLevelHorizontal;
            bmpLevelFull = Bitmap.createBitmap(ArbGlobalGame.bmpDraw.getWidth() * (ArbTypeGame.pageCountlevel + 2), ArbGlobalGame.bmpDraw.getHeight(), Bitmap.Config.ARGB_8888);
            ArbGlobalGame.addMesCreate("level_full");
            Canvas canvasClick = new Canvas(bmpLevelFull);
            // Counts across all pages, so it is the global zero-based level index. infoLevel needs
            // at least pageCountlevel * levelCountPage() entries; otherwise indexing throws, the
            // catch logs Engine037 and the later cells stay undrawn.
            int countLevelButton = -1;
            int cellWidth = ArbGlobalGame.bmpDraw.getWidth() / 11;
            int cellHeight = ArbGlobalGame.bmpDraw.getHeight() / 6;
            int wX = cellWidth / 2;
            int hY = cellHeight / 3;
            // Becomes false at the first open level with zero stars. Every cell after it, on any
            // page, is then drawn locked, so only one unstarred level looks playable.
            boolean starCountLastLevel = true;

            // Страницы рисуются со смещением на ширину экрана
            for (int page = 0; page < ArbTypeGame.pageCountlevel; page += 1) {
                // The extra screen width skips the strip's empty left margin.
                int pageX = ArbGlobalGame.bmpDraw.getWidth() * (page + 1) + wX;
                int y = hY;
                for (int row = 0; row < rowCount; row += 1) {
                    int x = pageX;
                    for (int col = 0; col < colCount; col += 1) {
                        Rect cellRect = new Rect(x, y, x + cellWidth, y + cellHeight);
                        countLevelButton += 1;
                        // Only the first page's cells are stored; other pages reuse these
                        // positions through the page index in click.
                        if (countLevelButton < levelCountPage()) {
                            // Shifting left by one screen width turns strip x into screen x for
                            // page 0. Here pages are exactly one width apart, so the same
                            // positions fit every page.
                            rectLevel[countLevelButton] = new Rect(cellRect.left - ArbGlobalGame.bmpDraw.getWidth(), cellRect.top, cellRect.right - ArbGlobalGame.bmpDraw.getWidth(), cellRect.bottom);
                        }
                        // Locked levels, and every cell after the first unstarred level, get the
                        // lock image; the number appears on them only when isNumLevel is set.
                        if (infoLevel[countLevelButton].isLock || !starCountLastLevel) {
                            drawButtonLevel(canvasClick, cellRect, true, countLevelButton);
                            if (ArbTypeGame.isNumLevel) {
                                // Рисуем текст левела
                                Rect textRect = new Rect(cellRect);
                                ArbGlobalGame.animation.inflateRect(textRect, cellWidth / 5 * -1);
                                ArbGlobalGame.animation.drawText(canvasClick, textRect, Integer.toString(1 + countLevelButton), 1);
                            }
                        } else { // Иначе
                            // The number and stars are drawn only when drawButtonLevel reports
                            // that the image was drawn.
                            if (drawButtonLevel(canvasClick, cellRect, false, countLevelButton)) {
                                // Рисуем текст левела
                                Rect textRect = new Rect(cellRect);
                                ArbGlobalGame.animation.inflateRect(textRect, cellWidth / 5 * -1);
                                ArbGlobalGame.animation.drawText(canvasClick, textRect, Integer.toString(1 + countLevelButton), 1);
                                // The first star is drawn only when starCount is at least 1, which
                                // always holds inside this branch. The second and third stars use
                                // the empty image when they are not earned.
                                if (infoLevel[countLevelButton].starCount > 0) {
                                    int sizeStar = cellWidth / 4;
                                    int starCorrect = sizeStar / 4;
                                    // Each star is sizeStar wide and centred vertically on the
                                    // cell's bottom edge. The first and third stars are lifted by
                                    // starCorrect and the second is not, so the three form an arc.
                                    // With cellWidth = 100 the stars are 25 px and start 6, 37 and 68
                                    // px from the cell's left edge.
                                    Rect starRect = new Rect(cellRect.left, cellRect.bottom - sizeStar / 2, cellRect.left + sizeStar, cellRect.bottom + sizeStar / 2);
                                    starRect.left = starRect.left + starCorrect;
                                    starRect.right = starRect.right + starCorrect;
                                    starRect.top = starRect.top - starCorrect;
                                    starRect.bottom = starRect.bottom - starCorrect;
                                    if (infoLevel[countLevelButton].starCount >= 1) {
                                        drawBitmap(canvasClick, ArbGlobalGame.mag.getStarTrueBmp(), starRect);
                                    }
                                    starRect.left = starRect.left + starCorrect + sizeStar;
                                    starRect.right = starRect.right + starCorrect + sizeStar;
                                    starRect.top = starRect.top + starCorrect;
                                    starRect.bottom = starRect.bottom + starCorrect;
                                    if (infoLevel[countLevelButton].starCount >= 2) {
                                        drawBitmap(canvasClick, ArbGlobalGame.mag.getStarTrueBmp(), starRect);
                                    } else {
                                        drawBitmap(canvasClick, ArbGlobalGame.mag.getStarFalseBmp(), starRect);
                                    }
                                    starRect.left = starRect.left + starCorrect + sizeStar;
                                    starRect.right = starRect.right + starCorrect + sizeStar;
                                    starRect.top = starRect.top - starCorrect;
                                    starRect.bottom = starRect.bottom - starCorrect;
                                    if (infoLevel[countLevelButton].starCount >= 3) {
                                        drawBitmap(canvasClick, ArbGlobalGame.mag.getStarTrueBmp(), starRect);
                                    } else {
                                        drawBitmap(canvasClick, ArbGlobalGame.mag.getStarFalseBmp(), starRect);
                                    }
                                } else {
                                    // Reached only for an open level with no stars; from here on
                                    // every cell is drawn locked.
                                    starCountLastLevel = false;
                                }
                            }
                        }
                        // Steps one cell plus one gap, so with 100 px cells the columns sit 150 px
                        // apart.
                        x += wX + cellWidth;
                    }
                    y += hY + cellHeight;
                }
            }
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine037", e);
        }
    }

    /**
     * Portrait version of the strip drawing. Cell and gap sizes come from the row and column
     * counts, a logo band takes the top two cell heights and the page menu sits at the bottom.
     * Open cells are drawn with no success check and always get their number. Nothing is drawn
     * when bmpDraw is null.
     */
    public void startLevelVertical() {
        if (ArbGlobalGame.bmpDraw == null) {
            return;
        }
        try {
            // Запуск уровней
            int rowCount = ArbConstGame.rowCountLevelVertical;
            int colCount = ArbConstGame.colCountLevelVertical;
            bmpLevelFull = Bitmap.createBitmap(ArbGlobalGame.bmpDraw.getWidth() * (ArbTypeGame.pageCountlevel + 2), ArbGlobalGame.bmpDraw.getHeight(), Bitmap.Config.ARGB_8888);
            ArbGlobalGame.addMesCreate("level_full");
            Canvas canvasClick = new Canvas(bmpLevelFull);
            int countLevelButton = -1;
            // Cells take two thirds of the width; for example, 4 columns on 720 px gives 120 px
            // cells. The three extra rows in cellHeight leave two for the logo and one for the page
            // menu.
            int cellWidth = ArbGlobalGame.bmpDraw.getWidth() / (colCount + colCount / 2);
            int cellHeight = ArbGlobalGame.bmpDraw.getHeight() / (rowCount + rowCount / 2 + 3);
            // Spreads the leftover width over colCount + 1 equal gaps: (720 - 4 * 120) / 5 = 48
            // px.
            int wX = (ArbGlobalGame.bmpDraw.getWidth() - colCount * cellWidth) / (colCount + 1);
            // Spreads the height left after the grid and the three reserved cell heights over
            // rowCount + 1 equal gaps.
            int hY = (ArbGlobalGame.bmpDraw.getHeight() - (rowCount + 3) * cellHeight) / (rowCount + 1);
            boolean starCountLastLevel = true;
            // Координаты логотипа игры
            rectLogoLevel = new Rect(wX, hY, ArbGlobalGame.bmpDraw.getWidth() - wX, 2 * cellHeight);
            // x carries over from page to page, so the page stride is colCount * (wX + cellWidth)
            // + wX. In the example that is 4 * 168 + 48 = 720, equal to the screen width when the
            // divisions are exact.
            int x = ArbGlobalGame.bmpDraw.getWidth();
            int top = 2 * cellHeight + hY;
            for (int page = 0; page < ArbTypeGame.pageCountlevel; page += 1) {
                // Каждая страница начинается после последней кнопки предыдущей
                int pageX = x + wX;
                x = pageX;
                int y = top;
                for (int row = 0; row < ArbConstGame.rowCountLevelVertical; row += 1) {
                    x = pageX;
                    for (int col = 0; col < ArbConstGame.colCountLevelVertical; col += 1) {
                        Rect cellRect = new Rect(x, y, x + cellWidth, y + cellHeight);
                        countLevelButton += 1;
                        if (countLevelButton < levelCountPage()) {
                            // Same screen-coordinate shift as in the landscape layout.
                            rectLevel[countLevelButton] = new Rect(cellRect.left - ArbGlobalGame.bmpDraw.getWidth(), cellRect.top, cellRect.right - ArbGlobalGame.bmpDraw.getWidth(), cellRect.bottom);
                        }
                        // Same rule as the landscape layout: locked levels, and every cell after
                        // the first unstarred open level, get the lock image.
                        if (infoLevel[countLevelButton].isLock || !starCountLastLevel) {
                            drawBitmap(canvasClick, ArbGlobalGame.mag.getLockBmp(), cellRect);
                        } else { // Иначе
                            drawBitmap(canvasClick, ArbGlobalGame.mag.getLevelBmp(), cellRect);
                            // Рисуем текст левела
                            Rect textRect = new Rect(cellRect);
                            // The text inset is a sixth of a cell here, against a fifth in the
                            // landscape layout.
                            ArbGlobalGame.animation.inflateRect(textRect, cellWidth / 6 * -1);
                            ArbGlobalGame.animation.drawText(canvasClick, textRect, Integer.toString(1 + countLevelButton), 1);
                            if (infoLevel[countLevelButton].starCount > 0) {
                                int sizeStar = cellWidth / 4;
                                int starCorrect = sizeStar / 4;
                                // Stars use the same arc geometry as the landscape layout.
                                Rect starRect = new Rect(cellRect.left, cellRect.bottom - sizeStar / 2, cellRect.left + sizeStar, cellRect.bottom + sizeStar / 2);
                                starRect.left = starRect.left + starCorrect;
                                starRect.right = starRect.right + starCorrect;
                                starRect.top = starRect.top - starCorrect;
                                starRect.bottom = starRect.bottom - starCorrect;
                                if (infoLevel[countLevelButton].starCount >= 1) {
                                    drawBitmap(canvasClick, ArbGlobalGame.mag.getStarTrueBmp(), starRect);
                                }
                                starRect.left = starRect.left + starCorrect + sizeStar;
                                starRect.right = starRect.right + starCorrect + sizeStar;
                                starRect.top = starRect.top + starCorrect;
                                starRect.bottom = starRect.bottom + starCorrect;
                                if (infoLevel[countLevelButton].starCount >= 2) {
                                    drawBitmap(canvasClick, ArbGlobalGame.mag.getStarTrueBmp(), starRect);
                                } else {
                                    drawBitmap(canvasClick, ArbGlobalGame.mag.getStarFalseBmp(), starRect);
                                }
                                starRect.left = starRect.left + starCorrect + sizeStar;
                                starRect.right = starRect.right + starCorrect + sizeStar;
                                starRect.top = starRect.top - starCorrect;
                                starRect.bottom = starRect.bottom - starCorrect;
                                if (infoLevel[countLevelButton].starCount >= 3) {
                                    drawBitmap(canvasClick, ArbGlobalGame.mag.getStarTrueBmp(), starRect);
                                } else {
                                    drawBitmap(canvasClick, ArbGlobalGame.mag.getStarFalseBmp(), starRect);
                                }
                            } else {
                                starCountLastLevel = false;
                            }
                        }
                        x += wX + cellWidth;
                    }
                    y += hY + cellHeight;
                }
            }
            // Рисуем меню страниц
            int y = ArbGlobalGame.bmpDraw.getHeight() - cellHeight;
            int size = 2 * hY;
            x = (ArbGlobalGame.bmpDraw.getWidth() - ArbTypeGame.pageCountlevel * size) / 2;
            for (int page = 0; page < ArbTypeGame.pageCountlevel; x = x + size, page += 1) {
                Rect pageRect = new Rect(x, y, x + size, y + size);
                rectLevelButton[page] = new Rect(pageRect.left, pageRect.top, pageRect.right, pageRect.bottom);
            }
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine091", e);
        }
    }

    // Рисуем левелы
    public void drawLevel(float eventX, boolean isUser) {
        try {
            Canvas canvasClick = new Canvas(ArbGlobalGame.bmpDraw);
            if (isHorizontal) {
                drawLevelHorizontal(eventX, canvasClick, isUser);
            } else {
                drawLevelVertical(eventX, canvasClick, isUser);
            }
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine315", e);
        }
    }

    // Рисуем левелы
    public void drawLevelHorizontal(float eventX, Canvas canvasClick, boolean isUser) {
        try {
            // Рисуем фон
            Rect backgroundRect = new Rect(0, 0, canvasClick.getWidth(), canvasClick.getHeight());
            drawBitmap(canvasClick, bmpBackground, backgroundRect);
            int cellWidth = canvasClick.getWidth() / 11;
            int cellHeight = canvasClick.getHeight() / 6;
            int wX = cellWidth / 2;
            // Отрисовываем сами уровни
            int eventXColorLevel = (int) eventX + canvasClick.getWidth() + canvasClick.getWidth() * indexPageLevel;
            // Рисуем
            Rect drawRect = new Rect(0, 0, ArbGlobalGame.bmpDraw.getWidth(), ArbGlobalGame.bmpDraw.getHeight());
            Rect buttonRect = new Rect(eventXColorLevel, 0, eventXColorLevel + ArbGlobalGame.bmpDraw.getWidth(), bmpLevelFull.getHeight());
            // Copies a screen-wide window over the whole screen. A new ARGB_8888 bitmap starts
            // fully transparent, so the background shows between the cells.
            canvasClick.drawBitmap(bmpLevelFull, buttonRect, drawRect, null);
            // Рисуем меню страниц
            int y = cellHeight * 5;
            int size = (int) (1.5 * wX);
            int x = (canvasClick.getWidth() - ArbTypeGame.pageCountlevel * size) / 2;
            // With one page, drawCountlevel gets a band inset by size from each side in place of
            // page buttons, and rectLevelButton is not filled here.
            if (ArbTypeGame.pageCountlevel == 1) {
                drawCountlevel(canvasClick, new Rect(size, y, canvasClick.getWidth() - size, y + size));
            } else {
                for (int i = 0; i < ArbTypeGame.pageCountlevel; x = x + size, i += 1) {
                    Rect pageRect = new Rect(x, y, x + size, y + size);
                    // The current page gets the Level1 image and the others the Level0 image.
                    if (i == indexPageLevel) {
                        drawBitmap(canvasClick, ArbGlobalGame.mag.getLevel1Bmp(), pageRect);
                    } else {
                        drawBitmap(canvasClick, ArbGlobalGame.mag.getLevel0Bmp(), pageRect);
                    }
                    rectLevelButton[i] = new Rect(pageRect.left, pageRect.top, pageRect.right, pageRect.bottom);
                }
            }

            // A user-driven draw only sets isRefreshDraw; every other draw, including each
            // animation frame, calls mag.draw at once.
            if (isUser) {
                ArbGlobalGame.isRefreshDraw = true;
            } else {
                ArbGlobalGame.mag.draw("ArbDraw0080");
            }
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine036", e);
        }
    }

    // Рисуем левелы
    public void drawLevelVertical(float eventX, Canvas canvasClick, boolean isUser) {
        try {
            // Рисуем фон
            Rect backgroundRect = new Rect(0, 0, canvasClick.getWidth(), canvasClick.getHeight());
            drawBitmap(canvasClick, bmpBackground, backgroundRect);
            // Рисуем лого
            Rect drawRect = new Rect(rectLogoLevel);
            Rect buttonRect = new Rect(0, 0, bmpLevelLogo.getWidth(), bmpLevelLogo.getHeight());
            canvasClick.drawBitmap(bmpLevelLogo, buttonRect, drawRect, null);
            // Отрисовываем сами уровни
            int eventXColorLevel = (int) eventX + canvasClick.getWidth() + canvasClick.getWidth() * indexPageLevel;
            // Рисуем
            drawRect = new Rect(0, 0, ArbGlobalGame.bmpDraw.getWidth(), ArbGlobalGame.bmpDraw.getHeight());
            buttonRect = new Rect(eventXColorLevel, 0, eventXColorLevel + ArbGlobalGame.bmpDraw.getWidth(), bmpLevelFull.getHeight());
            canvasClick.drawBitmap(bmpLevelFull, buttonRect, drawRect, null);
            // Рисуем меню страниц

            if (ArbTypeGame.pageCountlevel != 1) {
                for (int i = 0; i < ArbTypeGame.pageCountlevel; i += 1) {
                    if (i == indexPageLevel) {
                        drawBitmap(canvasClick, ArbGlobalGame.mag.getLevel1Bmp(), rectLevelButton[i]);
                    } else {
                        drawBitmap(canvasClick, ArbGlobalGame.mag.getLevel0Bmp(), rectLevelButton[i]);
                    }
                }
            }

            if (isUser) {
                ArbGlobalGame.isRefreshDraw = true;
            } else {
                ArbGlobalGame.mag.draw("ArbDraw0088");
            }
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine090", e);
        }
    }

    /**
     * Scrolls on a new thread from offset startX to endX, both measured from indexPageLevel as it
     * stands while the frames run. At the end it makes startScrolling the current page and draws
     * it at rest. isUseUser stays false for the whole run and is set back in finally, even when a
     * frame throws. The method returns without waiting for the thread.
     */
    public void drawLevelAnim(int startX, int endX, int startScrolling) {
        ArbGlobalGame.isUseUser = false;
        Thread myThread = new Thread() {
            @Override
            public void run() {
                try {
                    // A frame is drawn only when the offset is a multiple of v, which gives about
                    // fifteen frames per screen width; on a 1080 px screen v is 72. Below 15 px of
                    // width v is 0, the modulo throws and the catch logs Engine018.
                    int v = ArbGlobalGame.bmpDraw.getWidth() / 15;// Это скорость перемещения уровней
                    if (startX < endX) {
                        for (int offset = startX; offset <= endX; offset += 1) {
                            if (offset % v == 0) {
                                drawLevel(offset, false);
                            }
                        }
                    } else {
                        for (int offset = startX; offset >= endX; offset -= 1) {
                            if (offset % v == 0) {
                                drawLevel(offset, false);
                            }
                        }
                    }

                    // Offset endX already puts the target page at the window's origin, so
                    // switching the page and drawing at offset 0 shows the same page at rest.
                    indexPageLevel = startScrolling;
                    drawLevel(0, false);
                } catch (Exception e) {
                    ArbGlobalGame.addError("Engine018", e);
                } finally {
                    ArbGlobalGame.isUseUser = true;
                }
            }
        };
        myThread.start();
    }

    /* Рисование кнопки уровня*/
    public boolean drawButtonLevel(Canvas canvasClick, Rect buttonRect, boolean lock, int index) {
        try {
            if (lock) {
                drawBitmap(canvasClick, ArbGlobalGame.mag.getLockBmp(), buttonRect);
            } else {
                drawBitmap(canvasClick, ArbGlobalGame.mag.getLevelBmp(), buttonRect);
            }
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine317", e);
            return false;
        }
        return true;
    }

    /**
     * Turns a swipe offset into a page change. A positive offset moves one page forward, a
     * negative one moves one back and zero stays, then the page is clamped to the valid range. The
     * animation runs from the finger's offset to the target; on page 1 of 3 with eventX 200 and
     * width 1080 it runs from 200 to 1080 and ends on page 2. On the last page a forward swipe
     * clamps to the same page, so endX is 0 and the strip slides back.
     */
    public void upLevel(float eventX) {
        try {
            int level = indexPageLevel;
            if (0 < eventX) {
                level += 1;
            } else if (0 > eventX) {
                level -= 1;
            }
            if (level < 0) {
                level = 0;
            }
            if (level >= ArbTypeGame.pageCountlevel) {
                level = ArbTypeGame.pageCountlevel - 1;
            }
            drawLevelAnim((int) (eventX), (level - indexPageLevel) * ArbGlobalGame.bmpDraw.getWidth(), level);
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine019", e);
        }
    }

    /* На нажатие кнопки уровня*/
    public void clickButtonLevel(int index) {
        try {
            if (!infoLevel[index].isLock || ArbDeveloper.isApp) {
                ArbGlobalGame.animation.soundClick();
                ArbGlobalGame.mag.startLevelGame(index + 1, true, -1);
                end();
            }
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine322", e);
        }
    }

    /**
     * When saved settings are available, it refreshes them and reads each level's lock, star count
     * and score under keys built from the level index and ArbGlobalGame.levelID. For level 3 with
     * levelID 2 the prefix is level_3_type2, followed by il, sc or sl. Missing values mean locked,
     * 0 stars and score 0; without saved settings the array is left as it is.
     */
    public void reloadInfoLevel() {
        try {
            if (ArbSettingGame.checkLoad()) {
                new ArbSettingGame().reloadHold();
                for (int i = 0; i < infoLevel.length; i += 1) {
                    String keyLevel = "level_" + Integer.toString(i) + "_type" + Integer.toString(ArbGlobalGame.levelID);
                    infoLevel[i].isLock = ArbSettingGame.getBoolHold(keyLevel + "il", true);
                    infoLevel[i].starCount = ArbSettingGame.getIntHold(keyLevel + "sc", 0);
                    infoLevel[i].scoreLevel = ArbSettingGame.getIntHold(keyLevel + "sl", 0);
                }
            }
            // Открываем первый закрытый уровень
            for (int i = 0; i < infoLevel.length; i += 1) {
                if (infoLevel[i].isLock == true) {
                    infoLevel[i].isLock = false;
                    infoLevel[i].starCount = 0;
                    infoLevel[i].scoreLevel = 0;
                    break;
                }
            }
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine031", e);
        }
    }

    /**
     * Level cells are tested first, against the first page's rectangles, and a hit is mapped onto
     * the current page: cell 3 on page 2 with 15 cells per page opens index 33, which is level 34.
     * Page buttons are tested only when no cell is hit.
     */
    public void click(int eventX, int eventY) {
        try {
            for (int i = 0; i < rectLevel.length; i += 1) {
                if (ArbGlobalGame.checkRect(rectLevel[i], eventX, eventY)) {
                    clickButtonLevel(indexPageLevel * levelCountPage() + i);
                    return;
                }
            }
            for (int i = 0; i < ArbTypeGame.pageCountlevel; i += 1) {
                if (ArbGlobalGame.checkRect(rectLevelButton[i], eventX, eventY)) {
                    int startLevel = ArbGlobalGame.bmpDraw.getWidth() * (indexPageLevel);
                    int endLevel = ArbGlobalGame.bmpDraw.getWidth() * (i);
                    // Resetting to page 0 makes both offsets absolute strip positions counted from
                    // the first page; the animation sets the chosen page when it finishes.
                    indexPageLevel = 0;
                    drawLevelAnim(startLevel, endLevel, i);
                    ArbGlobalGame.animation.soundClick();
                    return;
                }
            }
        } catch (Exception e) {
            ArbGlobalGame.addError("Engine322", e);
        }
    }

    /* Рисуем кнопку по заданным параметрам*/
    public void drawBitmap(Canvas canvasClick, Bitmap bitmap, Rect rect) {
        if (bitmap != null && rect != null) {
            canvasClick.drawBitmap(bitmap, null, rect, null);
        }
    }

    /**
     * The body is empty, so a single-page landscape menu draws nothing in its band.
     */
    public void drawCountlevel(Canvas canvasClick, Rect rect) {
    }
}
