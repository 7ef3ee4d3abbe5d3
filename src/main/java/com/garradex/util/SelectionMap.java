/*
 * Groups integer ids under integer group keys in a shared ConcurrentHashMap of lists. add2 appends
 * to a group's list and creates it on first use; remove drops matching ids and emptied groups;
 * serialize renders the map as group:ids pairs joined by semicolons. getInstance lazily creates
 * one shared instance, though the public constructor also allows separate ones.
 */
package com.garradex.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/*用来保存选中的产品spu，按gid分组*/
public class SelectionMap {
	ConcurrentHashMap<Integer, List<Integer>> map;

	public SelectionMap() {
		map = new ConcurrentHashMap<Integer, List<Integer>>();
	}

	private static SelectionMap instance = null;

	public static SelectionMap getInstance() {
		if (instance == null) {
			instance = new SelectionMap();
		}
		return instance;
	}

	/**
	 * Duplicates are kept: adding 4 twice to group 1 gives [4, 4].
	 */
	public void add2(int gid, int spu) {
		boolean exist = false;
		for (Map.Entry<Integer, List<Integer>> entry : map.entrySet()) {
			if (entry.getKey() == gid) {
				entry.getValue().add(spu);
				exist = true;
				break;
			}
		}
		if (!exist) {
			ArrayList<Integer> list = new ArrayList<Integer>();
			list.add(spu);
			map.put(gid, list);
		}
	}

	public void clear() {
		map.clear();
	}

	/**
	 * Scans backwards so removing index i does not shift unvisited elements, and every copy of spu
	 * in the group goes. An entry left empty is dropped whatever its key; ConcurrentHashMap allows
	 * removal during iteration.
	 */
	public void remove(int gid, int spu) {
		for (Map.Entry<Integer, List<Integer>> entry : map.entrySet()) {
			int key = entry.getKey();
			List<Integer> value = entry.getValue();
			if (key == gid) {
				for (int i = value.size() - 1; i >= 0; i--) {
					if (value.get(i) == spu) {
						value.remove(i);
					}
				}
			}
			if (value.size() == 0) {
				map.remove(key);
			}
		}
	}

	// 序列化为键值对形式
	public String serialize() {
		// Example: {5:[7, 8]} builds "5:7,8;" and then loses the final semicolon; an empty map
		// returns the empty string, and pair order follows map iteration.
		String result = "";
		for (Map.Entry<Integer, List<Integer>> entry : map.entrySet()) {
			int key = entry.getKey();
			List<Integer> value = entry.getValue();
			String k = key + "";
			String v = "";
			for (Integer i : value) {
				v += i + ",";
			}
			// add2 creates lists with one element and remove drops emptied ones, so each list
			// normally leaves a trailing comma to cut.
			v = v.substring(0, v.length() - 1);
			result += k + ":" + v + ";";
		}
		if (!"".equals(result)) {
			result = result.substring(0, result.length() - 1);// eg. 2:3,6;1:2
		}
		return result;
	}
}
