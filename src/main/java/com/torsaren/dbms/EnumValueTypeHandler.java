/*
 * MyBatis type handler that stores any enum as its toString text and reads it back by matching
 * that text against the enum's constants. The Class given to the constructor supplies those
 * constants, so one generic handler serves every enum type.
 */
package com.torsaren.dbms;

import com.torsaren.util.EnumUtil;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * MyBatis 의 기본 enum 타입 핸들러: DB 에는 enum 의 value string(toString())을 쓴다.
 */
public class EnumValueTypeHandler<E extends Enum<E>> extends BaseTypeHandler<E> {
	private final Class<E> type;

	public EnumValueTypeHandler(Class<E> type) {
		this.type = type;
	}

	@Override
	public void setNonNullParameter(PreparedStatement ps, int i, E parameter, JdbcType jdbcType) throws SQLException {
		ps.setString(i, parameter.toString());
	}

	@Override
	public E getNullableResult(ResultSet rs, String columnName) throws SQLException {
		return parse(rs.getString(columnName));
	}

	@Override
	public E getNullableResult(ResultSet rs, int columnIndex) throws SQLException {
		return parse(rs.getString(columnIndex));
	}

	@Override
	public E getNullableResult(CallableStatement cs, int columnIndex) throws SQLException {
		return parse(cs.getString(columnIndex));
	}

	private E parse(String value) {
		// A null column stays null, and text that matches no constant also comes back as null
		// rather than raising an error.
		return value == null ? null : EnumUtil.parse(type.getEnumConstants(), value);
	}
}
