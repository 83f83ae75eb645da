/*
 * Small working replacement for Material Dialogs (com.afollestad.material-dialogs), whose AAR needs
 * support libraries that no registry here serves: the members the app calls, on a plain Dialog.
 */
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
