package renvatra.com.renvatra_used_machines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static renvatra.com.renvatra_used_machines.Screens.launch;
import static renvatra.com.renvatra_used_machines.Screens.loaded;
import static renvatra.com.renvatra_used_machines.Screens.mail;
import static renvatra.com.renvatra_used_machines.Screens.next;
import static renvatra.com.renvatra_used_machines.Screens.row;
import static renvatra.com.renvatra_used_machines.Screens.rows;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import renvatra.com.renvatra_used_machines.machine.ImageAdapter;
import renvatra.com.renvatra_used_machines.machine.MachineActivity;
import renvatra.com.renvatra_used_machines.result.ResultActivity;
import renvatra.com.renvatra_used_machines.searchKeyword.MainActivity;

/** Search by keyword, open a machine, contact its seller. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class SearchTest {

    @Before
    public void site() throws IOException {
        // Restarts the site only if an earlier test stopped it.
        Screens.startSite();
    }

    /** Types the keyword into the main screen's field and presses the keyboard's search action. */
    private static MainActivity type(String keyword) {
        // Every call launches a fresh MainActivity, so each keyword starts from a new main screen.
        MainActivity main = launch();
        EditText field = (EditText) main.findViewById(R.id.main_activity_et);
        field.setText(keyword);
        // Setting the text alone starts nothing; the search starts from the editor action, as from
        // the keyboard's search key.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return main;
    }

    private static MachineActivity open(String keyword, String title) throws InterruptedException {
        ResultActivity results = loaded(next(type(keyword), ResultActivity.class));
        // The click goes to the title view inside the row, while CategoryTest clicks whole rows.
        row(results, R.id.title, title).findViewById(R.id.title).performClick();
        return loaded(next(results, MachineActivity.class));
    }

    private static String text(MachineActivity machine, int id) {
        return ((TextView) machine.findViewById(id)).getText().toString();
    }

    @Test
    public void keywordListsTheMatchingMachines() throws InterruptedException {
        // Both words must be found: the site returns only machines whose title, maker, model or
        // category texts contain every word, ignoring case.
        ResultActivity results = loaded(next(type("hydraulic press"), ResultActivity.class));

        assertEquals(Arrays.asList("Hydraulic press HP-100", "Hydraulic press HP-250"), rows(results, R.id.title));
        assertEquals(Arrays.asList("Hamburg, Germany", "Gdansk, Poland"), rows(results, R.id.location));
        assertEquals(Arrays.asList("1998", "2012"), rows(results, R.id.year));
        // The second machine has no price, so its row shows the app's price_on_request text and
        // not the site's own markup.
        assertEquals(Arrays.asList("€ 21,000", results.getString(R.string.price_on_request)), rows(results, R.id.price));

        // row returns the row view itself, so its background and its exaspot child can be checked.
        View exaspot = row(results, R.id.title, "Hydraulic press HP-100");
        View plain = row(results, R.id.title, "Hydraulic press HP-250");
        assertEquals(View.VISIBLE, exaspot.findViewById(R.id.exaspot).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.exaspot).getVisibility());
        // The cast needs the row's background set as a plain colour: highlight_color on Exaspot
        // rows, white on the rest.
        assertEquals(results.getResources().getColor(R.color.highlight_color), ((ColorDrawable) exaspot.getBackground()).getColor());
        assertEquals(results.getResources().getColor(R.color.white), ((ColorDrawable) plain.getBackground()).getColor());
    }

    @Test
    @Config(qualifiers = "h1280dp")
    public void onATallDisplayTheSearchButtonSearchesTheKeywordWithoutMarkup() {
        MainActivity main = launch();
        ((EditText) main.findViewById(R.id.main_activity_et)).setText(" <b>lathe</b> ");
        View button = main.findViewById(R.id.button);
        // The button is shown at 1280dp, while at the class's 1000dp the empty-field test finds it
        // hidden, so its visibility depends on display height.
        assertTrue(button.isShown());

        button.performClick();
        // The started intent carries the keyword trimmed and without tags: " <b>lathe</b> "
        // becomes "lathe".
        assertEquals("lathe", shadowOf(main).getNextStartedActivity().getStringExtra("user_input_safe"));
    }

    @Test
    public void anEmptyFieldSearchesNothingAndAnUnknownKeywordFindsNothing() throws InterruptedException {
        MainActivity empty = type("");
        // An empty keyword starts no screen, so nothing is queued and getNextStartedActivity gives
        // null.
        assertNull(shadowOf(empty).getNextStartedActivity());
        assertFalse(empty.findViewById(R.id.button).isShown());

        // No catalog machine matches bulldozer, so the site answers with an empty results area,
        // which the screen shows as noResultFound and leaves the list without an adapter.
        ResultActivity results = loaded(next(type("bulldozer"), ResultActivity.class));
        TextView title = (TextView) results.findViewById(R.id.tv_title_text_result_page);
        assertEquals(results.getString(R.string.noResultFound), title.getText().toString());
        assertTrue(title.isShown());
        assertNull(((RecyclerView) results.findViewById(R.id.recycler_view)).getAdapter());
    }

    @Test
    public void tappingAResultOpensTheMachinePage() throws InterruptedException {
        // lathe also matches "Conventional lathe KL-250", so open picks the row by its title.
        MachineActivity machine = open("lathe", "CNC lathe TL-400");

        assertEquals("CNC lathe TL-400", text(machine, R.id.tv_title_text_result_page));
        // Manufacturer, model, year, location, category, product id and price, in the order of the
        // machine page's basic-info table.
        assertEquals(Arrays.asList("Hallberg", "TL-400", "2008", "Lyon, France", "Metalworking", "10001", "€ 38,500"),
                Arrays.asList(text(machine, R.id.manufaturerValue), text(machine, R.id.modelValue),
                        text(machine, R.id.yearValue), text(machine, R.id.locationValue),
                        text(machine, R.id.categoryValue), text(machine, R.id.productIdValue), text(machine, R.id.price)));
        TableLayout specs = (TableLayout) machine.findViewById(R.id.specificationTable);
        // One table row per spec line of this machine, each split at its first | into attrib_name
        // and attrib_value.
        assertEquals(6, specs.getChildCount());
        TableRow first = (TableRow) specs.getChildAt(0);
        assertEquals("Turning diameter", ((TextView) first.findViewById(R.id.attrib_name)).getText().toString());
        assertEquals("400 mm", ((TextView) first.findViewById(R.id.attrib_value)).getText().toString());
        // The site joins description lines with <br>, and the page shows them with a newline
        // between.
        assertEquals("Serviced in 2023, with tailstock and chip conveyor.\nCan be seen under power.",
                text(machine, R.id.productDescription));
        // Three pictures: the strip shows them and the thumbnail is hidden.
        RecyclerView strip = (RecyclerView) machine.findViewById(R.id.recycler_view_machine);
        assertEquals(3, ((ImageAdapter) strip.getAdapter()).getItemCount());
        assertTrue(strip.isShown());
        assertEquals(View.GONE, machine.findViewById(R.id.thumbnail).getVisibility());
    }

    @Test
    public void aMachineWithOnePictureAndNoPriceShowsTheThumbnailAndPriceOnRequest() throws InterruptedException {
        MachineActivity machine = open("KL-250", "Conventional lathe KL-250");

        // With one picture only the thumbnail shows and the strip is GONE; with no price the
        // site's price block is empty and the page shows price_on_request.
        assertTrue(machine.findViewById(R.id.thumbnail).isShown());
        assertEquals(View.GONE, machine.findViewById(R.id.recycler_view_machine).getVisibility());
        assertEquals(machine.getString(R.string.price_on_request), text(machine, R.id.price));
    }

    @Test
    public void contactButtonsMailTheSellerWithTheProductId() throws InterruptedException {
        // press matches several machines; open picks EP-63 by its title.
        MachineActivity machine = open("press", "Eccentric press EP-63");

        // Both contact buttons must produce the same mail.
        for (int button : new int[] {R.id.button, R.id.button2}) {
            machine.findViewById(button).performClick();
            // mail takes one chooser off the queue, so each pass reads the intent its own click
            // started.
            Intent mail = mail(machine);
            assertEquals(machine.getString(R.string.mail_subject_contact_seller), mail.getStringExtra(Intent.EXTRA_SUBJECT));
            // The body starts with the product id 10006 followed by a newline.
            assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("10006\n"));
        }
    }

    @Test
    public void whenTheSiteStopsAnsweringTheMachinePageAndTheSearchSaySo() throws InterruptedException {
        // Results load while the site runs; it is stopped only before the machine page is fetched.
        ResultActivity results = loaded(next(type("lathe"), ResultActivity.class));
        Screens.stopSite();
        row(results, R.id.title, "CNC lathe TL-400").findViewById(R.id.title).performClick();
        MachineActivity machine = loaded(next(results, MachineActivity.class));

        // A machine page that failed to load shows noResultFound as its title and hides the
        // scrollView holding the details.
        assertEquals(machine.getString(R.string.noResultFound), text(machine, R.id.tv_title_text_result_page));
        assertEquals(View.GONE, machine.findViewById(R.id.scrollView).getVisibility());

        // A search with the site down ends in loading_failed, unlike the noResultFound of a search
        // that simply finds nothing.
        ResultActivity failed = loaded(next(type("lathe"), ResultActivity.class));
        TextView title = (TextView) failed.findViewById(R.id.tv_title_text_result_page);
        assertEquals(failed.getString(R.string.loading_failed), title.getText().toString());
        assertTrue(title.isShown());
    }
}
