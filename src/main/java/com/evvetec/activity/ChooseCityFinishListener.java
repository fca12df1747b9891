/*
 * Closes the city chooser when the attached view is clicked, by finishing the ChooseCityActivity
 * handed to its constructor.
 */
package com.evvetec.activity;

import android.view.View;

/**
 * 选择城市跳转
 * */
final class ChooseCityFinishListener implements View.OnClickListener {

	final ChooseCityActivity activity;

	ChooseCityFinishListener(ChooseCityActivity chooseCityActivity) {
		activity = chooseCityActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
