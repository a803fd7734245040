/*
 * Shows the instruction layout, passing it to TransitionFragment with no further behaviour.
 */
package jp.co.ixvano.areainfo.presentation.view.fragment;

import app.transition.TransitionFragment;

import jp.co.ixvano.areainfo.R;

public final class InstructionFragment extends TransitionFragment {
    public InstructionFragment() {
        super(R.layout.fragment_instruction);
    }
}
