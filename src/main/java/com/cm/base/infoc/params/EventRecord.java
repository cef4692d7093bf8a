/*
 * Plain mutable holder for one event: a numeric type, a name and its field values.
 */
package com.cm.base.infoc.params;

import android.content.ContentValues;

public final class EventRecord {
    public int eventType;
    public String eventName;
    public ContentValues values;

    public EventRecord() {
    }
}
