package org.pelrevik.dashboard;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Pages of the dashboard. The page at tab index i is the DashBoardTabFragment for section i + 1
 * (critical indicators, month-wise, registration, family planning, PW services, delivery
 * outcomes, child services, immunisation, KPI fact sheet).
 */
public class FragmentAdapterClass extends FragmentStatePagerAdapter {

    int TabCount;

    public FragmentAdapterClass(FragmentManager fragmentManager, int CountTabs) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.TabCount = CountTabs;
    }

    @Override
    public Fragment getItem(int position) {
        return new DashBoardTabFragment(position + 1);
    }

    @Override
    public int getCount() {
        return TabCount;
    }
}
