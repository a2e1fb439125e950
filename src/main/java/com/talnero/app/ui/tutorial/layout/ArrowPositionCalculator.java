/*
 * Classifies a target's center into one of nine codes, with a tens digit of 1 to 3 for the top,
 * middle or bottom band and a units digit of 1 to 3 for the left, center or right column. These
 * are the codes ArrowLayout.buildArrow switches on.
 */
package com.talnero.app.ui.tutorial.layout;

import com.talnero.app.ui.tutorial.target.Target;

public class ArrowPositionCalculator {
    /**
     * Combines the vertical band (10, 20 or 30) and the horizontal band (1, 2 or 3)
     * of the target's center into a single position code.
     */
    public static int computeArrowPosition(int screenWidth, int screenHeight, Target targetInfo) {
        // For example, on a 1000 by 2000 screen a center of (150, 900) lies between 800 and 1200,
        // giving 20; the middle-band column limits are 200 and 800, so 150 gives 1 and the result
        // is 21.
        int yMode = computeVerticalBand(screenHeight, targetInfo.getCenter().y);
        boolean inMiddleBand = yMode == 20;
        return yMode + computeHorizontalBand(screenWidth, targetInfo.getCenter().x, inMiddleBand);
    }

    /**
     * The limits are 40% and 60% of the height, truncated by integer division; a y equal to a
     * limit falls in the lower band.
     */
    private static int computeVerticalBand(int screenHeight, int targetYCor) {
        int iUpMode = screenHeight * 40 / 100;
        int iDownMode = screenHeight * 60 / 100;
        if (targetYCor < iUpMode) {
            return 10;
        } else if (targetYCor < iDownMode) {
            return 20;
        } else {
            return 30;
        }
    }

    /**
     * Outside the middle band the center column spans 45% to 55% of the width; inside it, 20% to
     * 80%. A value equal to a limit falls in the next column.
     */
    private static int computeHorizontalBand(int screenWidth, int targetXCor, boolean inMiddleBand) {
        int iAxisMode = screenWidth * 45 / 100;
        int iBxisMode = screenWidth * 55 / 100;
        int iCxisMode = screenWidth * 20 / 100;
        int iDxisMode = screenWidth * 80 / 100;
        if (inMiddleBand) {
            // a wider center column is used when the target is vertically centered
            if (targetXCor < iCxisMode) {
                return 1;
            } else if (targetXCor < iDxisMode) {
                return 2;
            } else {
                return 3;
            }
        } else {
            if (targetXCor < iAxisMode) {
                return 1;
            } else if (targetXCor < iBxisMode) {
                return 2;
            } else {
                return 3;
            }
        }
    }

}
