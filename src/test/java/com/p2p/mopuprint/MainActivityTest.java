/*
 * Robolectric test for MainActivity: after setup it checks that the drawer header's phone text
 * shows the logged-out label, that page(main) is a ContentFragment and that regist_rel is visible,
 * then selects each drawer item in turn and checks which page type it leads to.
 */
package com.p2p.mopuprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.TextView;

import com.p2p.mopuprint.activity.MainActivity;
import com.p2p.mopuprint.fragment.AgentWebFragment;
import com.p2p.mopuprint.fragment.ContentFragment;
import com.p2p.mopuprint.fragment.HelpCenterFragment;
import com.p2p.mopuprint.fragment.MyFileFragment;
import com.p2p.mopuprint.fragment.MyOrderFragment;
import com.p2p.mopuprint.fragment.MyWalletFragment;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppRun {

    @Test
    public void startsLoggedOutAndEachDrawerItemShowsItsPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        NavigationView nav = main.findViewById(R.id.navigationView);
        assertEquals("未登录", ((TextView) nav.getHeaderView(0).findViewById(R.id.phone)).getText().toString());
        assertTrue(page(main) instanceof ContentFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.regist_rel).getVisibility());

        // These are parallel arrays, so items[i] must lead to pages[i] and both must change
        // together; help leads to AgentWebFragment, not HelpCenterFragment.
        int[] items = {R.id.my_file, R.id.my_wallet, R.id.my_order, R.id.help, R.id.help_center};
        Class<?>[] pages = {MyFileFragment.class, MyWalletFragment.class, MyOrderFragment.class,
                AgentWebFragment.class, HelpCenterFragment.class};
        for (int i = 0; i < items.length; i++) {
            // Runs the item's action by its id with no flags, as choosing it in the drawer would.
            nav.getMenu().performIdentifierAction(items[i], 0);
            idle();
            assertTrue(pages[i].isInstance(page(main)));
        }
    }
}
