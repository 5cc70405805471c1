/*
 * A base fragment whose forward opens another fragment in a container and always records the step
 * on the back stack, so backward pops back to the previous screen. The two-argument form uses
 * getId(), the container this fragment sits in. Keeping history hides this fragment instead of
 * replacing it, so its view survives the trip.
 */
package cn.lansarex.im_rtc.im.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class IMBaseFragment extends Fragment {

    public void forward(Fragment fragment, boolean bRemainHistory) {
        forward(getId(), fragment, null, bRemainHistory);
    }

    public void forward(int viewId, Fragment fragment, String tag, boolean bRemainHistory) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (bRemainHistory) {
           ft.hide(this);
           ft.add(viewId, fragment);
        } else {
           ft.replace(viewId, fragment);
        }
        ft.addToBackStack(tag);
        // commitAllowingStateLoss lets the transaction run even after state has been saved, but
        // that transaction may then be lost.
        ft.commitAllowingStateLoss();
    }

    public void backward() {
        getFragmentManager().popBackStack();
    }
}
