/*
 * Declares lookup of a view by resource id, its return type inferred at the call site.
 */
package org.selvavel.android;

import android.view.View;

import androidx.annotation.IdRes;

public interface ViewFinder {

    <V extends View> V findViewById(@IdRes int id);

}
