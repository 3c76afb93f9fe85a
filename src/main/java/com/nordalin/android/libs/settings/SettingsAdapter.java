/*
 * Binds an array of SettingsItem to a ListView. The constructor gives each item a back-reference
 * to this adapter, then installs itself as both the list's adapter and its click listener, so the
 * list needs no further setup. Each item builds its own row on every getView call, and clicks are
 * forwarded by position.
 */
package com.nordalin.android.libs.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.nordalin.android.libs.settings.base.SettingsItem;

/**
 * Shows the settings items in the given list, in order, and hands each click to its item. Items
 * with a key keep their value in the given preferences.
 */
public class SettingsAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    public final Context context;
    public final SharedPreferences preferences;
    private final SettingsItem[] items;

    public SettingsAdapter(Context context, ListView listView, SharedPreferences preferences, SettingsItem[] items) {
        this.context = context;
        this.preferences = preferences;
        this.items = items;
        // The back-references are set before the list is attached, so setEnabled on an item can
        // call notifyDataSetChanged.
        for (SettingsItem item : items) {
            item.adapter = this;
        }
        listView.setAdapter(this);
        listView.setOnItemClickListener(this);
    }

    public View inflate(int layout, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layout, parent, false);
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public SettingsItem getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes ListView ask isEnabled for each row, which keeps headings and
        // disabled items from taking clicks.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return items[position].isClickable();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never passed on, so every row is inflated anew.
        return items[position].getView(this, parent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        items[position].onClick(this);
    }
}
