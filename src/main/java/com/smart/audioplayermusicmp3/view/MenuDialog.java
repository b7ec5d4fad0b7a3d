package com.smart.audioplayermusicmp3.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mplyer.audiomusic.technologiessmart.R;
import com.smart.audioplayermusicmp3.util.ScreenUtils;

/**
 * Bottom-anchored menu dialog with a swappable content area, an optional title and a cancel
 * button.
 */
public final class MenuDialog extends AlertDialog {
	private LinearLayout container;
	private LinearLayout root;

	public MenuDialog(Context context) {
		super(context);
		this.root = (LinearLayout) LayoutInflater.from(
				getContext()).inflate(R.layout.popup_menu,
				null);
		this.container = ((LinearLayout) this.root
				.findViewById(R.id.menu_container));
		this.root.findViewById(R.id.menu_cancel).setOnClickListener(
				new CancelClickListener(this));
		setCanceledOnTouchOutside(true);
	}

	public final void hideExtras() {
		this.root.findViewById(R.id.menu_cancel).setVisibility(8);
		// Child indices follow the order in popup_menu; reordering that layout changes what gets
		// hidden.
		View childAt = this.root.getChildAt(3);
		int i = 8;
		childAt.setVisibility(i);
	}

	public final void setMenuBackground(Drawable drawable) {
		this.root.setBackground(drawable);
	}

	// Shows the dialog at the bottom; a tall dialog takes 60% of the screen height.
	public final void showContent(View contentView, boolean forceFullScreen) {
		// show() must come first: AlertDialog builds its content during show and would replace a
		// view set earlier.
		show();
		this.container.removeAllViews();
		this.container.addView(contentView, new LinearLayout.LayoutParams(-1, -1));
		setContentView(this.root);
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		// 80 is Gravity.BOTTOM, and width -1 is MATCH_PARENT.
		layoutParams.gravity = 80;
		layoutParams.width = -1;
		// E.g. a 1920 px screen gives 1152 px; otherwise -2 wraps the content.
		layoutParams.height = forceFullScreen ? (int) (ScreenUtils
				.getScreenHeight(getContext()) * 0.6F) : -2;
		if (forceFullScreen) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
			// Weight 1 lets the content area take the space left in the fixed-height window.
			lp.weight = 1.0F;
			container.setLayoutParams(lp);
		}
		layoutParams.horizontalMargin = 0.0F;
		layoutParams.windowAnimations = R.style.popwin_anim_style;
		// Window attributes only apply once set back on the window, after setContentView.
		getWindow().setAttributes(layoutParams);
	}

	public final void setMenuTitle(String title) {
		// A null or empty title hides the first two children of the root layout, which form the
		// title area.
		if (TextUtils.isEmpty(title)) {
			root.getChildAt(0).setVisibility(8);
			root.getChildAt(1).setVisibility(8);
			return;
		}
		((TextView) root.findViewById(R.id.menu_title)).setText(title);
		root.getChildAt(0).setVisibility(0);
		root.getChildAt(1).setVisibility(0);
	}

	/**
	 * -1 is opaque white; child 4 of the root must be a TextView.
	 */
	public final void tintTitleWhite() {
		((TextView) root.findViewById(R.id.menu_title))
				.setTextColor(-1);
		((TextView) root.getChildAt(4)).setTextColor(-1);
	}

	public final void setTitleDescription(String title_des) {
		((TextView) root.findViewById(R.id.menu_title_des))
				.setText(title_des);
	}
}
