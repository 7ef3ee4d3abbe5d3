/*
 * Holds a two-level tag tree. Each GroupTags has an id, parent id, title and a list of ChildTag
 * entries with the same identifying fields, plus an expand flag. getChild_tag returns null instead
 * of an empty list, so a group either has children or nothing to iterate.
 */
package com.garradex.bean;

import java.util.List;

public class UTag {
	private List<GroupTags> tags;

	public List<GroupTags> getTags() {
		return tags;
	}

	public void setTags(List<GroupTags> tags) {
		this.tags = tags;
	}

	public class GroupTags {
		private String enterprise_id;
		private int id;
		private String parent_id;
		private String title;
		/**
		 * Starts false and changes only through setExpand; no other field or method touches it.
		 */
		private boolean isExpand;
		private List<ChildTag> child_tag;

		public GroupTags() {
			isExpand = false;
		}

		/**
		 * An empty child list becomes null and stays null in the field until setChild_tag is
		 * called, so a null check is enough before iterating.
		 */
		public List<ChildTag> getChild_tag() {
			if (child_tag != null && child_tag.size() == 0) {
				child_tag.clear();
				child_tag = null;
			}
			return child_tag;
		}

		public String getEnterprise_id() {
			return enterprise_id;
		}

		public int getId() {
			return id;
		}

		public String getParent_id() {
			return parent_id;
		}

		public String getTitle() {
			return title;
		}

		/**
		 * Paired with setExpand, so the flag is exposed under the boolean name isExpand rather
		 * than a get-prefixed getter.
		 */
		public boolean isExpand() {
			return isExpand;
		}

		public void setChild_tag(List<ChildTag> child_tag) {
			this.child_tag = child_tag;
		}

		public void setEnterprise_id(String enterprise_id) {
			this.enterprise_id = enterprise_id;
		}

		public void setExpand(boolean isExpand) {
			this.isExpand = isExpand;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setParent_id(String parent_id) {
			this.parent_id = parent_id;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}

	/**
	 * Inner class like GroupTags, so creating one needs a UTag instance.
	 */
	public class ChildTag {
		private String enterprise_id;
		private int id;
		private String parent_id;
		private String title;

		public String getEnterprise_id() {
			return enterprise_id;
		}

		public int getId() {
			return id;
		}

		public String getParent_id() {
			return parent_id;
		}

		public String getTitle() {
			return title;
		}

		public void setEnterprise_id(String enterprise_id) {
			this.enterprise_id = enterprise_id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setParent_id(String parent_id) {
			this.parent_id = parent_id;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}
}
