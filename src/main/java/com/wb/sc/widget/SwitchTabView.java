/*
 * Two-choice switch: an inflated layout holds a left and a right label with a button laid over
 * them that slides to whichever label is tapped. Label text comes from the SwitchTabView styled
 * attributes, and a global layout listener keeps the button at half the container's width. Taps
 * move the button by gravity, copy the chosen label's text onto it and report index 0 or 1 to an
 * optional SwitchListener.
 */
package com.wb.sc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wb.sc.R;

public class SwitchTabView extends FrameLayout implements View.OnClickListener {

	private LinearLayout llContainer;
	private Button selectButton;
	private TextView tvLeft;
	private TextView tvRight;

	public SwitchTabView(Context context) {
		super(context);
		init(context, null);
	}

	public SwitchTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public SwitchTabView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	/**
	 * Defaults when no attributes are given; otherwise replaced by the styled values, which are
	 * null when the attribute is unset.
	 */
	String leftText = "";
	String rightText = "";

	private void init(Context context, AttributeSet attrs) {
		// Inflating with this as root must come first, since every findViewById below searches the
		// inflated layout.
		LayoutInflater.from(context).inflate(R.layout.widget_switchtabview,
				this);
		llContainer = (LinearLayout) findViewById(R.id.llContainer);
		selectButton = (Button) findViewById(R.id.btn_select);
		tvLeft = (TextView) findViewById(R.id.tv_left);
		tvRight = (TextView) findViewById(R.id.tv_right);
		tvLeft.setOnClickListener(this);
		tvRight.setOnClickListener(this);

		if (attrs != null) {
			TypedArray ta = getContext().obtainStyledAttributes(attrs,
					R.styleable.SwitchTabView);
			// Read by position in the SwitchTabView styleable: index 0 is the left text, index 1
			// the right.
			leftText = ta.getString(0);
			rightText = ta.getString(1);
			ta.recycle();
		}
		if (leftText != null) {
			tvLeft.setText(leftText);
			// The button starts over the left label, so it shows the left text.
			selectButton.setText(leftText);
		}
		if (rightText != null) {
			tvRight.setText(rightText);
		}

		// This listener stays registered, so after a layout pass that changed the container the
		// button is resized to half its width and stays the size of one label (setting the same
		// size again would start another layout pass, without end).
		selectButton.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {

						LayoutParams e = (FrameLayout.LayoutParams) selectButton
								.getLayoutParams();
						if (e.width != llContainer.getWidth() / 2) {
							e.width = llContainer.getWidth() / 2;
							selectButton.setLayoutParams(e);
						}

					}
				});
	}

	public void setSwitchListener(SwitchListener switchListener) {
		this.switchListener = switchListener;
	}

	/**
	 * 切换事件监听函数原型
	 *
	 */
	public interface SwitchListener {
		/**
		 * 切换事件
		 *
		 * @param index
		 *            0 为左侧，1 为右侧
		 */
		public void onClick(int index, View target);
	}

	SwitchListener switchListener;

	@Override
	public void onClick(View v) {
		// Only the two labels have this listener; the button is placed within the FrameLayout by
		// gravity rather than by offsets, so it keeps its side across layout passes.
		if (v.getId() == R.id.tv_left) {
			LayoutParams e = (FrameLayout.LayoutParams) selectButton
					.getLayoutParams();
			e.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
			selectButton.setLayoutParams(e);
			selectButton.setText(leftText);

			if (switchListener != null) {
				switchListener.onClick(0, selectButton);
			}

		} else if (v.getId() == R.id.tv_right) {
			LayoutParams e = (FrameLayout.LayoutParams) selectButton
					.getLayoutParams();
			e.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
			selectButton.setLayoutParams(e);
			selectButton.setText(rightText);

			if (switchListener != null) {
				switchListener.onClick(1, selectButton);
			}
		}
	}

}
