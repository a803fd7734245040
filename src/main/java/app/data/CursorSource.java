/*
 * Reads and writes ExternalTelveVoEntity rows through a Cursor: a count, two queries, a value read
 * and an insert that returns a long.
 */
package app.data;

import android.database.Cursor;

import app.measure.result.ExternalTelveVoEntity;

public interface CursorSource {
    int getCount();

    Cursor query();

    Cursor query(long id);

    int readValueAt(int i);

    long insert(ExternalTelveVoEntity externalTelveVoEntity);
}
