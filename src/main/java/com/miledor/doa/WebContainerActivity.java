/*
 * Hosts the detail fragment full screen in android.R.id.content and adds a share action to the
 * action bar. The fragment receives the same extras the activity was started with, so the caller's
 * idDoa and infoDoa reach it unchanged. The share action reads infoDoa again straight from the
 * intent.
 */
package com.miledor.doa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Shows DoaDetailsFragment with this activity's extras (idDoa, infoDoa) as its arguments, and
 * shares the infoDoa text from the action bar.
 */
public class WebContainerActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After recreation the fragment manager restores the fragment.
		if (savedInstanceState == null) {
			DoaDetailsFragment fragment = new DoaDetailsFragment();
			// A start with no extras gives the fragment null arguments.
			fragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction()
					.replace(android.R.id.content, fragment).commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.share, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the share item is handled here; every other item goes to the superclass.
		if (item.getItemId() == R.id.action_share) {
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			// A missing infoDoa extra sends null text.
			share.putExtra(Intent.EXTRA_TEXT, getIntent().getStringExtra("infoDoa"));
			// The chooser makes the user pick a target each time, and its title comes from
			// R.string.action_share.
			startActivity(Intent.createChooser(share, getString(R.string.action_share)));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
