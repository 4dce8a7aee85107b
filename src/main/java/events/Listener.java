/*
 * Callback contract for receiving an Update together with a long time value.
 */
package events;

import updates.Update;

public interface Listener {
    void onUpdate(Update update, long time);
}
