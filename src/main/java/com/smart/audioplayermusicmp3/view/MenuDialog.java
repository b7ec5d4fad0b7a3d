/*
 * Bottom-anchored AlertDialog whose body is the popup_menu layout. Callers put their own view into
 * its inner container with showContent, and can hide or fill the title rows and change the
 * background or text colours. Several methods reach title and divider views by child index of the
 * root, so they depend on the layout's child order. showContent calls show before setContentView
 * and before changing the window attributes, and each call replaces the content added before.
 */
package com.smart.audioplayermusicmp3.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mplyer.audiomusic.technologiessmart.R;
import com.smart.audioplayermusicmp3.util.ScreenUtils;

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
		// Touching outside the dialog cancels it, alongside the cancel view's own dismiss.
		setCanceledOnTouchOutside(true);
	}

	public final void hideExtras() {
		this.root.findViewById(R.id.menu_cancel).setVisibility(View.GONE);
		// Child 3 of the root is hidden together with the cancel view; the index only holds while
		// the layout keeps its current order.
		this.root.getChildAt(3).setVisibility(View.GONE);
	}

	public final void setMenuBackground(Drawable drawable) {
		this.root.setBackground(drawable);
	}

	// Shows the dialog at the bottom; a tall dialog takes 60% of the screen height.
	public final void showContent(View contentView, boolean forceFullScreen) {
		show();
		// Clearing first keeps repeated calls from stacking views; the new content fills the
		// container.
		this.container.removeAllViews();
		this.container.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(this.root);
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.gravity = Gravity.BOTTOM;
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		// E.g. a 1920 px screen gives 1152 px; otherwise the window wraps the content.
		layoutParams.height = forceFullScreen ? (int) (ScreenUtils
				.getScreenHeight(getContext()) * 0.6F) : ViewGroup.LayoutParams.WRAP_CONTENT;
		// With a fixed window height, weight 1 makes the container take the room left over by the
		// root's other children instead of wrapping its content.
		if (forceFullScreen) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.weight = 1.0F;
			container.setLayoutParams(lp);
		}
		layoutParams.horizontalMargin = 0.0F;
		layoutParams.windowAnimations = R.style.popwin_anim_style;
		// The changed attributes only take effect once written back to the window.
		getWindow().setAttributes(layoutParams);
	}

	public final void setMenuTitle(String title) {
		// An empty or null title hides root children 0 and 1; a non-empty one sets the text and
		// shows both again, so the title can be toggled between calls.
		if (TextUtils.isEmpty(title)) {
			root.getChildAt(0).setVisibility(View.GONE);
			root.getChildAt(1).setVisibility(View.GONE);
			return;
		}
		((TextView) root.findViewById(R.id.menu_title)).setText(title);
		root.getChildAt(0).setVisibility(View.VISIBLE);
		root.getChildAt(1).setVisibility(View.VISIBLE);
	}

	/**
	 * Child 4 of the root must be a TextView.
	 */
	public final void tintTitleWhite() {
		((TextView) root.findViewById(R.id.menu_title))
				.setTextColor(Color.WHITE);
		((TextView) root.getChildAt(4)).setTextColor(Color.WHITE);
	}

	/**
	 * Only the text changes; the description view's visibility is left as it is.
	 */
	public final void setTitleDescription(String title_des) {
		((TextView) root.findViewById(R.id.menu_title_des))
				.setText(title_des);
	}
}
