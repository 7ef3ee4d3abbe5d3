/*
 * Stores tag groups, reads them back through getTagsListNoDefault, and looks up child tags by
 * group_id.
 */
package com.garradex.view;

import com.garradex.bean.UTag;

import java.util.List;

public interface TagView {
    void setTagsList(List<UTag.GroupTags> list);

    List<UTag.GroupTags> getTagsListNoDefault();

    List<UTag.ChildTag> getChildTagList(int group_id);
}
