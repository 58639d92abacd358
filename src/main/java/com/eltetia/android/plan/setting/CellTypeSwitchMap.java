/*
 * Two lookup arrays indexed by CellType.ordinal(), each sized to the number of CellType values so
 * every ordinal is in range; NUMERIC maps to 1 and every other type stays 0.
 */
package com.eltetia.android.plan.setting;

import org.apache.poi.ss.usermodel.CellType;

/**
 * 单元格类型分支映射
 */
public final class CellTypeSwitchMap {
    public static final int[] CELL_TYPE_CASES = new int[CellType.values().length];
    public static final int[] SECOND_CELL_TYPE_CASES;

    static {
        CELL_TYPE_CASES[CellType.NUMERIC.ordinal()] = 1;
        SECOND_CELL_TYPE_CASES = new int[CellType.values().length];
        SECOND_CELL_TYPE_CASES[CellType.NUMERIC.ordinal()] = 1;
    }
}
