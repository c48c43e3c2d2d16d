/*
 * Robolectric tests of the main screen's drawer entries that need no website: contact us and sell
 * my machine end in a mail chooser, about us opens a screen whose up arrow finishes it, and the
 * toolbar toggle opens and closes the drawer. UpNavigation is installed as a shadow so that
 * navigateUpTo finishes the activity. Entries are chosen through the NavigationView's menu rather
 * than by opening the drawer and tapping.
 */
package renvatra.com.renvatra_used_machines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static renvatra.com.renvatra_used_machines.Screens.launch;
import static renvatra.com.renvatra_used_machines.Screens.mail;
import static renvatra.com.renvatra_used_machines.Screens.next;
import static renvatra.com.renvatra_used_machines.Screens.tapNavigation;
import static renvatra.com.renvatra_used_machines.Screens.waitFor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import renvatra.com.renvatra_used_machines.about.AboutActivity;
import renvatra.com.renvatra_used_machines.searchKeyword.MainActivity;
import renvatra.com.renvatra_used_machines.sellMachine.SellMachine;

/** The drawer's entries that need no website. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UpNavigation.class)
public class DrawerTest {

    private static void choose(MainActivity main, int item) {
        NavigationView drawer = (NavigationView) main.findViewById(R.id.left_drawer);
        // performIdentifierAction returns false when no item with this id was performed, so the
        // assert fails on a menu entry that is gone or unhandled.
        assertTrue(drawer.getMenu().performIdentifierAction(item, 0));
    }

    @Test
    public void contactUsOpensAMailToUsAndTracksTheTap() {
        MainActivity main = launch();
        choose(main, R.id.nav_contact_us);

        // mail also asserts the chooser, the send action and that the first recipient is
        // contact_mail.
        Intent mail = mail(main);
        assertEquals(main.getString(R.string.mail_subject_contact_us), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(ShadowLog.getLogsForTag("Tracker").stream()
                .anyMatch(hit -> hit.msg.contains("screen=Main screen") && hit.msg.contains("Contact us button")));
    }

    @Test
    public void sellMyMachineOpensItsScreenWhoseButtonMailsUs() {
        MainActivity main = launch();
        choose(main, R.id.nav_sell_my_machine);
        SellMachine sell = next(main, SellMachine.class);

        sell.findViewById(R.id.button).performClick();
        assertEquals(sell.getString(R.string.mail_subject_sell_machine), mail(sell).getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void aboutUsShowsTheAboutTextAndUpLeavesIt() {
        MainActivity main = launch();
        choose(main, R.id.nav_about_us);
        AboutActivity about = next(main, AboutActivity.class);
        // shows walks the whole view tree under the decor view and counts a match only if that
        // text view is shown.
        assertTrue(Screens.shows(about.getWindow().getDecorView(), about.getText(R.string.about_text)));

        // The assert below holds only because the UpNavigation shadow finishes the activity in
        // navigateUpTo.
        tapNavigation(about);
        assertTrue(about.isFinishing());
    }

    @Test
    public void theMainScreenShowsItsTitleAndItsToggleOpensAndClosesTheDrawer() throws InterruptedException {
        MainActivity main = launch();
        assertTrue(Screens.shows(main.getWindow().getDecorView(), main.getText(R.string.title_main_page)));
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // The drawer slides as frames are drawn: the test draws them as the display would.
        Canvas display = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));

        // The first pass taps the toggle and waits until the drawer is open, the second taps again
        // and waits until it is closed; each check draws one frame so the slide advances, for up
        // to ten seconds per pass.
        for (boolean open : new boolean[] {true, false}) {
            tapNavigation(main);
            waitFor(() -> {
                main.getWindow().getDecorView().draw(display);
                return drawer.isDrawerOpen(GravityCompat.START) == open;
            });
        }
    }
}
