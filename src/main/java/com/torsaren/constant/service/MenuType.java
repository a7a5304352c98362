/*
 * String-coded enum with a type and label per constant; parse maps one code, parseList a separated
 * list of codes.
 */
package com.torsaren.constant.service;

import com.torsaren.util.EnumUtil;

public enum MenuType {
	;

	private String value;
	private String type;
	private String label;

	MenuType(String value, String type, String label) {
		this.value = value;
		this.type = type;
		this.label = label;
	}

	public String toString() {
		return value;
	}

	public String getValue() {
		return value;
	}

	public String getType() {
		return type;
	}

	public String getLabel() {
		return label;
	}

	public static MenuType parse(String value) {
		return EnumUtil.parse(MenuType.values(), value);
	}

	public static MenuType[] parseList(String values) {
		MenuType[] menuTypeList = null;

		if(values != null) {
			// Trimming removes outer spaces, but a leading comma still yields an empty token: ",a
			// b" splits into "", "a", "b". A token matching no code leaves a null slot, and a null
			// input returns null, not an empty array.
			String[] valueList = values.trim().split("[,\\s]+");

			menuTypeList = new MenuType[valueList.length];

			int idx = 0;
			for(String value : valueList) {
				menuTypeList[idx] = EnumUtil.parse(MenuType.values(), value);

				idx++;
			}
		}

		return menuTypeList;
	}
}
