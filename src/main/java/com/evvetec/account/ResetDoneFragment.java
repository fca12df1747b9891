/*
 * Shows the last screen of password recovery, which ResetPasswordCallback displays after a
 * successful reset. It highlights the fourth step header and wires the return button to finish the
 * activity.
 */
package com.evvetec.account;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.edmandroid.activity.R;

public final class ResetDoneFragment extends Fragment {

	private Context activity;
	private Button returnButton;

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// The step headers belong to the activity's layout, not this fragment's view, so they must
		// already exist in the activity. Step three is set to black and step four to orange.
		activity = getActivity();
		((TextView) getActivity().findViewById(R.id.topText3))
				.setTextColor(activity.getResources().getColor(
						R.drawable.black));		
		((TextView) getActivity().findViewById(R.id.topText4))
				.setTextColor(activity.getResources().getColor(
						R.drawable.orange));
		View view = inflater.inflate(R.layout.findpassword_fragment4,
				container, false);
		returnButton=(Button) view.findViewById(R.id.returnBtn);
		returnButton.setOnClickListener(new ResetDoneClickListener(this));
		return view;
	}


}
