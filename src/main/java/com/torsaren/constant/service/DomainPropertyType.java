/*
 * Property names whose code equals the constant's own name; parse matches by toString, so
 * parse("ALLOWED_IP") returns ALLOWED_IP and a lowercase name returns null.
 */
package com.torsaren.constant.service;

import com.torsaren.util.EnumUtil;

/**
 * DOMAIN_PROPERTY 의 NAME
 */
public enum DomainPropertyType {
	USE_COMPACT_ARTICLE("USE_COMPACT_ARTICLE"),
	ALLOWED_IP("ALLOWED_IP");

	private String value;

	DomainPropertyType(String value) {
		this.value = value;
	}

	public String toString() {
		return value;
	}

	public String getValue() {
		return value;
	}

	public static DomainPropertyType parse(String value) {
		return EnumUtil.parse(DomainPropertyType.values(), value);
	}
}
