package org.pelrevik.vhnd;

import org.pelrevik.eanmapp.R;

/**
 * State shared between the VHND session screen, the work plan and the due lists they open.
 * VhndStartSession sets the section, the village condition and the session date before it
 * opens a due list; the work plan stores its filter query in workPlanQuery.
 */
public class MyConstant {

    /** Date of the VHND session the due lists are computed for, as yyyy-MM-dd. */
    public static String nextSessionDueDate = "";

    /**
     * Condition on the session's villages, appended to the due-list queries over preg_reg (it
     * starts with " and ..." or is empty for all villages).
     */
    public static String motherQueryVillageCondition = "";

    /** Immunisation section shown: birth, 6weeks, 10weeks, 14weeks, 9months, 16months or vitamin. */
    public static String vhndImmunizationDueSection = "";

    /** ANC section shown: anc1 to anc4. */
    public static String vhndAncDueSection = "";

    /**
     * Query of the work-plan list (children over preg_reg, alias e). Callers append
     * " and (...)", GROUP BY and ORDER BY. The work plan replaces it with its filter query.
     */
    public static String workPlanQuery = "SELECT * FROM preg_reg e WHERE e.dob IS NOT NULL";

    private static final int[] HETEROGENOUS_BACKGROUNDS = new int[]{
            R.drawable.square_border,
            R.drawable.square_border_second,
            R.drawable.square_border_third
    };

    /**
     * Row background for a list position, cycling through three backgrounds.
     */
    public static int getHeterogenousValue(int position) {
        return HETEROGENOUS_BACKGROUNDS[position % HETEROGENOUS_BACKGROUNDS.length];
    }
}
