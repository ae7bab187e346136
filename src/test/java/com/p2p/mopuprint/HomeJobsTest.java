/*
 * Checks the home screen, drawer pages, wallet, orders, help and travel buttons, each test
 * starting from a fresh MainActivity built by main(). Drawer items are picked through the
 * navigation menu with select(), the shown page is found with page(), and started activities are
 * read off the shadow; for web screens, web() opens them to get the loaded URL. Screens that need
 * a user lead to the login screen until login() runs, after which the same buttons reach their
 * real targets. settle(View) and drawerOpen step slides by hand because nothing is drawn.
 */
package com.p2p.mopuprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import backend.BackendServer;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.p2p.mopuprint.activity.*;
import com.p2p.mopuprint.fragment.*;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class HomeJobsTest extends AppRun {

    @Test
    public void drawerPagesGoBackAndHomeIconsWork() throws Exception {
        MainActivity main = main().get();
        View home = page(main).getView();
        // The logo pixel at (24, 24) must differ from the toolbar colour, so the logo does not
        // vanish into the bar.
        int logo = ((BitmapDrawable) ((ImageView) home.findViewById(R.id.title_small_img)).getDrawable()).getBitmap().getPixel(24, 24);
        assertTrue(logo != ((ColorDrawable) home.findViewById(R.id.toolbar).getBackground()).getColor());
        click(home, R.id.menu_img);
        assertTrue(drawerOpen(main));
        click(home, R.id.crown_img);
        assertEquals(CrownActivity.class.getName(), next(main));
        click(home, R.id.serch_img);
        assertEquals(CaptureOldActivity.class.getName(), next(main));
        click(home, R.id.regist_rel);
        assertEquals(LoginActivity.class.getName(), next(main));
        // Dismissing hides the register bar; the message icon shows the long message, which hides
        // itself when tapped.
        click(home, R.id.dismiss_regist);
        assertEquals(View.GONE, home.findViewById(R.id.regist_rel).getVisibility());
        click(home, R.id.message);
        assertEquals(View.VISIBLE, home.findViewById(R.id.message_long).getVisibility());
        click(home, R.id.message_long);
        assertEquals(View.GONE, home.findViewById(R.id.message_long).getVisibility());
        // The bottom toggle switches the activity's bottom bar, not the page's, between shown and
        // hidden.
        click(home, R.id.bottom_toggle);
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottom_lln).getVisibility());
        click(home, R.id.bottom_toggle);
        assertEquals(View.GONE, main.findViewById(R.id.bottom_lln).getVisibility());

        // Each page must lead back to the content page with the drawer open again: help center
        // through the back key, orders through its back arrow; orders runs twice so that a page
        // shown before is also left correctly.
        for (int item : new int[]{R.id.help_center, R.id.my_order, R.id.my_order}) {
            select(main, item);
            if (item == R.id.help_center) {
                main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                idle();
            } else {
                click(page(main).getView(), R.id.left_back);
            }
            assertTrue(page(main) instanceof ContentFragment);
            assertTrue(drawerOpen(main));
        }
        // The first back press on home shows a warning instead of exiting.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // After more than 2.1 s the back arrow counts as a first press again: it warns once more
        // and the activity keeps running.
        Thread.sleep(2100);
        click(home, R.id.back_img);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void walletShowsAccountAndRecords() throws Exception {
        ActivityController<MainActivity> c = main();
        MainActivity main = c.get();
        // Without a logged-in user the wallet starts the login screen.
        select(main, R.id.my_wallet);
        View v = page(main).getView();
        assertEquals(LoginActivity.class.getName(), next(main));
        ConnectivityManager cm = main.getSystemService(ConnectivityManager.class);
        NetworkInfo net = cm.getActiveNetworkInfo();
        // With no active network, resuming the page shows the no-network toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        c.pause().resume();
        assertEquals("没有网络，请设置网络！", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(net);
        c.pause().stop();
        login("13800138000");
        // After login the restart reloads the account: the total of 25.5 is the recharge of 20.0
        // plus the gift of 5.5.
        c.restart().start().resume();
        waitFor(() -> text(v, R.id.all_money).equals("25.5"));
        assertEquals("20.0", text(v, R.id.recharge_money));
        assertEquals("5.5", text(v, R.id.give_money));

        settle();
        // Raising money to 30 and pulling down reloads the page: 30 + 5.5 = 35.5.
        BackendServer.accounts.get("1").money = 30;
        View refresh = v.findViewById(R.id.refresh_layout);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) { // a pull down: down, moves, up
            // Action codes 0, 2 and 1 are down, move and up; y moves from 50 to 450 in 40-pixel
            // steps.
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, i == 0 ? 0 : i == 10 ? 1 : 2, 100, 50 + i * 40, 0));
        }
        waitFor(() -> text(v, R.id.all_money).equals("35.5"));
        click(v, R.id.recharge_btn);
        Intent i = shadowOf(main).getNextStartedActivity();
        // The recharge screen opened from the intent shows the same total of 35.5.
        Activity recharge = Robolectric.buildActivity(RechargeActivity.class, i).setup().get();
        assertEquals("35.5", ((TextView) recharge.findViewById(R.id.all_money)).getText().toString());
        settle();
        // With print_money at 0, a pause-to-resume cycle reloads the page, and the total is the
        // 30.0 recharge alone.
        BackendServer.accounts.get("1").print_money = 0;
        c.pause().stop().restart().start().resume();
        waitFor(() -> text(v, R.id.all_money).equals("30.0"));

        // Adds nine spending records to user 1, titled with the numbers 4 to 12.
        Runnable more = () -> {
            for (int k = 4; k <= 12; k++) {
                BackendServer.Record r = new BackendServer.Record();
                r.money = "-1.00";
                r.title = "打印" + k;
                BackendServer.records.get("1").add(r);
            }
        };
        // With no records for user 1, the detail screen shows the no-more-records toast at once.
        BackendServer.records.remove("1");
        click(v, R.id.right_title);
        i = shadowOf(main).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(RechargeDetailActivity.class, i).setup().get();
        XRecyclerView list = detail.findViewById(R.id.recycle_view);
        waitFor(() -> "没有更多记录了".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        offline(list::refresh); // an empty first page and a failed refresh each end the refresh
        // The offline restart restored the seed records, so the nine are added only after it; 10
        // rows with the recharge record first make up the first page.
        more.run();
        list.refresh();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("充值", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.title));
        offline(() -> list.scrollBy(0, 10000)); // a failed page is asked again, not skipped
        // The seed came back again, so the nine are added again; 12 rows are the first page plus
        // the 2 from the repeated second request.
        more.run();
        list.scrollBy(0, -10);
        list.scrollBy(0, 10000);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // The next page is empty and brings the no-more-records toast.
        list.scrollBy(0, 10000);
        waitFor(() -> "没有更多记录了".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        // Once the end is reached, further scrolls to the bottom ask for nothing, so no toast
        // appears within 300 ms.
        list.scrollBy(0, -10);
        list.scrollBy(0, 10000);
        Thread.sleep(300);
        idle();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ordersSwitchTabsByLabelAndSwipe() {
        MainActivity main = main().get();
        select(main, R.id.my_order);
        Fragment order = page(main);
        View v = order.getView();
        ViewPager pager = v.findViewById(R.id.pager);
        int[] labels = {R.id.uncomment_label, R.id.money_manage_label, R.id.commented_label, R.id.most_low_label};
        Class<?>[] tabs = {FilmTicketFragment.class, CarTicketFragment.class, ShowTicketFragment.class, ScenicTicketFragment.class};
        // The labels are clicked out of order, so each tab is reached from a different one.
        for (int tab : new int[]{3, 1, 2, 0}) {
            click(v, labels[tab]);
            assertTab(order, labels, tabs, tab);
        }
        long t = SystemClock.uptimeMillis();
        // x falls from 300 to 50 in 50-pixel steps, dragging the pager left, so from tab 0 it
        // lands on tab 1.
        for (int i = 0; i <= 5; i++) { // a swipe to the left
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, i == 0 ? 0 : i == 5 ? 1 : 2, 300 - i * 50, 100, 0));
        }
        settle(pager);
        assertTab(order, labels, tabs, 1);
    }

    @Test
    public void helpCenterOpensItsPages() throws Exception {
        MainActivity main = main().get();
        select(main, R.id.help);
        // The help item shows the user guide in a WebView on the page itself, while the help
        // center items start web screens.
        WebView guide = page(main).getView().findViewById(R.id.web_view);
        assertEquals("http://www.printshop.example/app/pages/userGuide/userGuide.html", shadowOf(guide).getLastLoadedUrl());
        select(main, R.id.help_center);
        helpItems(main, page(main).getView());

        NavigationView nav = main.findViewById(R.id.navigationView);
        // The question icon in the drawer header opens HelpActivity, which lists the same items
        // and closes on its back arrow.
        click(nav.getHeaderView(0), R.id.question);
        Intent i = shadowOf(main).getNextStartedActivity();
        Activity help = Robolectric.buildActivity(HelpActivity.class, i).setup().get();
        View root = help.getWindow().getDecorView();
        helpItems(help, root);
        click(root, R.id.left_back);
        assertTrue(help.isFinishing());
    }

    @Test
    public void travelButtonsOpenRsaPagesAfterLogin() throws Exception {
        MainActivity main = main().get();
        // Before login, the film button and each listed screen lead to login; the crown screen
        // does so only when its scenic button is tapped.
        click(main.getWindow().getDecorView(), R.id.film_ticket);
        assertEquals(LoginActivity.class.getName(), next(main));
        for (Class<? extends Activity> c : java.util.List.of(BusAirActivity.class, HotelTravelActivity.class, CrownActivity.class)) {
            Activity a = Robolectric.buildActivity(c).setup().get();
            if (c == CrownActivity.class) click(a.getWindow().getDecorView(), R.id.scenic_ticket);
            assertEquals(LoginActivity.class.getName(), next(a));
        }

        login("13800138000");
        int[] four = {R.id.bus_ticket, R.id.show_ticket, R.id.film_ticket, R.id.scenic_ticket};
        // The bus and show buttons start native screens named by class; film and scenic go to web
        // pages with these path prefixes.
        String[] pages = {BusAirActivity.class.getName(), HotelTravelActivity.class.getName(), "movie/TouchMovieView", "scenery/"};
        travel(main().get(), four, pages);
        travel(Robolectric.buildActivity(CrownActivity.class).setup().get(), four, pages);
        travel(Robolectric.buildActivity(BusAirActivity.class).setup().get(),
                new int[]{R.id.train_ticket_img, R.id.air_in_ticket_img, R.id.air_out_ticket_img, R.id.car_ticket_img},
                new String[]{"uniontrain/", "flightnew", "iflight/", "busn/"});
        travel(Robolectric.buildActivity(HotelTravelActivity.class).setup().get(),
                new int[]{R.id.cn_img, R.id.leave_img, R.id.around_img, R.id.team_img, R.id.pulley_img, R.id.hotel_img},
                new String[]{"guoneiyou", "dujia", "selftrip", "bustour", "youlun", "hotel"});
        // Logs under the tag prefix checked here must not contain the mobile number.
        for (ShadowLog.LogItem l : ShadowLog.getLogs()) {
            if (l.tag.startsWith("同程")) assertFalse(l.msg.contains("13800138000"));
        }
    }

    /**
     * idle after setup lets work posted during creation run before the test reads views.
     */
    static ActivityController<MainActivity> main() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return c;
    }

    static void select(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(item, 0);
        idle();
    }

    static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** Lets a slide finish (nothing draws here, so its scroll is stepped by hand). */
    static void settle(View v) {
        // Advances the clock by one second so the slide's time is over; computeScroll is then
        // called twice so the scroller's last position is applied.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.computeScroll();
        v.computeScroll();
        idle();
    }

    /** Reads whether the drawer is open once its slide is over, then closes it. */
    static boolean drawerOpen(MainActivity main) {
        DrawerLayout d = main.findViewById(R.id.drawerLayout);
        settle(d);
        boolean open = d.isDrawerOpen(GravityCompat.START);
        d.closeDrawer(GravityCompat.START, false);
        return open;
    }

    /**
     * A tab counts as shown when the pager is on it, only its label has the highlight colour, and
     * each child fragment marked visible to the user is of that tab's class.
     */
    static void assertTab(Fragment order, int[] labels, Class<?>[] tabs, int tab) {
        assertEquals(tab, ((ViewPager) order.getView().findViewById(R.id.pager)).getCurrentItem());
        int high = order.getResources().getColor(R.color.high_light_color);
        for (int i = 0; i < 4; i++) {
            assertEquals(i == tab, ((TextView) order.getView().findViewById(labels[i])).getCurrentTextColor() == high);
        }
        for (Fragment f : order.getChildFragmentManager().getFragments()) {
            if (f.getUserVisibleHint()) assertTrue(tabs[tab].isInstance(f));
        }
    }

    /**
     * The four info items must open web pages under the app pages path, and the advice item must
     * open AdviceActivity.
     */
    static void helpItems(Activity a, View v) throws Exception {
        int[] items = {R.id.user_guide_lln, R.id.common_question_lln, R.id.about_us_lln, R.id.call_us_lln};
        String[] pages = {"userGuide/userGuide.html", "FAQ/faqIndex.html", "common/about.html", "common/contact.html"};
        for (int k = 0; k < items.length; k++) {
            click(v, items[k]);
            assertEquals("http://www.printshop.example/app/pages/" + pages[k], web(shadowOf(a).getNextStartedActivity()));
        }
        click(v, R.id.advice_up_lln);
        assertEquals(AdviceActivity.class.getName(), next(a));
    }

    /** Clicks each button: a screen's class name is started as is, else the web screen gets the rsa URL to that page. */
    static void travel(Activity a, int[] buttons, String[] pages) throws Exception {
        for (int k = 0; k < buttons.length; k++) {
            click(a.getWindow().getDecorView(), buttons[k]);
            Intent i = shadowOf(a).getNextStartedActivity();
            // Pages that start with com. are activity class names; the others are page paths on
            // the travel site.
            if (pages[k].startsWith("com.")) {
                assertEquals(pages[k], i.getComponent().getClassName());
                continue;
            }
            String url = web(i);
            Uri u = Uri.parse(url);
            // The login link must use https, have the fixed rsa path, and carry the logged-in
            // account's user id, name and mobile.
            assertEquals("https", u.getScheme());
            assertEquals("/home/Userapp/rsa", u.getPath());
            assertEquals("1", u.getQueryParameter("UserId"));
            assertEquals("李明", u.getQueryParameter("RealName"));
            assertEquals("13800138000", u.getQueryParameter("Mobile"));
            String jump = u.getQueryParameter("JumpUrl");
            assertTrue(jump.startsWith("https://m.ly.com/" + pages[k]));
            // JumpUrl must come last in the raw URL, percent-encoded as UTF-8, so the decoded
            // value checked above round-trips exactly.
            assertTrue(url.endsWith("JumpUrl=" + URLEncoder.encode(jump, StandardCharsets.UTF_8)));
        }
    }

    /** Opens the web screen the intent names and returns the URL its WebView was asked for. */
    static String web(Intent i) throws Exception {
        Class<? extends Activity> c = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
        WebView w = Robolectric.buildActivity(c, i).setup().get().findViewById(R.id.web_view);
        return shadowOf(w).getLastLoadedUrl();
    }
}
