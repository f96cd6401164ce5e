/*
 * Bundles bounds, transform and image-matrix changes into one shared-element transition that runs
 * them at once; below Lollipop the set stays empty.
 */
package com.lorrotix.unsma_ipa.helper;

import android.annotation.SuppressLint;
import android.os.Build;
import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.TransitionSet;

/**
 * Shared Fragment Transition
 */

@SuppressLint("NewApi")
public class FragmentTransition extends TransitionSet {

    public FragmentTransition() {
        // These framework transition classes are only created on Lollipop or later, despite the
        // NewApi suppression on the class.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setOrdering(ORDERING_TOGETHER);
            addTransition(new ChangeBounds()).
                    addTransition(new ChangeTransform()).
                    addTransition(new ChangeImageTransform());
        }
    }
}
