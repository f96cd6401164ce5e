/*
 * Common base for the app's screen fragments. It keeps the attached context and an inflater built
 * from it. It also offers helpers to finish the host activity and to swap another fragment into
 * the same container with a back-stack entry, adding fade and shared-element transitions on
 * Lollipop and later.
 */
package com.lorrotix.unsma_ipa.fragments;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.transition.Fade;
import android.view.LayoutInflater;

import com.lorrotix.unsma_ipa.activities.BaseActivity;
import com.lorrotix.unsma_ipa.helper.FragmentTransition;

public class BaseFragment extends Fragment{

    /**
     * Set in onAttach and null until the fragment is attached.
     */
    protected Context context;
    protected LayoutInflater inflater;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Does nothing while the fragment is not added, when getActivity could be null.
     */
    public void finish(){
        if (isAdded())
            getActivity().finish();
    }

    /**
     * Assumes the host extends BaseActivity; any other host makes this cast throw
     * ClassCastException.
     */
    public BaseActivity getBaseActivity(){
        return ((BaseActivity) getActivity());
    }

    public void moveFragment(Fragment fragment){
        //This Only Animate if API >= Lollipop
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            fragment.setSharedElementEnterTransition(new FragmentTransition());
            fragment.setEnterTransition(new Fade());
            setExitTransition(new Fade());
            fragment.setSharedElementReturnTransition(new FragmentTransition());
        }

        // Replaces whatever sits in this fragment's own container id, and names the back-stack
        // entry after the new fragment's class, so Back returns to this screen.
        getBaseActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(getId(), fragment)
                .addToBackStack(fragment.getClass().getSimpleName())
                .commit();
    }

    /**
     * Returns false by default, so Back is not consumed; subclasses may override this.
     */
    public boolean onBackPressed() {
        return false;
    }
}
