/*
 * Backs the doa ListView with an ArrayAdapter and uses the platform's one-TextView row layout.
 * getView fills each row itself, so the row text does not depend on Doa.toString.
 */
package com.miledor.doa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.miledor.doa.entity.Doa;

import java.util.ArrayList;

/**
 * Lists doa by NamaDoa. The items are the Doa themselves, so getItemAtPosition returns a Doa. A
 * null list, which the data adapter returns when nothing matches, is shown as an empty list.
 */
public class DoaListAdapter extends ArrayAdapter<Doa> {

	public DoaListAdapter(Context context, ArrayList<Doa> doaList) {
		// A null list becomes a new empty list, so getCount reports zero instead of reading a null
		// list. Any other list becomes the adapter's backing list.
		super(context, android.R.layout.simple_list_item_1, doaList != null ? doaList : new ArrayList<Doa>());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are inflated with the list's own context, so the dark layout's theme gives them light
		// text.
		TextView row = (TextView) convertView;
		// A recycled row is reused as it is, and only a missing one is inflated. Passing parent
		// without attaching it gives the row correct layout params.
		if (row == null) {
			row = (TextView) LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		// A null NamaDoa shows as an empty row.
		row.setText(getItem(position).getNamaDoa());
		return row;
	}
}
