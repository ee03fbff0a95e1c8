/*
 * Shows the help screen and logs a screen view for analytics. It also adds a feedback menu action
 * that opens an email to the support address. The email subject is formatted with a version label.
 * When a signed-in Parse user has an object id, the body is prefilled with that id above a
 * divider.
 */
package com.garmerio.smokefree.ui.preferences;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.parse.ParseUser;
import com.garmerio.smokefree.GALogEvent;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.Utils;

public class HelpActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        GALogEvent.logScreen(this, "Help");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.help, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Defaults to handled. Only non-feedback items fall through to the superclass, and then
        // its answer is returned instead.
        boolean result = true;
        if (item.getItemId() == R.id.feedback) {
            StringBuilder sbEmailText = new StringBuilder();
            // The id header is skipped entirely when there is no current user or the user has no
            // object id yet, which leaves the email body empty.
            if (ParseUser.getCurrentUser() != null
                    && ParseUser.getCurrentUser().getObjectId() != null) {
                sbEmailText.append("User id: ");
                sbEmailText.append(ParseUser.getCurrentUser().getObjectId());
                sbEmailText.append("  (please enter your message below)\n");
                sbEmailText.append("-----\n");
                sbEmailText.append(" \n");
            }

            Intent send = Utils.getEmailIntent(getString(R.string.daves_email),
                    getString(R.string.feedback_subject, "2.9.9 e0b1d29a"), sbEmailText.toString());
            startActivity(send);
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
