/*
 * Shows a sell-machine screen whose toolbar serves as the action bar with an up button. Its single
 * button logs an analytics event when tapped and opens a chooser to compose an email to the
 * contact address. onCreate must inflate the layout before ButterKnife.bind, because binding looks
 * the views up in that layout. The click handler reads only string resources and the shared
 * tracker.
 */
package renvatra.com.renvatra_used_machines.sellMachine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import renvatra.com.renvatra_used_machines.Renvatra;
import renvatra.com.renvatra_used_machines.R;

public class SellMachine extends ActionBarActivity  {
    @Bind(R.id.app_bar)
    Toolbar toolbar;

    @Bind(R.id.button)
    Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell);
        ButterKnife.bind(this);

        // setSupportActionBar must come before the getSupportActionBar calls below, which act on
        // the bar it installs.
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        // Clearing the title leaves the toolbar without the activity's label text.
        getSupportActionBar().setTitle(null);
        // To remove left-right padding.
        toolbar.setContentInsetsAbsolute(0, 0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The screen name is set on the shared tracker before sending, so this event
                // carries it, and so do later hits from the same tracker until another screen name
                // is set.
                Tracker t = Renvatra.tracker();
                t.setScreenName("Sell my machine page");
                t.send(new HitBuilders.EventBuilder()
                                .setCategory("UX")
                                .setAction("clicked")
                                .setLabel("Contact us to sell your machine button")
                                .build()
                );

                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

                // EXTRA_EMAIL takes an array of addresses; this one holds only the contact address
                // from resources.
                String aEmailList[] = {getResources().getString(R.string.contact_mail)};

                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList);
                emailIntent.setType("plain/text");
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.mail_subject_sell_machine));
                // The body is the question prompt, three line breaks, then the in-touch line, all
                // from string resources.
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.mail_your_question) + "\n\n\n" +
                                                                        getResources().getString(R.string.mail_renvatra_in_touch) + "\n");

                // The chooser lets the user pick which app sends the mail, under the send_email_in
                // title.
                startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.send_email_in)));

            }
        });
    }
}
