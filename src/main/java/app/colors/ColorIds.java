/*
 * Exposes eighteen color resource ids, colorA through colorR, as constants so that code in this
 * package can name the palette without the app's R class.
 */
package app.colors;

import com.dormevo.lite.tvlexpense.R;

/**
 * The palette of day colors.
 */
public final class ColorIds {
    /**
     * Each constant copies its R.color id, so a color renamed in the resources must be renamed
     * here as well.
     */
    public static final int colorA = R.color.colorA;
    public static final int colorB = R.color.colorB;
    public static final int colorC = R.color.colorC;
    public static final int colorD = R.color.colorD;
    public static final int colorE = R.color.colorE;
    public static final int colorF = R.color.colorF;
    public static final int colorG = R.color.colorG;
    public static final int colorH = R.color.colorH;
    public static final int colorI = R.color.colorI;
    public static final int colorJ = R.color.colorJ;
    public static final int colorK = R.color.colorK;
    public static final int colorL = R.color.colorL;
    public static final int colorM = R.color.colorM;
    public static final int colorN = R.color.colorN;
    public static final int colorO = R.color.colorO;
    public static final int colorP = R.color.colorP;
    public static final int colorQ = R.color.colorQ;
    public static final int colorR = R.color.colorR;
}
