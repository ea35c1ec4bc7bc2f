/*
 * Orders image categories with "All" first, then "Camera", then "Screenshots". Other names follow
 * by their first character, largest first; for example "Zoo" against "Apple" compares 'Z' > 'A'
 * and returns -1, so "Zoo" sorts earlier. Names that share a first character compare equal.
 */
package com.dalmevio.chow.util;

import com.dalmevio.chow.entity.CategoryImageEntity;

import java.util.Comparator;

public class CategoryComparator implements Comparator<CategoryImageEntity> {
	@Override
	public int compare(CategoryImageEntity lhs, CategoryImageEntity rhs) {
		int result;
		if ("All".equals(lhs.getName())) {
			result = -1;
		} else if ("Camera".equals(lhs.getName())) {
			if ("All".equals(rhs.getName())) {
				result = 1;
			} else {
				result = -1;
			}
		} else if ("Screenshots".equals(lhs.getName())) {
			if ("All".equals(rhs.getName())
					|| "Camera".equals(rhs.getName())) {
				result = 1;
			} else {
				result = -1;
			}
		} else {
			// Here lhs is not one of the three fixed names, so any fixed name on rhs puts rhs
			// first.
			if ("All".equals(rhs.getName())) {
				result = 1;
			} else if ("Camera".equals(rhs.getName())) {
				if ("All".equals(lhs.getName())) {
					result = -1;
				} else {
					result = 1;
				}
			} else if ("Screenshots".equals(rhs.getName())) {
				if ("All".equals(lhs.getName())
						|| "Camera".equals(lhs.getName())) {
					result = -1;
				} else {
					result = 1;
				}
			} else {
				char ltr = lhs.getName().charAt(0);
				char str = rhs.getName().charAt(0);
				if (ltr < str) {
					result = 1;
				} else if (ltr > str) {
					result = -1;
				} else {
					result = 0;
				}
			}
		}
		return result;
	}
}
