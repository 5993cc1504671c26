/*
 * Feeds an ExpandableListView from a list of group strings and a map from each group string to its
 * child strings. Counts and items are looked up through the group's text, not its position, so
 * every group string must be a key of the map, and two equal group strings share one child list.
 * Both kinds of row are built by row(), which renders the string as HTML. Ids are plain positions,
 * so hasStableIds reports false.
 */
package com.bramefen;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * Questions as groups, each with its answers as children, shown as the formatted text that
 * ListMainSubjectsActivity builds.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {
	private final Context context;
	private final List<String> groupList;
	private final Map<String, List<String>> collection;

	public ExpandableListAdapter(Context context, List<String> groupList, Map<String, List<String>> collection) {
		this.context = context;
		this.groupList = groupList;
		this.collection = collection;
	}

	@Override
	public int getGroupCount() {
		return groupList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return collection.get(groupList.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return collection.get(groupList.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids restart at 0 in every group, so they are unique only within one group.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// The start padding leaves room for the list's expand indicator.
		return row(convertView, getGroup(groupPosition), 40);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		return row(convertView, getChild(groupPosition, childPosition), 16);
	}

	private View row(View convertView, Object text, int startPaddingDp) {
		// row() only ever returns a TextView, so a recycled row of either kind is reused; any
		// other view is replaced by a new TextView.
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		float dp = context.getResources().getDisplayMetrics().density;
		// Padding is given in dp and scaled by the screen density, then truncated to whole pixels.
		// At density 1.5, the 40 dp group start becomes 60 px and 8 dp becomes 12 px.
		// setPaddingRelative puts the start padding on the right in a right-to-left layout.
		row.setPaddingRelative((int) (startPaddingDp * dp), (int) (8 * dp), (int) (8 * dp), (int) (8 * dp));
		row.setTextSize(18);
		// Html.fromHtml turns FormatText's font tags into coloured spans, so the row shows the
		// answer text without the tags.
		row.setText(Html.fromHtml(text.toString()));
		return row;
	}
}
