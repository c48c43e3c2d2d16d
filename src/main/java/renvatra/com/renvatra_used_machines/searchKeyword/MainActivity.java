/*
 * Main screen with a keyword search box and a navigation drawer. onCreate inflates the layout,
 * binds views, installs the toolbar and drawer toggle, and attaches input listeners. A search
 * starts from the search button or the keyboard's search action and runs through launchSearch.
 * launchSearch trims the text, strips markup, logs an analytics event and opens ResultActivity
 * with the cleaned text. Drawer taps go through selectDrawerItem, which logs an event, opens one
 * of four destinations and closes the drawer. The toggle built in onCreate is reused by
 * onOptionsItemSelected and onPostCreate.
 */
package renvatra.com.renvatra_used_machines.searchKeyword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import renvatra.com.renvatra_used_machines.Renvatra;
import renvatra.com.renvatra_used_machines.R;
import renvatra.com.renvatra_used_machines.about.AboutActivity;
import renvatra.com.renvatra_used_machines.category.CategoryResult;
import renvatra.com.renvatra_used_machines.result.ResultActivity;
import renvatra.com.renvatra_used_machines.sellMachine.SellMachine;

import org.jsoup.Jsoup;
import org.jsoup.safety.Whitelist;

public class MainActivity extends AppCompatActivity {

    /**
     * Created in onCreate; onOptionsItemSelected and onPostCreate rely on it being non-null, so
     * both must run after onCreate.
     */
    ActionBarDrawerToggle mDrawerToggle;
    private ArrayAdapter<String> mAdapter;
    private String domainName;

    /**
     * Package-private so the generated binder can assign it; all six bound fields are null until
     * ButterKnife.bind runs.
     */
    @Bind(R.id.left_drawer) NavigationView left_drawer;
    @Bind(R.id.drawer_layout) DrawerLayout mDrawerLayout;
    @Bind(R.id.tv_title_text_main_page) TextView tv_title_text_main_page;
    @Bind(R.id.app_bar) Toolbar toolbar;
    @Bind(R.id.main_activity_et) EditText main_activity_et;
    @Bind(R.id.button) Button search_button;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView, since the binder finds these ids in the inflated layout and
        // throws if one is absent.
        ButterKnife.bind(this);

        // Set a Toolbar to replace the ActionBar.
        setSupportActionBar(toolbar);
        // The toolbar's own title is cleared because the page title is shown in
        // tv_title_text_main_page instead.
        getSupportActionBar().setTitle(null);
        // Removes the toolbar's default start and end content insets.
        toolbar.setContentInsetsAbsolute(0, 0);

        // Create the drawer toggle
        mDrawerToggle = setupDrawerToggle();
        // Setup toggle to display hamburger icon with nice animation
        mDrawerToggle.setDrawerIndicatorEnabled(true);
        // Tie DrawerLayout events to the ActionBarToggle
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // Setup drawer view
        setupDrawerContent(left_drawer);

        tv_title_text_main_page.setText(R.string.title_main_page);

        // Focus EditText and show keyboard
        main_activity_et.requestFocus();
        // Shows the soft keyboard when the field gains focus and hides it when focus leaves.
        main_activity_et.setOnFocusChangeListener((final View v, boolean hasFocus) -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if(hasFocus){
                // SHOW_IMPLICIT is a non-forced request, so the system may decline to show the
                // keyboard.
                imm.showSoftInput(main_activity_et, InputMethodManager.SHOW_IMPLICIT);
            }else {
                // Hiding needs the field's window token; flags 0 requests no special hide
                // behaviour.
                imm.hideSoftInputFromWindow(main_activity_et.getWindowToken(), 0);
            }
        });

        // For High res device show button search
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The button is made visible only on displays at least 1280 pixels tall; for example, 1920
        // shows it and 800 leaves the visibility set by the layout.
        if (displaymetrics.heightPixels >= 1280){
            search_button.setVisibility(View.VISIBLE);
        }

        search_button.setOnClickListener((View v) -> {
            launchSearch();
        });

        // Search-action presses return true, so the event is consumed even when nothing is
        // launched; any other action returns false and falls through to default handling.
        main_activity_et.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The check is on the untrimmed text, so input of only spaces still calls
                // launchSearch, which trims it to an empty string.
                if (!main_activity_et.getText().toString().isEmpty()){
                    launchSearch();
                }
                handled = true;
            }
            return handled;
        });
    }

    /**
     * Shared by the button and the keyboard search action.
     */
    void launchSearch(){

        String user_input = main_activity_et.getText().toString().trim();
        // Whitelist.none() strips every HTML tag and keeps the text, so "<b>pump</b>" becomes
        // "pump"; the result is HTML-escaped, so "&" comes back as "&amp;".
        final String user_input_safe = Jsoup.clean(user_input, Whitelist.none());

        // Track user click for keyword search
        Tracker t = Renvatra.tracker();
        // The screen name stays on the shared tracker and applies to this hit and to later hits
        // from it.
        t.setScreenName("main screen");
        t.send(new HitBuilders.EventBuilder()
                .setCategory("UX")
                .setAction("clicked")
                .setLabel("Search by keyword button " + user_input_safe)
                .build());

        // User input parameters passed to result activity
        Intent myIntent = new Intent(MainActivity.this, ResultActivity.class);
        // ResultActivity receives the cleaned text under the key "user_input_safe".
        myIntent.putExtra("user_input_safe", user_input_safe);
        startActivity(myIntent);
        // The slide animation applies to the transition started by the startActivity call just
        // before it.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    // Set listener on navigation view menu item
    private void setupDrawerContent(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(
                menuItem -> {
                    selectDrawerItem(menuItem);
                    // Returning true marks the tapped item as the selected one in the drawer.
                    return true;
                });
    }

    public void selectDrawerItem(MenuItem menuItem) {

        // An id that matches no case does nothing here, but the drawer is still closed below.
        switch(menuItem.getItemId()) {
            case R.id.nav_about_us:
                Tracker t1 = Renvatra.tracker();
                t1.setScreenName("main screen");
                t1.send(new HitBuilders.EventBuilder()
                        .setCategory("UX")
                        .setAction("clicked")
                        .setLabel("About renvatra button")
                        .build());
                startActivity(new Intent(this, AboutActivity.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                break;

            case R.id.nav_contact_us:
                Tracker t2 = Renvatra.tracker();
                t2.setScreenName("Main screen");
                t2.send(new HitBuilders.EventBuilder()
                        .setCategory("UX")
                        .setAction("clicked")
                        .setLabel("Contact us button")
                        .build());
                // ACTION_SEND with a recipient array, subject and body prefills a message, and the
                // chooser asks the user which app to send it with.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("plain/text");
                String[] aEmailList = {getResources().getString(R.string.contact_mail)};
                emailIntent.putExtra(Intent.EXTRA_EMAIL, aEmailList);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.mail_subject_contact_us));
                // The body is the question prompt, two blank lines, then the sign-off text
                // followed by a newline.
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.mail_your_question) + "\n\n\n" + getResources().getString(R.string.mail_renvatra_in_touch) + "\n");
                startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.send_email_in)));
                break;

            case R.id.nav_sell_my_machine:
                Tracker t3 = Renvatra.tracker();
                t3.setScreenName("Main screen");
                t3.send(new HitBuilders.EventBuilder()
                        .setCategory("UX")
                        .setAction("clicked")
                        .setLabel("Sell my machine button")
                        .build());
                Intent myIntentSell = new Intent(MainActivity.this, SellMachine.class);
                startActivity(myIntentSell);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                break;

            case R.id.nav_search_category:
                // Track user click for Category search
                Tracker t = Renvatra.tracker();
                t.setScreenName("main screen");
                t.send(new HitBuilders.EventBuilder()
                        .setCategory("UX")
                        .setAction("clicked")
                        .setLabel("Search by category button")
                        .build());
                Intent myIntent = new Intent(MainActivity.this, CategoryResult.class);
                startActivity(myIntent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                break;
            }
        // Close the navigation drawer
        if (mDrawerLayout.isDrawerOpen(Gravity.START | Gravity.LEFT))
            mDrawerLayout.closeDrawers();
    }

    private ActionBarDrawerToggle setupDrawerToggle() {
        // Passing the toolbar makes the toggle own the toolbar's navigation icon; the two strings
        // describe the open and close actions for accessibility.
        return new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.drawer_open,  R.string.drawer_close);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home/up action should open or close the drawer.
        // ActionBarDrawerToggle will take care of this.
        return mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after state restore so the hamburger indicator matches whether the drawer was
        // restored open or closed.
        mDrawerToggle.syncState();
    }
}
