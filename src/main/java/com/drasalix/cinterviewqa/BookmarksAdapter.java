package com.drasalix.cinterviewqa;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

/**
 * Binds rows of tbl_master to bookmark_item views. CursorAdapter needs an "_id" column, which the
 * dashboard query provides by aliasing ID.
 */
class BookmarksAdapter extends CursorAdapter {
    // Constructor.
    public BookmarksAdapter(Context context, Cursor cursor) {
        // Flags 0 register no content observer, so the list changes only when a new cursor is
        // supplied.
        super(context, cursor, 0);
    }

    /*
     * The newView method is used to inflate a new view and return it,
     * you don't bind any data to the view at this point.
     */
    /**
     * Method : newView(Context context, Cursor cursor, ViewGroup parent)
     * Description : Creates a new bookmark_item row view.
     * @param context Context
     * @param cursor  Database cursor pointing to the specific row
     * @param parent  Viewgroup named here as bookmark_item
     * @return The view to be added to the list item
     */
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.bookmark_item, parent, false);
    }

    /*
     * The bindView method is used to bind all data to a given view
     * such as setting the text on a TextView.
     */

    /**
     * Method : bindView(View view, Context context, Cursor cursor)
     * Description : Bind an existing view to the data pointed to by cursor
     * @param view    Existing view, returned earlier by newView
     * @param context Context
     * @param cursor  The cursor from which to get the data. The cursor is already moved to the correct position
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Find fields to populate in inflated template
        //now, use the getInt() method to extract the data for each column
        String Chapter = "Chapter: "+cursor.getInt(cursor.getColumnIndex("Chapter"));
        // For example, a row with Chapter 2 and ID 15 shows "Chapter: 2" and "=> Question: 15".
        String ID = "=> Question: "+cursor.getInt(cursor.getColumnIndex("ID"));
        //now lets assign them or use them as per our needs
        TextView textviewChapter = view.findViewById(R.id.chapter);
        TextView textviewID = view.findViewById(R.id.question);
        textviewChapter.setText(Chapter);
        textviewID.setText(ID);
    }
}
