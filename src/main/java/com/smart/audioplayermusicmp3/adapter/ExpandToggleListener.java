/*
 * Opens or closes one song row of the expandable list when its menu button is tapped. It reads the
 * button's selected state, which getGroupView sets from isExpanded.
 */
package com.smart.audioplayermusicmp3.adapter;

import android.view.View;

final class ExpandToggleListener implements View.OnClickListener {
	private final int groupPosition;
	final MusicExpandableAdapter owner;

	ExpandToggleListener(final MusicExpandableAdapter owner, int groupPosition) {
		this.owner = owner;
		this.groupPosition = groupPosition;
	}

	public final void onClick(View v) {
		// only one group is kept expanded at a time
		if (!v.isSelected()) {
			// expandedGroup starts at -1, so nothing is collapsed before the first expansion.
			if ((owner.expandedGroup >= 0) && (owner.expandedGroup != groupPosition)) {
				owner.listView.collapseGroup(owner.expandedGroup);
			}

			owner.listView.expandGroup(groupPosition);
		} else {
			owner.listView.collapseGroup(groupPosition);
		}
	}
}
