// Stand-in for the kbeanie multipicker library's PickerException (no registry serves the library):
// a picker could not be started. Only what the app uses (app/picker).
package com.kbeanie.multipicker.api.exceptions;

public class PickerException extends Exception {

    public PickerException(String message) {
        super(message);
    }

    public PickerException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
