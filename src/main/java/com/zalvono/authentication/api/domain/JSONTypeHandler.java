/*
 * MyBatis handler that stores a value as JSON text in a single string column and parses it back
 * into the handler's raw type. Subclasses only fix T, and BaseTypeHandler resolves that argument
 * as getRawType. BaseTypeHandler itself writes nulls, so setNonNullParameter sees only non-null
 * values.
 */
package com.zalvono.authentication.api.domain;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;

public abstract class JSONTypeHandler<T> extends BaseTypeHandler<T> {
  private static final ObjectMapper objectMapper = new ObjectMapper();

  @Override
  public void setNonNullParameter(PreparedStatement ps, int i, T parameter, JdbcType jdbcType) throws SQLException {
    // The compact tree text is stored, for example {"a":1} for metadata holding a=1.
    ps.setString(i, objectMapper.valueToTree(parameter).toString());
  }

  @Override
  public T getNullableResult(ResultSet rs, String columnName) throws SQLException {
    return read(rs.getString(columnName));
  }

  @Override
  public T getNullableResult(ResultSet rs, int columnIndex) throws SQLException {
    return read(rs.getString(columnIndex));
  }

  @Override
  public T getNullableResult(CallableStatement cs, int columnIndex) throws SQLException {
    return read(cs.getString(columnIndex));
  }

  /**
   * A null column reads as null, and parse failures are wrapped in SQLException so MyBatis reports
   * them as database errors.
   */
  private T read(String text) throws SQLException {
    try {
      // The cast works because getRawType is the concrete class a subclass fixes, for example
      // AuthenticationPermissions.
      return text == null ? null : objectMapper.readValue(text, (Class<T>) getRawType());
    } catch (Exception e) {
      throw new SQLException(e);
    }
  }
}
