/*
 * Inflates activity_about and installs its app_bar toolbar as the support action bar, with no
 * title and an up arrow as the home button.
 */
package renvatra.com.renvatra_used_machines.about;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;

import renvatra.com.renvatra_used_machines.R;

/**
 * Screen with the about text of activity_about, under a toolbar with the up arrow.
 */
public class AboutActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar);
        // The getSupportActionBar calls below rely on this toolbar having been set as the action
        // bar first.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        // To remove left-right padding.
        toolbar.setContentInsetsAbsolute(0, 0);
        // The up arrow is the toolbar's navigation button, which DrawerTest taps and then expects
        // this screen to be finishing.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }
}
