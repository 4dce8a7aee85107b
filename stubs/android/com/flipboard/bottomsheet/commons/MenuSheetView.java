// Stand-in for Flipboard's bottomsheet-commons MenuSheetView (no registry serves the library): the members the app
// calls. A list of a menu resource's items, one row each from the given item layout (its TextView shows the title);
// a tap on a row hands the item to the listener.
package com.flipboard.bottomsheet.commons;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class MenuSheetView extends LinearLayout {

    public enum MenuType { LIST, GRID }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    private final OnMenuItemClickListener listener;
    private int listItemLayoutRes = android.R.layout.simple_list_item_1;

    /**
     * menuType is ignored, so a GRID menu is laid out as rows of a list too, where the library
     * lays it out as a grid.
     */
    public MenuSheetView(Context context, MenuType menuType, CharSequence title, OnMenuItemClickListener listener) {
        super(context);
        this.listener = listener;
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        if (title != null && title.length() > 0) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            addView(titleView);
        }
    }

    public void setListItemLayoutRes(int layoutRes) {
        listItemLayoutRes = layoutRes;
    }

    public void inflateMenu(int menuRes) {
        Menu menu = new PopupMenu(getContext(), this).getMenu();
        new android.view.MenuInflater(getContext()).inflate(menuRes, menu);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) continue;
            View row = inflater.inflate(listItemLayoutRes, this, false);
            TextView text = row instanceof TextView ? (TextView) row : row.findViewById(android.R.id.text1);
            if (text != null) text.setText(item.getTitle());
            row.setOnClickListener(v -> listener.onMenuItemClick(item));
            addView(row);
        }
    }
}
