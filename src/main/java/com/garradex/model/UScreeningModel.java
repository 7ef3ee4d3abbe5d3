/*
 * Holds the groups of filter tags, and each group carries its own list of child tags.
 */
package com.garradex.model;

import com.garradex.bean.UTag;
import com.garradex.bean.UTag.ChildTag;
import com.garradex.bean.UTag.GroupTags;
import com.garradex.view.TagView;

import java.util.ArrayList;
import java.util.List;

public class UScreeningModel implements TagView {

	private List<GroupTags> mTagList;

	public UScreeningModel() {
		mTagList = new ArrayList<UTag.GroupTags>();
	}

	@Override
	public List<ChildTag> getChildTagList(int number) {
		// number is a position in the group list, not an id, and must lie within the list's size.
		return mTagList.get(number).getChild_tag();
	}

	public List<GroupTags> getTagsList() {
		return mTagList;
	}

	@Override
	public List<GroupTags> getTagsListNoDefault() {
		List<GroupTags> list = new ArrayList<UTag.GroupTags>();
		// Starting at 1 skips the first group, so a list of 0 or 1 groups gives an empty result.
		for (int i = 1; i < mTagList.size(); i++) {
			list.add(mTagList.get(i));
		}
		return list;
	}

	@Override
	public void setTagsList(List<GroupTags> mTagList) {
		this.mTagList = mTagList;
	}
 
}
