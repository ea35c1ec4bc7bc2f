package com.dalmevio.chow.im.utils;

import com.dalmevio.chow.R;

/**
 * The chat's face images on the three pages of the face panel. Each page has 21 cells: 20 faces
 * and, in the last cell, the delete key. A face's name is its key between brackets, e.g.
 * "[chow_f000]"; the input box shows the key under the face's picture, and KFExpressionUtil turns
 * the key into the face's Chinese name (e.g. "[微笑]") before it is sent.
 */
public class KFExpressions {

    /**
     * Page 1: faces 0 to 19, then the delete key.
     */
    public static final int[] expressionImgs = new int[]{
            R.drawable.chow_f000, R.drawable.chow_f001, R.drawable.chow_f002, R.drawable.chow_f003, R.drawable.chow_f004,
            R.drawable.chow_f005, R.drawable.chow_f006, R.drawable.chow_f007, R.drawable.chow_f008, R.drawable.chow_f009,
            R.drawable.chow_f010, R.drawable.chow_f011, R.drawable.chow_f012, R.drawable.chow_f013, R.drawable.chow_f014,
            R.drawable.chow_f015, R.drawable.chow_f016, R.drawable.chow_f017, R.drawable.chow_f018, R.drawable.chow_f019,
            R.drawable.chow_face_delete};
    public static final String[] expressionImgNames = new String[]{
            "[chow_f000]", "[chow_f001]", "[chow_f002]", "[chow_f003]", "[chow_f004]",
            "[chow_f005]", "[chow_f006]", "[chow_f007]", "[chow_f008]", "[chow_f009]",
            "[chow_f010]", "[chow_f011]", "[chow_f012]", "[chow_f013]", "[chow_f014]",
            "[chow_f015]", "[chow_f016]", "[chow_f017]", "[chow_f018]", "[chow_f019]",
            ""};

    /**
     * Page 2: faces 20 to 39, then the delete key.
     */
    public static final int[] expressionImgs1 = new int[]{
            R.drawable.chow_f020, R.drawable.chow_f021, R.drawable.chow_f022, R.drawable.chow_f023, R.drawable.chow_f024,
            R.drawable.chow_f025, R.drawable.chow_f026, R.drawable.chow_f027, R.drawable.chow_f028, R.drawable.chow_f029,
            R.drawable.chow_f030, R.drawable.chow_f031, R.drawable.chow_f032, R.drawable.chow_f033, R.drawable.chow_f034,
            R.drawable.chow_f035, R.drawable.chow_f036, R.drawable.chow_f037, R.drawable.chow_f038, R.drawable.chow_f039,
            R.drawable.chow_face_delete};
    public static final String[] expressionImgNames1 = new String[]{
            "[chow_f020]", "[chow_f021]", "[chow_f022]", "[chow_f023]", "[chow_f024]",
            "[chow_f025]", "[chow_f026]", "[chow_f027]", "[chow_f028]", "[chow_f029]",
            "[chow_f030]", "[chow_f031]", "[chow_f032]", "[chow_f033]", "[chow_f034]",
            "[chow_f035]", "[chow_f036]", "[chow_f037]", "[chow_f038]", "[chow_f039]",
            ""};

    /**
     * Page 3: faces 40 to 59, then the delete key.
     */
    public static final int[] expressionImgs2 = new int[]{
            R.drawable.chow_f040, R.drawable.chow_f041, R.drawable.chow_f042, R.drawable.chow_f043, R.drawable.chow_f044,
            R.drawable.chow_f045, R.drawable.chow_f046, R.drawable.chow_f047, R.drawable.chow_f048, R.drawable.chow_f049,
            R.drawable.chow_f050, R.drawable.chow_f051, R.drawable.chow_f052, R.drawable.chow_f053, R.drawable.chow_f054,
            R.drawable.chow_f055, R.drawable.chow_f056, R.drawable.chow_f057, R.drawable.chow_f058, R.drawable.chow_f059,
            R.drawable.chow_face_delete};
    public static final String[] expressionImgNames2 = new String[]{
            "[chow_f040]", "[chow_f041]", "[chow_f042]", "[chow_f043]", "[chow_f044]",
            "[chow_f045]", "[chow_f046]", "[chow_f047]", "[chow_f048]", "[chow_f049]",
            "[chow_f050]", "[chow_f051]", "[chow_f052]", "[chow_f053]", "[chow_f054]",
            "[chow_f055]", "[chow_f056]", "[chow_f057]", "[chow_f058]", "[chow_f059]",
            ""};
}
