/*
 * Adapts the NavDrawerItem array for the drawer ListView. ArrayAdapter inflates or recycles each
 * row, and getView then overwrites its text, typeface and icon from the item.
 */
package com.miledor.doa;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Shows the drawer items with the given row layout, whose root is a TextView. Section headers are
 * bold and disabled.
 */
public class NavDrawerAdapter extends ArrayAdapter<NavDrawerItem> {

	public NavDrawerAdapter(Context context, int layout, NavDrawerItem[] items) {
		super(context, layout, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// super.getView sets the item's toString as the text, and the next lines replace it.
		TextView row = (TextView) super.getView(position, convertView, parent);
		NavDrawerItem item = getItem(position);
		row.setText(item.getLabel());
		row.setTypeface(null, item.isEnabled() ? Typeface.NORMAL : Typeface.BOLD);
		// The icon goes on the start side. An icon of 0 clears any drawable left on a recycled
		// row.
		row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), 0, 0, 0);
		return row;
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Returning false makes the ListView ask isEnabled for each row, so header rows take no
		// clicks.
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return getItem(position).isEnabled();
	}
}
