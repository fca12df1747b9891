/*
 * Sizes and draws count dots of radius 4 dp, each in a cell four radii wide, as a row centred in
 * the view.
 */
package com.evvetec.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A row of dots, one per page, the selected one highlighted. */
public class FlowIndicator extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private int count;
	private int selection;

	public FlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = 4 * context.getResources().getDisplayMetrics().density;
	}

	public void setCount(int count) {
		this.count = count;
		// The measured width depends on count, so a new layout is needed as well as a redraw.
		requestLayout();
		invalidate();
	}

	public void setSeletion(int index) {
		selection = index;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize((int) (count * radius * 4), widthMeasureSpec),
				resolveSize((int) (radius * 4), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// left is the centre of the first dot. At density 2 the radius is 8, so three dots need 96
		// px, and in a 200 px view the centres fall at 68, 100 and 132.
		float left = (getWidth() - count * radius * 4) / 2 + radius * 2;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == selection ? Color.WHITE : Color.GRAY);
			canvas.drawCircle(left + i * radius * 4, getHeight() / 2f, radius, paint);
		}
	}
}
