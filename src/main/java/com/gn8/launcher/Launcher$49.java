/*
 * Home-press listener that closes the launcher's sliding menu: when a menu exists and is showing,
 * the content is shown instead.
 */
package com.gn8.launcher;

import com.gn8.launcher.slidingmenu.lib.SlidingMenu;
import com.gn8.launcher.util.HomeListener$OnHomePressedListener;

final class Launcher$49
    implements HomeListener$OnHomePressedListener
{

    @Override
    public final void onHomePressed()
    {
        // A null menu, or one that is not showing, leaves the home press with no effect here.
        if (launcher.getSlidingMenu() != null && launcher.getSlidingMenu().isMenuShowing())
        {
            SlidingMenu slidingmenu = launcher.getSlidingMenu();
            if (slidingmenu.isMenuShowing())
            {
                slidingmenu.showContent(true);
            } else
            {
                slidingmenu.showMenu(true);
            }
        }
    }

    public Launcher$49(Launcher launcher)
    {
        this.launcher = launcher;
    }

    final Launcher launcher;
}
