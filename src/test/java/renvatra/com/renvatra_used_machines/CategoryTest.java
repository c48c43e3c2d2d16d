package renvatra.com.renvatra_used_machines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static renvatra.com.renvatra_used_machines.Screens.launch;
import static renvatra.com.renvatra_used_machines.Screens.loaded;
import static renvatra.com.renvatra_used_machines.Screens.next;
import static renvatra.com.renvatra_used_machines.Screens.row;
import static renvatra.com.renvatra_used_machines.Screens.rows;

import android.support.design.widget.NavigationView;
import android.widget.TextView;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import renvatra.com.renvatra_used_machines.category.CategoryResult;
import renvatra.com.renvatra_used_machines.result.ResultActivity;
import renvatra.com.renvatra_used_machines.searchKeyword.MainActivity;
import renvatra.com.renvatra_used_machines.subCategory.SubCategoryResult;

/** Browse by category from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class CategoryTest {

    /**
     * startSite does nothing while the site still runs, so this only restarts it after a test has
     * called stopSite.
     */
    @Before
    public void site() throws IOException {
        Screens.startSite();
    }

    /**
     * Fires the drawer's menu item directly instead of opening the drawer, then waits in loaded
     * until the category screen's progress bar is gone.
     */
    private static CategoryResult categories() throws InterruptedException {
        MainActivity main = launch();
        ((NavigationView) main.findViewById(R.id.left_drawer)).getMenu().performIdentifierAction(R.id.nav_search_category, 0);
        return loaded(next(main, CategoryResult.class));
    }

    /**
     * The label carries the count the site renders, so editing catalog.txt changes the strings
     * these tests look for.
     */
    private static SubCategoryResult presses() throws InterruptedException {
        CategoryResult categories = categories();
        row(categories, R.id.title, "Presses (3)").performClick();
        return loaded(next(categories, SubCategoryResult.class));
    }

    @Test
    public void theCategoryListShowsEachCategoryWithItsCount() throws InterruptedException {
        // Rows come in the order the site lists them, which the test fixes along with each count.
        assertEquals(Arrays.asList("Metalworking (3)", "Presses (3)", "Woodworking (2)"), rows(categories(), R.id.title));
    }

    @Test
    public void tappingACategoryListsItsSubcategoriesUnderItsName() throws InterruptedException {
        SubCategoryResult presses = presses();

        TextView title = (TextView) presses.findViewById(R.id.tv_title_text_result_page);
        assertEquals("Presses (3)", title.getText().toString());
        assertTrue(title.isShown());
        assertEquals(Arrays.asList("Hydraulic presses (2)", "Eccentric presses (1)"), rows(presses, R.id.title));
    }

    @Test
    public void tappingASubcategoryListsItsMachines() throws InterruptedException {
        SubCategoryResult presses = presses();
        row(presses, R.id.title, "Hydraulic presses (2)").performClick();
        ResultActivity machines = loaded(next(presses, ResultActivity.class));

        assertEquals(Arrays.asList("Hydraulic press HP-100", "Hydraulic press HP-250"), rows(machines, R.id.title));
    }

    @Test
    public void whenTheSiteStopsAnsweringTheCategoryListSaysNoResult() throws InterruptedException {
        // The site is stopped before the category screen fetches, and that screen shows
        // noResultFound; the search screen shows loading_failed in the same case instead (see
        // SearchTest).
        Screens.stopSite();
        TextView title = (TextView) categories().findViewById(R.id.tv_title_text_result_page);

        assertEquals(title.getContext().getString(R.string.noResultFound), title.getText().toString());
        assertTrue(title.isShown());
    }
}
